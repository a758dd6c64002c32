/*
 * Presents a centred single-choice list: a card with a green title row followed by one row per
 * string in classifys, sized to 70% of the screen width. onCreate builds the views and then
 * attaches the click listeners. The listeners depend on each row's view id being its index in
 * classifys, which is set while the rows are built. Choosing a row calls the callback's click with
 * that index, the row text and this dialog, while pressing back calls cancelFromKey instead. A
 * null classifys gives a card holding only the title, and the listener loop then has nothing to
 * wire.
 */
package com.brivedex.yueyun.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.tools.ScreenSizeTools;

import java.util.ArrayList;

public class SingleItemDialog extends XCustomDialog {

    private Context context;
    private String title;
    private String[] classifys;
    private int padding;

    /**
     * Filled in setWidgets in the same order as classifys, so list position, view id and array
     * index all match for every row.
     */
    private ArrayList<MTextView> classifyTextViews;

    private CardView cardView;
    private LinearLayout contentLayout;
    private TextView titleTextView;

    private LinearLayout dialogLayout;

    private OnCustomDialogCallBack callBack;

    public SingleItemDialog(Context context, OnCustomDialogCallBack callBack, boolean enableClick, String title, String[] classifys) {
        super(context, callBack, enableClick);

        this.context = context;
        this.callBack = callBack;
        this.title = title;
        this.classifys = classifys;
    }

    @Override
    protected void onCreate(LinearLayout dialogLayout) {
        this.dialogLayout = dialogLayout;

        getWidgets();
        setWidgets();
        addListener();
    }

    private void getWidgets(){
        cardView = new CardView(context);

        contentLayout = new LinearLayout(context);

        titleTextView = new TextView(context);

        classifyTextViews = new ArrayList<>();

        // Read once and reused for the title and every row, so they all share the same inner
        // spacing.
        padding = Global.padding(context);
    }

    private void setWidgets() {
        // The outer container is stripped of padding and made transparent, so the card is the only
        // visible surface.
        dialogLayout.setPadding(0,0,0,0);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setBackgroundColor(XColor.LUCENCY);

        dialogLayout.addView(cardView);
        cardView.setRadius(0f);
        cardView.setCardBackgroundColor(XColor.BACKGROUND);
        cardView.setPreventCornerOverlap(false);
        // Compat padding makes the card reserve room for its shadow inside its bounds, and the
        // zero radius gives square corners.
        cardView.setUseCompatPadding(true);
        new XPxArea(cardView).set(0,0,XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        cardView.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        contentLayout.addView(titleTextView);

        titleTextView.setBackgroundColor(XColor.BACKGROUND_WHITE);
        titleTextView.setText(title);
        titleTextView.setPadding(padding,padding,padding,padding);
        new TextViewTools(titleTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.THEME_GREEN).sizePx(FontSize.s30(context));
        new XPxArea(titleTextView).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        if (classifys!=null){
            for (int i=0;i<classifys.length;i++){
                MTextView textView = new MTextView(context);
                contentLayout.addView(textView);
                classifyTextViews.add(textView);
                // The index doubles as the view id so the shared click handler can recover the row
                // through view.getId(); for example, the third string gets id 2.
                textView.setId(i);
                textView.setText(classifys[i]);
                textView.setBackgroundColor(XColor.BACKGROUND_WHITE);
                textView.setPadding(padding,padding,padding,padding);
                new TextViewTools(textView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
                // Rows pass Global.space(context) as the second area value where the title passes
                // 0.
                new XPxArea(textView).set(0,Global.space(context),XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
            }
        }
    }

    private void addListener(){
        for (int i=0;i<classifyTextViews.size();i++){
            classifyTextViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack!=null){
                        // The view id is used directly as an array index, which holds because each
                        // row's id was set to its position in classifys.
                        callBack.click(view.getId(), classifys[view.getId()], SingleItemDialog.this);
                    }
                }
            });
        }
    }

    @Override
    protected WindowManager.LayoutParams disposeParams(WindowManager.LayoutParams layoutParams, Window window) {
        // Width is 70% of the screen width from ScreenSizeTools, truncated to an int, so a 1080 px
        // screen gives 756 px.
        layoutParams.width = (int)(ScreenSizeTools.getW(context) * 0.7d);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(XColor.LUCENCY));

        return layoutParams;
    }

    @Override
    protected void dialogWillBeDismiss() {

    }

    @Override
    protected boolean clickBackKey() {
        // Back is reported to the caller before returning true, and with no callback nothing is
        // reported.
        if (callBack!=null){
            callBack.cancelFromKey(this);
        }
        return true;
    }

    @Override
    protected int animStyle() {
        return 0;
    }
}
