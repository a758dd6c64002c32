/*
 * Wraps a view tree built by its designer class, created through either initialize overload;
 * showData takes no input and leaves the views as built.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.TicketDetailActivityPassengerLayoutDesigner;

public class TicketDetailActivityPassengerLayout extends RelativeLayout {


    private XDesigner designer;
    private TicketDetailActivityPassengerLayoutDesigner uiDesigner;

    public TicketDetailActivityPassengerLayout(Context context) {
        super(context);
    }

    public TicketDetailActivityPassengerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Must run before anything reads uiDesigner, which stays null until then.
     */
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (TicketDetailActivityPassengerLayoutDesigner) designer.design(this, -1);
    }

    /**
     * The four padding values go straight to XDesigner.design, together with the same -1 argument
     * every layout here passes.
     */
    public void initialize(double padding00, double padding01, double padding10, double padding11) {
        designer = new XDesigner();
        uiDesigner = (TicketDetailActivityPassengerLayoutDesigner) designer.design(this, -1, padding00, padding01, padding10, padding11);
    }


    public void showData(){

    }
}
