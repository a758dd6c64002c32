/*
 * Navigation bar inside an XRelativeLayout with a left row, a title text view and a right row.
 * initialize must be called first: it stores the bar's area, creates the three children, positions
 * them with XPxArea and then calls bindChild with the navigation event type. Items added to either
 * side keep their integer flag as the view tag and report it to the OnXTopBarListener on click.
 * responseChildView copies that tag into a parameter map under "flag".
 */
package asum.xframework.xtopbar.utils;

import android.content.Context;
import asum.xframework.xarchitecture.finalldata.XEventType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xarchitecture.baseviewgroup.XRelativeLayout;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import java.util.Map;

public class XNavigationBar extends XRelativeLayout {
    private Context context;
    /**
     * The area values from initialize, passed unchanged to XPxArea for the bar itself; getH
     * returns h.
     */
    private double x;
    private double y;
    private double w;
    private double h;

    private LinearLayout leftLayout;
    private TextView titleTextView;
    private LinearLayout rightLayout;

    private OnXTopBarListener callBack;


    public XNavigationBar(Context context) {
        super(context);
        this.context=context;
    }

    public XNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public void initialize(double x,double y,double w,double h){
        this.x=x;
        this.y=y;
        this.w=w;
        this.h=h;

        // getWidgets must run before setWidgets, since setWidgets adds and positions the views
        // that getWidgets creates.
        getWidgets();
        setWidgets();

        bindChild(this,XEventType.NAVIGATION_EVENT);
    }

    private void getWidgets(){
        leftLayout=new LinearLayout(context);
        titleTextView=new TextView(context);
        rightLayout=new LinearLayout(context);
    }

    private void setWidgets(){
        // The bar's own area is applied before the children are added and placed within it.
        new XPxArea(this).set(x,y,w,h);

        addView(leftLayout);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(leftLayout).set(0,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1);

        addView(titleTextView);
        new XPxArea(titleTextView).set(Integer.MAX_VALUE-3,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1);

        addView(rightLayout);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(rightLayout).set(Integer.MAX_VALUE-6,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1);

    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void titleMoveToLeft(){
        // leftConnectRight attaches the title to the right side of leftLayout; titleMoveToCenter
        // reapplies the same values setWidgets used.
        new XPxArea(titleTextView).leftConnectRight(leftLayout).set(0,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1);
    }
    public void titleMoveToCenter(){
        new XPxArea(titleTextView).set(Integer.MAX_VALUE-3,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1);
    }

    public void addToLeft(View view,final int flag){
        leftLayout.addView(view);
        // The flag is kept as the tag so responseChildView can read it later from the view alone.
        view.setTag(flag);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback field is read at click time, so items added before setCallBack
                // still report to a listener set later; with none set the click is ignored.
                if (callBack!=null)callBack.click(v,flag);
            }
        });
    }

    public void addToRight(View view,final int flag){
        rightLayout.addView(view);
        view.setTag(flag);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack!=null)callBack.click(v,flag);
            }
        });
    }

    public void hideRight(){
        rightLayout.setVisibility(GONE);
    }
    public void showRight(){
        rightLayout.setVisibility(VISIBLE);
    }

    public double getH() {
        return h;
    }

    @Override
    public boolean responseChildView(int flag, View view, Map<String, Object> params) {
        // params must not be null; the tag is the Integer boxed from the item's flag, or null for
        // a view never added through addToLeft or addToRight.
        params.put("flag",view.getTag());
        return true;
    }

    public void setCallBack(OnXTopBarListener callBack) {
        this.callBack = callBack;
    }
}
