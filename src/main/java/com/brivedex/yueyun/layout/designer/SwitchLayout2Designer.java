/*
 * Builds a left-aligned row of text tabs with a coloured underline. design takes the tab names and
 * the underline colour from the first two parameters. getWidgets creates the row and empty lists.
 * setWidgets adds one piece per name, stores each piece and its label in the public lists in name
 * order, and sizes the underline to the first name's text width. Each piece's id equals its
 * position in names and in both lists.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

import java.util.ArrayList;

public class SwitchLayout2Designer extends LayoutDesigner {

	//region: widgets

	private RelativeLayout					layout					;
	private LinearLayout					contentLayout			;
	public ArrayList<MRelativeLayout>		pieceLayouts			;
	public ArrayList<TextView>				pieceTextViews			;
	public int								pieceWidth				;
	private int								selectColor				;
	public View								lineView				;

	//endregion

	public String[] names;

	@Override
	protected void design(Object... params) {
		names = (String[]) params[0];
		// The second parameter must be a boxed Integer; a null throws NullPointerException when
		// unboxed.
		selectColor = (int) params[1];
	}

	@Override
	protected void getWidgets() {
		layout = (RelativeLayout) designer.getContentLayout();
		contentLayout = new LinearLayout(context);
		pieceLayouts = new ArrayList<>();
		pieceTextViews = new ArrayList<>();
		lineView = new View(context);
	}

	@Override
	protected void setWidgets() {
		layout.addView(contentLayout);
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		new XPxArea(contentLayout).set(padding,0,XPxArea.Definition.WRAP_CONTENT);
		for (int i = 0; i < names.length; i++) {
			MRelativeLayout pieceLayout = new MRelativeLayout(context);
			TextView textView = new TextView(context);

			pieceLayout.setId(i);
			contentLayout.addView(pieceLayout);
			pieceLayouts.add(pieceLayout);
			pieceLayout.setBackgroundResource(R.drawable.buttonstyle_rect_lucency_lucency_2);
			new XPxArea(pieceLayout)
					.set(0,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);

			pieceLayout.addView(textView);
			pieceTextViews.add(textView);
			textView.setText(names[i]);
			// The right padding is four times the left, so each label leaves a wider gap before
			// the next tab than before its own text.
			textView.setPadding(padding,padding,padding*4,0);
			new TextViewTools(textView)
					.defaulPadding(false)
					.grav(Gravity.CENTER)
					.textColor(XColor.TEXT_BLACK)
					.sizePx(FontSize.s25(context));
			new XPxArea(textView)
					.set(0,0,XPxArea.Definition.WRAP_CONTENT);
		}
		// pieceWidth is the pixel width of the first name as drawn by its label's paint, truncated
		// to int, e.g. 101.6 becomes 101. names must not be empty, or get(0) throws. Only names[0]
		// is measured, so the underline width does not follow longer later names.
		pieceWidth = (int) pieceTextViews.get(0).getPaint().measureText(names[0]);

		layout.addView(lineView);
		lineView.setBackgroundColor(selectColor);
		// The underline starts padding/2 in from the row's left edge and sits on the row's bottom,
		// 3*space thick, so it begins under the first tab's text.
		new XPxArea(lineView)
				.leftAlignLeft(contentLayout)
				.bottomAlignBottom(contentLayout)
				.set(padding/2,0,pieceWidth,3*space);
	}
}
