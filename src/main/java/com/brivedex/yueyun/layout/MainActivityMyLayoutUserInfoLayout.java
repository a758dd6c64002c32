/*
 * Profile header: it shows the avatar, name, member badge and first promotion title, and reports
 * taps on them to its callback. showData reads the stored user through MyInfoManager and then
 * calls showMyPromotionActivitysData, which loads the promotion list into a field that the
 * promotion click handler later reads. initialize must run first, and the promotion click only has
 * something to send after a data refresh has filled that field.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.MainActivityMyLayoutUserInfoLayoutDesigner;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.manager.PromotionActivitysManager;
import com.brivedex.yueyun.tools.BindImageTools;
import com.brivedex.yueyun.vo.PromotionActivityVO;
import com.brivedex.yueyun.vo.UserVO;

import java.util.ArrayList;

public class MainActivityMyLayoutUserInfoLayout extends RelativeLayout {

    private MainActivityMyLayoutUserInfoLayoutCallBack callBack;

    private XDesigner designer;
    private MainActivityMyLayoutUserInfoLayoutDesigner uiDesigner;
    /**
     * Holds the list from the last showMyPromotionActivitysData call and is null before the first
     * refresh. The promotion click reads this field instead of querying the manager again.
     */
    private ArrayList<PromotionActivityVO> promotionActivityVOs;

    public MainActivityMyLayoutUserInfoLayout(Context context) {
        super(context);
    }

    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (MainActivityMyLayoutUserInfoLayoutDesigner) designer.design(this, -1);
        addListener();
    }

    private void addListener() {
        uiDesigner.settingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickSetting();
                }
            }
        });
        uiDesigner.userImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickUser();
                }
            }
        });
        // The name text and the avatar both report clickUser, so either one acts as the profile
        // entry.
        uiDesigner.nameTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickUser();
                }
            }
        });
        uiDesigner.arrowImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickArrow();
                }
            }
        });
        uiDesigner.promotionActivitysTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Only the first promotion is ever sent; with a null or empty list the tap
                    // does nothing, even when a callback is set.
                    if (promotionActivityVOs != null && promotionActivityVOs.size() > 0) {
                        callBack.clickPromotionActivity(promotionActivityVOs.get(0));
                    }
                }
            }
        });
    }

    public void showData() {
        BindImageTools.bindHead(getContext(), uiDesigner.userImageView);
        UserVO data = MyInfoManager.getUserVO(getContext());

        if (data != null) {
            if (data.getName() != null) {
                uiDesigner.nameTextView.setText(data.getName());
            } else {
                uiDesigner.nameTextView.setText("未命名");
            }
            // Made visible for a signed-in user before the promotion list is checked;
            // showMyPromotionActivitysData may hide it again when there is nothing to show.
            uiDesigner.promotionActivitysTextView.setVisibility(VISIBLE);
            if (data.getTradeUnionUsers() != null && !data.getTradeUnionUsers().isEmpty()) {
                uiDesigner.userVipTextView.setText("工会会员");
                uiDesigner.userVipTextView.setVisibility(VISIBLE);
            } else {
                uiDesigner.userVipTextView.setVisibility(GONE);
            }
        } else {
            // With no stored user, the name field becomes a sign-in prompt and both the promotion
            // text and the member badge are hidden.
            uiDesigner.nameTextView.setText("登录/注册");
            uiDesigner.promotionActivitysTextView.setVisibility(GONE);
            uiDesigner.userVipTextView.setVisibility(GONE);
        }
        // Runs last, so its visibility choice wins. For a signed-out user with promotions, the
        // title text is set but the view stays GONE, because that method never makes it visible.
        showMyPromotionActivitysData();
    }

    public void showMyPromotionActivitysData() {
        // Each call replaces the cached list, so a later click uses whatever this call returned.
        promotionActivityVOs = PromotionActivitysManager.getPromotionActivityVOs();
        if (promotionActivityVOs != null && !promotionActivityVOs.isEmpty()) {
            uiDesigner.promotionActivitysTextView.setText(promotionActivityVOs.get(0).getTitle());
        } else {
            uiDesigner.promotionActivitysTextView.setVisibility(GONE);
        }
    }

    public void setCallBack(MainActivityMyLayoutUserInfoLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface MainActivityMyLayoutUserInfoLayoutCallBack {

        void clickSetting();

        void clickUser();

        void clickArrow();

        void clickPromotionActivity(PromotionActivityVO promotionActivityVO);

    }

}
