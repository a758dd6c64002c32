/*
 * Designs an add-passenger row: an icon and a label side by side in a strip centred horizontally
 * in the designer's content layout. getWidgets creates the strip, icon and label. setWidgets then
 * pads the row vertically, centres the strip and places the icon before the label. design reads no
 * parameters.
 */
package com.brivedex.yueyun.layout.designer;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class SelectPassengerActivityAddPassengerLayoutDesigner extends LayoutDesigner {

	//region: widgets

	private MRelativeLayout					layout					;
	public TextView							nameTextView			;
	public ImageView							iconImageView			;
	private LinearLayout						contentLayout			;

	//endregion

	@Override
	protected void design(Object... params) {

	}

	@Override
	protected void getWidgets() {
		layout = (MRelativeLayout) designer.getContentLayout();
		contentLayout = new LinearLayout(context);
		iconImageView = new ImageView(context);
		nameTextView = new TextView(context);
	}

	@Override
	protected void setWidgets() {
		// Only top and bottom padding is set, so the strip is centred across the row's full width.
		layout.setPadding(0,padding,0,padding);
		new XPxArea(layout)
				.set(x,y,w,h);
		layout.addView(contentLayout);
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		new XPxArea(contentLayout)
				.set(XPxArea.Definition.CENTER,0,XPxArea.Definition.WRAP_CONTENT);
		contentLayout.addView(iconImageView);
		iconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		iconImageView.setImageResource(R.mipmap.add_main_color_2x);
		// The icon box is 3% of screen height, e.g. 57.6 px on a 1920 px tall screen, and FIT_XY
		// stretches the image to fill it.
		new XPxArea(iconImageView)
				.set(0,XPxArea.Definition.CENTER,0.03*screenH);
		contentLayout.addView(nameTextView);
		nameTextView.setText("添加乘客");
		new TextViewTools(nameTextView)
				.defaulPadding(false)
				.textColor(XColor.TEXT_BLACK)
				.sizePx(FontSize.s25(context));
		// An x offset of padding inside the horizontal strip puts a gap between the icon and the
		// label; both are centred vertically.
		new XPxArea(nameTextView)
				.set(padding,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);
	}
}
