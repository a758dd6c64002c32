/*
 * Holds the promotion activity list in an XDataManager Ware keyed promotion_activitys_manager,
 * creating the Ware lazily on the first set or get; clear stores null through the same setter.
 */
package com.brivedex.yueyun.manager;

import asum.xframework.xdatamanager.manager.Ware;
import asum.xframework.xdatamanager.manager.XDataManager;

import com.brivedex.yueyun.vo.PromotionActivityVO;

import java.util.ArrayList;

public class PromotionActivitysManager {

    private static Ware<ArrayList<PromotionActivityVO>> promotionActivityVOHandler;

    /**
     * Public flag that nothing in this class reads or writes.
     */
    public static boolean isRegister;

    public static void setPromotionActivityVOs(ArrayList<PromotionActivityVO> promotionActivityVOs) {
        // Both accessors create the Ware with the same key and item class, so whichever runs first
        // sets it up.
        if (promotionActivityVOHandler == null) {
            promotionActivityVOHandler = XDataManager.create("promotion_activitys_manager", PromotionActivityVO.class);
        }
        promotionActivityVOHandler.set(promotionActivityVOs);
    }

    public static ArrayList<PromotionActivityVO> getPromotionActivityVOs() {
        if (promotionActivityVOHandler == null) {
            promotionActivityVOHandler = XDataManager.create("promotion_activitys_manager", PromotionActivityVO.class);
        }
        return promotionActivityVOHandler.get();
    }

    public static void clear() {
        setPromotionActivityVOs(null);
    }

}
