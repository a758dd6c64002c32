/*
 * A category page variant, built from PoiListLayout2Designer, that shows at most eight items. A
 * tapped item opens WebActivity, and its "more" control opens RecommendListActivity with the
 * category recorded by the latest showData. showData trims the list and tells the designer the
 * item count before the recycler view gets the data.
 */
package com.brivedex.yueyun.features.main.poi;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.activity.RecommendListActivity;
import com.brivedex.yueyun.activity.WebActivity;
import com.brivedex.yueyun.features.main.poi.designer.PoiListLayout2Designer;
import com.brivedex.yueyun.vo.AmuseCategoryVo;
import com.brivedex.yueyun.vo.AmuseVo;

import java.util.ArrayList;

public class PoiListLayout2 extends RelativeLayout {

    private PoiListLayout2Designer uiDesigner;
    private XDesigner designer;
    private AmuseCategoryVo categoryVo;

    public PoiListLayout2(Context context) {
        super(context);
        initialize();
    }

    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (PoiListLayout2Designer) designer.design(this, -1);
        addListener();
    }

    private void addListener() {
        uiDesigner.recyclerView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object o, int index) {
                AmuseVo amuseVo = (AmuseVo) o;
                WebActivity.start(getContext(), amuseVo);
            }

            @Override
            public void onLongClick(Object o, int index) {
            }
        });

        uiDesigner.moreTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category passed here is null until showData has run once.
                RecommendListActivity.start(getContext(), categoryVo);
            }
        });

    }

    /**
     * A null list is shown as empty, and a list longer than eight keeps only its first eight,
     * copied out of subList.
     */
    public void showData(AmuseCategoryVo categoryVo, ArrayList<AmuseVo> amuseVOList) {
        this.categoryVo = categoryVo;
        if (amuseVOList == null) {
            amuseVOList = new ArrayList<>(0);
        } else if (amuseVOList.size() > 8) {
            ArrayList<AmuseVo> temp = new ArrayList<>(amuseVOList.subList(0, 8));
            amuseVOList = temp;
        }
        // dateSize is set before the list is shown, so it always equals the trimmed count. For
        // example, 12 items give 8, and null gives 0.
        uiDesigner.dateSize = amuseVOList.size();

        uiDesigner.recyclerView.showData(amuseVOList);
    }

    public AmuseCategoryVo getCategoryVo() {
        return categoryVo;
    }
}
