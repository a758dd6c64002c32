/*
 * Feeds insurance options into a grid. Each cell shows a price, a compensation phrase cut from the
 * option's info text, and selected or unselected styling. Tapping a cell's detail link opens a
 * bottom dialog with the full info, broken into paragraphs. Selection state lives on each
 * InsuranceVO and is only read here, so a change shows only after the adapter is asked to redraw.
 */
package com.brivedex.yueyun.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.dialog.BaseDialog;
import com.brivedex.yueyun.vo.InsuranceVO;

import java.util.List;

/**
 * 保险选择
 */
public class InsuranceGridAdapter extends BaseAdapter {
    /**
     * The list is kept by reference, and getCount and getItem read it live on every call.
     */
    private List<InsuranceVO> list;
    private Context context;
    private BaseDialog detailDlg;

    public InsuranceGridAdapter(List<InsuranceVO> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {

        return list.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A view is inflated only when there is no recycled view to reuse; the holder stored in
        // the tag avoids repeated findViewById calls. Inflating with a null parent means the root
        // layout params from the XML are ignored.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_insurance_select, null);
            holder = new ViewHolder();
            holder.insuranceBgRl = (RelativeLayout) view.findViewById(R.id.item_insurance_select_Rl);
            holder.insurancePriceTv = (TextView) view.findViewById(R.id.item_insurance_select_price);
            holder.insuranceNameTv = (TextView) view.findViewById(R.id.item_insurance_select_name);
            holder.insuranceCompensationTv = (TextView) view.findViewById(R.id.item_insurance_select_compensation);
            holder.insuranceDetailTv = (TextView) view.findViewById(R.id.item_insurance_select_detail);
            holder.selectedIv = (ImageView) view.findViewById(R.id.item_insurance_select_selected_iv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both selected and unselected styling are written on every bind because a recycled view
        // still carries the previous row's stroke and icon visibility.
        holder.insuranceBgRl.setBackgroundResource(list.get(i).isSelect() ? R.drawable.hollow_theme_green_stroke_5 : R.drawable.hollow_gray_stroke_5);
        // The price renders with surrounding spaces, for example "￥ 30 ".
        holder.insurancePriceTv.setText("￥ " + list.get(i).getPrice() + " ");

        // Keeps the text after the first full-width colon up to the first full-width semicolon:
        // "保障内容：意外身故50万；医疗1万" gives "意外身故50万". Info must contain a full-width colon, or index [1]
        // throws ArrayIndexOutOfBoundsException; with no semicolon, the whole remainder is kept.
        String keyWords = list.get(i).getInfo().split("：")[1].split("；")[0];
        holder.insuranceCompensationTv.setText(keyWords);
        holder.selectedIv.setVisibility(list.get(i).isSelect() ? View.VISIBLE : View.GONE);

        // The listener is set again on every bind and captures position i, so a recycled view
        // opens the info of the row it now shows.
        holder.insuranceDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog and stores it in detailDlg, replacing the previous
                // reference.
                detailDlg = new BaseDialog(context) {
                    @Override
                    public int getLayoutResId() {
                        return R.layout.dlg_insurance_detail;
                    }
                };
                TextView contentTv = (TextView) detailDlg.findViewById(R.id.dlg_insurance_detail_content_tv);
                // Each full-width semicolon gets a blank line after it, so "A；B" becomes "A；\n\nB"
                // and each clause shows as its own paragraph.
                contentTv.setText(list.get(i).getInfo().replace("；", "；\n\n"));
                // The dialog is anchored to the bottom with the bottom slide animation, and a tap
                // outside it closes it.
                detailDlg.setGravity(Gravity.BOTTOM);
                detailDlg.setAnimation(R.style.DialogBottomAnim);
                detailDlg.setCanceledOnTouchOutside(true);
                detailDlg.show();
            }
        });
        return view;
    }

    class ViewHolder {
        RelativeLayout insuranceBgRl;
        TextView insurancePriceTv;
        TextView insuranceNameTv;
        TextView insuranceCompensationTv;
        TextView insuranceDetailTv;
        ImageView selectedIv;
    }
}
