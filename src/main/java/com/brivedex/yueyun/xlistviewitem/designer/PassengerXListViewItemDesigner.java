/*
 * Builds one passenger row: a shadowed rounded card with a selection icon on the left, a text
 * column in the middle and an edit icon. The text column holds the name, a ticket-type pill and
 * the ID. getWidgets creates the views, and setWidgets must come after it to place them inside the
 * designer's content layout. Rows are spaced by vertical margins on the card. design ignores its
 * params; the public fields are how a row's content and its select and edit controls are reached.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MImageView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.tools.ViewUtils;

// Values from 2147483641.0 to 2147483647.0 are XPxArea placement codes, not pixel sizes
public class PassengerXListViewItemDesigner extends LayoutDesigner {

    /**
     * The visible card; marchLayout is only its outer holder.
     */
    public RelativeLayout layout;

    public ImageView selectImageView;

    public LinearLayout textLinearVerLayout;

        private LinearLayout textLinearHorLayout;
        public TextView nameTextView;
        public TextView ticketTypeTextView;
        public TextView idTextView;

    public RelativeLayout editLayout;

        public ImageView editImageView;

    /**
     * The designer's content layout, given full width and wrap height before the card goes in.
     */
    private RelativeLayout marchLayout;

    @Override
    protected void getWidgets() {
        marchLayout = (RelativeLayout) designer.getContentLayout();
        layout = new RelativeLayout(context);
        // Declared as ImageView but built as MImageView.
        selectImageView = new MImageView(context);
        textLinearVerLayout = new LinearLayout(context);
        textLinearHorLayout=new LinearLayout(context);
        nameTextView = new TextView(context);
        ticketTypeTextView = new TextView(context);
        idTextView = new TextView(context);
        editLayout = new RelativeLayout(context);
        editImageView = new ImageView(context);
    }

    @Override
    protected void setWidgets() {
        // Replaces the content layout's params with match-parent width and wrap-content height.
        marchLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        {
            marchLayout.addView(layout);
            ViewUtils.addShadow(layout);
            layout.setPadding(padding, padding, padding, padding);
            layout.setBackgroundResource(R.drawable.sha_white_r5);
            new XPxArea(layout).set(padding, 0, screenW - padding*2, XPxArea.Definition.WRAP_CONTENT);
            // This cast needs margin-capable params on the card at this point, or it throws
            // ClassCastException. It runs after XPxArea.set, so the margins land on the params the
            // card ends up with.
            ViewGroup.MarginLayoutParams params= (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            // With padding/2 above and below, adjacent rows sit padding apart: 30 px at padding 30
            // (15 + 15).
            params.bottomMargin=padding/2;
            params.topMargin=padding/2;
            layout.setLayoutParams(params);
            {
                layout.addView(selectImageView);
                selectImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Every row starts with the unselected image.
                selectImageView.setImageResource(R.mipmap.for_unselected);
                new XPxArea(selectImageView).set(0, XPxArea.Definition.CENTER, screenH*0.03);
            }
            {
                layout.addView(textLinearVerLayout);
                textLinearVerLayout.setOrientation(LinearLayout.VERTICAL);
                // Text column starts padding to the right of the select icon and fills the
                // remaining width.
                new XPxArea(textLinearVerLayout).leftConnectRight(selectImageView).set(padding,0,XPxArea.Definition.FILL_PARENT,
                        XPxArea.Definition.WRAP_CONTENT);
                {
                    textLinearVerLayout.addView(textLinearHorLayout);
                    textLinearHorLayout.setOrientation(LinearLayout.HORIZONTAL);
                    new XPxArea(textLinearHorLayout).set(0.0,0.0,XPxArea.Definition.WRAP_CONTENT);
                    {
                        textLinearHorLayout.addView(nameTextView);
                        new TextViewTools(nameTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx
                                (FontSize.s25(context));
                        new XPxArea(nameTextView).set(0.0,0.0,XPxArea.Definition.WRAP_CONTENT);
                    }
                    {
                        textLinearHorLayout.addView(ticketTypeTextView);
                        ticketTypeTextView.setBackgroundResource(R.drawable.sha_gray_r24);
                        // Pill padding is padding/2 horizontally and space*2.0 truncated to int
                        // vertically, which gives 4 px when space is 2.
                        ticketTypeTextView.setPadding(padding/2, (int) (space*2.0), padding/2, (int) (space*2.0));
                        new TextViewTools(ticketTypeTextView).defaulPadding(false)
                                .textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s17(context));
                        // padding/2 gap after the name, vertically centered on it.
                        new XPxArea(ticketTypeTextView).set(padding/2,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);
                    }
                }
                {
                    textLinearVerLayout.addView(idTextView);
                    new TextViewTools(idTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s25(context));
                    // ID line sits padding/2 below the name row.
                    new XPxArea(idTextView).set(0,padding/2,XPxArea.Definition.WRAP_CONTENT);
                }
            }
            {
                layout.addView(editLayout);
                // The edit holder is a screenH*0.04 box at a coded x, vertically centered, while
                // the icon inside is sized from screenW*0.04. At 1080x2400 that puts a 43.2 px
                // icon in a 96 px holder.
                new XPxArea(editLayout).set(2147483641.0, XPxArea.Definition.CENTER, screenH*0.04);
                {
                    editLayout.addView(editImageView);
                    editImageView.setImageResource(R.mipmap.icon_edit);
                    editImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    new XPxArea(editImageView).set(2147483641.0, XPxArea.Definition.CENTER, screenW*0.04);
                }
            }
        }
    }

    @Override
    protected void design(Object... params) {

    }

}
