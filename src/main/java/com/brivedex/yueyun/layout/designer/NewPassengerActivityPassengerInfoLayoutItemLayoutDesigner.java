/*
 * Builds one form row: a horizontal LinearLayout with a label TextView followed by an EditText
 * that takes the remaining width. Its position and size come from the inherited x, y, w and h
 * values. Its public fields let the owning item layout set the label, hint and input type and read
 * what the user typed. getWidgets creates the two views and setWidgets attaches them.
 */
package com.brivedex.yueyun.layout.designer;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class NewPassengerActivityPassengerInfoLayoutItemLayoutDesigner extends LayoutDesigner {
	
	public LinearLayout layout ;
	public TextView nameTextView ;
	public EditText valueEditText ;
	
	@Override
	protected void getWidgets() {
		// The cast throws ClassCastException if the designer's content layout is not a
		// LinearLayout.
		layout = (LinearLayout) designer.getContentLayout();
		
		nameTextView = new TextView(context);
		valueEditText = new EditText(context);
	}

	@Override
	protected void setWidgets() {
		layout.setOrientation(LinearLayout.HORIZONTAL);
		new XPxArea(layout).set(x, y, w, h);;
		
		layout.addView(nameTextView);
		new TextViewTools(nameTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK)
				.sizePx(FontSize.s25(context));
		new XPxArea(nameTextView).set(0, 0, XPxArea.Definition.WRAP_CONTENT);;

		layout.addView(valueEditText);
		valueEditText.setBackgroundColor(XColor.LUCENCY);
		valueEditText.setHintTextColor(XColor.TEXT_GRAY_1);
		// Vertical padding gives the field a taller touch area without changing the text size.
		valueEditText.setPadding(0, padding, 0, padding);
		new TextViewTools(valueEditText).defaulPadding(false).textColor(XColor.TEXT_BLACK)
				.sizePx(FontSize.s25(context));
		// In a horizontal LinearLayout, a fill-parent width after the label takes the space left
		// over, one padding to the label's right.
		new XPxArea(valueEditText).set(padding, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);;
		
	}
	
	@Override
	protected void design(Object... obj) {
		
	}
}
