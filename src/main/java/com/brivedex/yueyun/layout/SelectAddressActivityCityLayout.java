/*
 * Grid of rounded text buttons, three per row, that lists either cities or provinces for an
 * address picker. showCityData or showProvinceData rebuilds the buttons from the list, highlights
 * the entry whose name matches the default and attaches click handlers. A click highlights the
 * button and passes the matching CityVO or ProvinceVO to the callback as an Object, but only when
 * the callback's canLoad returns true. Each button's id holds its index plus one, which the click
 * handler uses to map a view back to its list entry. initialize must run first; it creates the
 * designer and clears the selection.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.XDesigner;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.SelectAddressActivityCityLayoutDesigner;
import com.brivedex.yueyun.vo.CityVO;
import com.brivedex.yueyun.vo.ProvinceVO;

import java.util.ArrayList;

public class SelectAddressActivityCityLayout extends LinearLayout {

    private SelectAddressActivityCityLayoutCallBack callBack;

    /**
     * Index of the highlighted button, or -1 for none.
     */
    private int select;
    private ArrayList<CityVO> cityVOs;
    private ArrayList<ProvinceVO> provinceVOs;

    private SelectAddressActivityCityLayoutDesigner uiDesigner;
    private XDesigner designer;

    //region 生命周期
    public SelectAddressActivityCityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double screenW, double screenH, double contentW, double contentH, String name) {
        designer = new XDesigner();
        uiDesigner = (SelectAddressActivityCityLayoutDesigner) designer.design(SelectAddressActivityCityLayout.this, -1,
                screenW, screenH, contentW, contentH, name);

        // -1 means no button is highlighted, because select compares it against indexes starting
        // at 0.
        select = -1;
    }

    /**
     * This only reaches buttons already in itemTextViews, so it runs at the end of each rebuild,
     * after the new buttons exist.
     */
    private void addListener() {
        for (MTextView item : uiDesigner.itemTextViews) {
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When canLoad is false the click is ignored entirely and the highlight does
                    // not change.
                    if (callBack != null && callBack.canLoad()) {
                        int id = v.getId();
                        // createNew gave each button the id index + 1, so the button with id 3
                        // selects index 2.
                        select(id - 1);

                        // cityVOs is checked first. showProvinceData clears it, so clicks resolve
                        // against provinces once provinces are shown.
                        if (cityVOs != null) {
                            callBack.click(cityVOs.get(select));
                        } else if (provinceVOs != null) {
                            callBack.click(provinceVOs.get(select));
                        }
                    }
                }
            });
        }
    }
    //endregion

    //region 实现方法
    public void select(int index) {
        // Redraws every button: the one at index becomes white on blue and the rest black on gray.
        // An index outside 0..size-1, such as -1, leaves all of them gray.
        select = index;
        for (int i = 0; i < uiDesigner.itemTextViews.size(); i++) {
            if (select == i) {
                uiDesigner.itemTextViews.get(i).setTextColor(XColor.TEXT_WHITE);
                uiDesigner.itemTextViews.get(i).setBackgroundResource(R.drawable.sha_roundrect_blue2);
            } else {
                uiDesigner.itemTextViews.get(i).setTextColor(XColor.TEXT_BLACK);
                uiDesigner.itemTextViews.get(i).setBackgroundResource(R.drawable.shape_roundrect_gray_lucency);
            }
        }
    }

    public void showCityData(ArrayList<CityVO> cities, CityVO defaultCity) {
        // The list is stored before the empty check, so a null or empty list still replaces the
        // old cities.
        cityVOs = cities;

        if (cityVOs == null || cityVOs.size() == 0) {
            uiDesigner.noDataTextView.setVisibility(View.VISIBLE);
            uiDesigner.contentLayout.setVisibility(View.GONE);
        } else {
            uiDesigner.noDataTextView.setVisibility(View.GONE);
            uiDesigner.contentLayout.setVisibility(View.VISIBLE);

            // Old buttons are dropped from both the list and the container, so positions restart
            // at 0 and line up with cities.
            uiDesigner.itemTextViews.clear();
            uiDesigner.contentLayout.removeAllViews();

            for (int i = 0; i < cities.size(); i++) {
                MTextView textView = createNew(i + 1, cities.get(i).getName());
                initializeArea(textView, i);
            }

            // Entries are matched by name. If several cities share the name, the last match ends
            // up highlighted, because select runs for each one.
            if (defaultCity != null) {
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).getName().equals(defaultCity.getName())) {
                        select(i);
                    }
                }
            }
            addListener();
        }
    }

    public void showProvinceData(ArrayList<ProvinceVO> provinces, ProvinceVO defaultProvince) {
        provinceVOs = provinces;
        cityVOs = null;

        if (provinceVOs == null || provinceVOs.size() == 0) {
            uiDesigner.noDataTextView.setVisibility(View.VISIBLE);
            uiDesigner.contentLayout.setVisibility(View.GONE);
        } else {
            uiDesigner.noDataTextView.setVisibility(View.GONE);
            uiDesigner.contentLayout.setVisibility(View.VISIBLE);

            uiDesigner.itemTextViews.clear();
            uiDesigner.contentLayout.removeAllViews();

            for (int i = 0; i < provinces.size(); i++) {
                MTextView textView = createNew(i + 1, provinces.get(i).getName());
                initializeArea(textView, i);
            }

            // Uses the same name match as for cities, so the last duplicate wins.
            if (defaultProvince != null) {
                for (int i = 0; i < provinces.size(); i++) {
                    if (provinces.get(i).getName().equals(defaultProvince.getName())) {
                        select(i);
                    }
                }
            }
            addListener();
        }
    }

    /**
     * The button is appended to itemTextViews and the container before it is styled, so its list
     * position is its id minus one.
     */
    private MTextView createNew(int id, String name) {
        MTextView result = new MTextView(getContext());
        uiDesigner.itemTextViews.add(result);
        uiDesigner.contentLayout.addView(result);

        result.setId(id);
        result.setText(name);
        result.setBackgroundResource(R.drawable.shape_roundrect_gray_lucency);

        result.setPadding(uiDesigner.padding, uiDesigner.padding, uiDesigner.padding, uiDesigner.padding);
        new TextViewTools(result).defaulPadding(false).grav(Gravity.CENTER)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(getContext()));
        return result;
    }

    private void initializeArea(MTextView item, int index) {
        // The width leaves six paddings across the row and splits the rest three ways. A 720
        // screen with padding 20 gives (720 - 120) / 3 = 200.
        double itemW = (uiDesigner.screenW - uiDesigner.padding * 6) / 3;
        // three items per row; columns 1 and 2 use XPxArea position flag values
        double l = 0;
        switch (index % 3) {
            case 0:
                l = 0;
                break;
            case 1:
                l = XPxArea.Definition.CENTER;
                break;
            case 2:
                l = 2.147483641E09;
                break;
        }

        // itemTextViews already holds this item, so a size above 3 means index is 3 or more. Such
        // an item goes below the one three slots earlier, in the same column of the previous row,
        // with padding as the gap. The first three items sit at the top.
        if (uiDesigner.itemTextViews.size() > 3) {
            new XPxArea(item).topConnectBottom(uiDesigner.itemTextViews.get(index - 3)).
                    set(l, uiDesigner.padding, itemW, XPxArea.Definition.WRAP_CONTENT);
        } else {
            new XPxArea(item).set(l, 0, itemW, XPxArea.Definition.WRAP_CONTENT);
        }
    }
    //endregion


    //region 监听回调
    public void setCallBack(SelectAddressActivityCityLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SelectAddressActivityCityLayoutCallBack {
        void click(Object vo);

        boolean canLoad();
    }
    //endregion
}
