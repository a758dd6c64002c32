/*
 * Arranges a padded, drawable-backed dialog body in a RelativeLayout: a title, content text under
 * it, and an empty horizontal row for buttons under the content. getWidgets creates the views and
 * an empty btns list. setWidgets adds them to the root, linking each one below the previous,
 * because RelativeLayout children otherwise overlap at the top.
 */
package com.brivedex.yueyun.layout.dialoglayout.designer;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.tools.ViewUtils;

import java.util.ArrayList;

public class OperationDialogLayout1Designer extends LayoutDesigner
{
	private RelativeLayout layout;

	public TextView titleTv;
	public TextView contentTv;
	public ArrayList<MTextView> btns;

	public LinearLayout btnLayout;

    protected void design(Object... objects)
    {
    }	

	protected void setWidgets()
	{
		// The root is inset by twice padding on every side, which shifts all three children
		// inward. Its background comes from a drawable resource, not a color.
		layout.setPadding(padding*2, padding*2, padding*2, padding*2);
		layout.setBackgroundResource(R.drawable.sha_white_r5);
		new XPxArea(layout).set(x, y, w, h);

		layout.addView(titleTv);		
		ViewUtils.of(titleTv).init(XColor.THEME_GREEN, FontSize.s30(context))
			.set(XPxArea.Definition.CENTER, 0.0, XPxArea.Definition.WRAP_CONTENT);

		layout.addView(contentTv);
		contentTv.setLineSpacing(padding/2, 1.f);
		// contentTv is tied below titleTv, so a taller title pushes the content down.
		ViewUtils.of(contentTv).init(XColor.TEXT_GRAY2, FontSize.s25(context))
			.set(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT).topConnectBottom(titleTv);

		layout.addView(btnLayout);
		btnLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The button row is placed under contentTv and sizes itself to whatever buttons are later
		// added to it.
		new XPxArea(btnLayout).topConnectBottom(contentTv).set(XPxArea.Definition.CENTER, padding, XPxArea.Definition.WRAP_CONTENT);
	}
	
	protected void getWidgets()
	{
		layout = (RelativeLayout) designer.getContentLayout();
		titleTv = new TextView(context);
		contentTv = new TextView(context);
		btnLayout = new LinearLayout(context);

		// btns starts empty, and this class adds nothing to it or to btnLayout.
		btns = new ArrayList<MTextView>();
	}
}
