/*
 * Custom row that shows an optional tip icon, a tip label and a value text, with its views built
 * by XDesigner in initialize(). initialize() must run before any other method, because
 * initializeTipData, showData and getData all go through uiDesigner, which is null until then.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.OrganizeBusActivitySelectCityItemLayoutDesigner;

public class OrganizeBusActivitySelectCityItemLayout extends MRelativeLayout {
    private XDesigner designer;
    private OrganizeBusActivitySelectCityItemLayoutDesigner uiDesigner;

    public OrganizeBusActivitySelectCityItemLayout(Context context) {
        super(context);
    }

    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (OrganizeBusActivitySelectCityItemLayoutDesigner) designer.design(this, -1);
    }

    public void initializeTipData(int imageId, String tip) {
        // An imageId of -1 means no icon, so the tip image keeps the background the designer gave
        // it.
        if (imageId != -1) {
            uiDesigner.tipImageView.setBackgroundResource(imageId);
        }
        uiDesigner.tipTextView.setText(tip);
    }

    public void showData(String data) {
        uiDesigner.valueTextView.setText(data);
    }

    public String getData() {
        return uiDesigner.valueTextView.getText().toString();
    }
}
