/*
 * Builds a LinearLayout of three children in order: a PathView, an image view and a text view, all
 * configured from the R.styleable.IconTextLayout attributes. The PathView and the image view share
 * the icon width and height, and only the image view receives the drawable. After the text is set
 * up, three setters add margins along the orientation: after the PathView, after the image view,
 * and before the text. Each setter adds to the child's current margin rather than replacing it.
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
import com.eftimoff.androipathview.PathView;

public class SvgIconTextLayout extends LinearLayout {

    private PathView iconIv;
    private AppCompatImageView imageIv;
    private AppCompatTextView textTv;

    private int iconMarginText;
    private int imageMarginText;
    private int textMarginIcon;

    public SvgIconTextLayout(Context context) {
        this(context, null);
    }

    public SvgIconTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SvgIconTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attribute indices within R.styleable.IconTextLayout
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextLayout);
        // The drawable goes only to imageIv; the PathView is given nothing to draw here, so its
        // content must be set through getIconIv().
        final Drawable icon_drawable = a.getDrawable(0);

        int icon_width = a.getDimensionPixelSize(3, ViewGroup.LayoutParams.WRAP_CONTENT);
        int icon_height = a.getDimensionPixelSize(1, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconIv = new PathView(context);
        // Both icon children take the same size. Since both are added, they occupy twice the icon
        // extent along the orientation, plus their margins.
        addView(iconIv, icon_width, icon_height);

        imageIv = new AppCompatImageView(context);
        addView(imageIv, icon_width, icon_height);
        imageIv.setImageDrawable(icon_drawable);
        imageIv.setAdjustViewBounds(true);

        int text_width = a.getDimensionPixelSize(9, ViewGroup.LayoutParams.WRAP_CONTENT);
        int text_height = a.getDimensionPixelSize(6, ViewGroup.LayoutParams.WRAP_CONTENT);
        textTv = new AppCompatTextView(context);
        addView(textTv, text_width, text_height);
        textTv.setText(a.getText(4));
        textTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimensionPixelSize(8, FontSize.def()));
        ColorStateList textColor = a.getColorStateList(5);
        // Defaults to black when no text color attribute exists.
        textTv.setTextColor(textColor == null ? ColorStateList.valueOf(Color.BLACK) : textColor);
        textTv.setIncludeFontPadding(false);

        // Attribute 2 feeds both the PathView gap and the image gap. For example, in vertical mode
        // with attribute 2 = 5 and attribute 7 = 3, the PathView gets bottom margin 5, the image
        // gets bottom margin 5 and the text gets top margin 3.
        setIconMarginText(a.getDimensionPixelSize(2, 0));
        setTextMarginIcon(a.getDimensionPixelSize(7, 0));
        setImageMarginText(a.getDimensionPixelSize(2, 0));

        a.recycle();
    }


    /**
     * The margin is accumulated onto the PathView's existing one: calls with 8 then 12 leave a gap
     * of 20.
     */
    public void setIconMarginText(int iconMarginText) {
        if (this.iconMarginText == iconMarginText)
            return;

        this.iconMarginText = iconMarginText;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconIv.getLayoutParams();
        if (lp == null)
            return;

        if (getOrientation() == LinearLayout.VERTICAL) {
            lp.bottomMargin += iconMarginText;
        } else if (getOrientation() == LinearLayout.HORIZONTAL) {
            MarginLayoutParamsCompat.setMarginEnd(lp, MarginLayoutParamsCompat.getMarginEnd(lp) + iconMarginText);
        }

        iconIv.setLayoutParams(lp);
    }
 /**
  * Runs the same steps as setIconMarginText but on imageIv with its own stored value, so the two
  * icon gaps can differ after construction.
  */
 public void setImageMarginText(int iconMarginText) {
        if (this.imageMarginText == iconMarginText)
            return;

        this.imageMarginText = iconMarginText;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageIv.getLayoutParams();
        if (lp == null)
            return;

        // Vertical mode puts the gap below the image; horizontal mode puts it at the end side,
        // which follows layout direction.
        if (getOrientation() == LinearLayout.VERTICAL) {
            lp.bottomMargin += iconMarginText;
        } else if (getOrientation() == LinearLayout.HORIZONTAL) {
            MarginLayoutParamsCompat.setMarginEnd(lp, MarginLayoutParamsCompat.getMarginEnd(lp) + iconMarginText);
        }

        imageIv.setLayoutParams(lp);
    }

    /**
     * Adds to the text view's existing top or start margin, on the side facing the image.
     */
    public void setTextMarginIcon(int textMarginIcon) {
        if (this.textMarginIcon == textMarginIcon)
            return;

        this.textMarginIcon = textMarginIcon;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textTv.getLayoutParams();
        if (lp == null)
            return;

        if (getOrientation() == LinearLayout.VERTICAL) {
            lp.topMargin += textMarginIcon;
        } else if (getOrientation() == LinearLayout.HORIZONTAL) {
            MarginLayoutParamsCompat.setMarginStart(lp, MarginLayoutParamsCompat.getMarginStart(lp) + textMarginIcon);
        }
        // Reassigning the params applies the changed margin on the next layout pass.
        textTv.setLayoutParams(lp);
    }

    /**
     * Callers use these to reach each child, for example to give the PathView something to draw.
     */
    public PathView getIconIv() {
        return iconIv;
    }

    public AppCompatTextView getTextTv() {
        return textTv;
    }
    public AppCompatImageView getImageIv() {
        return imageIv;
    }
}
