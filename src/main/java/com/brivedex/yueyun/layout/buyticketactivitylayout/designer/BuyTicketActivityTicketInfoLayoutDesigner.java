/*
 * Lays out a ticket summary card as a padded, white, vertical LinearLayout with three stacked
 * rows. The header holds 车次, date and seat type. The route row holds departure and arrival
 * stations and times around a duration pill flanked by start and end icons, followed by a dashed
 * divider. The footer holds a refund and collection note and the fare. getWidgets creates every
 * view. setWidgets styles the container and calls the three initialize methods. Their call order
 * is the on-screen order, because a vertical LinearLayout stacks children in the order they are
 * added.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout.designer;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

/**
 * 票的详情信息布局
 * <p>
 * 票的详情信息布局分为上中下三部分展示发车基本信息和票价信息，上部分为一行，包括车次、发车日期、座位类型；
 * 中部分包括出发站、到达站、出发时间、到达时间；下部分为一行，包括退票取票说明和价格。
 */
public class BuyTicketActivityTicketInfoLayoutDesigner extends LayoutDesigner {

	/**********************************主要控件****************************************/
	//------主容器布局------
	private LinearLayout layout;

	//------上部分布局------
	private RelativeLayout topLayout;
	//上部分车次
	public TextView busIdTextView;
	//上部分发车日期
	public TextView dateTextView;
	//上部分座位类型
	public TextView carTypeTextView;

	//------中部分布局------
	private RelativeLayout contentLayout;
	//中部分左部分布局
	private LinearLayout contentLeftLayout;
	//中部分左部分上部分内容（出发站）
	public TextView contentLeftTextView1;
	//中部分左部分下部分内容（出发时间）
	public TextView contentLeftTextView2;
	//中部分中间部分布局
	private RelativeLayout contentCenterLayout;
	//中部分中间部分时间布局
	private RelativeLayout timeLayout;
	//中部分中间部分时间布局的时间内容（*小时*分钟）
	public TextView timeTextView;
	//中部分中间部分时间布局的开始空心图片
	private ImageView startImageView;
	//中部分中间部分时间布局的结束空心图片
	private ImageView endImageView;
	//中部分右部分布局
	private LinearLayout contentRightLayout;
	//中部分右部分上部分内容（到达站）
	public TextView contentRightTextView1;
	//中部分右部分下部分内容（到达时间）
	public TextView contentRightTextView2;
	//中部分下方虚线
	private TextView dashesView;

	//------下部分布局------
	private RelativeLayout bottomLayout;
	//下部分退票、取票说明图标
	private ImageView tipImageView;
	//下部分退票、取票说明文字
	public TextView tipTextView;
	//下部分价格
	public TextView priceTextView;
	//下部分价格提示文字
	private TextView priceTipTextView;

	/**********************************临时变量****************************************/
	private double width;

	/**
	 * design ignores its arguments; the work is split between getWidgets and setWidgets.
	 */
	@Override
	protected void design(Object... objects) {

	}

	/**
	 * The content layout is cast to LinearLayout, so any other container type throws
	 * ClassCastException. Every view created below must exist before setWidgets runs, because
	 * links between siblings reference views that are not yet added.
	 */
	@Override
	protected void getWidgets() {
		//------主容器布局------
		layout = (LinearLayout) designer.getContentLayout();

		//------上部分布局------
		topLayout = new RelativeLayout(context);
		busIdTextView = new TextView(context);
		dateTextView = new TextView(context);
		carTypeTextView = new TextView(context);

		//获取中部布局
		contentLayout = new RelativeLayout(context);
		contentLeftLayout = new LinearLayout(context);
		contentLeftTextView1 = new TextView(context);
		contentLeftTextView2 = new TextView(context);
		contentCenterLayout = new RelativeLayout(context);
		timeLayout = new RelativeLayout(context);
		startImageView = new ImageView(context);
		endImageView = new ImageView(context);
		timeTextView = new TextView(context);
		contentRightLayout = new LinearLayout(context);
		contentRightTextView1 = new TextView(context);
		contentRightTextView2 = new TextView(context);
		dashesView = new TextView(context);

		//------下部分布局------
		bottomLayout = new RelativeLayout(context);
		tipImageView = new ImageView(context);
		tipTextView = new TextView(context);
		priceTipTextView = new TextView(context);
		priceTextView = new TextView(context);
	}

	@Override
	protected void setWidgets() {
		//------设置内部padding------
		layout.setPadding(padding, padding, padding, padding);
		//------设置背景色彩------
		layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
		//------设置子项展示方向（竖向）------
		layout.setOrientation(LinearLayout.VERTICAL);

		// initializeTopLayout also sizes the whole container, and unlike the other two designers
		// it does so without the all-nonzero guard. Order matters twice here: the rows are added
		// in this sequence, and initializeContentLayout computes width before its helpers read it.
		// If a helper ran first, it would see the default 0.0.
		initializeTopLayout();
		initializeContentLayout();
		initializeBottomLayout();
	}

