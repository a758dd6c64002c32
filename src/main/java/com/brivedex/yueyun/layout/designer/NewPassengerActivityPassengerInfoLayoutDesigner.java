/*
 * Builds a passenger details form in a vertical LinearLayout. The rows appear in the order they
 * are added: ticket type, name, ID type, ID number and phone. Thin gray views, space tall, sit
 * between the rows. The ticket type row pairs a label with a three-column GridView. The grid's
 * adapter is given ticketTypeVOS, which starts empty, so ticket types must be supplied to it
 * afterwards. The ID type row shows fixed text. The name, ID number and phone rows are item
 * layouts that take label, hint and input type. getWidgets creates the views and setWidgets
 * assembles them.
 */
package com.brivedex.yueyun.layout.designer;

import android.text.InputType;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.adapter.SelectTicketTypeGridAdapter;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.NewPassengerActivityPassengerInfoLayoutItemLayout;
import com.brivedex.yueyun.vo.TicketTypeVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The field order differs from the screen order: on screen, line2View and the ID type row come
 * before idCardLayout.
 */
public class NewPassengerActivityPassengerInfoLayoutDesigner extends LayoutDesigner {
	
	public LinearLayout layout ;

	public MRelativeLayout ticketTypeLayout ;
	private TextView ticketTypeTipTextView ;
	public TextView ticketTypeValueTextView ;


	public GridView ticketTypeGv;
	/**
	 * Empty when created in initGv; it is the list handed to ticketTypeGridAdapter.
	 */
	public List<TicketTypeVO> ticketTypeVOS;
	public SelectTicketTypeGridAdapter ticketTypeGridAdapter;
	
	private View line1View;
	public NewPassengerActivityPassengerInfoLayoutItemLayout nameLayout;
	
	
	private View line2View;
	public NewPassengerActivityPassengerInfoLayoutItemLayout idCardLayout ;
	
	private View line3View;
	private LinearLayout cardTypeLayout ;
	private TextView cardTypeTipTextView;
	private TextView cardTypeValueTextView;

	private View line4View;
	public NewPassengerActivityPassengerInfoLayoutItemLayout mobileLayout ;

	@Override
	protected void getWidgets() {
		// The cast throws ClassCastException if the designer's content layout is not a
		// LinearLayout.
		layout  = (LinearLayout) designer.getContentLayout();
		
		ticketTypeLayout  = new MRelativeLayout(context);
		ticketTypeTipTextView  = new TextView(context);
		ticketTypeValueTextView = new TextView(context);
		ticketTypeGv = new GridView(context);
		line1View = new View(context);
			nameLayout  = new NewPassengerActivityPassengerInfoLayoutItemLayout(context);
		line2View = new View(context);
			idCardLayout  = new NewPassengerActivityPassengerInfoLayoutItemLayout(context);
		line3View = new View(context);
		cardTypeLayout  = new LinearLayout(context);
			cardTypeTipTextView  = new TextView(context);
			cardTypeValueTextView = new TextView(context);
		line4View = new View(context);
		mobileLayout  = new NewPassengerActivityPassengerInfoLayoutItemLayout(context);
	}

