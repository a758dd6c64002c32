/*
 * Builds ripple backgrounds on API 21 and up and returns false when it did nothing, so the calling
 * view falls back to the plain View setter. The ripple color is resolved at build time.
 */
package asum.xframework.xmaterialview.tools;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

public class MViewTools {
	private Integer rippleColor;
	/**
	 * Copied from the global flag once, at construction, so later changes to
	 * XMViewConfig.NEED_RIPPLE do not reach existing instances.
	 */
	private boolean needRipple = XMViewConfig.NEED_RIPPLE;

	public void setRippleColor(int rippleColor) {
		this.rippleColor = rippleColor;
	}

	public void setNeedRipple(boolean needRipple) {
		this.needRipple = needRipple;
	}

	public boolean setBackgroundResourceDrawable(View view, int resid) {
		if (Build.VERSION.SDK_INT >= 21 && this.needRipple) {
			// A resid of 0 gives a null background, which clears the view's background but still
			// counts as handled.
			Drawable d = resid == 0 ? null : view.getContext().getResources()
					.getDrawable(resid, null);
			view.setBackground(d == null ? null : new RippleDrawable(getColor(), d, null));
			return true;
		}
		return false;
	}

	public boolean setBackgroundColorDrawable(View view, int color) {
		// Checks only the API level, so a color background gets a ripple whatever needRipple
		// holds.
		if (Build.VERSION.SDK_INT >= 21) {
			ColorDrawable d = new ColorDrawable(color);
			view.setBackground(new RippleDrawable(getColor(), d, null));
			return true;
		}
		return false;
	}

	public void setCircleRippleBackground(View view) {
		if (Build.VERSION.SDK_INT >= 21) {
			// With neither content nor mask the ripple is unbounded and spreads as a circle past
			// the view's bounds.
			view.setBackground(new RippleDrawable(getColor(), null, null));
		}
	}

	// null means no own color was set, so the global ripple color is used
	private ColorStateList getColor() {
		return ColorStateList.valueOf(this.rippleColor == null ? XMViewConfig.RIPPLE_COLOR
				: this.rippleColor);
	}
}
