/*
 * Application subclass whose onCreate fills static fields that other classes read through static
 * getters. It then sets up networking, activity tracking and the share context. Analytics and
 * sharing start here when the stored first-use flag is false, and otherwise later through
 * initializeShareConfig.
 */
package com.brivedex.yueyun.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.brivedex.yueyun.manager.ActivityLifecycleManage;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.ContextUtil;

import org.xutils.x;

/**
 * 应用入口。启动时先保存应用上下文(finaldata 里的 XColor / FontSize 在静态初始化时就要读取)，
 * 再初始化网络框架与页面生命周期记录。统计与分享只在用户同意隐私政策之后初始化。
 */
public class YueYunApplication extends Application {

    /**
     * 主界面已启动：再次从启动页进入时直接回到主界面
     */
    public static boolean started;

    /**
     * 快车会话ID，取快车订单地址时由服务端返回
     */
    public static String SpecialCarSessionId;

    private static YueYunApplication instance;
    private static Context context;
    /**
     * These are assigned in onCreate, so the static getters return null before it has run.
     */
    private static Resources rs;

    @Override
    public void onCreate() {
        super.onCreate();
        // 必须最先设置，其它类的静态初始化会读取
        instance = this;
        context = getApplicationContext();
        rs = getResources();

        // xUtils
        x.Ext.init(this);
        // 页面栈(returnToActivity 等依赖它)
        registerActivityLifecycleCallbacks(ActivityLifecycleManage.getInstance());
        // 分享组件读取的应用上下文
        ContextUtil.setContext(this);

        // 已同意隐私政策(不是第一次使用)时直接初始化统计与分享；第一次使用时由启动页在用户同意后调用
        if (!getSharedPreferences("yueyun_first_come", MODE_PRIVATE).getBoolean("first_come", true)) {
            initializeShareConfig();
        }
    }

    public static YueYunApplication getInstance() {
        return instance;
    }

    /**
     * 初始化统计与分享(第三方登录与分享共用)；统计的应用 key 为占位值
     */
    public void initializeShareConfig() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        UMShareAPI.get(this);
    }

    /**
     * 应用上下文
     */
    public static Context getCardPoolContext() {
        return context;
    }

    public static Resources getRs() {
        return rs;
    }
}