	/**
	 * 车次布局初始化
	 */
	private void initializeTopLayout() {
		//------主容器布局宽度设定------
		new XPxArea(layout).set(x, y, w, h);

		//-----上部分布局-----
		layout.addView(topLayout);
		// The header row fills the width and wraps its height. Its three labels are positioned
		// independently inside this relative row.
		new XPxArea(topLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

		//------上部分车次布局------
		topLayout.addView(busIdTextView);
		new TextViewTools(busIdTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s20(context));
		new XPxArea(busIdTextView).set(0, 0, XPxArea.Definition.WRAP_CONTENT);

		//------上部分发车时间布局------
		topLayout.addView(dateTextView);
		new TextViewTools(dateTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s20(context));
		// The date is centred horizontally through the CENTER definition, so the widths of its
		// neighbours do not shift it.
		new XPxArea(dateTextView).set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT);

		//------上部分座位类型布局------
		topLayout.addView(carTypeTextView);
		new TextViewTools(carTypeTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s20(context));
		new XPxArea(carTypeTextView).set(2.147483641E09, 0, XPxArea.Definition.WRAP_CONTENT);

	}

	/**
	 * 中部分布局初始化
	 */
	private void initializeContentLayout() {
		//------中部分左右两布局宽度------
		width = (screenW - padding * 4) / 3 + padding;

		//------中部布局------
		layout.addView(contentLayout);
		// width, computed just above from screen width, is shared by the left and right columns.
		// With screenW 1080 and padding 30, (1080 - 120) / 3 + 30 = 350. This row starts padding *
		// 2 below the header.
		new XPxArea(contentLayout).set(0, padding * 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

		// The left and right columns each get width, while the centre column gets width - padding
		// * 3 (350 - 90 = 260). All three therefore scale with screen width.
		initializeContentLeftLayout();
		initializeContentCenterLayout();
		initializeContentRightLayout();

		//------中部分下方虚线------
		layout.addView(dashesView);
		dashesView.setBackgroundResource(R.drawable.shape_line_dashed);
		// A dashed stroke shape is drawn as a solid line under hardware acceleration, so this view
		// is switched to a software layer. The paint passed in is the TextView's own paint.
		dashesView.setLayerType(View.LAYER_TYPE_SOFTWARE, dashesView.getPaint());
		// Added after contentLayout, so the dashes sit between the route row and the footer.
		new XPxArea(dashesView).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
	}

	/**
	 * 初始化中间部分左布局
	 */
	private void initializeContentLeftLayout() {
		//------中部分左部分布局------
		contentLayout.addView(contentLeftLayout);
		contentLeftLayout.setOrientation(LinearLayout.VERTICAL);
		// The column uses the shared width, and its vertical orientation stacks the station above
		// the time.
		new XPxArea(contentLeftLayout).set(0, 0, width, XPxArea.Definition.WRAP_CONTENT);

		//------中部分左部分布局上部分内容（出发站）------
		contentLeftLayout.addView(contentLeftTextView1);
		// The station name is kept to one line and ends in an ellipsis when it is wider than the
		// column, so a long name cannot add extra lines to the row.
		contentLeftTextView1.setMaxLines(1);
		contentLeftTextView1.setEllipsize(TextUtils.TruncateAt.END);
		// Fake bold is set on the paint, which thickens the glyphs without switching to a bold
		// typeface.
		contentLeftTextView1.getPaint().setFakeBoldText(true);
		new TextViewTools(contentLeftTextView1).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s30(context));
		new XPxArea(contentLeftTextView1).set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT);

