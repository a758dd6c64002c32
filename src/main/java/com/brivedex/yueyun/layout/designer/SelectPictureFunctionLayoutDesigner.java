/*
 * Builds a translucent black bar for picture selection, with a folder button and a preview button.
 * getWidgets creates the folder container, its label and arrow image, and the preview label.
 * setWidgets sizes the bar, calls initializeFloderLayout to build the folder button, then adds the
 * preview button. The folder label gets no text here; it and the preview label are public so other
 * code can reach them.
 */
package com.brivedex.yueyun.layout.designer;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class SelectPictureFunctionLayoutDesigner extends LayoutDesigner {

	//region: widgets

	private RelativeLayout					layout					;
	public LinearLayout						floderLayout			;
	public TextView							floderTextView			;
	private ImageView						floderTipImageView		;
	public TextView							previewTextView			;

	//endregion

	@Override
	protected void design(Object... params) {

	}

	@Override
	protected void getWidgets() {
		layout = (RelativeLayout) designer.getContentLayout();
		floderLayout = new LinearLayout(context);
		floderTextView = new TextView(context);
		floderTipImageView = new ImageView(context);
		previewTextView = new TextView(context);
	}

	@Override
	protected void setWidgets() {
		layout.setBackgroundColor(XColor.TRANSLUCENCE_BLACK_50);
		new XPxArea(layout)
				.set(x,y,w,h);
		// The folder button is added before the preview label. In a RelativeLayout later children
		// draw on top, so the preview label is above wherever the two overlap.
		initializeFloderLayout();
		layout.addView(previewTextView);
		previewTextView.setText("预览");
		// Only horizontal padding is set. The label fills the bar's height and its CENTER gravity
		// centres the text vertically.
		previewTextView.setPadding(padding,0,padding,0);
		previewTextView.setBackgroundResource(R.drawable.buttonstyle_rect_lucency_lucency_2);
		new TextViewTools(previewTextView)
				.defaulPadding(false)
				.grav(Gravity.CENTER)
				.textColor(Color.WHITE)
				.sizePx(FontSize.s25(context));
		new XPxArea(previewTextView)
				.set(2147483641.0,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT,XPxArea.Definition.FILL_PARENT);
	}

	/**
	 * Builds the folder button: a padded horizontal LinearLayout at the bar's left edge, full bar
	 * height, with the folder label followed by the arrow image. It adds to layout, so it must run
	 * after getWidgets has set that field.
	 */
	private void initializeFloderLayout() {
		layout.addView(floderLayout);
		floderLayout.setBackgroundResource(R.drawable.buttonstyle_rect_lucency_lucency_2);
		floderLayout.setPadding(padding,padding,padding,padding);
		new XPxArea(floderLayout)
				.set(0,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT,XPxArea.Definition.FILL_PARENT);
		floderLayout.addView(floderTextView);
		new TextViewTools(floderTextView)
				.defaulPadding(false)
				.grav(Gravity.CENTER)
				.textColor(Color.WHITE)
				.sizePx(FontSize.s25(context));
		new XPxArea(floderTextView)
				.set(0,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT,XPxArea.Definition.FILL_PARENT);
		floderLayout.addView(floderTipImageView);
		floderTipImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		floderTipImageView.setImageResource(R.drawable.ic_arrow_up);
		// The arrow box is 2.5% of screen height, e.g. 48 px on a 1920 px tall screen, and is
		// centred vertically next to the label.
		new XPxArea(floderTipImageView)
				.set(0,XPxArea.Definition.CENTER,0.025*screenH);
	}
}
