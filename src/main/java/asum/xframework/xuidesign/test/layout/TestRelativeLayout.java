/*
 * A RelativeLayout subclass that adds no behaviour; only the constructor that layout inflation
 * calls is present.
 */
package asum.xframework.xuidesign.test.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * UI设计测试用的布局，在布局文件中声明
 */
public class TestRelativeLayout extends RelativeLayout {

    public TestRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
