/*
 * Shows a two-column province and city picker in a bottom dialog and reports the chosen names
 * through ResultHandler. The constructor builds the dialog, finds five PickerViews and hides all
 * but the first column count of them. setData must supply the city list before show, which fills
 * the first column, wires the listeners and opens the dialog. Each picker's id is its column
 * index, so a scroll in any column is routed to selectDataChange, which stores the value in
 * selectData. A change in column 0 also calls setData for column 1 and reselects column 1 after a
 * short delay.
 */
package com.brivedex.yueyun.CitySelector;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xtimepicker.utils.ScreenUtil;
import asum.xframework.xtimepicker.view.PickerView;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.tools.SelectCityTools;
import com.brivedex.yueyun.vo.CityVO;

import java.util.ArrayList;

public class CitySelector {
    /**
     * Duration in milliseconds of the pulse animation played on a column after its value changes.
     */
    private final long ANIMATORDELAY = 200;
    /**
     * Delay in milliseconds between a column 0 change and the follow-up reselection of column 1.
     */
    private final long CHANGEDELAY = 90;

    public Dialog seletorDialog;
    public ArrayList<PickerView> pickerViews;
    public LinearLayout contentLayout;
    public TextView cancelTextView;
    public TextView sureTextView;
    public TextView titleTextView;
    public RelativeLayout topBarLayout;
    public View spaceLineView;

    private Context context;
    private ResultHandler handler;

    /**
     * Number of visible columns, fixed at 2 by the constructor; it sizes selectData and caps how
     * many values setSelects applies.
     */
    private int column;
    /**
     * Current value per visible column, handed to ResultHandler on confirm; it is allocated fresh
     * on every show, so it is null until the first show.
     */
    private String[] selectData;

    private ArrayList<CityVO> provinceVOs;
    private ArrayList<CityVO> cityVOs;

    /**
     * Order matters: initView needs the dialog content from initDialog, and initMode needs the
     * picker list from initView.
     */
    public CitySelector(Context context, ResultHandler resultHandler) {
        this.context = context;
        this.handler = resultHandler;
        column = 2;
        initDialog();
        initView();
        initMode();
    }
    /**
     * Must run before show, because loadComponent reads provinceVOs and setData(String) reads
     * cityVOs.
     */
    public void setData(ArrayList<CityVO> getData){
        provinceVOs = SelectCityTools.getAllProvince(getData);
        cityVOs = SelectCityTools.getAllCityVOs(getData);
    }

    public void show() {
        loadComponent();
        addListener();
        seletorDialog.show();
    }

    /**
     * Values past the column count are ignored, e.g. three values with column 2 set only columns 0
     * and 1; writing into selectData needs a prior show.
     */
    public void setSelects(String... selects){
        for(int i = 0;i<selects.length;i++){
            if(i < column){
                pickerViews.get(i).setSelected(selects[i]);
                selectData[i] = selects[i];
            }
        }
    }

    public void setTitle(String title)
    {
        titleTextView.setText(title);
    }
    /**
     * Writes static PickerView fields, so the sizes are shared by every PickerView rather than
     * this selector alone.
     */
    public static void initTextSize(float min,float max){
        PickerView.mMinTextSize = min;
        PickerView.mMaxTextSize = max;
    }
    public static void iniTextColor(int textColor,int des){
        PickerView.nColorText = des;
        PickerView.mColorText = textColor;
    }
    public void setIsLoop(boolean isLoop){
        for(PickerView pickerView:pickerViews){
            pickerView.setIsLoop(isLoop);
        }
    }

    /**
     * Builds a full-width dialog with a fully transparent background, anchored to the screen
     * bottom; outside touches dismiss it, and the key listener consumes Back on key down and
     * dismisses it explicitly.
     */
    private void initDialog() {
        if (seletorDialog == null) {
            seletorDialog = new Dialog(context);
            seletorDialog.setCancelable(false);
            seletorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            seletorDialog.setContentView(R.layout.xtimepicker_dialog_selector);
            seletorDialog.setCanceledOnTouchOutside(true);

            Window window = seletorDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.argb(0,0,0,0)));

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ScreenUtil.getInstance(context).getScreenWidth();
            window.setAttributes(attributes);

            seletorDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        seletorDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void initView() {
        int[] pvIds = {R.id.year_pv, R.id.month_pv, R.id.day_pv, R.id.hour_pv, R.id.minute_pv};
        int[] tvIds = {R.id.year_text, R.id.month_text, R.id.day_text, R.id.hour_text, R.id.minute_text};

        pickerViews = new ArrayList<>();
        for (int i = 0; i < pvIds.length; i++) {
            PickerView ptv = (PickerView) seletorDialog.findViewById(pvIds[i]);
            // Replacing the view id with the column index lets the select listener use getId() as
            // the index into pickerViews and selectData.
            ptv.setId(i);
            pickerViews.add(ptv);
            seletorDialog.findViewById(tvIds[i]).setVisibility(View.GONE);
        }
        spaceLineView = seletorDialog.findViewById(R.id.space_line);
        topBarLayout = (RelativeLayout) seletorDialog.findViewById(R.id.top_bar_layout);
        cancelTextView = (TextView) seletorDialog.findViewById(R.id.tv_cancle);
        sureTextView = (TextView) seletorDialog.findViewById(R.id.tv_select);
        titleTextView = (TextView) seletorDialog.findViewById(R.id.tv_title);
        contentLayout = (LinearLayout) seletorDialog.findViewById(R.id.content_layout) ;

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seletorDialog.dismiss();
            }
        });
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over the live selectData array; entries for columns never set remain null.
                handler.handle(selectData);
                seletorDialog.dismiss();
            }
        });
    }

    public void initMode(){
        // Fixed at 5 to match the five picker ids; with column 2, columns 0 and 1 are visible and
        // columns 2 to 4 are gone.
        for(int i = 0;i<5;i++){
            pickerViews.get(i).setVisibility(i<column?View.VISIBLE:View.GONE);
        }
    }
    /**
     * 初始化
     */
    private void loadComponent() {

        // Reallocated on each show, so earlier selections are discarded and column 0 resets to its
        // first province.
        selectData = new String[column];

        /* 设置省份数据，默认选择第一项*/
        ArrayList<String> provinceStr = new ArrayList<>();
        for(CityVO cityVO:provinceVOs){
            provinceStr.add(cityVO.getName());
        }
        pickerViews.get(0).setData(provinceStr);
        // Scrolling is enabled only with at least two entries; with none, selectData[0] stays null
        // and setData receives null.
        pickerViews.get(0).setCanScroll(provinceStr.size()>1);
        if(provinceStr.size() >= 1) {
            selectData[0] = provinceStr.get(0);
            pickerViews.get(0).setSelected(0);
        }
        setData(selectData[0]);
    }

    /**
     * 选择监听
     */
    private void addListener() {
        for (PickerView pickerView : pickerViews) {
            pickerView.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(PickerView pickerView, String selectVal) {
                    selectDataChange(pickerView.getId(), selectVal);
                }
            });
        }
    }

    /**
     * 此处的联动关系较为复杂
     * @param index 选择器序号
     * @param cdata 新的数据值
     */
    private void selectDataChange(int index, String cdata) {
        // A null value, as sent by the delayed follow-up, keeps the stored selection and only
        // re-applies and animates it.
        if (cdata != null) {
            selectData[index] = cdata;
        }
        pickerViews.get(index).setSelected(selectData[index]);
        excuteAnimator(ANIMATORDELAY, pickerViews.get(index));

        // Only column 0 drives another column; after setData, column 1 is reselected CHANGEDELAY
        // ms later by a recursive call with index 1, which does not cascade further.
        if (index == 0) {
            setData(cdata);
            pickerViews.get(1).postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectDataChange(1, null);
                }
            }, CHANGEDELAY);
        }

    }

    /**
     * 简单的缩放与透明度动画效果
     * @param duration 动画时长
     * @param target 目标view
     */
    private void excuteAnimator(long duration, View target) {
        // Each property goes out and back, e.g. alpha 1 to 0 to 1 and scale 1.0 to 1.3 to 1.0, so
        // the view ends unchanged once the duration has passed.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f);
        PropertyValuesHolder sx = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 1.3f, 1.0f);
        PropertyValuesHolder sy = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 1.3f, 1.0f);

        ObjectAnimator.ofPropertyValuesHolder(target, alpha, sx, sy).setDuration(duration).start();

    }

    /**
     * 根据选中的省份，初始化或变更城市选择器数据
     *
     * @param curYear 选中的省份名称
     */
    private void setData(String curYear) {
        ArrayList<String> citysStr = new ArrayList<>();
        SelectCityTools.getProvinceByName(provinceVOs,curYear);
        for(CityVO city:cityVOs)
        {
        }

        // Column 1 is replaced and its first entry selected only when the list is non-empty;
        // otherwise the picker and selectData[1] keep their previous contents.
        if(citysStr.size() >= 1) {
            pickerViews.get(1).setData(citysStr);
            pickerViews.get(1).setCanScroll(citysStr.size()>1);
            selectData[1] = citysStr.get(0);
            pickerViews.get(1).setSelected(0);
        }
    }

    /**
     * Receives one string per visible column when the confirm text is clicked.
     */
    public interface ResultHandler {
        void handle(String[] selectData);
    }


}
