/*
 * Builds a row of equal-width tabs with a green underline. design reads the names and underline
 * width from the fifth and sixth parameters. setWidgets splits the row width among the names, adds
 * a centred label to each piece, and puts the underline beneath the first piece. Pieces and labels
 * go into the public lists in name order, with ids equal to their index.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

import java.util.ArrayList;

public class SwitchLayoutDesigner extends LayoutDesigner {

	//region: widgets

	private RelativeLayout					layout					;
	public ArrayList<MRelativeLayout>		pieceLayouts			;
	public ArrayList<TextView>				pieceTextViews			;
	public double							pieceWidth				;
	private double							width					;
	public View								lineView				;

	//endregion

	public String[] names;

	@Override
	protected void design(Object... params) {
		names = (String[]) params[4];
		// width must be passed as a Double; the cast from Object unboxes only a Double.
		width = (double) params[5];
	}

	@Override
	protected void getWidgets() {
		layout = (RelativeLayout) designer.getContentLayout();
		pieceLayouts = new ArrayList<>();
		pieceTextViews = new ArrayList<>();
		lineView = new View(context);
	}

	@Override
	protected void setWidgets() {
		new XPxArea(layout)
				.set(x,y,w,h);
		// The FILL_PARENT marker is not a size, so the screen width is divided instead, e.g. 1080
		// across 2 names gives 540 per piece.
		if(w == XPxArea.Definition.FILL_PARENT)
			pieceWidth = screenW / names.length;
		else
			pieceWidth = w / names.length;
		for (int i = 0; i < names.length; i++) {
			MRelativeLayout pieceLayout = new MRelativeLayout(context);
			layout.addView(pieceLayout);
			pieceLayouts.add(pieceLayout);
			pieceLayout.setId(i);
			// Each piece is placed at i * pieceWidth, so with 540 the second piece starts at 540.
			new XPxArea(pieceLayout)
					.set(i * pieceWidth,0,pieceWidth,XPxArea.Definition.WRAP_CONTENT);

			TextView textView = new TextView(context);
			pieceLayout.addView(textView);
			pieceTextViews.add(textView);
			textView.setText(names[i]);
			textView.setPadding(0,padding,0,padding);
			new TextViewTools(textView)
					.defaulPadding(false)
					.grav(Gravity.CENTER)
					.textColor(XColor.TEXT_BLACK)
					.sizePx(FontSize.s25(context));
			new XPxArea(textView)
					.set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);
		}

		// At least two names are needed because the line aligns to the bottom of
		// pieceLayouts.get(1). Its x is taken from the row's left, e.g. (300 - 100)/2 = 100, which
		// centres it under the first piece.
		layout.addView(lineView);
		lineView.setBackgroundColor(XColor.TEXT_GREEN);
		new XPxArea(lineView)
				.bottomAlignBottom(pieceLayouts.get(1))
				.set((pieceWidth-width)/2,0,width,3*space);
	}
}
