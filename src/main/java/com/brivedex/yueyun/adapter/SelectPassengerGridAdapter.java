/*
 * Renders each passenger as a single-line, centred text cell in a grid. Every position except the
 * last is coloured by its isOldSelect flag: green text with a green outline when true, black text
 * with a grey outline otherwise. The last position is always drawn as the add entry, with a "+"
 * prefix and green text on a grey outline. Cells are plain TextViews that are built once, reused,
 * and fully restyled on each call.
 */
package com.brivedex.yueyun.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.brivedex.yueyun.vo.PassengerVO;

import java.util.List;

/**
 * 填写订单页的常用乘客格子：已选的绿色描边，未选的灰色描边；最后一格“新增”用于添加乘客
 */
public class SelectPassengerGridAdapter extends BaseAdapter {
    /**
     * 持有调用方的列表引用，调用方改动后 notifyDataSetChanged 即可刷新
     */
    private List<PassengerVO> list;
    private Context context;

    public SelectPassengerGridAdapter(List<PassengerVO> list, Context context) {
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
        // Text, colour and background are all set below on every call, so a reused cell keeps
        // nothing from its previous position.
        if (view instanceof TextView) {
            nameTv = (TextView) view;
        } else {
            nameTv = new TextView(context);
            int padding = Global.padding(context);
            // Integer division sets quarter padding at the sides and half at top and bottom. A
            // padding of 40 gives 10 horizontally and 20 vertically.
            nameTv.setPadding(padding / 4, padding / 2, padding / 4, padding / 2);
            nameTv.setGravity(Gravity.CENTER);
            nameTv.setSingleLine(true);
            nameTv.setEllipsize(TextUtils.TruncateAt.END);
            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSize.s23(context));
            nameTv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        PassengerVO passengerVO = list.get(i);
        // The last element is never shown as a passenger, whatever its flags are. The caller must
        // keep a placeholder at the end, and its name becomes the label, so a name X shows as "+
        // X".
        boolean isAdd = i == list.size() - 1;
        if (isAdd) {
            // 最后一格是“新增”入口
            nameTv.setText("+ " + passengerVO.getName());
            nameTv.setTextColor(XColor.THEME_GREEN);
            nameTv.setBackgroundResource(R.drawable.hollow_gray_stroke_5);
        } else if (passengerVO.isOldSelect()) {
            nameTv.setText(passengerVO.getName());
            nameTv.setTextColor(XColor.THEME_GREEN);
            nameTv.setBackgroundResource(R.drawable.hollow_theme_green_stroke_5);
        } else {
            nameTv.setText(passengerVO.getName());
            nameTv.setTextColor(XColor.TEXT_BLACK);
            nameTv.setBackgroundResource(R.drawable.hollow_gray_stroke_5);
        }
        return nameTv;
    }
}
