/*
 * Serves one page of a paged grid of image-and-caption tiles from a shared list of maps. Each
 * adapter instance is built with a page index and a page size, and maps its local positions onto
 * that slice of the full list. Each map supplies an "image" resource id and a "text" caption,
 * which are bound through a ViewHolder kept as the row's tag.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivedex.yueyun.R;

import java.util.List;
import java.util.Map;

/**
 * 首页宫格适配器
 */
public class HomeBusinessGridViewAdapter extends BaseAdapter {

    private int mIndex;// 当前页数

    private int mPargerSize;// 每页的item个数

    private Context context;

    private List<Map<String, Object>> lists;

    public HomeBusinessGridViewAdapter(Context context, List<Map<String, Object>> lists, int index, int pagerSize) {
        this.context = context;
        this.lists = lists;

        this.mIndex = index;
        this.mPargerSize = pagerSize;
    }

    @Override
    public int getCount() {
        // Full pages report pageSize and the last page reports the remainder; for example, 10
        // items with size 8 give 8 for page 0 and 10-8=2 for page 1.
        return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : (lists.size() - mIndex
                * mPargerSize);
    }

    @Override
    public Map<String, Object> getItem(int position) {
        // The local position is offset by the page start to index the full list.
        return lists.get(position + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Only a new row is inflated and looked up; a recycled row reuses the holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img_up_text_down,null);
            viewHolder = new ViewHolder();

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_img_up_text_down_img);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.item_img_up_text_down_text);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        int pos = position + mIndex * mPargerSize;

        // The "image" value must be a boxed int resource id, because the cast unboxes it.
        viewHolder.imageView.setImageResource((int) lists.get(pos).get("image"));

        viewHolder.textView.setText((String) lists.get(pos).get("text"));

        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
