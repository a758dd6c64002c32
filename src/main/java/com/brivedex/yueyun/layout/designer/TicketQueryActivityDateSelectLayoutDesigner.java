/*
 * Builds a date-picker strip on a transparent RelativeLayout. A white rounded box in the middle
 * holds a hidden divider, a green date label and a down arrow. A left arrow with a previous-day
 * label sits on one side, and a right arrow with a next-day label on the other. getWidgets creates
 * every view and takes the content layout from designer, and setWidgets then adds and styles them,
 * so setWidgets depends on getWidgets having run first. Sizes come from the inherited padding,
 * space, screenW and screenH values, and the views are public fields so other code can reach them.
 */
package com.brivedex.yueyun.layout.designer;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class TicketQueryActivityDateSelectLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;

    public ImageView arrowLeft, arrowRight;
    public MTextView previousDayTextView, nextDayTextView;
    public LinearLayout dateLayout;
    public View dividerView;
    public TextView contentTextView;
    public ImageView arrowImageView;

    @Override
    protected void getWidgets() {
        // The cast throws a ClassCastException if the designer's content layout is any other kind
        // of ViewGroup.
        layout = (RelativeLayout) designer.getContentLayout();
        previousDayTextView = new MTextView(context);
        dateLayout = new LinearLayout(context);
        dividerView = new View(context);
        contentTextView = new TextView(context);
        arrowImageView = new ImageView(context);
        nextDayTextView = new MTextView(context);
        arrowLeft = new ImageView(context);
        arrowRight = new ImageView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundResource(R.color.lucency);
        new XPxArea(layout).set(x, y, w, h);
        // The date box is added before the arrows and labels, so those later siblings are drawn
        // above it wherever they overlap.
        initializeDateLayout();

        // values close to Integer.MAX_VALUE are XPxArea placement markers
        layout.addView(arrowLeft);
        arrowLeft.setImageResource(R.mipmap.icon_arrow_left_white_2x);
        // The arrow has no right padding and the label beside it has only half padding on its
        // left, so the two sit close together; for padding 20 the vertical padding is 30 px per
        // side and the label's left padding is 10.
        arrowLeft.setPadding(padding,
                (int) (padding * 1.5),
                0,
                (int) (padding * 1.5));
        arrowLeft.setMinimumWidth(DensityUtils.dip2px(context, 25));
        arrowLeft.setMinimumHeight(DensityUtils.dip2px(context, 25));
        arrowLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
        new XPxArea(arrowLeft).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(previousDayTextView);
        previousDayTextView.setText("前一天");
        previousDayTextView.setPadding((int) (padding * 0.5),
                (int) (padding * 1.5),
                padding,
                (int) (padding * 1.5));
        new TextViewTools(previousDayTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_WHITE)
                .sizePx(FontSize.s25(context));
        // arrowLeft is added and placed first, so it is already a child of layout when
        // leftConnectRight refers to it.
        new XPxArea(previousDayTextView)
                .set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT)
                .leftConnectRight(arrowLeft);

        layout.addView(arrowRight);
        arrowRight.setImageResource(R.mipmap.icon_arrow_right_white_2x);
        // Mirror of the left arrow, with padding only on the outer right side.
        arrowRight.setPadding(0,
                (int) (padding * 1.5),
                padding,
                (int) (padding * 1.5));
        arrowRight.setMinimumWidth(DensityUtils.dip2px(context, 25));
        arrowRight.setMinimumHeight(DensityUtils.dip2px(context, 25));
        arrowRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
        new XPxArea(arrowRight).set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(nextDayTextView);
        nextDayTextView.setText("后一天");
        // Only the next-day label is given the circle ripple background; the previous-day label is
        // not.
        nextDayTextView.setCircleRippleBackground();
        nextDayTextView.setPadding(padding,
                (int) (padding * 1.5),
                (int) (padding * 0.5),
                (int) (padding * 1.5));
        new TextViewTools(nextDayTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_WHITE)
                .sizePx(FontSize.s25(context));
        // rightConnectLeft ties this label to arrowRight, the mirror of how previousDayTextView is
        // tied to arrowLeft.
        new XPxArea(nextDayTextView)
                .set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT)
                .rightConnectLeft(arrowRight);
    }

    private void initializeDateLayout() {
        layout.addView(dateLayout);
        dateLayout.setOrientation(LinearLayout.HORIZONTAL);
        dateLayout.setBackgroundResource(R.drawable.sha_white_r5);
        dateLayout.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        new XPxArea(dateLayout).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        dateLayout.addView(dividerView);
        dividerView.setBackgroundColor(XColor.TOPBAR);
        // The divider is space * 3 wide and 0.035 of the screen height tall (about 67 px on a 1920
        // px screen), but it starts GONE, so the LinearLayout gives it no room and contentTextView
        // begins right after the box's padding.
        new XPxArea(dividerView).set(padding, XPxArea.Definition.CENTER, space * 3, 0.035 * screenH);
        dividerView.setVisibility(View.GONE);

        dateLayout.addView(contentTextView);
        // At most two lines with an ellipsis at the end of the second, so long date text cannot
        // make the box taller than two lines.
        contentTextView.setMaxLines(2);
        contentTextView.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(contentTextView)
                .defaulPadding(false)
                .textColor(XColor.THEME_GREEN)
                .sizePx(FontSize.s25(context));
        new XPxArea(contentTextView).set(padding / 2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        dateLayout.addView(arrowImageView);
        arrowImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        arrowImageView.setImageResource(R.mipmap.arrow_down_all_gray);
        // The arrow gets screenW / 44 by 0.03 of the screen height, about 24 by 58 px on a 1080 by
        // 1920 screen, and FIT_CENTER keeps the image's aspect ratio inside that area.
        new XPxArea(arrowImageView).set(padding / 3, XPxArea.Definition.CENTER, screenW / 44, 0.03 * screenH);
    }

    /**
     * Left empty, so nothing here fills in the date text; contentTextView starts blank.
     */
    @Override
    protected void design(Object... paras) {

    }
}
