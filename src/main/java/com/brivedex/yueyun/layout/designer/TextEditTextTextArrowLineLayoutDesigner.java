/*
 * Builds a white form row with two groups: on the left a label and an edit text, on the right a
 * text and an arrow image, with a thin gray line at the bottom. getWidgets creates every widget
 * inside the designer's content layout. setWidgets builds the left group, then the right group,
 * then adds the line last, so the line draws above both groups where they overlap. The widgets
 * other code fills are public.
 */
package com.brivedex.yueyun.layout.designer;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class TextEditTextTextArrowLineLayoutDesigner extends LayoutDesigner {

	//region: widgets

	private MRelativeLayout					parentLayout			;
	private LinearLayout					leftLayout				;
	public TextView							leftTextView			;
	public EditText							leftEditText			;
	private LinearLayout					rightLayout				;
	public TextView							rightTextView			;
	public ImageView						rightArrowImageView		;
	public View								lineView				;

	//endregion

	@Override
	protected void design(Object... params) {

	}

	@Override
	protected void getWidgets() {
		parentLayout = (MRelativeLayout) designer.getContentLayout();
		leftLayout = new LinearLayout(context);
		leftTextView = new TextView(context);
		leftEditText = new EditText(context);
		rightLayout = new LinearLayout(context);
		rightTextView = new TextView(context);
		rightArrowImageView = new ImageView(context);
		lineView = new View(context);
	}

	@Override
	protected void setWidgets() {
		parentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
		initializeLeftLayout();
		initializeRightLayout();
		parentLayout.addView(lineView);
		lineView.setBackgroundColor(Color.GRAY);
		// The line spans the full width and is space thick.
		new XPxArea(lineView)
				.set(0,2147483640.0,XPxArea.Definition.FILL_PARENT,space);
	}

	/**
	 * Left group: a horizontal LinearLayout centred vertically at the row's left edge, with the
	 * label first and the edit text padding to its right.
	 */
	private void initializeLeftLayout() {
		parentLayout.addView(leftLayout);
		leftLayout.setOrientation(LinearLayout.HORIZONTAL);
		new XPxArea(leftLayout)
				.set(0,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);
		leftLayout.addView(leftTextView);
		new TextViewTools(leftTextView)
				.defaulPadding(false)
				.textColor(XColor.TEXT_BLACK)
				.sizePx(FontSize.s25(context));
		new XPxArea(leftTextView)
				.set(0,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);
		leftLayout.addView(leftEditText);
		// setBackgroundColor replaces the EditText's default background drawable, and dropping
		// font padding keeps its text in line with the label, which also has default padding off.
		leftEditText.setBackgroundColor(XColor.LUCENCY);
		leftEditText.setIncludeFontPadding(false);
		// TextView.setTextSize(float) takes scaled units, not pixels, so the pixel size from
		// FontSize.s25 is converted with px2dip, e.g. 50 px at density 2.0 becomes 25.
		leftEditText.setTextSize(DensityUtils.px2dip(context,FontSize.s25(context)));
		new XPxArea(leftEditText)
				.set(padding,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);
	}

	/**
	 * Right group: a horizontal LinearLayout centred vertically, with the text first and the arrow
	 * image padding to its right.
	 */
	private void initializeRightLayout() {
		parentLayout.addView(rightLayout);
		rightLayout.setOrientation(LinearLayout.HORIZONTAL);
		new XPxArea(rightLayout)
				.set(2147483641.0,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);
		rightLayout.addView(rightTextView);
		new TextViewTools(rightTextView)
				.defaulPadding(false)
				.textColor(XColor.TEXT_BLACK)
				.sizePx(FontSize.s25(context));
		new XPxArea(rightTextView)
				.set(0,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);
		rightLayout.addView(rightArrowImageView);
		rightArrowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		rightArrowImageView.setBackgroundColor(Color.GRAY);
		// The arrow box is 7% of screen width, e.g. 75.6 px on a 1080 px wide screen, and has a
		// gray background.
		new XPxArea(rightArrowImageView)
				.set(padding,XPxArea.Definition.CENTER,0.07*screenW);
	}
}
