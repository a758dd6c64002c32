/*
 * Relative layout whose background setters delegate to its own MViewTools and fall back to the
 * framework setters when the helper returns false, which happens below API 21 or, for resources,
 * with ripple disabled. A ripple color or switch change reaches only backgrounds set later, since
 * each ripple is built at the setter call.
 */
package asum.xframework.xmaterialview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import asum.xframework.R;
import asum.xframework.xmaterialview.tools.MViewTools;

public class MRelativeLayout extends RelativeLayout {

	public MRelativeLayout(Context context) {
		super(context);
		this.initialize();
	}

	public MRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initialize();
	}

	public MRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initialize();
	}

	private MViewTools tools;

	/**
	 * Immediately swaps in the rippled transparent style on API 21 and up when ripple is on,
	 * replacing any background the super constructor set; elsewhere nothing changes.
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
