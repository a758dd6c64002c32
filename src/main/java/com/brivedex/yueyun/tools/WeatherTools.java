/*
 * Maps a Chinese weather description to the id of its icon drawable. Some synonyms share one icon,
 * for example 阴 and 阴天, or 浮尘 and 拂尘. Any text without an exact case returns -1, so callers must
 * check the result before using it as a resource.
 */
package com.brivedex.yueyun.tools;

import com.brivedex.yueyun.R;

public class WeatherTools {

    public static int getResId(String wea) {
        // -1 is the not-found value returned when no case matches.
        int res = -1;

        // A String switch compares with equals, so matching is exact, with no trimming. A null wea
        // throws NullPointerException.
        switch (wea) {
            case "晴":
                res = R.drawable.wea_qin;
                break;
            case "阴":
            case "阴天":
                res = R.drawable.wea_yintian;
                break;
            case "多云":
                res = R.drawable.wea_duoyun;
                break;
            case "暴雨":
                res = R.drawable.wea_baoyu;
                break;
            case "大暴雨":
                res = R.drawable.wea_dabaoyu;
                break;
            case "特大暴雨":
                res = R.drawable.wea_tedabaoyu;
                break;
            case "雨夹雪":
                res = R.drawable.wea_yujiaxue;
                break;
            case "雷阵雨":
                res = R.drawable.wea_leizhenyu;
                break;
            case "小雨":
                res = R.drawable.wea_xiaoyu;
                break;
            case "中雨":
                res = R.drawable.wea_zhongyu;
                break;
            case "大雨":
                res = R.drawable.wea_dayu;
                break;

            case "暴雪":
                res = R.drawable.wea_baoxue;
                break;
            case "大雪":
                res = R.drawable.wea_daxue;
                break;
            case "中雪":
                res = R.drawable.wea_zhongxue;
                break;
            case "小雪":
                res = R.drawable.wea_xiaoxue;
                break;
            case "雷雨冰雹":
                res = R.drawable.wea_leiyubingbao;
                break;
            case "雾":
                res = R.drawable.wea_wu;
                break;
            case "浮尘":
            case "拂尘":
                res = R.drawable.wea_fuchen;
                break;
            case "扬沙":
                res = R.drawable.wea_yangsha;
                break;
            case "沙尘暴":
                res = R.drawable.wea_shachenbao;
                break;
            case "霾":
                res = R.drawable.wea_mai;
                break;
            case "冻雨":
                res = R.drawable.wea_dongyu;
                break;
            case "阵雪":
                res = R.drawable.wea_zhenxue;
                break;
            case "阵雨":
                res = R.drawable.wea_zhenyu;
                break;
        }
        return res;
    }
}
