/*
 * Bottom-anchored chooser showing, inside a CardView, a bold title, a thin divider and one row of
 * equal-width cells, each an image with its label underneath. getWidgets creates the views and
 * computes padding, setWidgets assembles them and fills classifyTextViews, and addListener
 * attaches a click handler to each cell in that list, so the three must run in this order. A cell
 * tap reports the cell's index as the tag and its label as data. The back key additionally calls
 * the callback's cancelFromKey.
 */
package com.brivedex.yueyun.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.tools.ScreenSizeTools;
import com.brivedex.yueyun.tools.ViewUtils;

import java.util.ArrayList;

public class SelectWithImgAndTextDialog extends XCustomDialog{
    private Context context;
    private OnCustomDialogCallBack callBack;
    private LinearLayout dialogLayout;

    private CardView cardView;
    private LinearLayout contentLayout;
    private LinearLayout itemLl;
    private TextView titleTextView;
    /**
     * One clickable cell per label; each cell's view id equals its index in classifys, and the
     * click handler relies on that.
     */
    private ArrayList<RelativeLayout> classifyTextViews;
    private View line;

    /**
     * Padding from Global, computed in getWidgets and used for the title, labels and divider
     * margins, so getWidgets must run before setWidgets.
     */
    private int padding;

    private String title;
    private String[] classifys;
    /**
     * Image resources paired with classifys by index. It must hold at least as many entries as
     * classifys, or building the cells throws ArrayIndexOutOfBoundsException.
     */
    private int[] imgRes;

    public SelectWithImgAndTextDialog(Context context, OnCustomDialogCallBack callBack, boolean isPress, String title, String[] classifys, int[] imgRes) {
        super(context, callBack, isPress);
        this.context = context;
        this.callBack = callBack;
        this.title = title;
        this.classifys = classifys;
        this.imgRes = imgRes;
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
        itemLl = new LinearLayout(context);
        titleTextView = new TextView(context);
        classifyTextViews = new ArrayList<>();
        line = new View(context);

        padding = Global.padding(context);
    }

    private void setWidgets(){
        dialogLayout.setPadding(0,0,0,0);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setBackgroundColor(XColor.LUCENCY);

        dialogLayout.addView(cardView);
        cardView.setRadius(0.0f);
        cardView.setCardBackgroundColor(XColor.BACKGROUND);
        cardView.setPreventCornerOverlap(false);
        // Compat padding makes the card reserve the same space for its shadow on every API level.
        cardView.setUseCompatPadding(true);
        XPxArea param10 = new XPxArea(cardView);
        param10.set(0.0,0.0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        cardView.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // A horizontal row, so the cells sit side by side under the divider.
        itemLl.setOrientation(LinearLayout.HORIZONTAL);

        contentLayout.addView(titleTextView);
        titleTextView.setBackgroundColor(XColor.BACKGROUND_WHITE);
        titleTextView.setText(title);
        titleTextView.setPadding(padding,padding,padding,padding);
        TextViewTools tools1 = new TextViewTools(titleTextView);
        tools1.defaulPadding(false).grav(Gravity.CENTER).setTextStyle(Typeface.BOLD).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s30(context));
        XPxArea param = new XPxArea(titleTextView);
        param.set(0.0,0.0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(line);
        line.setBackgroundResource(R.color.bg_gray3);
        // The divider is 2 dp tall, converted to pixels by DensityUtils, and spans the full width
        // minus padding on each side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context,2.0));
        layoutParams.setMargins(padding,0,padding,0);
        line.setLayoutParams(layoutParams);

        contentLayout.addView(itemLl);

        // With null classifys no cells are built, so addListener attaches nothing and only the
        // title and divider show.
        if(classifys != null){
            for (int i=0;i<classifys.length;i++){
                RelativeLayout textView = new RelativeLayout(context);
                textView.setBackgroundColor(0xffffffff);
                itemLl.addView(textView);
                // Width 0 with weight 1 gives every cell an equal share of the row, so three
                // labels split it into thirds.
                textView.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f));

                classifyTextViews.add(textView);
                // The id is the loop index, 0 to n-1, so the click handler can map the tapped view
                // back to its label and report that index as the tag.
                textView.setId(i);

                ImageView imageView = new ImageView(context);
                textView.addView(imageView);
                imageView.setImageResource(imgRes[i]);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // Centres the image inside its cell.
                layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(layoutParams1);
                XPxArea param1 = new XPxArea(imageView);
                // Sized from the screen height with integer division: on a 1920-pixel-tall screen
                // the third and fourth arguments are 160 and 320.
                param1.set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,ScreenSizeTools.getH(context)/12,ScreenSizeTools.getH(context)/6);

                TextView textView1 = new TextView(context);
                textView.addView(textView1);
                textView1.setText(classifys[i]);
                textView1.setBackgroundColor(XColor.BACKGROUND_WHITE);
                textView1.setPadding(padding,padding,padding,padding);
                // topConnectBottom places the label under the image within the same cell.
                ViewUtils.of(textView1).init(XColor.TEXT_BLACK,FontSize.s23(context)).set(0.0,0.0,XPxArea.Definition.WRAP_CONTENT).topConnectBottom(imageView);
                TextViewTools tools = new TextViewTools(textView1);
                // This styling runs after the ViewUtils call, so the size applied here comes from
                // s25, after ViewUtils was given s23.
                tools.defaulPadding(false).grav(Gravity.CENTER_HORIZONTAL).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
                XPxArea param2 = new XPxArea(textView1);
                // These area settings are applied after the ViewUtils set call and use
                // Global.space as the second offset.
                param2.set(0.0,Global.space(context),XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
            }
        }
    }

    private void addListener(){
        // Cells exist only after setWidgets has filled classifyTextViews, so this loop must follow
        // it.
        for (int i=0;i<classifyTextViews.size();i++){
            classifyTextViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the cell index and the data its label, so tapping the second cell
                    // sends 1 and classifys[1].
                    if(callBack != null) callBack.click(v.getId(),classifys[v.getId()],SelectWithImgAndTextDialog.this);
                }
            });
        }
    }

    @Override
    protected void dialogWillBeDismiss() {}

    @Override
    protected WindowManager.LayoutParams disposeParams(WindowManager.LayoutParams params, Window window) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Bottom gravity with full width and wrapped height keeps the card along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(XColor.LUCENCY));

        return params;
    }

    @Override
    protected int animStyle() {
        return 0;
    }

    @Override
    protected boolean clickBackKey() {
        // On the back key the callback is first told through cancelFromKey, which the other
        // dialogs here do not do before returning true.
        if(callBack != null) callBack.cancelFromKey(SelectWithImgAndTextDialog.this);
        return true;
    }
}
