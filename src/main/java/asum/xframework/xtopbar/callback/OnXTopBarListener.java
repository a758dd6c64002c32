package asum.xframework.xtopbar.callback;

import android.view.View;

/**
 * 顶部栏点击回调
 */
public interface OnXTopBarListener {
    /**
     * @param view     被点击的控件
     * @param position 控件的标识（添加控件时指定）
     */
    void click(View view, int position);
}
