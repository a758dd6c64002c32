/*
 * Plain TextView subclass that framework layouts can declare; it adds no behaviour of its own.
 */
package asum.xframework.xarchitecture.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 框架的基础 TextView，在布局文件中声明，由 Activity 通过 bindChild 绑定事件
 */
public class XTextView extends TextView {

    public XTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
