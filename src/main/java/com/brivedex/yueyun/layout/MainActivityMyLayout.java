/*
 * 'My' tab panel: it groups a user-info header and a column of menu rows, and funnels every tap
 * into one MainActivityMyLayoutCallBack. Header events arrive through the header's own callback
 * and are relayed unchanged, while each menu row gets a click listener that calls its matching
 * method. Because the outer interface extends the header's, one implementer covers both sets of
 * events. initialize must run before showData, since both rely on the views built by XDesigner.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.MainActivityMyLayoutDesigner;
import com.brivedex.yueyun.vo.PromotionActivityVO;

public class MainActivityMyLayout extends LinearLayout {

    /**
     * Null until setCallBack is called; every listener checks it on each click, so events before
     * that are dropped.
     */
    private MainActivityMyLayoutCallBack callBack;

    private XDesigner designer;
    private MainActivityMyLayoutDesigner uiDesigner;

    public MainActivityMyLayout(Context context) {
        super(context);
    }

    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (MainActivityMyLayoutDesigner) designer.design(this, -1);
        addListener();
    }

    private void addListener() {
        // The header keeps its own callback, and this adapter reads this.callBack at event time,
        // so replacing the outer callback later also redirects header events without rewiring.
        uiDesigner.userInfoLayout.setCallBack(new MainActivityMyLayoutUserInfoLayout.MainActivityMyLayoutUserInfoLayoutCallBack() {
            @Override
            public void clickSetting() {
                if (callBack != null) {
                    callBack.clickSetting();
                }
            }

            @Override
            public void clickUser() {
                if (callBack != null) {
                    callBack.clickUser();
                }
            }

            @Override
            public void clickArrow() {
                if (callBack != null) {
                    callBack.clickArrow();
                }
            }

            @Override
            public void clickPromotionActivity(PromotionActivityVO promotionActivityVO) {
                if (callBack != null) {
                    callBack.clickPromotionActivity(promotionActivityVO);
                }
            }

        });

        // Each menu row maps to exactly one callback method. Adding a row means adding both a
        // listener here and a method to the interface below, which every implementer must then
        // provide.
        uiDesigner.myCustomizationLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickMyCustomization();
                }
            }
        });

        uiDesigner.oftenUseInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickOftenUseInfo();
                }
            }
        });
        uiDesigner.myMemberPromotionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickMyMemberPromotionLayout();
                }
            }
        });
        uiDesigner.invoiceApply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.invoiceApply();
                }
            }
        });
        uiDesigner.shareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickShare();
                }
            }
        });
        uiDesigner.helpFeedbackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickHelpFeedback();
                }
            }
        });
        uiDesigner.securityCenterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickSecurityCenter();
                }
            }
        });
        uiDesigner.aboutUsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickAboutUs();
                }
            }
        });
    }

    /**
     * Refreshes only the header, which rereads the stored user and promotions; the menu rows here
     * carry no data.
     */
    public void showData() {
        uiDesigner.userInfoLayout.showData();
    }

    public void setCallBack(MainActivityMyLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Extending the header's interface lets this same object stand in wherever a header callback
     * is expected, though addListener wraps it rather than passing it directly.
     */
    public interface MainActivityMyLayoutCallBack extends MainActivityMyLayoutUserInfoLayout.MainActivityMyLayoutUserInfoLayoutCallBack {

        void clickMyCustomization();

        void clickOftenUseInfo();

        void clickMyMemberPromotionLayout();

        void clickShare();

        void invoiceApply();

        void clickHelpFeedback();

        void clickSecurityCenter();

        void clickAboutUs();


    }

}
