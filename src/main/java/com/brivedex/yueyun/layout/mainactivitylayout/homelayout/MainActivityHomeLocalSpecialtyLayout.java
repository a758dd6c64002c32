/*
 * Shows a section of local-specialty entries taken from AmusementManager, and hides the whole
 * section when there are none. It adds item views on demand when the list is longer than the views
 * the designer built. initialize must run before showData, because both read the uiDesigner that
 * XDesigner.design returns. Clicks on the title and on any item go to the single callback given to
 * setCallBack. That field is read at click time, so the callback may be set before or after
 * initialize.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeLocalSpecialtyLayoutDesigner;
import com.brivedex.yueyun.manager.AmusementManager;
import com.brivedex.yueyun.vo.AmusementVO;

import java.util.ArrayList;

public class MainActivityHomeLocalSpecialtyLayout extends RelativeLayout {

    private XDesigner designer;
    private MainActivityHomeLocalSpecialtyLayoutDesigner uiDesigner;

    private ArrayList<AmusementVO> localSpecialtyVOs;

    private MainActivityHomeLocalSpecialtyLayoutCallBack callBack;

    public MainActivityHomeLocalSpecialtyLayout(Context context) {
        super(context);
    }

    public MainActivityHomeLocalSpecialtyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double paddingL, double paddingT, double paddingR, double paddingB) {
        designer = new XDesigner();
        // The object returned by design is cast to this layout's designer type, so the designer
        // must produce that type or the cast throws ClassCastException.
        uiDesigner = (MainActivityHomeLocalSpecialtyLayoutDesigner) designer.design(this,
                -1,
                paddingL,
                paddingT,
                paddingR,
                paddingB);
        addListener();
    }

    private void addListener() {
        uiDesigner.titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.clickTitle();
                }
            }
        });

        // Only the item views already in itemLayouts get a callback here; views created later by
        // initializeItem are covered because showData calls addListener again after adding them.
        for (MainActivityHomeLocalSpecialtyItemLayout itemLayout : uiDesigner.itemLayouts) {
            itemLayout.setCallBack(new MainActivityHomeLocalSpecialtyItemLayout.MainActivityHomeLocalSpecialtyItemLayoutCallBack() {
                @Override
                public void clickLocalSpecialtyItem(AmusementVO localSpecialtyVO) {
                    if (callBack != null) {
                        callBack.click(localSpecialtyVO);
                    }
                }
            });
        }

    }

    public void showData() {
        localSpecialtyVOs = AmusementManager.getLocalSpecialtyVOs();

        if (localSpecialtyVOs == null || localSpecialtyVOs.size() == 0) {
            setVisibility(GONE);
        }
        else {
            setVisibility(VISIBLE);

            // Existing views are reused for the first entries and new ones are created for the
            // rest. For example, 2 existing views and 5 entries fill views 0–1 and append views
            // 2–4.
            for (int i = 0; i < localSpecialtyVOs.size(); i++) {
                if (i < uiDesigner.itemLayouts.size()) {
                    uiDesigner.itemLayouts.get(i).showData(localSpecialtyVOs.get(i));
                } else {
                    initializeItem(localSpecialtyVOs.get(i));
                }
            }

            // After the fill loop, itemLayouts holds at least as many views as entries, so get(i)
            // here stays in range.
            for (int i = 0; i < localSpecialtyVOs.size(); i++) {
                uiDesigner.itemLayouts.get(i).setVisibility(VISIBLE);
            }
            // Views left over from an earlier, longer list are hidden. For example, 5 views and 3
            // entries hide views 3 and 4.
            for(int i = localSpecialtyVOs.size(); i< uiDesigner.itemLayouts.size(); i++){
                uiDesigner.itemLayouts.get(i).setVisibility(GONE);
            }

            // Runs again so newly created items forward their clicks; the title and existing items
            // just have their listeners replaced.
            addListener();
        }

    }

    /**
     * Adds the view to the container and to itemLayouts before filling it, so its index in
     * itemLayouts matches the index of its entry.
     */
    private void initializeItem(AmusementVO localSpecialtyVO) {
        MainActivityHomeLocalSpecialtyItemLayout itemLayout = new MainActivityHomeLocalSpecialtyItemLayout(getContext());
        uiDesigner.contentLayout.addView(itemLayout);

        uiDesigner.itemLayouts.add(itemLayout);

        itemLayout.initialize(uiDesigner.padding / 2, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
        itemLayout.showData(localSpecialtyVO);
    }

    public void setCallBack(MainActivityHomeLocalSpecialtyLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the host: clickTitle for the section header, and click with the entry that
     * was tapped.
     */
    public interface MainActivityHomeLocalSpecialtyLayoutCallBack {
        void clickTitle();

        void click(AmusementVO localSpecialtyVO);
    }
}
