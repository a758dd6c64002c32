/*
 * Form section that pairs a city-select row with an input row, both created by XDesigner from this
 * view and the given position and size. Clicks on the select row go to an optional callback. The
 * chosen text is shown with showData and read back with getSelectData, while getInputValue reads
 * the input row. initialize() must be called before the other methods because each of them goes
 * through uiDesigner. The callback may be set before or after, since the click listener reads the
 * field at click time.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.OrganizeBusActivitySelectCityLayoutDesigner;

public class OrganizeBusActivitySelectCityLayout extends RelativeLayout {
    private XDesigner designer;
    private OrganizeBusActivitySelectCityLayoutDesigner uiDesigner;
    /**
     * Null until setCallBack is called; clicks on the select row are ignored while it is null.
     */
    private OrganizeBusActivitySelectCityLayoutCallBack callBack;

    public interface OrganizeBusActivitySelectCityLayoutCallBack {
        void clickSelectCity();
    }

    public OrganizeBusActivitySelectCityLayout(Context context) {
        super(context);
    }

    public OrganizeBusActivitySelectCityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (OrganizeBusActivitySelectCityLayoutDesigner)designer.design(this, -1, x, y, w, h);
        // Listeners can only be attached after design(), because they are set on views the
        // designer creates.
        addListener();
    }

    public void initializeTipData(int imageId, String cityTip, String selectCityText, String certification1, String certification2) {
        uiDesigner.selectCityLayout.initializeTipData(imageId, cityTip);
        // The select row shows selectCityText until a later showData call replaces it.
        uiDesigner.selectCityLayout.showData(selectCityText);
        uiDesigner.inputLayout.initializeTipData(-1, certification1, certification2);
    }

    public void showData(String data) {
        uiDesigner.selectCityLayout.showData(data);
    }

    private void addListener() {
        uiDesigner.selectCityLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickSelectCity();
                }
            }
        });
    }

    public String getSelectData() {
        return uiDesigner.selectCityLayout.getData();
    }

    public String getInputValue() {
        return uiDesigner.inputLayout.getInputValue();
    }

    public void setCallBack(OrganizeBusActivitySelectCityLayoutCallBack callBack) {
        this.callBack = callBack;
    }
}
