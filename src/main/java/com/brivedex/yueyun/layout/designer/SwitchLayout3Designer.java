/*
 * Builds a row of equal-width ripple tabs with an underline view. design reads names, underline
 * width and text size from the fifth to seventh parameters, and an optional line offset from the
 * eighth. setWidgets splits the row width evenly among the names, adds a centred single-line label
 * to each piece, and places the underline near the bottom. No background colour is set on lineView
 * here.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.XColor;

import java.util.ArrayList;

public class SwitchLayout3Designer extends LayoutDesigner {

	//region: widgets

	private RelativeLayout					layout					;
	public ArrayList<MRelativeLayout>		pieceLayouts			;
	public ArrayList<TextView>				pieceTextViews			;
	public double							pieceWidth				;
	private double							width					;
	public View								lineView				;
	private int								textSize				;
	/**
	 * lineX keeps 0 unless an eighth parameter is passed. That parameter must be a boxed Double;
	 * an Integer throws ClassCastException.
	 */
	private double lineX =0;

	//endregion

	public String[] names;

	@Override
	protected void design(Object... params) {
		names = (String[]) params[4];
		// width must be passed as a Double, e.g. 60.0 rather than 60, because an Object is cast to
		// double only by unboxing a Double.
		width = (double) params[5];
		textSize = (int) params[6];
		if(params.length>=8)
			lineX = (double) params[7];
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
		// When w is the FILL_PARENT marker it is not a size, so the screen width is divided
		// instead, e.g. 1080 across 3 names gives 360 per piece.
		if(w == XPxArea.Definition.FILL_PARENT)
			pieceWidth = screenW / names.length;
		else
			pieceWidth = w / names.length;
		for (int i = 0; i < names.length; i++) {
			MRelativeLayout pieceLayout = new MRelativeLayout(context);
			layout.addView(pieceLayout);
			pieceLayouts.add(pieceLayout);
			pieceLayout.setId(i);

			pieceLayout.setBackgroundColor(XColor.LUCENCY);
			pieceLayout.setCircleRippleBackground();
			// Pieces are placed side by side at i * pieceWidth, e.g. with 360 the third piece
			// starts at 720.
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
					.sizePx(textSize);
			// Each label is held to one line, so a long name cannot make its piece taller than the
			// others.
			textView.setMaxLines(1);
			new XPxArea(textView)
					.set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);
		}

		// At least two names are needed because the line aligns to pieceLayouts.get(1). With lineX
		// 0 the x is (pieceWidth - width)/2, e.g. (300 - 60)/2 = 120; otherwise it is lineX/2.
		layout.addView(lineView);
		new XPxArea(lineView)
				.bottomAlignBottom(pieceLayouts.get(1))
				.set(lineX==0?(pieceWidth-width)/2:lineX/2,0,width,3*space);
		// Lifts the line by two thirds of padding, e.g. padding 30 moves it 20 px up, into the
		// labels' bottom padding.
		lineView.setTranslationY(-padding*2/3);
	}
}
