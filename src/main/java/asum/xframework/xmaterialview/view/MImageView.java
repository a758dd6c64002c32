/*
 * Image view whose background setters delegate to its own MViewTools, falling back to the
 * framework setters when the helper returns false: below API 21, or for resources with ripple off.
 * Set the ripple color or the switch before a background setter, since the drawable and its color
 * are fixed at that call.
 */
package asum.xframework.xmaterialview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import asum.xframework.R;
import asum.xframework.xmaterialview.tools.MViewTools;

public class MImageView extends ImageView {

	public MImageView(Context context) {
		super(context);
		this.initialize();
	}

	public MImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initialize();
	}

	public MImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initialize();
	}

	private MViewTools tools;

	/**
	 * The return value is ignored, so below API 21 or with ripple off the constructor leaves the
	 * inherited background untouched.
	 */
	private void initialize() {
		this.tools = new MViewTools();
		this.tools
				.setBackgroundResourceDrawable(
						this,
						R.drawable.xmaterialview_buttonstyle_transparent);
	}

	public void setRippleColor(int color) {
		this.tools.setRippleColor(color);
	}
	
	public void setNeedRipple(boolean need){
		this.tools.setNeedRipple(need);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#setBackgroundResource(int)
	 */
	@Override
	public void setBackgroundResource(int resid) {
		if (!this.tools.setBackgroundResourceDrawable(this, resid))
			super.setBackgroundResource(resid);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#setBackgroundColor(int)
	 */
	@Override
	public void setBackgroundColor(int color) {
		if (!this.tools.setBackgroundColorDrawable(this, color))
			super.setBackgroundColor(color);
	}

	public void setCircleRippleBackground() {
		this.tools.setCircleRippleBackground(this);
	}
}
