/*
 * A tappable check row holding one yes/no choice. Each tap on the row flips isSelect and swaps the
 * check icon to match, and the host reads the result through isSelect(). initialize must run
 * before a tap can be handled, as it creates uiDesigner and attaches the listener.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.designer.OrganizeBusActivityIsComeBackLayoutDesigner;

public class OrganizeBusActivityIsComeBackLayout extends RelativeLayout {

    private OrganizeBusActivityIsComeBackLayoutDesigner uiDesigner;

    private XDesigner designer;

    /**
     * Starts false by Java default and changes only through taps, since there is no setter.
     */
    private boolean isSelect;

    public OrganizeBusActivityIsComeBackLayout(Context context) {
        super(context);
    }

    public OrganizeBusActivityIsComeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double top, double right, double bottom, double left) {

        designer = new XDesigner();

        uiDesigner = (OrganizeBusActivityIsComeBackLayoutDesigner) designer.design(this, -1, top,
                right, bottom, left);

        addListener();
    }

    /**
     * A value of -1 keeps the icon's designed background; any other value is used as a drawable
     * resource id.
     */
    public void initializeTipData(int value, String name) {
        if (value != -1) {
            uiDesigner.tipImageView.setBackgroundResource(value);
        }
        uiDesigner.tipTextView.setText(name);
    }

    private void addListener() {

        uiDesigner.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isSelect = !isSelect;
                uiDesigner.selectImageView.setImageResource(isSelect ? R.drawable.check_on_4 : R.drawable.check_off_4);
            }
        });

    }

    public boolean isSelect() {
        return isSelect;
    }
}
