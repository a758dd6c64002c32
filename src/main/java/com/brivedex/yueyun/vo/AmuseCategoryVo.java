/*
 * Describes one entertainment category from the server plus the items loaded for it on the device.
 * The item list lives in a LiveData that fastjson neither reads nor writes. getLastId derives the
 * paging cursor from that list.
 */
package com.brivedex.yueyun.vo;

import android.arch.lifecycle.MutableLiveData;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 娱乐项目分类
 */
public class AmuseCategoryVo {
    private long id;
    private String title;
    /** 1 单列列表，其他为两列网格 */
    private int showType;
    /** 该分类下已加载的娱乐项目（本地数据，不参与序列化） */
    private transient MutableLiveData<ArrayList<AmuseVo>> list = new MutableLiveData<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @JSONField(serialize = false, deserialize = false)
    public MutableLiveData<ArrayList<AmuseVo>> getList() {
        return list;
    }

    /**
     * 分页游标：已加载列表中最后一项的id，没有数据时为0（即加载第一页）
     */
    @JSONField(serialize = false)
    public long getLastId() {
        // Example: with items of ids 31, 27 and 12 loaded, this returns 12; with no value yet or
        // an empty list, it returns 0.
        ArrayList<AmuseVo> items = list.getValue();
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.get(items.size() - 1).getId();
    }
}
