/*
 * Builds a waiting view for an upload. It is a white RelativeLayout holding an indeterminate
 * circular spinner drawn by CircularProgressDrawable, with a "please wait" label centered at the
 * same spot. The label starts fully transparent, so only the spinner shows until other code
 * changes the label's alpha. Both views are public fields.
 */
package com.brivedex.yueyun.layout.dialoglayout.designer;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class UploadDialogLayoutDesigner extends LayoutDesigner {
    public ProgressBar circularProgressBar;
    public TextView progressTextView;

    private RelativeLayout layout;

    @Override
    protected void design(Object... args) {

    }

    @Override
    protected void getWidgets() {
        // The root must be a RelativeLayout, or this cast throws ClassCastException; that type
        // lets both children be centered on top of each other.
        layout = (RelativeLayout) designer.getContentLayout();
        circularProgressBar = new ProgressBar(context);
        progressTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(Color.WHITE);
        // Vertical padding of three paddings adds room above and below the spinner; there is no
        // side padding.
        layout.setPadding(0, padding * 3, 0, padding * 3);
        new XPxArea(layout)
                .set(x, y, w, h);

        layout.addView(circularProgressBar);
        {
            // The spinner uses the TOPBAR colour, a stroke a quarter of padding wide (for example,
            // 5 when padding is 20), an arc that varies between 10 and 300 degrees, and rounded
            // ends.
            circularProgressBar
                    .setIndeterminateDrawable(new CircularProgressDrawable
                            .Builder(context)
                            .sweepSpeed(1f)
                            .color(XColor.TOPBAR)
                            .strokeWidth(padding / 4)
                            .minSweepAngle(10)
                            .maxSweepAngle(300)
                            .style(CircularProgressDrawable.Style.ROUNDED)
                            .build());
            new XPxArea(circularProgressBar)
                    .set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, screenH * 0.055);
        }

        layout.addView(progressTextView);
        {
            // Alpha 0 hides the label but still lays it out, so making it visible later causes no
            // layout jump.
            progressTextView.setAlpha(0f);
            progressTextView.setText("请稍等...");
            new TextViewTools(progressTextView)
                    .defaulPadding(false)
                    .grav(Gravity.CENTER)
                    .textColor(XColor.TEXT_BLACK)
                    .sizePx(FontSize.s20(context));
            new XPxArea(progressTextView)
                    .set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        }
    }
}
