/*
 * Shows a paged list of entries for one category, received as a JSON extra. The category's
 * showType picks a one-column list or a two-column grid. AmuseViewModel loads pages of 20 into the
 * category's LiveData list, and this screen observes that list to refresh the view and the footer
 * text. Pull-down reloads from the start, pull-up loads more, and tapping an entry opens it in
 * WebActivity.
 */
package com.brivedex.yueyun.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.RecommendListActivityDesigner;
import com.brivedex.yueyun.features.main.poi.PoiListListItem;
import com.brivedex.yueyun.features.main.poi.PoiListListItem2;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.viewmodel.AmuseViewModel;
import com.brivedex.yueyun.vo.AmuseCategoryVo;
import com.brivedex.yueyun.vo.AmuseVo;
import com.brivedex.yueyun.vo.AmusementVO;
import com.teldedor.library.utils.LogUtils;

import java.util.ArrayList;

public class RecommendListActivity extends BaseActivity{

    private RecommendListActivityDesigner uiDesigner;
    private AmuseViewModel viewModel;
    private AmuseCategoryVo amuseCategoryVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.fullScreen(this);
        uiDesigner = (RecommendListActivityDesigner) this.designer.design(this, R.layout.activity_recommendlist);
        viewModel = ViewModelProviders.of(this).get(AmuseViewModel.class);
        // Everything below reads amuseCategoryVo, including the title, the layout choice, the span
        // lookup and every load call.
        amuseCategoryVo = JSONTools.parseObjectByString(getIntent().getStringExtra("amuseCategoryVo"),AmuseCategoryVo.class);
        uiDesigner.topBar.getTitleTextView().setText(amuseCategoryVo.getTitle());
        // showType 1 gives a full-width linear list. Any other value gives a two-column grid with
        // a left padding and a different item view.
        if (amuseCategoryVo.getShowType() == 1) {
            uiDesigner.recyclerView.setItemClass(PoiListListItem.class);
            uiDesigner.recyclerView.setPadding(0, 0, 0, 0);
            uiDesigner.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The row at position equal to the item count spans both columns, and every
                    // other row takes one. For example, with 5 items, positions 0 to 4 take one
                    // column and position 5 takes two. When the list has no value yet, the count
                    // is taken as 1.
                    int count = amuseCategoryVo.getList().getValue() == null ? 1 : amuseCategoryVo.getList().getValue().size();
                    if (position == count) {
                        return 2;
                    }
                    return 1;
                }
            });
            uiDesigner.recyclerView.setItemClass(PoiListListItem2.class);
            uiDesigner.recyclerView.setPadding(uiDesigner.padding, 0, 0, 0);
            uiDesigner.recyclerView.setLayoutManager(gridLayoutManager);
        }

        // Item class, padding and layout manager are all set before initialize.
        uiDesigner.recyclerView.initialize();
        addListener();
        // The observer is registered before the first load request, so the first page already goes
        // through onChanged.
        observeData();
        viewModel.list(this, amuseCategoryVo, 20);



    }
    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int position) {
                RecommendListActivity.this.finish();
            }
        });

        // Items are cast to AmuseVo, so the list must only hold that type.
        uiDesigner.recyclerView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object o, int position) {
                WebActivity.start(RecommendListActivity.this,(AmuseVo)o);
            }

            @Override
            public void onLongClick(Object o, int position) {

            }
        });
        uiDesigner.recyclerView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullUpRefresh() {
                // Both directions use a page size of 20, the same number that onChanged compares
                // against to choose the footer text.
                viewModel.listMore(RecommendListActivity.this, amuseCategoryVo, 20);
            }

            @Override
            public void pullDownRefresh() {
                viewModel.list(RecommendListActivity.this, amuseCategoryVo, 20);
            }
        });
    }


    private void observeData() {
        amuseCategoryVo.getList().observe(this, new Observer<ArrayList<AmuseVo>>() {
            @Override
            public void onChanged(@Nullable ArrayList<AmuseVo> amuseVos) {
                // A null emission is shown as an empty list, and the footer then reads "加载完毕".
                if(amuseVos == null){
                    amuseVos = new ArrayList<>(0);
                }
                // A list of at least 20 entries suggests more may follow, so the footer invites a
                // pull-up. A shorter list means loading is finished.
                uiDesigner.footerView.showData(amuseVos.size() >= 20 ? "上拉加载更多" : "加载完毕");
                for(AmuseVo amuseVo : amuseVos){
                    LogUtils.e(JSON.toJSONString(amuseVo));
                }
                // The refresh indicator is stopped before new data is shown, whichever load
                // triggered the update.
                uiDesigner.recyclerView.setRefreshing(false);
                uiDesigner.recyclerView.showData(amuseVos);
            }
        });
    }


    /**
     * A thirdAmuse of 0 opens the app's own page, built from the id, and a value of 1 opens the
     * entry's own url. Any other value sends only the title, with no url. A null entry opens
     * nothing.
     */
    public void gotoWebActivity(AmusementVO vo){
        if (vo!=null){
            Intent intent = new Intent(this,WebActivity.class);
            if(vo.getThirdAmuse() == 0){
                intent.putExtra("url","https://app.example/amuse/view/" + vo.getId());
            }else if(vo.getThirdAmuse() == 1){
                intent.putExtra("url",vo.getUrl());
            }
            intent.putExtra("title",vo.getTitle());
            this.startActivity(intent);
        }

    }
    /**
     * A null category starts nothing. The category is passed as a JSON string and parsed again in
     * onCreate. FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity.
     */
    public static void start(Context context, AmuseCategoryVo vo){
        if(vo ==null){
            return;
        }
        Intent intent = new Intent(context,RecommendListActivity.class);
        intent.putExtra("amuseCategoryVo",JSON.toJSONString(vo));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