	@Override
	protected void setWidgets() {
		// Horizontal padding only, so the separator lines stretch between the side paddings.
		layout.setPadding(padding, 0, padding, 0);
		layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The form's position and size come from the inherited x, y, w and h values.
		new XPxArea(layout).set(x, y, w, h);
		
		// Called first so the ticket type row sits at the top of the vertical layout.
		initializeTicketTypeLayout();

			layout.addView(line1View);
			line1View.setBackgroundColor(XColor.BG_GRAY2);
			new XPxArea(line1View).set(0, 0, XPxArea.Definition.FILL_PARENT, space);

			layout.addView(nameLayout);
			nameLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
			nameLayout.showDataHintText("乘客姓名", "请输入证件上的姓名");
			// Starts empty with plain text input.
			nameLayout.showData("乘客姓名", "", InputType.TYPE_CLASS_TEXT);
			nameLayout.setPadding(0, padding, 0, padding);
			
		layout.addView(line2View);
		line2View.setBackgroundColor(XColor.BG_GRAY2);
		new XPxArea(line2View).set(0, 0, XPxArea.Definition.FILL_PARENT, space);

			// Added between line2View and line3View, which places the ID type row above the ID
			// number row.
			initializeCardTypeLayout();
			
		layout.addView(line3View);
		line3View.setBackgroundColor(XColor.BG_GRAY2);
		new XPxArea(line3View).set(0, 0, XPxArea.Definition.FILL_PARENT, space);

			layout.addView(idCardLayout);
			idCardLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
			idCardLayout.showDataHintText("证件号码", "请输入证件号码");
			idCardLayout.showData("证件号码", "", InputType.TYPE_CLASS_TEXT);
			idCardLayout.setPadding(0, padding, 0, padding);
			
		layout.addView(line4View);
		line4View.setBackgroundColor(XColor.BG_GRAY2);
		new XPxArea(line4View).set(0, 0, XPxArea.Definition.FILL_PARENT, space);
		
			layout.addView(mobileLayout);
			mobileLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
			mobileLayout.showDataHintText("联系电话", "请输入手机号码");
			// The phone input type asks the keyboard for a phone-number layout.
			mobileLayout.showData("联系电话", "", InputType.TYPE_CLASS_PHONE);
			mobileLayout.setPadding(0, padding, 0, padding);
	}
	
	/**
	 * 初始化购票类型
	 */
	private void initializeTicketTypeLayout(){
		//购票类型
		layout.addView(ticketTypeLayout);
		// No left padding here, so the label lines up with the other rows' labels, which also
		// start at the layout's edge.
		ticketTypeLayout.setPadding(0, padding*2, padding, padding*2);
		new XPxArea(ticketTypeLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

		ticketTypeLayout.addView(ticketTypeTipTextView);
		ticketTypeTipTextView.setText("购票类型");
		new TextViewTools(ticketTypeTipTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK)
				.sizePx(FontSize.s25(context));
		new XPxArea(ticketTypeTipTextView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

		ticketTypeLayout.addView(ticketTypeGv);
		// The grid is placed right of the label, one padding away, and sized to its content.
		new XPxArea(ticketTypeGv).leftConnectRight(ticketTypeTipTextView).set(padding, 0, XPxArea.Definition.WRAP_CONTENT);
		// Runs after the grid is attached, so its adapter and column count are set on the view
		// already in the tree.
		initGv();
		
	}


	
	private void initializeCardTypeLayout(){
		layout.addView(cardTypeLayout);
		cardTypeLayout.setPadding(0, padding*2, 0, padding*2);
		// Horizontal, so the value text follows the label on the same line.
		cardTypeLayout.setOrientation(LinearLayout.HORIZONTAL);
		new XPxArea(cardTypeLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

		cardTypeLayout.addView(cardTypeTipTextView);
		cardTypeTipTextView.setText("证件类型");
		new TextViewTools(cardTypeTipTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK)
				.sizePx(FontSize.s25(context));
		new XPxArea(cardTypeTipTextView).set(0, 0, XPxArea.Definition.WRAP_CONTENT);

		cardTypeLayout.addView(cardTypeValueTextView);
		// The ID type is fixed text and has no input or selection.
		cardTypeValueTextView.setText("身份证");
		new TextViewTools(cardTypeValueTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK)
				.sizePx(FontSize.s25(context));
		new XPxArea(cardTypeValueTextView).set(padding, 0, XPxArea.Definition.WRAP_CONTENT);
	}


	private void initGv() {
		ticketTypeVOS = new ArrayList<>();
		ticketTypeGridAdapter = new SelectTicketTypeGridAdapter(ticketTypeVOS, context);
		ticketTypeGv.setAdapter(ticketTypeGridAdapter);
		// Three columns, so, for example, five ticket types fill two rows: three items, then two.
		ticketTypeGv.setNumColumns(3);
	}
	
	@Override
	protected void design(Object... obj) {
		
	}
}
