/*
 * Keeps process-wide user and city state in static LiveData. setCity records the city's code and
 * id in CityManager, then publishes the city to observers.
 */
package com.brivedex.yueyun.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.vo.CityVO;
import com.brivedex.yueyun.vo.UserVO;

/**
 * UserViewModel
 *
 */

public class UserViewModel extends ViewModel {
    public static final MutableLiveData<UserVO> user = new MutableLiveData<>();
    private static final MutableLiveData<CityVO> city = new MutableLiveData<>();
    public static final MutableLiveData<String> locationCity = new MutableLiveData<>();

    //region 用户登录
    /**
     * 用户登录
     *
     * @param username 用户名
     * @param password 密码
     */
    public static void login(Context context, String username, String password) {
    }
    //endregion

    //region 用户注销
    /**
     * 注销
     *
     * @param context
     */
    public static void logout(Context context) {
    }
    //endregion

    //region 城市相关
    /**
     * 设置所在城市
     *
     * @param vo
     */
    public static void setCity(CityVO vo) {
        // A null city is ignored, leaving CityManager and the LiveData unchanged.
        if (vo == null) {
            return;
        }
        // CityManager gets the code and id before observers are notified.
        CityManager.setCityCode(vo.getCode());
        CityManager.setCityId(vo.getId() + "");
        city.setValue(vo);
    }

    /**
     * 获取所在城市
     *
     * @return
     */
    public static MutableLiveData<CityVO> getCity() {
        // Returns the mutable LiveData itself, so a caller that sets it directly skips the
        // CityManager update done by setCity.
        return city;
    }
    //endregion
}
