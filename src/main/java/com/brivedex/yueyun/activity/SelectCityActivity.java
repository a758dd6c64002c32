/*
 * Lets the user pick a city from an alphabetised, searchable list or from the device's current
 * location, then broadcasts the choice and closes. The list comes from the "citys" intent extra or
 * the CityManager cache; if both are missing it is fetched from the server first. The "type" extra
 * picks how showData builds the list and which key packingData uses to name the city in the map it
 * posts on EventBus. showCityVOs is shared state: showData, the loader, search and packingData all
 * read or replace it.
 */
package com.brivedex.yueyun.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.SelectCityActivityDesigner;
import com.brivedex.yueyun.dialog.UploadDialog;
import com.brivedex.yueyun.layout.ABCScrollview;
import com.brivedex.yueyun.layout.ABCView;
import com.brivedex.yueyun.layout.InputLayout;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.LoadAllCityRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.CitySortTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.PositionTools;
import com.brivedex.yueyun.tools.SelectCityTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.tools.XLog;
import com.brivedex.yueyun.tools.permission.PermissionApplyUtils;
import com.brivedex.yueyun.viewmodel.UserViewModel;
import com.brivedex.yueyun.vo.CityVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectCityActivity extends BaseActivity {
    private SelectCityActivityDesigner uiDesigner;
    /**
     * Progress dialog, visible only while the city list is being fetched.
     */
    private UploadDialog dialog;

    /**
     * The list that search and packingData match against; search results never replace it.
     */
    private ArrayList<CityVO> showCityVOs;
    private ArrayList<CityVO> searchVOs;

    /**
     * Caller-supplied mode from the intent, -1 if absent; only 2 to 5 fill the list.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        uiDesigner = (SelectCityActivityDesigner) designer.design(this, R.layout.activity_selectcitylist);
        dialog = new UploadDialog(this, null, false);

        showCityVOs=new ArrayList<>();
        searchVOs=new ArrayList<>();

        type = getIntent().getIntExtra("type", -1);
        String citys  = getIntent().getStringExtra("citys");
        // If parsing throws, the empty list created above stays in place.
        try{
            showCityVOs = (ArrayList<CityVO>)JSON.parseArray(citys, CityVO.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The network fetch runs only when neither the cache nor the intent supplied cities.
        if (CityManager.getAllCitys() == null && showCityVOs==null) {
            loadData();
        } else {
            showData();
        }

        addListener();
    }

    private void addListener() {
        uiDesigner.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        uiDesigner.searchLayout.setCallBack(new InputLayout.InputLayoutCallBack() {
            @Override
            public void textChange(String value) {
                search(value);
            }

            @Override
            public void clickIME(String value) {

            }
        });
        uiDesigner.locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any label other than the failure text that showLocation writes is taken as a
                // real city name and selected directly; the failure text instead asks for location
                // permission and retries positioning.
                if (!"定位失败".equals(uiDesigner.locationLayout.getTextTv().getText().toString())) {
                    packingData(uiDesigner.locationLayout.getTextTv().getText().toString());
                } else {
                    applyPositionPerms();
                }
            }
        });
        uiDesigner.abcScrollview.setCallBack(new ABCScrollview.MemberScrollviewCallBack() {
            @Override
            public void clickCity(CityVO cityVO) {
                packingData(cityVO.getName());
            }
        });
        uiDesigner.abcView.setCallBack(new ABCView.ABCViewCallBack() {
            @Override
            public void wordChange(int position, String key) {
                // Shows the touched letter as an overlay and jumps the list to that letter's
                // section; end clears the overlay once the touch finishes.
                uiDesigner.wordTextView.setText(key);
                uiDesigner.abcScrollview.scrollTo(position, key);
            }

            @Override
            public void end() {
                uiDesigner.wordTextView.setText("");
            }
        });
    }

    private void applyPositionPerms() {
        PermissionApplyUtils.applyPermission(SelectCityActivity.this, new PermissionApplyUtils.PermissionApplyUtilsCallBack() {
            @Override
            public void applyGranted() {
                positionCity();
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void positionCity() {
        PositionTools.initialize(this);
        // Error code 0 means success; only then are the city and coordinates kept. Every other
        // code zeroes the coordinates and passes a null city, so the label shows the failure text.
        PositionTools.start(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                int erroCode = aMapLocation.getErrorCode();
                String cityName = null;
                if (erroCode == 0) {
                    cityName = aMapLocation.getCity();
                }
                XLog.i("定位失败："+erroCode+"-"+aMapLocation.getErrorInfo());
                if (erroCode == 0) {
                    MyInfoManager.latitude = aMapLocation.getLatitude();
                    MyInfoManager.longitude = aMapLocation.getLongitude();
                    // Publishing the city lets the next showData call in this or a later screen
                    // fill the label without locating again.
                    UserViewModel.locationCity.setValue(cityName);
                } else if (erroCode == 12) {
                    MyInfoManager.latitude = 0.00;
                    MyInfoManager.longitude = 0.00;
                } else {
                    MyInfoManager.latitude = 0.00;
                    MyInfoManager.longitude = 0.00;
                }
                showLocation(cityName);
            }
        });
    }

    private void loadData() {
        dialog.show();
        dialog.fold();
        dialog.unfold();
        LoadAllCityRequest.load(SelectCityActivity.this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String backData) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String cityVOsStr = JSONTools.getValueByKey(backData, "result");
                    ArrayList<CityVO> cityVOs = (ArrayList<CityVO>) JSON.parseArray(cityVOsStr, CityVO.class);
                    // An empty or unparsable result leaves the previous list and cache untouched,
                    // but showData still runs so the dialog is dismissed.
                    if (cityVOs != null && cityVOs.size() != 0) {
                        showCityVOs = cityVOs;
                        CityManager.setAllCitys(showCityVOs);
                    }
                    showData();
                } else {
                    // On a failed request only the dialog is closed, so the list stays empty and
                    // no location label is set.
                    dialog.dismiss();
                }
            }
        });
    }

    private void showData() {
        uiDesigner.searchLayout.setVisibility(View.VISIBLE);
        // Types 2 and 3 rebuild the list from the cached full city set, ignoring any intent list.
        // Types 4 and 5 keep the list they were given and only sort it.
        if (type == 2) {
            showCityVOs = SelectCityTools.getGDCityVOs(CityManager.getAllCitys());
            uiDesigner.abcScrollview.showCitysData(showCityVOs);
        } else if (type == 3) {
            showCityVOs = SelectCityTools.getGDCityVOs(CityManager.getAllCitys());
            uiDesigner.abcScrollview.showCitysData(showCityVOs);
        }  else if (type == 4) {
            uiDesigner.abcScrollview.showCitysData(CitySortTools.get(showCityVOs));
        } else if (type == 5) {
            uiDesigner.abcScrollview.showCitysData(CitySortTools.get(showCityVOs));
        }
        // Restores the last known location into the label, which shows the failure text if none is
        // known yet.
        showLocation(UserViewModel.locationCity.getValue());
        dialog.dismiss();
    }

    private void showLocation(String city) {
        if (city != null) {
            uiDesigner.locationLayout.getTextTv().setText(city);
            Glide.with(SelectCityActivity.this).load(R.drawable.ic_address_highlight).into(uiDesigner.locationLayout.getIconIv());
        } else {
            uiDesigner.locationLayout.getTextTv().setText("定位失败");
            Glide.with(SelectCityActivity.this).load(R.drawable.ic_address).into(uiDesigner.locationLayout.getIconIv());
        }
    }

    private void search(String value) {
        // The filter runs on the full showCityVOs list each time, so deleting search text brings
        // back the whole list.
        searchVOs = SelectCityTools.getCityVOsByName(showCityVOs, value);
        uiDesigner.abcScrollview.showCitysData(searchVOs);
    }

    private void packingData(String city) {
        CityVO cityVO = SelectCityTools.getCityVOByName(showCityVOs, city);
        // If the name matches no city in the current list, for example a located city missing from
        // it, the tap does nothing and the screen stays open.
        if (cityVO == null) {
            return;
        }
        UserViewModel.setCity(cityVO);
        Map<String, Object> map = new HashMap<String, Object>();
        // Listeners tell requests apart by "type" and the type-specific key; for type 3 and a city
        // with code 10 and id 7, the map holds type, select_discover_city_name, city_code "10" and
        // city_id "7".
        map.put("type", type);
        if (type == 2) {
            map.put("select_weather_city_name", city);
        } else if (type == 3) {
            map.put("select_discover_city_name", city);
        } else if (type == 4 || type == 5) {
            map.put("city_name", city);
        }
        map.put("city_code", "" + cityVO.getCode());
        map.put("city_id", "" + cityVO.getId());

        EventBus.getDefault().post(map);

        // The keyboard is hidden before finish so it does not stay open over the screen the user
        // returns to.
        hideKeyBoard();
        finish();
    }

    public void hideKeyBoard() {
        KeyboardUtil.hideKeyboard(uiDesigner.searchLayout);
    }
}
