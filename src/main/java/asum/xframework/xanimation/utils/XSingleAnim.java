/*
 * Collects optional target values for one View's property animation and applies them through the
 * view's ViewPropertyAnimator when start is called. Each setter stores its value and returns the
 * builder for chaining. The same builder can then start the same settings on several views.
 */
package asum.xframework.xanimation.utils;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/**
 * 单个View的属性动画构建器。
 * translateX、alpha 为动画的目标值(绝对值，不是增量)，未设置的属性不参与动画。
 * 例：new XSingleAnim().translateX(100).duration(300).start(view);
 */
public class XSingleAnim {

    /**
     * Boxed so that null marks an unset target, which start skips.
     */
    private Double translateX;
    private Double alpha;
    /**
     * Length in milliseconds used when duration is never called.
     */
    private long duration = 300;
    private Interpolator interpolator;

    /**
     * 水平平移到指定位置(px)
     */
    public XSingleAnim translateX(double translateX) {
        this.translateX = translateX;
        return this;
    }

    /**
     * 透明度变化到指定值(0~1)
     */
    public XSingleAnim alpha(double alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * 动画时长(毫秒)
     */
    public XSingleAnim duration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * 插值器
     */
    public XSingleAnim interpolators(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * 对指定View开始动画
     */
    public void start(View view) {
        ViewPropertyAnimator animator = view.animate();
        if (translateX != null) animator.translationX(translateX.floatValue());
        if (alpha != null) animator.alpha(alpha.floatValue());
        animator.setDuration(duration);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.start();
    }
}
