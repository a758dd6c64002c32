/*
 * Renders each ticket type as a single-line, centred text cell in a grid, showing its name. Cells
 * are drawn green when the item's isSelected is true and black on grey otherwise. Each TextView is
 * built once and restyled on every call.
 */
package com.brivedex.yueyun.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.vo.TicketTypeVO;

import java.util.List;

/**
 * 新增乘客页的票种格子，单选：选中的绿色描边，其余灰色描边
 */
public class SelectTicketTypeGridAdapter extends BaseAdapter {
    /**
     * 持有调用方的列表引用，调用方改动后 notifyDataSetChanged 即可刷新
     */
    private List<TicketTypeVO> list;
    private Context context;

    public SelectTicketTypeGridAdapter(List<TicketTypeVO> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView nameTv;
        if (view instanceof TextView) {
            nameTv = (TextView) view;
        } else {
            nameTv = new TextView(context);
            int padding = Global.padding(context);
            // Integer division gives a quarter of the padding at the sides and a third at top and
            // bottom. A padding of 40 gives 10 and 13.
            nameTv.setPadding(padding / 4, padding / 3, padding / 4, padding / 3);
            nameTv.setGravity(Gravity.CENTER);
            nameTv.setSingleLine(true);
            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSize.s23(context));
            nameTv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        TicketTypeVO ticketTypeVO = list.get(i);
        nameTv.setText(ticketTypeVO.getName());
        // The adapter only mirrors each item's flag. Keeping a single type selected means the
        // caller must clear the others before notifying.
        if (ticketTypeVO.isSelected()) {
            nameTv.setTextColor(XColor.THEME_GREEN);
            nameTv.setBackgroundResource(R.drawable.hollow_theme_green_stroke_5);
        } else {
            nameTv.setTextColor(XColor.TEXT_BLACK);
            nameTv.setBackgroundResource(R.drawable.hollow_gray_stroke_5);
        }
        return nameTv;
    }
}
