/*
 * Older green entry point: it calls XTopBar2Tools.setUp with the theme green background, white
 * title and white-tinted back icon.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;

import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;

/**
 * 旧版顶部栏样式：主题绿底、白字、左侧白色返回（flag 0）
 */
public class XTopBarTools {

    public static void initializeGreen(Context context, XTopBar topBar, String title) {
        XTopBar2Tools.setUp(context, topBar, title, XColor.THEME_GREEN, XColor.TEXT_WHITE, R.mipmap.back_white, true);
    }
}
