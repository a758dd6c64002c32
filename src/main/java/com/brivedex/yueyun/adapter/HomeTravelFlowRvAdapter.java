/*
 * Binds home-screen travel products into cards. Each card loads its cover image with Glide, colors
 * its type tag by row position, lays out the comma-separated theme names as tags in a flow layout,
 * and shows price and sales text. Each header view goes to the base adapter and is also recorded
 * in a local sparse array keyed from a base type value, and getHeadersCount reports the size of
 * that array.
 */
package com.brivedex.yueyun.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.util.SparseArrayCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.features.main.bean.HomeTravelBean;
import com.brivedex.yueyun.tools.HomeTravelRoundImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 继承自BaseQuickAdapter，并进行相应的改造
 */
public class HomeTravelFlowRvAdapter extends BaseQuickAdapter<HomeTravelBean, BaseViewHolder> {

    //头布局项类型基础值
    private static final int BASE_ITEM_TYPE_HEADER = 100000;


    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    /**
     * This field is overwritten on every convert call, so it only ever holds the image view of the
     * most recently bound card.
     */
    private HomeTravelRoundImageView ivImage;

    /**
     * The key comes from the current count, not from index: the first header is stored under
     * 100000, the second under 100001, and so on, before the base adapter inserts the view.
     */
    @Override
    public int addHeaderView(View header, int index) {
        //动态添加头布局，根据mHeaderViews的size
        mHeaderViews.put(BASE_ITEM_TYPE_HEADER + mHeaderViews.size(), header);
        return super.addHeaderView(header, index);
    }


    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public HomeTravelFlowRvAdapter(int layoutResId, @Nullable List<HomeTravelBean> data) {
        super(layoutResId, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void convert(BaseViewHolder helper, HomeTravelBean item) {
        //图片
        ivImage = helper.getView(R.id.item_home_travel_htriv);
        Glide.with(mContext).load(item.getImage_url())
                .into(ivImage);
        //标签
        helper.setText(R.id.item_home_travel_tag_tv, item.getTravel_type_name());
        // The tag background cycles through four drawables by layout position mod 4: positions 1,
        // 5, 9 get the orange one; 2, 6 the plain gradient; 3, 7 the yellow one; 0, 4, 8 the green
        // one. BaseQuickAdapter counts header rows in the layout position, so adding a header
        // shifts which color each item gets.
        switch (helper.getLayoutPosition() % 4) {
            case 1:
                helper.getView(R.id.item_home_travel_tag_tv).setBackgroundResource(
                        R.drawable.sha_gradient_orange_top_left_bottom_right_r5);
                break;
            case 2:
                helper.getView(R.id.item_home_travel_tag_tv).setBackgroundResource(
                        R.drawable.sha_gradient_top_left_bottom_right_r5);
                break;
            case 3:
                helper.getView(R.id.item_home_travel_tag_tv).setBackgroundResource(
                        R.drawable.sha_gradient_yellow_top_left_bottom_right_r5);
                break;
            case 0:
                helper.getView(R.id.item_home_travel_tag_tv).setBackgroundResource(
                        R.drawable.sha_gradient_green_top_left_bottom_right_r5);
                break;
        }
        //行程
        helper.setText(R.id.item_home_travel_path_tv, item.getExpress_name());
        // Theme names must not be null. For example "山水,美食" gives two tags, and an empty string
        // gives one empty tag because split returns an array holding one empty string.
        String[] strings = item.getTheme_names().split(",");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            list.add(strings[i]);
        }
        final TagFlowLayout item_home_travel_presentation_tfl =
                helper.getView(R.id.item_home_travel_presentation_tfl);
        // A new TagAdapter is built on every bind. Each tag is inflated from item_tag_tv with the
        // flow layout passed only for layout params and attachToRoot false, since TagFlowLayout
        // adds the views itself.
        final TagAdapter tagAdapter = new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_tag_tv, item_home_travel_presentation_tfl, false);
                tv.setText(s);
                return tv;
            }
        };
        item_home_travel_presentation_tfl.setAdapter(tagAdapter);
        // The full comma-joined theme string is also shown as plain text. The price that follows
        // reads like ￥199起, and the sales label is left empty when the count is 0 instead of
        // showing 已售0.
        helper.setText(R.id.item_home_travel_presentation_tv, item.getTheme_names());
        //价格
        helper.setText(R.id.item_home_travel_price_tv, "￥" + item.getMin_price() + "起");
        //销售量
        helper.setText(R.id.item_home_travel_sold_tv,
                item.getSale_num() == 0 ? "" : "已售" + item.getSale_num());

        // The image's layout params are replaced on every bind with full width and WRAP_CONTENT
        // height, so the card's image height follows the loaded picture.
        ivImage.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

}
