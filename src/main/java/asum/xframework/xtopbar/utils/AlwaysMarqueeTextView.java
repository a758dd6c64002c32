/*
 * A TextView that always reports itself focused, so a marquee line keeps scrolling without holding
 * focus; XTopBar uses it for its title.
 */
package asum.xframework.xtopbar.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView{
    /**
     * The three constructors only forward to TextView, so the view can be created in code or
     * inflated from XML with attributes and a default style.
     */
    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 因为默认情况下TextView只有获得焦之后才能滚动（执行滚动动画），所以滚动属性失效
     * 这里重写了isFocused方法，无论是否获得焦点，都返回true
     */
    @Override
    public boolean isFocused() {
        return true;

    }
}
