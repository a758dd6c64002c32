/*
 * Builds a white horizontal tab bar in which each tab stacks an icon over a small label. design
 * reads icon id arrays and names from the fifth to seventh parameters. setWidgets adds one ripple
 * piece per name, each with a centred vertical column holding an icon and a label. Pieces, icons
 * and labels go into the public lists in name order, and each piece's id equals its index.
 */
package com.brivedex.yueyun.layout.designer;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

import java.util.ArrayList;

public class TabHostLayoutDesigner extends LayoutDesigner {

	//region: widgets

	private LinearLayout					layout					;
	public ArrayList<MRelativeLayout>		pieceLayouts			;
	public ArrayList<ImageView>				imageViews				;
	public ArrayList<TextView>				textViews				;

	//endregion

	public int[]							resNorIds;
	public int[]							resPreIds;

	private String[] names;

	@Override
	protected void design(Object... params) {
		// resNorIds needs at least as many entries as names, because it is indexed by each tab's
		// position.
		resNorIds = (int[]) params[4];
		resPreIds = (int[]) params[5];
		names = (String[]) params[6];
	}

	@Override
	protected void getWidgets() {
		layout = (LinearLayout) designer.getContentLayout();
		pieceLayouts = new ArrayList<>();
		imageViews = new ArrayList<>();
		textViews = new ArrayList<>();
	}

	@Override
	protected void setWidgets() {
		layout.setBackgroundColor(Color.WHITE);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		new XPxArea(layout)
				.set(x,y,w,h);
		for (int i = 0; i < names.length; i++) {
			MRelativeLayout pieceLayout = new MRelativeLayout(context);
			layout.addView(pieceLayout);
			pieceLayouts.add(pieceLayout);
			pieceLayout.setId(i);
			pieceLayout.setCircleRippleBackground();
			new XPxArea(pieceLayout)
					.set(0,0,screenW/names.length,XPxArea.Definition.FILL_PARENT);

			LinearLayout pieceContentLayout = new LinearLayout(context);
			pieceLayout.addView(pieceContentLayout);
			pieceContentLayout.setOrientation(LinearLayout.VERTICAL);
			new XPxArea(pieceContentLayout)
					.set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);

			ImageView imageView = new ImageView(context);
			pieceContentLayout.addView(imageView);
			imageViews.add(imageView);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The icon is set as the view background rather than as its image, so changing it has
			// to replace the background too.
			imageView.setBackgroundResource(resNorIds[i]);
			new XPxArea(imageView)
					.set(XPxArea.Definition.CENTER,0,0.03*screenH);

			TextView textView = new TextView(context);
			pieceContentLayout.addView(textView);
			textViews.add(textView);
			textView.setText(names[i]);
			new TextViewTools(textView)
					.defaulPadding(false)
					.grav(Gravity.CENTER)
					.textColor(XColor.TEXT_BLACK)
					.sizePx(FontSize.s17(context));
			new XPxArea(textView)
					.set(XPxArea.Definition.CENTER,padding/3,XPxArea.Definition.WRAP_CONTENT);
		}
	}
}
