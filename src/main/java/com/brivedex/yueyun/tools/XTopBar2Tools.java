/*
 * Styles an XTopBar in the app's shared layout. Every initialize variant goes through setUp, which
 * picks the background, text colour and back icon. setUp then asks WindowsTools whether the host
 * Activity draws under the status bar and passes that answer to the bar. Right-side buttons copy
 * the title's current colour, so they should be added after an initialize call has set it. Icons
 * are square and as tall as the bar.
 */
package com.brivedex.yueyun.tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;

/**
 * 顶部栏的统一样式：左侧返回（flag 0）、居中标题、右侧按钮（flag 由调用方给）。
 * 页面内容延伸到状态栏下（WindowsTools.fullScreen）时，顶部栏自动留出状态栏高度
 */
public class XTopBar2Tools {

    /**
     * 主题色底、白字白图标
     */
    public static void initialize(Context context, XTopBar topBar, String title) {
        setUp(context, topBar, title, XColor.TOPBAR, XColor.TEXT_WHITE, R.mipmap.back_white, true);
    }

    /**
     * 白底、黑字黑图标
     */
    public static void initializeFullScreen(Context context, XTopBar topBar, String title) {
        initializeFullScreen(context, topBar, title, false, false);
    }

    /**
     * @param isLucency 背景透明（露出下面的内容或页面另设的背景），否则白底
     * @param isWhite   白字白图标，否则黑字黑图标
     */
    public static void initializeFullScreen(Context context, XTopBar topBar, String title, boolean isLucency, boolean isWhite) {
        // The back icon is always the white image; tinting it with the text colour makes it black
        // on the dark-text variants.
        setUp(context, topBar, title,
                isLucency ? XColor.LUCENCY : XColor.BACKGROUND_WHITE,
                isWhite ? XColor.TEXT_WHITE : XColor.TEXT_BLACK,
                R.mipmap.back_white, true);
    }

    /**
     * 透明底、黑字，左侧用指定图标（如登录页的关闭），图标保持原色
     */
    public static void initializeFullScreen(Context context, XTopBar topBar, String title, int leftIconRes) {
        // tintBack is false here, so the given icon keeps its own colours instead of taking the
        // black text colour.
        setUp(context, topBar, title, XColor.LUCENCY, XColor.TEXT_BLACK, leftIconRes, false);
    }

    /**
     * 右侧加一个文字按钮，颜色与标题一致
     */
    public static void addToRight(XTopBar topBar, TextView textView, String text, int flag) {
        Context context = topBar.getContext();
        // The button is as tall as the bar, and its width wraps the text plus the horizontal
        // padding.
        int h = (int) Global.topbarH(context);
        int padding = Global.padding(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, 0, padding, 0);
        // Reads the colour the initialize call put on the title, so this must run after
        // initialize.
        textView.setTextColor(topBar.getTitleTextView().getCurrentTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSize.s21(context));
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, h));
        topBar.addToRight(textView, flag);
    }

    /**
     * 右侧加一个图标按钮，图标染成标题的颜色
     */
    public static void addToRight(XTopBar topBar, ImageView imageView, int imageRes, int flag) {
        Context context = topBar.getContext();
        setIcon(imageView, imageRes, topBar.getTitleTextView().getCurrentTextColor(), true, (int) Global.topbarH(context));
        topBar.addToRight(imageView, flag);
    }

    /**
     * Package-private so XTopBarTools can reuse it with its own colours.
     */
    static void setUp(Context context, XTopBar topBar, String title, int bgColor, int textColor, int backRes, boolean tintBack) {
        // The same height later sizes the back icon, keeping it square and as tall as the bar.
        double h = Global.topbarH(context);
        topBar.initialize(0, 0, Integer.MAX_VALUE, h);
        topBar.setBackgroundColor(bgColor);
        // The context may be a wrapper around the Activity, so it is unwrapped first; if no
        // Activity is found, the bar gets false.
        Activity activity = findActivity(context);
        topBar.setStatusBar(activity != null && WindowsTools.isFullScreen(activity));

        TextView titleTextView = topBar.getTitleTextView();
        titleTextView.setText(title);
        titleTextView.setTextColor(textColor);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSize.s25(context));
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setSingleLine(true);

        ImageView backImageView = new ImageView(context);
        setIcon(backImageView, backRes, textColor, tintBack, (int) h);
        topBar.addToLeft(backImageView, 0);
    }

    private static void setIcon(ImageView imageView, int imageRes, int color, boolean tint, int size) {
        // Example: a 120px bar gives 36px padding on each side, leaving a 48px square for the
        // drawable.
        int padding = (int) (size * 0.3);
        imageView.setImageResource(imageRes);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(padding, padding, padding, padding);
        // Without tint the drawable keeps its own colours.
        if (tint) {
            imageView.setColorFilter(color);
        }
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
    }

    private static Activity findActivity(Context context) {
        // Follows the getBaseContext chain until it meets an Activity; a context that is not a
        // ContextWrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
