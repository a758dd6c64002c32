/*
 * Displays one recommended entry as a type label, a title and a rounded image. A tap anywhere on
 * the item reports the entry last passed to showData. initialize must be called before showData,
 * because showData writes into the views the designer builds.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeRecommendItemLayoutDesigner;
import com.brivedex.yueyun.tools.BindImageTools;
import com.brivedex.yueyun.vo.AmusementVO;

public class MainActivityHomeRecommendItemLayout extends MRelativeLayout {

    private XDesigner designer;
    private MainActivityHomeRecommendItemLayoutDesigner uiDesigner;

    private AmusementVO amusementVO;

    private MainActivityHomeRecommendItemLayoutCallBack callBack;

    public MainActivityHomeRecommendItemLayout(Context context) {
        super(context);
    }

    public MainActivityHomeRecommendItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double paddingL, double paddingT, double paddingR, double paddingB) {
        designer = new XDesigner();
        // The result is cast to this item's designer type, so XDesigner must build that type for
        // this view.
        uiDesigner = (MainActivityHomeRecommendItemLayoutDesigner) designer.design(this,
                -1,
                paddingL,
                paddingT,
                paddingR,
                paddingB);
        addListener();
    }

    private void addListener() {
        // The listener sits on the item itself and reads amusementVO when tapped, so it reports
        // null if showData was never called or was given null.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.clickRecommendItemItem(amusementVO);
                }
            }
        });
    }

    public void showData(AmusementVO amusementVO) {
        // The entry is stored before the null check, so after showData(null) a tap reports null
        // and not an older entry.
        this.amusementVO = amusementVO;

        if (amusementVO == null) {
            return;
        }

        // A null title or text leaves whatever that view showed before unchanged; only non-null
        // values are written.
        if (amusementVO.getTitle() != null) {
            uiDesigner.travelTypeTextView.setText(amusementVO.getTitle());
        }

        if (amusementVO.getText() != null) {
            uiDesigner.titleTextView.setText(amusementVO.getText());
        }

        // The image is bound even when the title or text was null.
        BindImageTools.bindRoundRect(uiDesigner.imageView, amusementVO.getImage());
    }

    public void setCallBack(MainActivityHomeRecommendItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the entry that this item was last given.
     */
    public interface MainActivityHomeRecommendItemLayoutCallBack {
        void clickRecommendItemItem(AmusementVO amusementVO);
    }
}
