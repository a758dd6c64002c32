/*
 * Binds one page of route fare tiles (start name, end name and price) from a shared list of
 * HomeProfessionalBean. The page index and page size fix which slice of the full list this
 * instance shows. Views are recycled through a ViewHolder stored as the row's tag.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.features.main.bean.HomeProfessionalBean;

import java.util.List;

import utils.spann.SpannableStringUtils;

public class HomeGridViewAdapter extends BaseAdapter {

    private Context context;

    private List<HomeProfessionalBean> lists;

    private int mIndex;// 当前页数

    private int mPargerSize;// 每页的多少

    public HomeGridViewAdapter(Context context, List<HomeProfessionalBean> lists, int index, int pargerSize) {
        this.context = context;
        this.lists = lists;

        this.mIndex = index;
        this.mPargerSize = pargerSize;
    }

    @Override
    public int getCount() {
        // Returns pageSize while more items follow this page, otherwise what is left, as long as
        // the page start lies within the list; for example, 20 items with size 8 give 8, 8 and 4
        // for pages 0 to 2.
        return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : (lists.size() - mIndex * mPargerSize);
    }

    @Override
    public HomeProfessionalBean getItem(int position) {
        return lists.get(position + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Only a new row inflates and looks up its three TextViews; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_home_professional, null);

            viewHolder.start = (TextView) convertView
                    .findViewById(R.id.item_home_professional_start_tv);
            viewHolder.end = (TextView) convertView
                    .findViewById(R.id.item_home_professional_end_tv);

            viewHolder.price = (TextView) convertView
                    .findViewById(R.id.item_home_professional_price_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Same offset as getItem, so the bound row matches the item the list reports.
        int pos = position + mIndex * mPargerSize;

        viewHolder.start.setText(lists.get(pos).getStartname());// 起始站

        viewHolder.end.setText(lists.get(pos).getEndname());// 终点站

        // The price is prefixed with "￥", and the empty-string concatenation turns whatever
        // getPrice returns into text before the builder applies bold and 1.4 scaling.
        viewHolder.price.setText(SpannableStringUtils.getBuilder("￥").append("" +
                lists.get(pos).getPrice()).setBold().setProportion(1.4f).create());

        return convertView;
    }

    static class ViewHolder {
        private TextView start;
        private TextView end;
        private TextView price;
    }
}
