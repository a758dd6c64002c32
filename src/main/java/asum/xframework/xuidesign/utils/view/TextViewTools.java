/*
 * Wraps one TextView and applies settings to it through methods that each return this, so calls
 * can be chained in any order.
 */
package asum.xframework.xuidesign.utils.view;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * TextView 链式设置工具。
 * 例：new TextViewTools(textView).defaulPadding(false).textColor(color).sizePx(size);
 */
public class TextViewTools {

    private TextView textView;

    public TextViewTools(TextView textView) {
        this.textView = textView;
    }

    /**
     * 是否保留字体的默认上下内边距(includeFontPadding)
     */
    public TextViewTools defaulPadding(boolean need) {
        textView.setIncludeFontPadding(need);
        return this;
    }

    /**
     * 文字大小(px)
     */
    public TextViewTools sizePx(double size) {
        // COMPLEX_UNIT_PX sets the size in raw pixels, with no sp or font-scale conversion.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) size);
        return this;
    }

    /**
     * 文字颜色
     */
    public TextViewTools textColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    /**
     * 文字对齐方式(Gravity)
     */
    public TextViewTools grav(int gravity) {
        textView.setGravity(gravity);
        return this;
    }

    /**
     * 文字风格(Typeface.BOLD...)
     */
    public TextViewTools setTextStyle(int style) {
        // Keeps the current typeface family and changes only its style.
        textView.setTypeface(textView.getTypeface(), style);
        return this;
    }

    /**
     * 文字内容
     */
    public TextViewTools text(String text) {
        textView.setText(text);
        return this;
    }

    /**
     * 内边距(px)
     */
    public TextViewTools padding(double left, double top, double right, double bottom) {
        // Casting truncates toward zero, so 3.7 px becomes 3.
        textView.setPadding((int) left, (int) top, (int) right, (int) bottom);
        return this;
    }

    /**
     * 是否显示，false 为 GONE
     */
    public TextViewTools visibility(boolean visible) {
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 背景资源
     */
    public TextViewTools backResId(int resId) {
        textView.setBackgroundResource(resId);
        return this;
    }
}
