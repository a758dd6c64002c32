/*
 * One pay-method row. showData() fills the icon, name, introduction, the selectable marker and an
 * optional promotion line from a PayMethodVO, and select() switches the marker image. A tap on the
 * row reports select only when the method can be used. Taps on the promotion text or the help icon
 * both report clickFavHelp. The VO is kept in a field and read at click time, so showData must run
 * before any tap. initialize() must come first of all, because every member goes through
 * uiDesigner.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.view.View;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.designer.PayTicketActivityPayWayItemLayoutDesigner;
import com.brivedex.yueyun.vo.PayMethodVO;

public class PayTicketActivityPayWayItemLayout extends MRelativeLayout {
    private XDesigner designer;
    private PayTicketActivityPayWayItemLayoutDesigner uiDesigner;
    /**
     * Last value passed to showData, possibly null; it is handed to the callback on each click.
     */
    private PayMethodVO payMethodVO;
    private PayTicketActivityPayWayItemLayoutCallBack callBack;

    public interface PayTicketActivityPayWayItemLayoutCallBack {
        void select(PayMethodVO payMethodVO);
        void clickFavHelp(PayMethodVO payMethodVO);
    }

    public PayTicketActivityPayWayItemLayout(Context context) {
        super(context);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (PayTicketActivityPayWayItemLayoutDesigner)designer.design(this, -1, x, y, w, h);
        addListener();
    }

    private void addListener() {
        uiDesigner.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A getCanUse() of 0 marks the method unusable, so the tap is dropped. The VO is
                // read here, so a non-null VO must have been shown before the row is tapped.
                if (callBack != null && payMethodVO.getCanUse() != 0) {
                    callBack.select(payMethodVO);
                }
            }
        });

        uiDesigner.favTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickFavHelp(payMethodVO);
                }
            }
        });

        uiDesigner.helpImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickFavHelp(payMethodVO);
                }
            }
        });
    }

    public void showData(PayMethodVO payMethodVO) {
        this.payMethodVO = payMethodVO;
        // A null VO is stored, but the texts and images from the previous call stay on screen.
        if (payMethodVO == null) {
            return;
        }
        // Only these two names choose an icon; any other name leaves the icon as it was.
        switch (payMethodVO.getName()) {
            case "支付宝":
                uiDesigner.iconImageView.setImageResource(R.drawable.ic_zhifubao);
                break;
            case "微信支付":
                uiDesigner.iconImageView.setImageResource(R.drawable.ic_weixinpay);
                break;
        }
        uiDesigner.nameTextView.setText(payMethodVO.getName());
        uiDesigner.infoTextView.setText(payMethodVO.getIntroduction());
        // The marker is hidden for unusable methods, matching the canUse check in the row's tap
        // listener.
        if (payMethodVO.getCanUse() != 0) {
            uiDesigner.selectImageView.setVisibility(View.VISIBLE);
        } else {
            uiDesigner.selectImageView.setVisibility(View.GONE);
        }

        // A non-zero activity switch shows the promotion title together with the help icon, and
        // zero hides both.
        if (payMethodVO.getActivitySwitch() != 0) {
            uiDesigner.favTextView.setText(payMethodVO.getActivityTitle());
            uiDesigner.favTextView.setVisibility(View.VISIBLE);
            uiDesigner.helpImageView.setVisibility(View.VISIBLE);
        } else {
            uiDesigner.favTextView.setVisibility(View.GONE);
            uiDesigner.helpImageView.setVisibility(View.GONE);
        }
    }

    public void select(boolean yes) {
        if (yes) {
            uiDesigner.selectImageView.setImageResource(R.mipmap.for_selected);
        } else {
            uiDesigner.selectImageView.setImageResource(R.mipmap.for_unselected);
        }
    }

    public void setCallBack(final PayTicketActivityPayWayItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }
}
