/*
 * Shows a row of styled text labels in this LinearLayout, one for each string passed in. Labels
 * are created on demand, kept in a list, and reused on later calls; surplus ones are hidden, never
 * removed.
 */
package com.brivedex.yueyun.features.buyticket;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.tools.ViewUtils;

import java.util.ArrayList;

/**
 * 优惠类型
 */
public class FavoTicketTypeLayout extends LinearLayout {
    public FavoTicketTypeLayout(Context context) {
        super(context);
    }

    public FavoTicketTypeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private ArrayList<TextView> favoTicketTypes;

    /**
     * A null list acts as empty and hides every label. For example, a first call with three
     * strings creates three labels, and a later call with one string rewrites label 0 and hides
     * labels 1 and 2.
     */
    public void showFavoTicketTypes(ArrayList<String> types) {
        if (types == null) {
            types = new ArrayList<>(0);
        }
        if (favoTicketTypes == null) {
            favoTicketTypes = new ArrayList<>();
        }
        for (int i = 0; i < types.size(); i++) {
            TextView tv = getFavoTicketTypeView(i);
            tv.setText(types.get(i));
            tv.setVisibility(VISIBLE);
        }

        // 隐藏多余的单元格
        for (int i = types.size(); i < favoTicketTypes.size(); i++) {
            getFavoTicketTypeView(i).setVisibility(GONE);
        }
    }

    private TextView getFavoTicketTypeView(int index) {
        // Callers ask for indexes in order from 0, so a missing index always equals the list size
        // and appending one label covers it.
        if (index < favoTicketTypes.size()) {
            return favoTicketTypes.get(index);
        } else {
            // 新建
            int padding = ViewUtils.padding;
            TextView tv = new TextView(getContext());
            addView(tv);
            favoTicketTypes.add(tv);
            tv.setBackgroundResource(R.drawable.sha_blue3_r24);
            // Horizontal padding is half of ViewUtils.padding and vertical is a quarter; a padding
            // of 20 gives 10 and 5.
            tv.setPadding(padding / 2, padding / 4, padding / 2, padding / 4);
            // 设置样式
            ViewUtils.of(tv).init(XColor.TEXT_WHITE, FontSize.s17(getContext())).set(padding / 2, padding, (double) (Integer.MAX_VALUE - 1));
            return tv;
        }
    }
}
