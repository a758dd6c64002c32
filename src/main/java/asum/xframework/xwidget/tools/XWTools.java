/*
 * Static helpers that build and read the Map<String, Object> messages passed between widgets. Both
 * varargs pack overloads copy each XW's key and value into a new HashMap through
 * Observable.fromArray, which delivers every item synchronously, so the map is full before it is
 * returned. The int overloads also store the message type under "type". unpack and getType read
 * entries back, giving null or -1 for a null map.
 */
package asum.xframework.xwidget.tools;

import android.support.annotation.NonNull;

import asum.xframework.xwidget.vo.XW;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class XWTools {

    /**
     * XW系统内容打包器
     * @param messageType int 消息类型ID  用途 会存入map容器 与其他XW对象一起打包 获取type时 可以从参数变量中获取
     * @param XWs XW[] XW中含有key相同的对象 可能会出现问题
     * @return Map
     */
    public static Map<String, Object> pack (@NonNull int messageType, XW... XWs) {
        final Map<String, Object> map = new HashMap<String, Object>();
        // A null array gives a map that holds only the "type" entry.
        if (XWs != null) {
            Observable.fromArray(XWs).subscribe(new Observer<XW>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(XW xw) {
                    // A later XW overwrites an earlier one with the same key, so XW("a", 1)
                    // followed by XW("a", 2) leaves a=2.
                    map.put(xw.key, xw.value);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {

                }
            });
        }
        // This is written after the XWs, so messageType replaces any XW keyed "type": pack(5, new
        // XW("type", 9)) gives type=5.
        map.put("type", messageType);
        return map;
    }

    public static Map<String, Object> pack (XW... XWs) {
        final Map<String, Object> map = new HashMap<String, Object>();
        if (XWs != null) {
            Observable.fromArray(XWs).subscribe(new Observer<XW>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(XW xw) {
                    map.put(xw.key, xw.value);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {

                }
            });
        }
        return map;
    }

    /**
     * Writes into the caller's own map and returns that same map, without building a new one.
     */
    public static Map<String, Object> pack (@NonNull int messageType, Map<String, Object> map) {
        map.put("type", messageType);
        return map;
    }

    /**
     * 解包函数
     * @param key String
     * @param map Map
     * @return Object
     */
    public static Object unpack (String key, Map<String, Object> map) {
        if (map != null) {
            // A null key gives null, the same result as an absent key or a stored null value.
            if (key != null) {
                return map.get(key);
            }
        }
        return null;
    }

    public static int getType (Map<String, Object> map) {
        if (map != null) {
            // Unboxes the stored Integer, so the map must hold an int under "type".
            return (int) map.get("type");
        }
        return -1;
    }

}
