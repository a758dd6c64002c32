/*
 * Reads and writes one value, or a list, under a preferences key as JSON. It caches the value in a
 * process-wide map shared by every Ware with that key. get loads from SharedPreferences on first
 * use and then serves the cache. set updates the cache first and persists only once XDataManager
 * is initialized. Both lock the shared map.
 */
package asum.xframework.xdatamanager.manager;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 一份数据（单个对象或列表），由XDataManager创建
 */
public class Ware<T> {

    /**
     * 进程内缓存，同一个key的Ware共用
     */
    private static final Map<String, Object> memory = new HashMap<>();

    private String key;
    private Class<?> clazz;
    private T defaultValue;

    Ware(String key, Class<?> clazz, T defaultValue) {
        this.key = key;
        this.clazz = clazz;
        this.defaultValue = defaultValue;
    }

    /**
     * 读取数据，没有数据时返回默认值
     */
    @SuppressWarnings("unchecked")
    public T get() {
        synchronized (memory) {
            if (!memory.containsKey(key)) {
                SharedPreferences preferences = XDataManager.getPreferences();
                // Nothing is cached before initialize, so a get after initialize still reads from
                // disk.
                if (preferences == null) {
                    return defaultValue;
                }
                // A missing or unparsable entry caches null; from then on get returns the default
                // without touching disk.
                memory.put(key, parse(preferences.getString(key, null)));
            }
            Object value = memory.get(key);
            return value == null ? defaultValue : (T) value;
        }
    }

    /**
     * 保存数据，null表示清除
     */
    public void set(T value) {
        synchronized (memory) {
            // Cached even without preferences, so a value set before initialize survives in memory
            // for this process.
            memory.put(key, value);
            SharedPreferences preferences = XDataManager.getPreferences();
            if (preferences == null) {
                return;
            }
            if (value == null) {
                preferences.edit().remove(key).apply();
            } else {
                preferences.edit().putString(key, JSON.toJSONString(value)).apply();
            }
        }
    }

    private Object parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            // A leading [ selects list parsing into an ArrayList of clazz, so "[{...},{...}]"
            // yields a two-element list. Anything else yields one clazz object.
            if (json.trim().startsWith("[")) {
                return new ArrayList<>(JSON.parseArray(json, clazz));
            }
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
