/*
 * A TextView that always reports itself as focused, so a marquee set on it keeps scrolling even
 * when another view holds focus.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {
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
     * Only what this method reports changes; actual input focus is left alone.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
