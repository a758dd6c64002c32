/*
 * Top bar view with an optional status-bar spacer, a left row, a title area holding a scrolling
 * AlwaysMarqueeTextView, and a right row. Either initialize, which records an area for the bar, or
 * init must run before any other method, because the child views exist only after getWidgets and
 * setWidgets. Clicks on added items go to the OnXTopBarListener and are also packed with XWTools
 * and passed to toParent. setStatusBar shows or hides the spacer and, when an area was recorded,
 * resizes the bar to match.
 */
package asum.xframework.xtopbar.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.StateHeight;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.callback.OnXTopBarListener;
import asum.xframework.xwidget.tools.XWTools;
import asum.xframework.xwidget.view.XRelativeLayout;

import java.util.Map;

/**
 * 需要初始化   initialize()
 */

public class XTopBar extends XRelativeLayout {
    private Context context;
    /**
     * All four at zero means no area was supplied, as after init, and the bar's own XPxArea is
     * then left alone in setWidgets and setStatusBar; initialize with four zeros behaves the same
     * way.
     */
    private double x;
    private double y;
    private double w;
    private double h;

    /**
     * The left, title and right layouts are attached below this spacer with topConnectBottom, so
     * showing it pushes them down by the status bar height.
     */
    private View statusSpaceView;
    private LinearLayout leftLayout;
    private RelativeLayout titleLayout;
    private AlwaysMarqueeTextView titleTextView;
    private LinearLayout rightLayout;

    private OnXTopBarListener callBack;

    public XTopBar(Context context) {
        super(context);
        this.context=context;
    }

    public XTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    /**
     * 有2种初始化方法：
     * 1、在代码中进行，通过{@link XTopBar#initialize(double, double, double, double)}方法。
     * 2、在代码中进行，通过{@link XTopBar#init()}方法
     * @param x x
     * @param y y
     * @param w 宽
     * @param h 高
     */
    public void initialize(double x,double y,double w,double h){
        this.x=x;
        this.y=y;
        this.w=w;
        this.h=h;
        getWidgets();
        setWidgets();
    }

    /**
     * 参考{@link XTopBar#initialize(double, double, double, double)}
     */
    public void init(){
        // Unlike initialize, no area is stored, so x, y, w and h stay at zero and the bar keeps
        // whatever size it already has.
        getWidgets();
        setWidgets();
    }

    private void getWidgets(){
        statusSpaceView=new View(context);
        leftLayout=new LinearLayout(context);
        titleLayout=new RelativeLayout(context);
        titleTextView=new AlwaysMarqueeTextView(context);
        rightLayout=new LinearLayout(context);
    }

    private void setWidgets(){
        setJustTranslate(true);

        // Any one non-zero value is enough, e.g. initialize(0, 450, w, h) applies the area even
        // though x is 0.
        if (x!=0||y!=0||w!=0||h!=0)new XPxArea(this).set(x,y,w,h);

        addView(statusSpaceView);
        int top= StateHeight.getStatusHeight(context);
        new XPxArea(statusSpaceView).set(0,0,Integer.MAX_VALUE,top);
        // The spacer starts hidden, so the bar content begins at the top until setStatusBar(true)
        // is called.
        statusSpaceView.setVisibility(GONE);

        addView(leftLayout);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(leftLayout).topConnectBottom(statusSpaceView).set(0,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1);

        addView(titleLayout);
        new XPxArea(titleLayout).topConnectBottom(statusSpaceView).set(Integer.MAX_VALUE-3,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1,Integer.MAX_VALUE);
        // titleTextView is a child of titleLayout rather than of the bar, so its XPxArea values,
        // here and in titleMoveToCenter, place it inside that layout.
        titleLayout.addView(titleTextView);
        new XPxArea(titleTextView).set(Integer.MAX_VALUE-3,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1);

        addView(rightLayout);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(rightLayout).topConnectBottom(statusSpaceView).set(Integer.MAX_VALUE-6,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1);
    }

    /**
     * 顶部通栏，设置当前通知栏是否显示
     * @param isVisibility
     */
    public void setStatusBar(boolean isVisibility){
        // The status bar height is read again on each call rather than kept from setWidgets.
        int top= StateHeight.getStatusHeight(context);
        // When sized through initialize(), showing grows the bar by the status bar height, e.g.
        // h 134 + 72 gives 206. Hiding restores h.
        if (isVisibility) {
            if (x!=0||y!=0||w!=0||h!=0)new XPxArea(this).set(x,y,w,h+top);
            statusSpaceView.setVisibility(VISIBLE);
        }else {
            if (x!=0||y!=0||w!=0||h!=0)new XPxArea(this).set(x,y,w,h);
            statusSpaceView.setVisibility(GONE);
        }
    }

    @Override
    public void response(int flag, Map<String, Object> params) {

    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void titleMoveToLeft(){
    }

    /**
     * 给标题居中显示，未调用此方法的话，标题是默认居中的，所以如果标题没有动过，可以不调用此方法。
     */
    public void titleMoveToCenter(){
        // Reapplies exactly the values setWidgets gave the title inside titleLayout.
        new XPxArea(titleTextView).set(Integer.MAX_VALUE-3,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1);
    }

    /**
     * 为顶部栏左侧添加View
     * @param view 所需添加的View
     * @param flag 其对应的flag
     */
    public void addToLeft(View view, final int flag){
        leftLayout.addView(view);
        // The listener is called first and toParent runs afterwards whether or not a listener is
        // set; the flag is captured per item, so every added view reports its own value.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack!=null)callBack.click(v,flag);
                toParent(XWTools.pack(flag));
            }
        });
    }

    public void clearLeftView(){
        // Removes every view added with addToLeft together with its click handler; new items can
        // be added again afterwards.
        leftLayout.removeAllViews();
    }

    /**
     * 为顶部栏右侧添加View
     * @param view 所需添加的View
     * @param flag 其对应的flag
     */
    public void addToRight(View view,final int flag){
        rightLayout.addView(view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack!=null)callBack.click(v,flag);
                toParent(XWTools.pack(flag));
            }
        });
    }

    /**
     * 隐藏右侧控件
     */
    public void hideRight(){
        rightLayout.setVisibility(GONE);
    }
    /**
     * 显示右侧控件
     */
    public void showRight(){
        rightLayout.setVisibility(VISIBLE);
    }

    /**
     * 获取顶部栏高度
     */
    public double getH() {
        // Returns the h given to initialize, not the value grown by setStatusBar, and 0 if only
        // init was used.
        return h;
    }

    /**
     * 设置监听。
     * @param callBack
     */
    public void setCallBack(OnXTopBarListener callBack) {
        // The field is read on each click, so the listener can be set or replaced at any time
        // after items are added.
        this.callBack = callBack;
    }

    @Override
    public void createClickRequest(View view) {

    }
}
