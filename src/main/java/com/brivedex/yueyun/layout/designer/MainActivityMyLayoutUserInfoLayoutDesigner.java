/*
 * Builds a profile header. It has a stretched background image and a padded content area. The
 * content area holds a ringed avatar, a VIP tag overlapping the avatar's lower edge, a centred
 * name below it, a promotion label to its right and a settings button; the promotion label and
 * settings button start hidden. A right arrow sits directly on the outer layout. getWidgets
 * creates every view and setWidgets attaches, styles and sizes them. setWidgets dereferences
 * fields that only getWidgets assigns, so it must run after getWidgets. The public fields give the
 * owning screen access to the avatar, name, VIP text, arrow, promotion label and settings
 * container.
 */
package com.brivedex.yueyun.layout.designer;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.StateHeight;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;

public class MainActivityMyLayoutUserInfoLayoutDesigner extends LayoutDesigner {
	
	/**
	 * The designer's content layout; every view here hangs from it, either directly or through
	 * contentLayout.
	 */
	private RelativeLayout layout ;

	private ImageView bgImageView ;
	private RelativeLayout contentLayout ;
	private RelativeLayout userImageViewLayout ;
	private ImageView settingImageView ;
	/**
	 * Public so the owner can attach a click handler or change the arrow; the views it shows are
	 * public for the same reason.
	 */
	public ImageView arrowImageView ;
	public MRelativeLayout settingLayout;
	
	public ImageView userImageView ;
	public TextView nameTextView ;
	public MTextView promotionActivitysTextView ;
	public TextView userVipTextView;
	
	@Override
	protected void getWidgets() {
		// The cast throws ClassCastException if the designer's content layout is not a
		// RelativeLayout.
		layout = (RelativeLayout) designer.getContentLayout() ;
		
		bgImageView = new ImageView(context);
		contentLayout = new RelativeLayout(context);
		
		settingLayout = new MRelativeLayout(context);
		settingImageView = new ImageView(context);
		
		userImageViewLayout = new RelativeLayout(context);
		userImageView = new ImageView(context);
		userVipTextView = new TextView(context);
		arrowImageView = new ImageView(context);
		
		nameTextView = new TextView(context);
		promotionActivitysTextView  = new MTextView(context);
	}

	@Override
	protected void setWidgets() {

		// Added first, so RelativeLayout draws it beneath every later sibling and it acts as the
		// backdrop.
		layout.addView(bgImageView);
		bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		Glide.with(context).load(R.drawable.img_user_info_bg).into(bgImageView);
		// The height is tied to screen width, so the image keeps a fixed aspect under FIT_XY. For
		// example, a width of 1080 px gives about 527 px.
		new XPxArea(bgImageView).set(0, 0, XPxArea.Definition.FILL_PARENT, 0.488*screenW);
		
		layout.addView(contentLayout);
		// The status bar height is added to the top padding so the avatar clears the status bar
		// when the header is drawn beneath it.
		contentLayout.setPadding(padding, padding+StateHeight.getStatusHeight(context), padding, padding);
		new XPxArea(contentLayout).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

		contentLayout.addView(settingLayout);
		// Hidden from the start; nothing in this class shows it, so the owner must make it
		// visible.
		settingLayout.setVisibility(View.GONE);
		new XPxArea(settingLayout).set(2147483641, 0, Global.topbarH(context), Global.topbarH(context));
		settingLayout.setVisibility(View.GONE);
		settingLayout.addView(settingImageView);
		settingImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		settingImageView.setImageResource(R.drawable.ic_setting);
		new XPxArea(settingImageView).set(2147483641, XPxArea.Definition.CENTER, 0.035*screenH);
		
		contentLayout.addView(userImageViewLayout);
		// The quarter-padding inset lets the outer circle background show as a ring around the
		// avatar. For example, padding 40 leaves a 10 px ring.
		userImageViewLayout.setPadding(padding/4, padding/4, padding/4, padding/4);
		userImageViewLayout.setBackgroundResource(R.drawable.shape_circle_tranwhite_tranwhite);
		// The avatar block is sized from 0.13 of screen height, about 250 px on a 1920 px screen;
		// the VIP tag and promotion label reuse this figure.
		new XPxArea(userImageViewLayout).set(XPxArea.Definition.CENTER, padding, 0.13*screenH);
		
		userImageViewLayout.addView(userImageView);
		userImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// This circle shape is what shows before an image is loaded into the avatar.
		userImageView.setBackgroundResource(R.drawable.shape_circle_tranwhite_tranwhite);
		new XPxArea(userImageView).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, XPxArea.Definition.FILL_PARENT);

