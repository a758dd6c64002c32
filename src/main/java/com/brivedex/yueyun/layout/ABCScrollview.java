/*
 * Shows city names as a vertical list grouped under letter headers inside a scroll view, and
 * reuses the rows built by earlier calls. Call initialize first: it sizes the view and adds the
 * vertical content layout that showCitysData fills. showCitysData walks the cities in order and
 * adds a header whenever the uppercased pinyin head letter changes. It then hides rows left over
 * from a longer earlier list and points each city row's click at the callback. scrollTo finds a
 * header by its text and scrolls to it.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.tools.PinYinTools;
import com.brivedex.yueyun.vo.CityVO;

import java.util.ArrayList;

public class ABCScrollview extends ScrollView {
    private Context context;
    private double w;

    //view
    private LinearLayout contentLayout;
    /**
     * Header views, kept across calls so that they can be reused by index.
     */
    private ArrayList<TextView> letters;
    /**
     * City rows, indexed the same as the city list passed to showCitysData.
     */
    private ArrayList<TextView> cityTextViews;

    private int padding;
    private int space;

    /**
     * While this is null, clicks on city rows do nothing.
     */
    private MemberScrollviewCallBack callBack;

    public ABCScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void initialize(double x, double y, double w, double h) {
        this.w = w;
        new XPxArea(this).set(x, y, w, h);

        getWidgets();
        setWidgets();
    }

    private void getWidgets() {
        contentLayout = new LinearLayout(context);
        letters = new ArrayList<>();
        cityTextViews = new ArrayList<>();

        padding = Global.padding(context);
        space = Global.space(context);
    }

    private void setWidgets() {
        addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(context, contentLayout).set(0, 0, w, XPxArea.Definition.WRAP_CONTENT);
    }

    public void showCitysData(ArrayList<CityVO> citys) {
        if (citys == null) return;

        letters.clear();
        cityTextViews.clear();
        contentLayout.removeAllViews();

        String lastLetter = null;
        int letterIndex = 0;
        for (int i = 0; i < citys.size(); i++) {
            // Grouping only compares a city with the one before it, so the list should already be
            // sorted by that letter. For example, if the helper yields "b", "b" and "c", the
            // output is header B, two rows, header C, one row, and letterIndex ends at 2. A letter
            // that comes back later in the list gets a second header.
            if (lastLetter == null || !lastLetter.equals(PinYinTools.getPinYinHeadCharOne(citys.get(i).getName()).toUpperCase())) {
                //letter
                lastLetter = PinYinTools.getPinYinHeadCharOne(citys.get(i).getName()).toUpperCase();
                // A header made by an earlier call is reused by index; a new one is created and
                // appended only when the list runs out.
                if (letterIndex < letters.size()) {
                    letters.get(letterIndex).setText(lastLetter);
                    letters.get(letterIndex).setVisibility(VISIBLE);
                } else {
                    TextView letter = new TextView(context);
                    letters.add(letter);
                    contentLayout.addView(letter);
                    letter.setText(lastLetter);
                    letter.setPadding(padding, padding, padding, padding);
                    new TextViewTools(letter)
                            .defaulPadding(false)
                            .grav(Gravity.CENTER_VERTICAL)
                            .sizePx(FontSize.s25(context))
                            .textColor(XColor.TEXT_BLACK);
                    new XPxArea(letter)
                            .set(0, 0, w, XPxArea.Definition.WRAP_CONTENT);
                }
                letterIndex++;
            }
            // City rows are reused by their city index in the same way, so row i always shows city
            // i.
            if (i < cityTextViews.size()) {
                //textView
                cityTextViews.get(i).setText(citys.get(i).getName());
                cityTextViews.get(i).setVisibility(VISIBLE);
            } else {
                MTextView cityTextView = new MTextView(context);
                cityTextViews.add(cityTextView);
                contentLayout.addView(cityTextView);
                // The id is the city's index at the time the row was created.
                cityTextView.setId(i);
                cityTextView.setText(citys.get(i).getName());
                cityTextView.setBackgroundColor(XColor.BACKGROUND_WHITE);
                cityTextView.setPadding(padding, padding, padding, padding);
                new TextViewTools(cityTextView)
                        .defaulPadding(false)
                        .grav(Gravity.CENTER_VERTICAL)
                        .sizePx(FontSize.s25(context))
                        .textColor(XColor.TEXT_BLACK);
                new XPxArea(cityTextView)
                        .set(0, space * 2, w, XPxArea.Definition.WRAP_CONTENT);
            }
        }
        // Hides headers beyond the ones used in this call. For example, 5 earlier headers and 3
        // now leaves indexes 3 and 4 GONE.
        for (int i = letterIndex; i < letters.size(); i++) {
            letters.get(i).setVisibility(GONE);
        }
        for (int i = citys.size(); i < cityTextViews.size(); i++) {
            cityTextViews.get(i).setVisibility(GONE);
        }
        // Listeners are replaced on every call, so a click reports the CityVO from the current
        // list and not from an earlier one.
        addCityTextViewListener(citys);
    }

    /**
     * This depends on cityTextViews holding at least citys.size() rows, which showCitysData
     * ensures before calling it.
     */
    private void addCityTextViewListener(ArrayList<CityVO> citys) {
        for (int i = 0; i < citys.size(); i++) {
            final CityVO cityVO = citys.get(i);
            cityTextViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                        callBack.clickCity(cityVO);
                    }
                }
            });
        }
    }

    /**
     * The letter must exactly match a header's uppercased text. If nothing matches, the view does
     * not scroll. getY is only meaningful once layout has run.
     */
    public void scrollTo(int position, String letter) {
        for (int i = 0; i < letters.size(); i++) {
            if (letters.get(i).getText().toString().equals(letter)) {
                smoothScrollTo(0, (int) letters.get(i).getY());
            }
        }
    }

    public void setCallBack(MemberScrollviewCallBack callBack) {
        this.callBack = callBack;
    }

    public interface MemberScrollviewCallBack {
        public void clickCity(CityVO cityVO);
    }

}
