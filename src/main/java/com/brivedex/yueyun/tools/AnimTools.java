/*
 * Starts short slide and fade animations for several layout designers. Each animation is built
 * with XSingleAnim and lasts 300 ms, and the slides ease out with a DecelerateInterpolator. The
 * switch-layout methods slide a tab indicator line, and the upload-dialog method moves its
 * progress text and progress bar.
 */
package com.brivedex.yueyun.tools;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import asum.xframework.xanimation.utils.XSingleAnim;

import com.brivedex.yueyun.layout.designer.SwitchLayout3Designer;
import com.brivedex.yueyun.layout.designer.SwitchLayoutDesigner;
import com.brivedex.yueyun.layout.dialoglayout.designer.UploadDialogLayoutDesigner;

public class AnimTools {
    /**
     * The indicator offset is which times pieceWidth, so tab 2 with a pieceWidth of 120 gives 240.
     */
    public static void startSwitchLayoutAnim(SwitchLayoutDesigner designer, int which) {
        new XSingleAnim().translateX((double) which * designer.pieceWidth).duration(300).interpolators(new DecelerateInterpolator()).start(designer.lineView);
    }

    /**
     * Same calculation as above, for the three-option designer type.
     */
    public static void startSwitchLayoutAnim(SwitchLayout3Designer designer, int which) {
        new XSingleAnim().translateX((double) which * designer.pieceWidth).duration(300).interpolators(new DecelerateInterpolator()).start(designer.lineView);
    }

    /**
     * percent is passed on unchanged as the translateX value and is not scaled.
     */
    public static void setTranslateX(View view, int percent) {
        new XSingleAnim().translateX(percent).duration(300).interpolators(new DecelerateInterpolator()).start(view);
    }

    /**
     * Showing fades the text in and moves the text and bar apart by 4.5% of screenH each, for
     * example 86.4 when screenH is 1920. Hiding fades the text out and returns both to 0.
     */
    public static void startUploadDialogLayoutAnim(UploadDialogLayoutDesigner designer, boolean show) {
        if (show) {
            new XSingleAnim().alpha(1).duration(300).start(designer.progressTextView);
            new XSingleAnim().translateX((designer.screenH * 0.045)).duration(300).interpolators(new DecelerateInterpolator()).start(designer.progressTextView);
            new XSingleAnim().translateX((-designer.screenH * 0.045)).duration(300).interpolators(new DecelerateInterpolator()).start(designer.circularProgressBar);
        } else {
            new XSingleAnim().alpha(0).duration(300).start(designer.progressTextView);
            new XSingleAnim().translateX(0).duration(300).interpolators(new DecelerateInterpolator()).start(designer.progressTextView);
            new XSingleAnim().translateX(0).duration(300).interpolators(new DecelerateInterpolator()).start(designer.circularProgressBar);
        }
    }
}
