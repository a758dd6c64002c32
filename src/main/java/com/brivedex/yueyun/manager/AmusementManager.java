/*
 * Keeps five independent lists of AmusementVO: recommend, travel, local cate, local specialty and
 * hotel. Each list lives in its own Ware from XDataManager under a distinct key string. Each
 * setter and getter creates its Ware when the field is still null, so reads and writes may come in
 * any order. Setting one category does not touch the other four.
 */
package com.brivedex.yueyun.manager;

import asum.xframework.xdatamanager.manager.Ware;
import asum.xframework.xdatamanager.manager.XDataManager;

import com.brivedex.yueyun.vo.AmusementVO;

import java.util.ArrayList;

/**
 *  所有乐享列表管理器
 */
public class AmusementManager {
    /**
     * Stored under "recommend_manager". The setter hands the list to this Ware and the getter
     * reads from the same Ware, so both must use the same key.
     */
    private static Ware<ArrayList<AmusementVO>> recommendHandler;
    public static void setRecommendVOs(ArrayList<AmusementVO> recommendVO){
        if (recommendHandler==null){
            recommendHandler = XDataManager.create("recommend_manager",AmusementVO.class);
        }
        recommendHandler.set(recommendVO);
    }
    public static ArrayList<AmusementVO> getRecommendVOs(){
        if (recommendHandler==null){
            recommendHandler = XDataManager.create("recommend_manager",AmusementVO.class);
        }
        return recommendHandler.get();
    }

    /**
     * Travel list under "travel_manager". Whichever of its two accessors runs first creates the
     * Ware.
     */
    private static Ware<ArrayList<AmusementVO>> travelHandler;
    public static void setTravelVOs(ArrayList<AmusementVO> travelVO){

        if (travelHandler==null){
            travelHandler = XDataManager.create("travel_manager",AmusementVO.class);
        }
        travelHandler.set(travelVO);
    }
    public static ArrayList<AmusementVO> getTravelVOs(){

        if (travelHandler==null){
            travelHandler = XDataManager.create("travel_manager",AmusementVO.class);
        }
        return travelHandler.get();
    }

    /**
     * Local cate list under "local_cate_manager". The key differs from the other categories, so
     * this list is read and written apart from them.
     */
    private static Ware<ArrayList<AmusementVO>> localCateHandler;
    public static void setLocalCateVOs(ArrayList<AmusementVO> localCateVO){
        if (localCateHandler==null){
            localCateHandler = XDataManager.create("local_cate_manager",AmusementVO.class);
        }
        localCateHandler.set(localCateVO);
    }
    public static ArrayList<AmusementVO> getLocalCateVOs(){
        if (localCateHandler==null){
            localCateHandler = XDataManager.create("local_cate_manager",AmusementVO.class);
        }
        return localCateHandler.get();
    }

    /**
     * Local specialty list under "local_specialty_manager". It follows the same
     * create-on-first-use rule as the other handlers.
     */
    private static Ware<ArrayList<AmusementVO>> localSpecialtyHandler;
    public static void setLocalSpecialtyVOs(ArrayList<AmusementVO> localSpecialtyVO){
        if (localSpecialtyHandler==null){
            localSpecialtyHandler = XDataManager.create("local_specialty_manager",AmusementVO.class);
        }
        localSpecialtyHandler.set(localSpecialtyVO);
    }
    public static ArrayList<AmusementVO> getLocalSpecialtyVOs(){
        if (localSpecialtyHandler==null){
            localSpecialtyHandler = XDataManager.create("local_specialty_manager",AmusementVO.class);
        }
        return localSpecialtyHandler.get();
    }

    /**
     * Hotel list under "hotel_manager". A null list passed to the setter is handed to the Ware
     * unchanged.
     */
    private static Ware<ArrayList<AmusementVO>> hotelHandler;
    public static void setHotelVOs(ArrayList<AmusementVO> hotelVO){
        if (hotelHandler==null){
            hotelHandler = XDataManager.create("hotel_manager",AmusementVO.class);
        }
        hotelHandler.set(hotelVO);
    }
    public static ArrayList<AmusementVO> getHotelVOs(){
        if (hotelHandler==null){
            hotelHandler = XDataManager.create("hotel_manager",AmusementVO.class);
        }
        return hotelHandler.get();
    }


}
