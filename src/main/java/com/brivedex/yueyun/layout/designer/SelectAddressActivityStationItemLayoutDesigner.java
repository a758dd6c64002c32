/*
 * Builds one selectable station row: a white, padded content layout with a name label on the left
 * and a check image beside it. getWidgets takes the designer's content layout and creates both
 * children. setWidgets reads those fields, so getWidgets must run before it. design reads no
 * parameters.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class SelectAddressActivityStationItemLayoutDesigner extends LayoutDesigner {

	//region: widgets

	public MRelativeLayout					layout					;
	public TextView							nameTextView			;
	public ImageView						seleceImageView			;

	//endregion

	@Override
	protected void design(Object... params) {

	}

	@Override
	protected void getWidgets() {
		layout = (MRelativeLayout) designer.getContentLayout();
		nameTextView = new TextView(context);
		seleceImageView = new ImageView(context);
	}

	@Override
	protected void setWidgets() {
		layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
		layout.setPadding(padding,padding,padding,padding);
		new XPxArea(layout)
				.set(x,y,w,h);
		layout.addView(nameTextView);
		// The label has no text here, and no colour is set on it, unlike the other labels in these
		// layouts.
		new TextViewTools(nameTextView)
				.defaulPadding(false)
				.grav(Gravity.CENTER_VERTICAL)
				.sizePx(FontSize.s25(context));
		new XPxArea(nameTextView)
				.set(0,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);
		layout.addView(seleceImageView);
		// The check image is always set here, with no unchecked state. It is stretched with FIT_XY
		// into a box sized at 2% of screen height, e.g. 38.4 px on a 1920 px tall screen.
		seleceImageView.setImageResource(R.drawable.check_on_3);
		seleceImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		new XPxArea(seleceImageView)
				.set(2147483641.0,XPxArea.Definition.CENTER,0.02*screenH);
	}
}
