/*
 * Demonstration screen that takes an XTopBar from its layout, sizes the bar and its text from the
 * screen height, adds two text items on each side with flags 1 to 4, and logs the flag of
 * whichever item is clicked.
 */
package asum.xframework.xtopbar;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import asum.xframework.R;
import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.callback.OnXTopBarListener;
import asum.xframework.xtopbar.utils.XTopBar;

public class XTopBarTestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xtopbartest);

        // Sizes below are fractions of the screen height, e.g. a 1920 px tall screen gives a bar
        // height of 134.4 and a text size of 57.6 px.
        Point point=DensityUtils.getScreenPx(getApplicationContext());

        XTopBar xNavigationBar=(XTopBar) findViewById(R.id.activity_xtopbartest_topbar2);
        // initialize has to come before getTitleTextView and addToLeft, because XTopBar creates
        // its title and side layouts inside it; before that call those fields are null.
        xNavigationBar.initialize(0,450,Integer.MAX_VALUE,point.y*0.07);
        xNavigationBar.setBackgroundColor(Color.CYAN);

        TextView titleTextView=xNavigationBar.getTitleTextView();
        titleTextView.setText("测试标题");
        // COMPLEX_UNIT_PX treats the size as raw pixels, so the text scales with screen height
        // rather than with the user's font setting.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (point.y*0.03));
        titleTextView.setTextColor(Color.RED);
        xNavigationBar.titleMoveToLeft();

        TextView left1=new TextView(this);
        // The flag passed here is what the listener receives when this item is clicked, so each
        // item gets a distinct number.
        xNavigationBar.addToLeft(left1,1);
        left1.setText("左1");
        left1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (point.y*0.03));
        left1.setTextColor(Color.BLACK);
        new XPxArea(left1).set(0,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1,Integer.MAX_VALUE);


        TextView left2=new TextView(this);
        xNavigationBar.addToLeft(left2,2);
        left2.setText("左2");
        left2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (point.y*0.03));
        left2.setTextColor(Color.BLACK);
        new XPxArea(left2).set(0,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1,Integer.MAX_VALUE);

        TextView right1=new TextView(this);
        xNavigationBar.addToRight(right1,3);
        right1.setText("右1");
        right1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (point.y*0.03));
        right1.setTextColor(Color.BLACK);
        new XPxArea(right1).set(0,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1,Integer.MAX_VALUE);

        TextView right2=new TextView(this);
        xNavigationBar.addToRight(right2,4);
        right2.setText("右2");
        right2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (point.y*0.03));
        right2.setTextColor(Color.BLACK);
        new XPxArea(right2).set(0,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1,Integer.MAX_VALUE);

        // The listener is read at click time, so it may be registered after the items are added;
        // XTopBar also forwards each click to its parent through toParent.
        xNavigationBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int flag) {
                Log.i("XTopBarTest","点击："+flag);
            }
        });

    }
}
