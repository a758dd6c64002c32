/*
 * Stress-test screen that adds 1000 new FirstView instances to one LinearLayout and passes each
 * the area 0, 0, Integer.MAX_VALUE, 400 through XPxArea.
 */
package asum.xframework.xwidget.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import asum.xframework.R;
import asum.xframework.xlayoutparam.utils.XPxArea;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xwidgettest2);
        LinearLayout layout = (LinearLayout) this.findViewById(R.id.activity_xwidgettest2_content_layout);
        for (int i = 0; i < 1000; i++) {
            FirstView view = new FirstView(this);
            layout.addView(view);
            // The area is set after addView, so XPxArea works on a view that already has its
            // parent.
            new XPxArea(view).set(0, 0, Integer.MAX_VALUE, 400);
        }
    }
}
