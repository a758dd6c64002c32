/*
 * Shows intercity ride lines for the user's current city in two lists, along with an ad banner and
 * a rental link. When data observation starts, positionCity gets the city from a location fix. It
 * then either sends a user with no stored info to the login screen or calls gotoPinCheCarWeb,
 * which fetches a token and then requests lines for that city and token. The two adapters share
 * their backing lists with their click handlers, so the lists are cleared and refilled in place
 * and never replaced. onResume and setUserVisibleHint share isFirst: whichever runs first only
 * clears it, and each later call refetches the lines.
 */
package com.brivedex.yueyun.features.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.LoginActivity;
import com.brivedex.yueyun.activity.WebActivity;
import com.brivedex.yueyun.adapter.CommonAdapter;
import com.brivedex.yueyun.adapter.delegate.CommonOnClickListener;
import com.brivedex.yueyun.adapter.delegate.ViewHolder;
import com.brivedex.yueyun.adapter.divider.ListDivider;
import com.brivedex.yueyun.application.YueYunApplication;
import com.brivedex.yueyun.features.base.BaseFragment;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.PinCheRequest;
import com.brivedex.yueyun.request.TaxiRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.PositionTools;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.vo.TaxiLineVO;
import com.teldedor.library.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class TaxiFgm extends BaseFragment {

    @BindView(R.id.frg_taxi_ad)
    RoundRectImageView frg_taxi_ad;
    @BindView(R.id.act_frg_taxi_opened_tv)
    TextView act_frg_taxi_opened_tv;
    @BindView(R.id.act_frg_taxi_opened_rv)
    RecyclerView act_frg_taxi_opened_rv;
    // 出行推荐线路
    @BindView(R.id.act_frg_taxi_not_opened_ll)
    LinearLayout act_frg_taxi_not_opened_ll;
    @BindView(R.id.act_frg_taxi_not_opened_rv)
    RecyclerView act_frg_taxi_not_opened_rv;
    @BindView(R.id.frg_taxi_rent_car_tv)
    TextView frg_taxi_rent_car_tv;

    /**
     * City from the last successful location fix, sent as the city of the lines request; set to an
     * empty string when a fix fails.
     */
    private String cityName;
    private boolean isFirst = true;
    /**
     * Request code that onActivityResult matches to reload lines after the login screen returns.
     */
    private static final int LOGIN_REQUEST = 1001;
    /**
     * Last parsed lines response; reset to null before each parse so a failed request cannot leave
     * stale data.
     */
    private TaxiLineVO taxiLine;
    /**
     * Token taken from the login-url response and passed on to the lines request.
     */
    private String token;

    // 已开通线路
    private CommonAdapter<TaxiLineVO.LinesBean> openedAdapter;
    /**
     * Backing list of openedAdapter, also read by position in its click handler, so it must stay
     * the same list object.
     */
    private List<TaxiLineVO.LinesBean> lines;

    // 推荐线路
    private CommonAdapter<TaxiLineVO.LinesBean> notOpenedAdatper;
    /**
     * Backing list of notOpenedAdatper, also read by position in its click handler, so it must
     * stay the same list object.
     */
    private List<TaxiLineVO.LinesBean> sugLines;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_taxi, container, false);
    }

    @Override
    protected void initView() {


        initRv();

        frg_taxi_ad.setY((float) (frg_taxi_ad.getX() / 3.45));
        frg_taxi_ad.setCornerRadius(ViewUtils.padding / 2, ViewUtils.padding / 2, ViewUtils.padding / 2, ViewUtils.padding / 2);
        frg_taxi_rent_car_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a logged-in user the tap does nothing, since the page address is built
                // from the user's id.
                if (MyInfoManager.getUserVO(YueYunApplication.getCardPoolContext()) == null) {
                    return;
                }
                WebActivity.go(getContext(), "示例租车", "https://rental.example/weixin/ticket?id=" +
                        MyInfoManager.getUserVO(YueYunApplication.getCardPoolContext()).getId() + "#/rental/home");
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void observeData() {
        // Lines are not requested directly here; loading waits until a location fix yields a city.
        positionCity();
    }

    private void initRv() {
        lines = new ArrayList<>();
        // Rows show the line title, and the order button opens that line's url, looked up in lines
        // at click time from the bound position.
        openedAdapter = new CommonAdapter<TaxiLineVO.LinesBean>(getContext(), lines, R.layout.item_taxi) {
            @Override
            public void convert(ViewHolder holder, TaxiLineVO.LinesBean linesBean, int position) {
                holder.setText(R.id.item_taxi_start_city, linesBean.getLine_title());
                holder.setText(R.id.item_taxi_describe, linesBean.getRemark());
                holder.setOnClickListener(R.id.item_taxi_order_btn, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        WebActivity.go(TaxiFgm.this.getContext(), "示例城际出行系统", TaxiFgm.this.lines.get(position).getUrl());
                    }
                });
            }
        };
        act_frg_taxi_opened_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        act_frg_taxi_opened_rv.addItemDecoration(ListDivider.getLast(1.0F, R.color.bg_gray3));
        act_frg_taxi_opened_rv.setAdapter(openedAdapter);


        sugLines = new ArrayList<>();
        // Uses the same row layout as the opened list but shows the start city instead of the line
        // title.
        notOpenedAdatper = new CommonAdapter<TaxiLineVO.LinesBean>(getContext(), sugLines, R.layout.item_taxi) {
            @Override
            public void convert(ViewHolder holder, TaxiLineVO.LinesBean linesBean, int position) {
                holder.setText(R.id.item_taxi_start_city, linesBean.getStart_city());
                holder.setText(R.id.item_taxi_describe, linesBean.getRemark());
                holder.setOnClickListener(R.id.item_taxi_order_btn, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        WebActivity.go(TaxiFgm.this.getContext(), "示例城际出行系统", TaxiFgm.this.sugLines.get(position).getUrl());
                    }

                });
            }
        };
        act_frg_taxi_not_opened_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        act_frg_taxi_not_opened_rv.addItemDecoration(ListDivider.getLast(1.0F, R.color.bg_gray3));
        act_frg_taxi_not_opened_rv.setAdapter(notOpenedAdatper);
    }

    private void gotoPinCheCarWeb() {
        // The two requests are chained because the lines request needs the token from this one, so
        // it starts only in the success branch.
        PinCheRequest.loadLoginUrl(getContext(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, final String resultString) {
                // The response carries the login token, so only the result is logged
                Log.e("tag", "execute: +token的" + result);
                if (result == XHttpHandler.Result.SUCCESS) {
                    String dataString = JSONTools.getValueByKey(resultString,"result");
                    JSONTools.getValueByKey(dataString, "url");
                    token = JSONTools.getValueByKey(dataString, "token");

                    TaxiRequest.taxiLine(getContext(), cityName, token, new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String resultString) {
                            // Both lists are emptied before the result is checked, so a failed or
                            // unparsable response shows two empty lists instead of old lines.
                            lines.clear();
                            sugLines.clear();
                            taxiLine = null;
                            if (result == XHttpHandler.Result.SUCCESS) {
                                String data = JSONTools.getValueByKey(resultString, "data");
                                taxiLine = JSON.parseObject(data, TaxiLineVO.class);
                            }
                            if (taxiLine == null) {
                                openedAdapter.notifyDataSetChanged();
                                notOpenedAdatper.notifyDataSetChanged();
                                return;
                            }

                            // With no opened lines, the suggested lines move into the upper list
                            // and the lower section is hidden. For example, 0 lines and 3
                            // suggestions give 3 rows on top and no lower section, while 2 lines
                            // and 3 suggestions give 2 rows on top and 3 below.
                            if (taxiLine.getLines() == null || taxiLine.getLines().size() == 0) {
                                act_frg_taxi_opened_tv.setText("您所在位置暂无开通线路，以下是其他推荐线路～");
                                act_frg_taxi_not_opened_ll.setVisibility(View.GONE);
                                lines.addAll(taxiLine.getSug_lines());
                            } else {
                                act_frg_taxi_opened_tv.setText("您所在位置已开通线路如下～");
                                act_frg_taxi_not_opened_ll.setVisibility(View.VISIBLE);
                                lines.addAll(taxiLine.getLines());
                                sugLines.addAll(taxiLine.getSug_lines());
                            }
                            // Both adapters are refreshed in every outcome because both lists were
                            // cleared above.
                            openedAdapter.notifyDataSetChanged();
                            notOpenedAdatper.notifyDataSetChanged();
                        }
                    });

                } else {
                    // A failed token request leaves both lists empty.
                    lines.clear();
                    sugLines.clear();
                    openedAdapter.notifyDataSetChanged();
                    notOpenedAdatper.notifyDataSetChanged();
                }
            }
        });
    }

    private void positionCity() {
        PositionTools.initialize(getActivity());
        PositionTools.start(getContext(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 means a usable fix. Updates stop only then, so after a failed
                // fix the listener keeps running and a later success can still load lines.
                if (aMapLocation.getErrorCode() == 0) {
                    PositionTools.stop();
                    cityName = aMapLocation.getCity();

                    // A user with no stored info goes to login first, and onActivityResult then
                    // loads the lines.
                    if (MyInfoManager.getUserVO(YueYunApplication.getCardPoolContext()) == null) {
                        startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_REQUEST);
                    } else {
                        gotoPinCheCarWeb();
                    }
                } else {
                    // On a failed fix the shared coordinates are zeroed and the city is cleared,
                    // and no request is made.
                    MyInfoManager.latitude = 0;
                    MyInfoManager.longitude = 0;
                    cityName = "";
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lines are reloaded whatever resultCode the login screen returns.
        if (requestCode == LOGIN_REQUEST) {
            gotoPinCheCarWeb();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first call only clears isFirst without loading; each later resume refetches using
        // the current cityName and a new token.
        if (isFirst) {
            isFirst = false;
        } else {
            gotoPinCheCarWeb();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // Because isFirst is shared with onResume, only the first of the two calls is skipped, and
        // each later time the fragment becomes visible it refreshes.
        if (isVisibleToUser) {
            if (isFirst) {
                isFirst = false;
            } else {
                gotoPinCheCarWeb();
            }
        }
    }
}
