/*
 * Holds the single SharedPreferences file that Ware instances persist into and hands out Ware
 * objects by key. create only builds a Ware. Persistence depends on initialize having run, which
 * each get or set checks through getPreferences.
 */
package asum.xframework.xdatamanager.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 数据仓库：每个key对应一个Ware，数据以json保存在本地，进程内同时缓存在内存中。
 * initialize之前创建的Ware只保存在内存中，initialize之后再读写本地。
 */
public class XDataManager {

    private static SharedPreferences preferences;

    /**
     * 初始化（可重复调用，只有第一次生效）
     */
    public static void initialize(Context context) {
        if (preferences == null) {
            // The application context keeps the stored reference from being tied to the caller's
            // activity.
            preferences = context.getApplicationContext().getSharedPreferences("x_data_manager", Context.MODE_PRIVATE);
        }
    }

    /**
     * 创建数据仓库
     *
     * @param key   保存的键
     * @param clazz 数据类型（保存列表时为列表元素的类型）
     */
    public static <T> Ware<T> create(String key, Class<?> clazz) {
        // No default, so get returns null when nothing is stored.
        return new Ware<>(key, clazz, null);
    }

    /**
     * 创建数据仓库
     *
     * @param key          保存的键
     * @param clazz        数据类型（保存列表时为列表元素的类型）
     * @param defaultValue 没有数据时返回的默认值
     */
    public static <T> Ware<T> create(String key, Class<?> clazz, T defaultValue) {
        return new Ware<>(key, clazz, defaultValue);
    }

    static SharedPreferences getPreferences() {
        return preferences;
    }
}