		//------中部分左部分下部分内容（出发时间）------
		contentLeftLayout.addView(contentLeftTextView2);
		new TextViewTools(contentLeftTextView2).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(context));
		// The departure time is centred horizontally and placed padding below the station.
		new XPxArea(contentLeftTextView2).set(XPxArea.Definition.CENTER, padding, XPxArea.Definition.WRAP_CONTENT);
	}

	/**
	 * 初始化中间部分中间布局
	 */
	private void initializeContentCenterLayout() {
		//------中部分中间布局------
		contentLayout.addView(contentCenterLayout);
		new XPxArea(contentCenterLayout).set(XPxArea.Definition.CENTER, 0, width - padding * 3, XPxArea.Definition.WRAP_CONTENT);

		//中部分中间布局时间外容器布局
		contentCenterLayout.addView(timeLayout);
		timeLayout.setPadding(padding, padding / 2, padding, padding / 2);
		timeLayout.setBackgroundResource(R.drawable.shape_roundrect_gray_lucency);
		// The pill width subtracts one icon size from the centre column. With 260 and screenH
		// 1920, the result is 260 - 49.92 = 210.08.
		new XPxArea(timeLayout).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, width - padding * 3 - screenH * 0.026, XPxArea.Definition.WRAP_CONTENT);

		//中部分中间布局时间布局
		timeLayout.addView(timeTextView);
		timeTextView.getPaint().setFakeBoldText(true);
		new TextViewTools(timeTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
		new XPxArea(timeTextView).set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT);

		//中部分中间布局时间布局上部开始空心图片
		contentCenterLayout.addView(startImageView);
		startImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		startImageView.setBackgroundResource(R.drawable.shape_circle_tranwhite_tranwhite);
		startImageView.setImageResource(R.drawable.ic_start_station_2);
		// The start icon is sized from screen height (1920 gives 49.92), the same value subtracted
		// from the pill width. It is added after timeLayout to the shared parent, so it draws
		// above the pill wherever they overlap.
		new XPxArea(startImageView).set(0, XPxArea.Definition.CENTER, screenH * 0.026);

		//中部分中间布局时间布局下部结束空心图片
		contentCenterLayout.addView(endImageView);
		endImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		endImageView.setBackgroundResource(R.drawable.shape_circle_tranwhite_tranwhite);
		endImageView.setImageResource(R.drawable.ic_end_station_2);
		// The end icon matches the start icon in size, scale type and background, and differs only
		// in its image and x value.
		new XPxArea(endImageView).set(2.147483641E09, XPxArea.Definition.CENTER, screenH * 0.026);
	}

	/**
	 * 初始化中间部分右侧布局
	 */
	private void initializeContentRightLayout() {
		//------中部分右部布局------
		contentLayout.addView(contentRightLayout);
		contentRightLayout.setOrientation(LinearLayout.VERTICAL);
		// The right column mirrors the left one, with the same width and vertical orientation.
		new XPxArea(contentRightLayout).set(2.147483641E09, 0, width, XPxArea.Definition.WRAP_CONTENT);

		//中部分右部分上部分布局（到达站）
		contentRightLayout.addView(contentRightTextView1);
		// The arrival station follows the same single-line ellipsis and fake bold rules as the
		// departure station.
		contentRightTextView1.setMaxLines(1);
		contentRightTextView1.setEllipsize(TextUtils.TruncateAt.END);
		contentRightTextView1.getPaint().setFakeBoldText(true);
		new TextViewTools(contentRightTextView1).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s30(context));
		new XPxArea(contentRightTextView1).set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT);

		//中部分右部分下部分布局（到达时间）
		contentRightLayout.addView(contentRightTextView2);
		new TextViewTools(contentRightTextView2).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(context));
		new XPxArea(contentRightTextView2).set(XPxArea.Definition.CENTER, padding, XPxArea.Definition.WRAP_CONTENT);
	}

	/**
	 * 初始化下部分布局
	 */
	private void initializeBottomLayout() {
		//------下部分布局------
		layout.addView(bottomLayout);
		// The footer starts padding below the dashed divider and fills the card's width.
		new XPxArea(bottomLayout).set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

		//------下部分退票图标------
		bottomLayout.addView(tipImageView);
		tipImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		tipImageView.setBackgroundResource(R.drawable.ic_tan);
		// The tip icon size comes from screen height; for example, 1920 × 0.03 gives 57.6 px,
		// centred vertically in the footer.
		new XPxArea(tipImageView).set(0, XPxArea.Definition.CENTER, screenH * 0.03);

		//------下部分退票文字描述------
		bottomLayout.addView(tipTextView);
		tipTextView.setText("退票、取票说明");
		new TextViewTools(tipTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.TOPBAR).sizePx(FontSize.s20(context));
		// The tip text is linked to the right of the icon with a gap of padding / 2 (30 gives 15)
		// and is centred vertically.
		new XPxArea(tipTextView).leftConnectRight(tipImageView).set(padding / 2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

		//------下部分价格------
		bottomLayout.addView(priceTextView);
		new TextViewTools(priceTextView).defaulPadding(false).textColor(XColor.TEXT_RED).sizePx(FontSize.s30(context));
		// The price is added before its label, because the label is linked to the price's left
		// edge.
		new XPxArea(priceTextView).set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

		//------下部分提示文字------
		bottomLayout.addView(priceTipTextView);
		priceTipTextView.setText("票价");
		new TextViewTools(priceTipTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s20(context));
		// The 票价 label sits padding to the left of the price, so it shifts whenever the price text
		// changes width.
		new XPxArea(priceTipTextView).rightConnectLeft(priceTextView).set(padding, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
	}
}
