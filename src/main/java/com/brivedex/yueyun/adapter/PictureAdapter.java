/*
 * Supplies a grid with square PictureLayout cells of side size, each showing one ImageVO from the
 * list given to setData. Cells are built once and then reused. Every cell forwards checkbox taps
 * and image taps to whatever callback the adapter holds when the tap happens, so setCallBack may
 * be called before or after the grid is shown.
 */
package com.brivedex.yueyun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import asum.xframework.xmediaimgeselector.vo.ImageVO;

import com.brivedex.yueyun.layout.PictureLayout;

import java.util.ArrayList;

/**
 * 选择图片页的网格适配器，每格是一个边长为 size 的 PictureLayout
 */
public class PictureAdapter extends BaseAdapter {
    private Context context;
    /**
     * The layout params truncate this to whole pixels, while initialize receives it unrounded. For
     * example, 240.6 gives a 240px cell whose content is laid out for 240.6.
     */
    private double size;
    /**
     * 交给 PictureLayout：0 预览不显示勾选框，其他值显示勾选框
     */
    private int type;
    private ArrayList<ImageVO> imageVOs;
    private ImageAdapterCallBack callBack;

    public PictureAdapter(Context context, double size, int type) {
        this.context = context;
        this.size = size;
        this.type = type;
    }

    /**
     * 持有传入列表的引用，之后需调用 notifyDataSetChanged
     */
    public void setData(ArrayList<ImageVO> imageVOs) {
        this.imageVOs = imageVOs;
    }

    @Override
    public int getCount() {
        // Before setData, or after it receives null, the grid shows no cells.
        return imageVOs == null ? 0 : imageVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return imageVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PictureLayout layout;
        // A recycled PictureLayout already has its size, type and forwarding callback, so only its
        // data is replaced.
        if (convertView instanceof PictureLayout) {
            layout = (PictureLayout) convertView;
        } else {
            layout = new PictureLayout(context);
            layout.setLayoutParams(new AbsListView.LayoutParams((int) size, (int) size));
            layout.initialize(0.0, 0.0, size, size, type);
            // The forwarders read the callBack field on each tap instead of capturing it, so a
            // callback swapped in later also reaches existing cells.
            layout.setCallBack(new PictureLayout.PictureLayoutCallBack() {
                @Override
                public void select(ImageVO image) {
                    if (callBack != null) callBack.select(image);
                }

                @Override
                public void click(ImageVO image) {
                    if (callBack != null) callBack.click(image);
                }
            });
        }
        // Rebinding happens on every call because a reused cell still shows the previous item's
        // picture.
        layout.showData(imageVOs.get(position));
        return layout;
    }

    public void setCallBack(ImageAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ImageAdapterCallBack {
        /**
         * 点击勾选框
         */
        void select(ImageVO imageVO);

        /**
         * 点击图片
         */
        void click(ImageVO imageVO);
    }
}
