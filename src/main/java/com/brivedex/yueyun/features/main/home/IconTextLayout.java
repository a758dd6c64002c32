/*
 * Builds a LinearLayout holding an image view followed by a text view, both created in the
 * constructor from R.styleable.IconTextLayout attributes. The constructor reads the icon and text
 * sizes, the drawable, the text, its size and color, then calls the two margin setters. Those
 * setters put a gap after the icon and before the text along the current orientation. They work
 * only because addView has already given both children LinearLayout params, and they read the
 * orientation that the superclass constructor set from the same attributes.
 */
package com.brivedex.yueyun.features.main.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;

public class IconTextLayout extends LinearLayout {

    private AppCompatImageView iconIv;
    private AppCompatTextView textTv;

    private int iconMarginText;
    private int textMarginIcon;

    public IconTextLayout(Context context) {
        this(context, null);
    }

    public IconTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attribute indices within R.styleable.IconTextLayout
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextLayout);
        // A missing drawable gives null, which leaves the image view empty.
        final Drawable icon_drawable = a.getDrawable(0);

        // An unset size falls back to WRAP_CONTENT, so that child sizes itself to its content.
        int icon_width = a.getDimensionPixelSize(3, ViewGroup.LayoutParams.WRAP_CONTENT);
        int icon_height = a.getDimensionPixelSize(1, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconIv = new AppCompatImageView(context);
        addView(iconIv, icon_width, icon_height);
        iconIv.setImageDrawable(icon_drawable);
        iconIv.setAdjustViewBounds(true);


        int text_width = a.getDimensionPixelSize(9, ViewGroup.LayoutParams.WRAP_CONTENT);
        int text_height = a.getDimensionPixelSize(6, ViewGroup.LayoutParams.WRAP_CONTENT);
        textTv = new AppCompatTextView(context);
        addView(textTv, text_width, text_height);
        textTv.setText(a.getText(4));
        textTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimensionPixelSize(8, FontSize.def()));
        ColorStateList textColor = a.getColorStateList(5);
        // Falls back to plain black when no color attribute is given.
        textTv.setTextColor(textColor == null ? ColorStateList.valueOf(Color.BLACK) : textColor);
        textTv.setIncludeFontPadding(false);

        // Both stored margins start at 0, so an attribute value of 0 makes the setter return early
        // and adds nothing.
        setIconMarginText(a.getDimensionPixelSize(2, 0));
        setTextMarginIcon(a.getDimensionPixelSize(7, 0));

        a.recycle();
    }


    /**
     * Adds the new value onto the existing margin instead of replacing it. For example, calling
     * with 8 and then 12 leaves a 20px gap, because the earlier 8 is never subtracted.
     */
    public void setIconMarginText(int iconMarginText) {
        if (this.iconMarginText == iconMarginText)
            return;

        this.iconMarginText = iconMarginText;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconIv.getLayoutParams();
        if (lp == null)
            return;

        // In vertical mode the gap goes below the icon. In horizontal mode it goes on the end
        // side, which follows layout direction. Any other orientation value changes nothing.
        if (getOrientation() == LinearLayout.VERTICAL) {
            lp.bottomMargin += iconMarginText;
        } else if (getOrientation() == LinearLayout.HORIZONTAL) {
            MarginLayoutParamsCompat.setMarginEnd(lp, MarginLayoutParamsCompat.getMarginEnd(lp) + iconMarginText);
        }

        // Setting the params again makes the new margin take effect on the next layout.
        iconIv.setLayoutParams(lp);
    }

    public void setTextMarginIcon(int textMarginIcon) {
        if (this.textMarginIcon == textMarginIcon)
            return;

        this.textMarginIcon = textMarginIcon;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textTv.getLayoutParams();
        if (lp == null)
            return;

        // Mirrors the icon setter on the text side, so both gaps add up between the two views: an
        // icon gap of 4 and a text gap of 6 give 10px in either orientation.
        if (getOrientation() == LinearLayout.VERTICAL) {
            lp.topMargin += textMarginIcon;
        } else if (getOrientation() == LinearLayout.HORIZONTAL) {
            MarginLayoutParamsCompat.setMarginStart(lp, MarginLayoutParamsCompat.getMarginStart(lp) + textMarginIcon);
        }
        textTv.setLayoutParams(lp);
    }

    /**
     * Both views are returned as they are, so callers can change the icon or text after inflation.
     */
    public AppCompatImageView getIconIv() {
        return iconIv;
    }

    public AppCompatTextView getTextTv() {
        return textTv;
    }
}
