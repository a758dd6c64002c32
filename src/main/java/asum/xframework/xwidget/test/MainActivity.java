/*
 * Test screen that inflates a layout, takes its FirstView, paints it black, passes the area 200,
 * 200, 400, 400 to an XPxArea wrapping it and binds it with bindXWidget, then logs each message it
 * receives in response.
 */
package asum.xframework.xwidget.test;

import android.graphics.Color;
import android.os.Bundle;

import asum.xframework.R;
import asum.xframework.tools.XLog;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xwidget.tools.XWTools;
import asum.xframework.xwidget.view.XActivity;

import java.util.Map;

public class MainActivity extends XActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xwidgettest);
        FirstView view = (FirstView) this.findViewById(R.id.activity_xwidgettest_testview);
        view.setBackgroundColor(Color.BLACK);
        new XPxArea(view).set(200, 200, 400, 400);
        bindXWidget(view);
    }

    @Override
    public void response(int responseFlag, Map<String, Object> data) {
        // unpack returns null when the map has no "data" entry, so the log line then ends in the
        // text null.
        XLog.i("Activity收到消息" + XWTools.unpack("data", data));
    }
}
