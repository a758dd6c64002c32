/*
 * A tappable search field made of an icon and a text view. One showData overload sets the icon and
 * hint, and the other sets the place text. Taps on the designer's layout view call the callback's
 * click.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.view.View;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeSearchItemLayoutDesigner;

public class MainActivityHomeSearchItemLayout extends MRelativeLayout {

    private XDesigner designer;
    private MainActivityHomeSearchItemLayoutDesigner uiDesigner;

    private MainActivityHomeSearchItemLayoutCallBack callBack;

    public MainActivityHomeSearchItemLayout(Context context) {
        super(context);
    }

    public void initialize(double paddingL, double paddingT, double paddingR, double paddingB) {
        designer = new XDesigner();
        // The result is cast to this row's designer type, so XDesigner must build that type.
        uiDesigner = (MainActivityHomeSearchItemLayoutDesigner) designer.design(this,
                -1,
                paddingL,
                paddingT,
                paddingR,
                paddingB);
        addListener();
    }

    private void addListener() {
        // The callback is read at tap time, so taps before setCallBack do nothing.
        uiDesigner.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.click();
                }
            }
        });
    }

    /**
     * The hint shows only while the text view is empty, so text set later by showData(String)
     * takes its place on screen.
     */
    public void showData(int resId, String hint) {
        uiDesigner.tipImageView.setImageResource(resId);
        uiDesigner.conntentTextView.setHint(hint);
    }

    /**
     * Only the text changes; the icon and hint set by the other overload stay as they are.
     */
    public void showData(String place) {
        uiDesigner.conntentTextView.setText(place);
    }

    public void setCallBack(MainActivityHomeSearchItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Carries no data; the host decides what a tap on this row means.
     */
    public interface MainActivityHomeSearchItemLayoutCallBack {
        void click();
    }
}
