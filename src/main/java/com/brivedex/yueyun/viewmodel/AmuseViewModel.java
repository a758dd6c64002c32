/*
 * Loads entertainment categories and each category's items from the server into LiveData.
 * categoryList returns a fresh LiveData per call, while list and listMore write into the LiveData
 * held by each AmuseCategoryVo. list passes 0 where listMore passes the category's getLastId(),
 * and listMore appends to the current list instead of replacing it. All values are set inside the
 * request callbacks with setValue, which must run on the main thread.
 */
package com.brivedex.yueyun.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.request.AmuseRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.vo.AmuseCategoryVo;
import com.brivedex.yueyun.vo.AmuseVo;

import java.util.ArrayList;

/**
 * 娱乐项目ViewModel
 *
 */

public class AmuseViewModel extends ViewModel {
    /**
     * 获取娱乐项目分类列表
     * @param context
     * @return
     */
    public LiveData<ArrayList<AmuseCategoryVo>> categoryList(Context context){
        MediatorLiveData<ArrayList<AmuseCategoryVo>> data = new MediatorLiveData<>();

        AmuseRequest.categoryList(context, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String s) {
                if(result == XHttpHandler.Result.SUCCESS){
                    String value = JSONTools.getValueByKey(s,"result");
                    ArrayList<AmuseCategoryVo> list = (ArrayList<AmuseCategoryVo>) JSON.parseArray(value,AmuseCategoryVo.class);
                    // Observers always get a non-null list: a missing or null result and a failed
                    // request both give an empty list.
                    if(list == null){
                        list = new ArrayList<AmuseCategoryVo>(0);
                    }
                    data.setValue(list);
                }else{
                    data.setValue(new ArrayList<AmuseCategoryVo>(0));
                }
            }
        });

        return data;
    }

    /**
     * 获取娱乐项目列表数据
     * @param context
     * @param categoryVo
     */
    public void list(Context context, final AmuseCategoryVo categoryVo, int pageSize){
        // A null category is ignored and no request is sent.
        if(categoryVo == null){
            return;
        }

        AmuseRequest.list(context, categoryVo.getId(), pageSize, 0, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String s) {
                if(result == XHttpHandler.Result.SUCCESS){
                    String value = JSONTools.getValueByKey(s,"result");
                    ArrayList<AmuseVo> list = (ArrayList<AmuseVo>) JSON.parseArray(value,AmuseVo.class);
                    // Replaces the category's list; the value may be null if the result is
                    // missing, and a failed request leaves the old list as it was.
                    categoryVo.getList().setValue(list);
                }
            }
        });
    }

    /**
     * 获取更多的项目数据
     * @param context
     * @param categoryVo
     * @param pageSize
     */
    public void listMore(Context context, final AmuseCategoryVo categoryVo, int pageSize){
        // Unlike list, categoryVo is used without a null check, so a null category throws
        // NullPointerException here.
        AmuseRequest.list(context, categoryVo.getId(), pageSize, categoryVo.getLastId(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String s) {
                if(result == XHttpHandler.Result.SUCCESS){
                    String value = JSONTools.getValueByKey(s,"result");
                    ArrayList<AmuseVo> list = (ArrayList<AmuseVo>) JSON.parseArray(value,AmuseVo.class);
                    // The new page is appended to the existing list object in place and then set
                    // again so observers are notified; with no current list, a new one is started.
                    ArrayList<AmuseVo> curList = categoryVo.getList().getValue();
                    if(curList == null){
                        curList = new ArrayList<AmuseVo>(0);
                    }
                    if(list != null){
                        curList.addAll(list);
                    }
                    categoryVo.getList().setValue(curList);
                }
            }
        });
    }
}