		contentLayout.addView(userVipTextView);
		// The wide left padding pushes the text right within the img_vipbg background, and the
		// short right padding keeps the single line as wide as possible.
		userVipTextView.setPadding(padding*2, 0, padding/4, 0);
		userVipTextView.setBackgroundResource(R.drawable.img_vipbg);
		userVipTextView.setMaxLines(1);
		// Long VIP text is cut in the middle with an ellipsis rather than wrapping, because the
		// tag is only one line tall.
		userVipTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		new TextViewTools(userVipTextView).defaulPadding(false)
				.grav(Gravity.CENTER_VERTICAL).textColor(XColor.TEXT_WHITE)
				.sizePx(FontSize.s17(context));
		// The tag shares the avatar's left and bottom edges and its 0.13*screenH width. Its height
		// is one s17 line plus half the padding.
		new XPxArea(userVipTextView).leftAlignLeft(userImageViewLayout).bottomAlignBottom(userImageViewLayout).set(0, 0, 0.13*screenH, FontSize.s17(context)+padding/2);
		// Moving the tag down by half the padding makes it hang over the avatar's lower edge
		// instead of sitting wholly inside it.
		userVipTextView.setTranslationY(padding/2);

		// Added to the outer layout rather than contentLayout, so its position is measured against
		// the whole header.
		layout.addView(arrowImageView);
		arrowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		arrowImageView.setPadding(padding, padding, padding, padding);
		arrowImageView.setImageResource(R.drawable.ic_arrow_right);
		// The padding on all sides widens the touch area while the drawn arrow stays small. The
		// width is padding+0.015*screenH and the height is 2*padding+0.03*screenH.
		new XPxArea(arrowImageView).set(2147483641, XPxArea.Definition.CENTER, padding+0.015*screenH, padding*2+0.03*screenH);
		
		contentLayout.addView(nameTextView);
		new TextViewTools(nameTextView).defaulPadding(false)
				.grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE)
				.sizePx(FontSize.s30(context));
		// Placed below the avatar block and given a height of one top bar.
		new XPxArea(nameTextView).topConnectBottom(userImageViewLayout).set(XPxArea.Definition.CENTER, padding, XPxArea.Definition.WRAP_CONTENT, Global.topbarH(context));
		
		
		contentLayout.addView(promotionActivitysTextView);
		promotionActivitysTextView.setBackgroundResource(R.drawable.buttonstyle_roundrect_red_red);
		promotionActivitysTextView.setPadding(padding/2, padding/2, padding/2, padding/2);
		new TextViewTools(promotionActivitysTextView).defaulPadding(false)
				.grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE)
				.sizePx(FontSize.s20(context));
		// Placed right of the avatar and offset down by half the avatar size (0.13*screenH/2).
		new XPxArea(promotionActivitysTextView).leftConnectRight(userImageViewLayout).set(padding, 0.13*screenH/2, XPxArea.Definition.WRAP_CONTENT);
		// Hidden until the owner has a promotion to show.
		promotionActivitysTextView.setVisibility(View.GONE);
		
	}
	
	@Override
	protected void design(Object... obj) {
		
	}
}
