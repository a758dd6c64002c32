/*
 * Holds the advertisement list in a Ware obtained from XDataManager under the key "ad_manager".
 * The setter and the getter each create that Ware on first use, so either one may be called first.
 */
package com.brivedex.yueyun.manager;

import asum.xframework.xdatamanager.manager.Ware;
import asum.xframework.xdatamanager.manager.XDataManager;

import com.brivedex.yueyun.vo.AdVO;

import java.util.ArrayList;

public class ADManager {
    private static Ware<ArrayList<AdVO>> adVOHandler;

    public static void setAdVOs(ArrayList<AdVO> adVOs){
        if (adVOHandler==null) {
            adVOHandler = XDataManager.create("ad_manager",AdVO.class);
        }
        adVOHandler.set(adVOs);
    }

    public static ArrayList<AdVO> getAdVOs(){
        if (adVOHandler==null) {
            adVOHandler = XDataManager.create("ad_manager",AdVO.class);
        }
        return adVOHandler.get();
    }
}
