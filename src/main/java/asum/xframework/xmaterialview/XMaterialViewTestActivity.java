/*
 * Test screen that inflates a layout of ripple-capable views, sets their backgrounds and ripple
 * colors, and logs clicks and long presses through XLog. Each ripple color is read when its
 * background is built, so the order of color and background calls here decides the result.
 */
package asum.xframework.xmaterialview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;

import asum.xframework.R;
import asum.xframework.tools.XLog;
import asum.xframework.xmaterialview.tools.XMViewConfig;
import asum.xframework.xmaterialview.view.MButton;
import asum.xframework.xmaterialview.view.MLinearLayout;
import asum.xframework.xmaterialview.view.MRelativeLayout;

public class XMaterialViewTestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_xmaterialviewtest);
		MLinearLayout l = ((MLinearLayout) this.findViewById(R.id.material));
		// This ripple is built before the global color change below, so it takes whatever
		// XMViewConfig.RIPPLE_COLOR holds at this point, opaque black by default.
		l.setBackgroundColor(Color.BLUE);
		l.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				XLog.i("l click");
			}
		});
		this.findViewById(R.id.drawable).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});

		// Only backgrounds built after this line use the new color, and only on views with no
		// color of their own, such as rl below.
		XMViewConfig.RIPPLE_COLOR = 0xffffff00;

		MRelativeLayout rl = (MRelativeLayout) this
				.findViewById(R.id.activity_xmaterialviewtest_relativelayout);
		rl.setBackgroundResource(R.drawable.xmaterialview_buttonstyle_transparent);
		rl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		MButton tv = (MButton) this
				.findViewById(R.id.activity_xmaterialviewtest_textview);
		tv.setText("ceshi");
		tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				XLog.i("点击");
			}
		});
		tv.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				XLog.i("长按");
				// Returning false leaves the long press unconsumed, so the click listener can
				// still fire on release.
				return false;
			}
		});
		// This runs before setBackgroundColor, so the blue background gets a green ripple;
		// swapping the two lines would give it the global color set above.
		tv.setRippleColor(Color.GREEN);
		tv.setBackgroundColor(Color.BLUE);
		
	}
}
