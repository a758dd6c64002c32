/*
 * Lists the member's promotion coupons, marks which ones apply to the current order, and sends the
 * chosen one back over EventBus. onCreate reads the order total, passengers, start station, ticket
 * and any earlier choice from JSON Intent extras, then loadData fetches the coupon list. The
 * response callback runs clickPrivilege, which copies the current choice's select flag onto the
 * fetched list, and then showData, which tests each coupon against the order and sorts the list.
 * Tapping an item repeats clickPrivilege with that item. Confirm posts the result and closes the
 * screen; go and start build the launching Intent.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import com.brivedex.yueyun.finaldata.EventBusFlag;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.SelectPrivilegeActivityDesigner;
import com.brivedex.yueyun.request.LoadMyPickPromotionsRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.tools.XLog;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;
import com.brivedex.yueyun.vo.PassengerVO;
import com.brivedex.yueyun.vo.StationVO;
import com.brivedex.yueyun.vo.TicketVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectPrivilegeActivity extends BaseActivity
{
    /**
     * Set for the duration of a coupon request, so a second pull-down during it is ignored.
     */
    private boolean isLoading;
    private SelectPrivilegeActivityDesigner uiDesigner;
    /**
     * Order total compared with each coupon's discount minimum; it is 0 when the extra is absent,
     * and that also picks the footer tip.
     */
    private float allPrice;
    /**
     * Null until a request succeeds; showData replaces it with its sorted copy, so list positions
     * follow the sorted order.
     */
    private ArrayList<MemberPromotionActivityVO> memberPromotionActivityVOs;
    /**
     * Current choice, seeded from the Intent and replaced by a tapped item; clickPrivilege then
     * swaps it for the list object with the same id.
     */
    private MemberPromotionActivityVO memberPromotionActivityVO;
    /**
     * Read by the ID-card and mobile checks, which need exactly one passenger.
     */
    private List<PassengerVO> passengerVOS;
    /**
     * go puts no startStation or ticketVO extra, and the station, schedule and time-period checks
     * fail any coupon that has such a limit while these are null.
     */
    private StationVO startStation;
    private TicketVO ticketVO;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        // designer comes from BaseActivity; the cast assumes it builds a
        // SelectPrivilegeActivityDesigner for this layout.
        uiDesigner = (SelectPrivilegeActivityDesigner)designer.design(this, R.layout.activity_selectprivilege);
        String privilege = getIntent().getStringExtra("memberPromotionActivityVO");
        // A parse failure is only logged and leaves the choice null; clickPrivilege later
        // substitutes an empty object.
        try
        {
            memberPromotionActivityVO = JSON.parseObject(privilege, MemberPromotionActivityVO.class);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        allPrice = getIntent().getFloatExtra("allPrice", 0);
        passengerVOS = JSONTools.parseArrayByString(getIntent().getStringExtra("passengerVOS"), PassengerVO.class);
        startStation = JSONTools.parseObjectByString(getIntent().getStringExtra("startStation"), StationVO.class);
        ticketVO = JSONTools.parseObjectByString(getIntent().getStringExtra("ticketVO"), TicketVO.class);
        loadData();
        addListener();
    }

    private void addListener()
    {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener()
        {
            @Override
            public void click(View v, int action)
            {
                // Only action 0 closes the screen; other top-bar actions do nothing.
                if (action == 0)
                    finish();
            }
        });
        uiDesigner.confirmTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                clickConfirm();
            }
        });

        uiDesigner.recyclerView.setRecyclerViewCallBack(new OnXListViewCallBack()
        {
            @Override
            public void pullDownRefresh()
            {
                // Pull-down reloads the whole list; pull-up does nothing because loadData fetches
                // everything in one request with no paging.
                loadData();
            }

            @Override
            public void pullUpRefresh()
            {

            }
        });

        uiDesigner.recyclerView.setItemCallBack(new OnXBaseRecyclerCallBack()
        {
            @Override
            public void onClick(Object o, int i)
            {
                // The tapped item's own select flag is kept; clickPrivilege copies it to the list
                // entry with the same id and clears every other entry.
                memberPromotionActivityVO = (MemberPromotionActivityVO)o;
                clickPrivilege();
            }

            @Override
            public void onLongClick(Object o, int i)
            {

            }
        });
    }

    private void loadData()
    {
        if(isLoading)
            return;
        isLoading(true);
        LoadMyPickPromotionsRequest.load(this, new OnXHttpHandlerCallBack()
        {
            @Override
            public void complete(XHttpHandler.Result result, String error)
            {
                if (result == XHttpHandler.Result.SUCCESS)
                {
                    // The response body arrives in the error argument, and its "result" key holds
                    // the coupon array; on failure the previous list is kept.
                    memberPromotionActivityVOs = (ArrayList<MemberPromotionActivityVO>)JSON.parseArray(JSONTools.getValueByKey(error, "result"), MemberPromotionActivityVO.class);
                }
                // These run on success and failure alike; if no list has ever loaded,
                // clickPrivilege returns at once and nothing is shown.
                isLoading(false);
                clickPrivilege();
            }
        });
    }

    private void showData()
    {
        if(memberPromotionActivityVOs == null)
        {
            // An empty list lets both loops run harmlessly and lets the footer report that no
            // coupons are available.
            memberPromotionActivityVOs = new ArrayList<>();
        }
        // 按满减门槛设置是否可选
        for (MemberPromotionActivityVO vo : memberPromotionActivityVOs)
        {
            // Example: allPrice 80 against a minimum of 100 sets canSelect false and clears the
            // selection. The second loop below only ever sets canSelect to false, so a coupon
            // stays selectable only if it passes this threshold and every later check.
            vo.setCanSelect(allPrice >= vo.getPromotionActivity().getDiscountMin().floatValue());
            if(!vo.isCanSelect())
                vo.setSelect(false);
        }
        // 对优惠劵排序
        ArrayList<MemberPromotionActivityVO> sortedPrivilegeVOs = new ArrayList<>();
        ArrayList<MemberPromotionActivityVO> onTimeUnOkPrivilegeVOs = new ArrayList<>();
        ArrayList<MemberPromotionActivityVO> unOkPrivilegeVOs = new ArrayList<>();
        // The first failing check decides where a coupon goes. Expired coupons go to the last
        // group; coupons that fail any other check go to the middle; coupons that pass all checks
        // come first. Each group keeps the server's order, so expired A, usable B and
        // under-threshold C come out as B, C, A.
        for(MemberPromotionActivityVO vo:memberPromotionActivityVOs)
        {
            XLog.e(vo.getPromotionActivity().getTitle());
            if(!vo.isOnValidTime())
            {
                vo.setCanSelect(false);
                unOkPrivilegeVOs.add(vo);
                XLog.e("有效期限制");
            }
            else if(allPrice < vo.getPromotionActivity().getDiscountMin().floatValue())
            {
                vo.setCanSelect(false);
                onTimeUnOkPrivilegeVOs.add(vo);
                XLog.e("满减限制");
            }
            else if(!checkIdCardLimit(vo))
            {
                vo.setCanSelect(false);
                onTimeUnOkPrivilegeVOs.add(vo);
                XLog.e("身份证限制");
            }
            else if(!checkMobileLimit(vo))
            {
                vo.setCanSelect(false);
                onTimeUnOkPrivilegeVOs.add(vo);
                XLog.e("手机号限制");
            }
            else if(!checkStationLimit(vo))
            {
                vo.setCanSelect(false);
                onTimeUnOkPrivilegeVOs.add(vo);
                XLog.e("站点限制");
            }
            else if(!checkScheduleCodes(vo))
            {
                vo.setCanSelect(false);
                onTimeUnOkPrivilegeVOs.add(vo);
                XLog.e("班次号限制");
            }
            else if(!checkTimePeriod(vo))
            {
                vo.setCanSelect(false);
                onTimeUnOkPrivilegeVOs.add(vo);
                XLog.e("出行时间段限制");
            }
            else
            {
                sortedPrivilegeVOs.add(vo);
            }
            // A blocked coupon loses its selection, so clickConfirm cannot send it.
            if(!vo.isCanSelect())
                vo.setSelect(false);
        }
        sortedPrivilegeVOs.addAll(onTimeUnOkPrivilegeVOs);
        sortedPrivilegeVOs.addAll(unOkPrivilegeVOs);

        // The field now holds the sorted list, so later clickPrivilege calls and item positions
        // use this order.
        memberPromotionActivityVOs = sortedPrivilegeVOs;

        uiDesigner.recyclerView.showData(memberPromotionActivityVOs);

        // 设置底部提示信息
        if(allPrice == 0)
        {
            uiDesigner.tipFootLayout.showData("温馨提示：请先选择乘客，再选择优惠券。");
        }
        else if(memberPromotionActivityVOs.isEmpty())
        {
            uiDesigner.tipFootLayout.showData("没有可用优惠券。");
        }
    }

    // 验证证件号限制
    private boolean checkIdCardLimit(MemberPromotionActivityVO vo)
    {
        boolean isPass = false;
        // With a non-empty ID-card limit, the order must have exactly one passenger, and that
        // passenger's ID card must be in the list. Two passengers fail even if one of them
        // matches, so the loop checks at most one passenger.
        if(vo.getLimitIdcard() != null && !vo.getLimitIdcard().isEmpty())
        {
            if(passengerVOS == null || passengerVOS.isEmpty() || passengerVOS.size() > 1)
            {
                isPass = false;
            }
            else
            {
                List<String> idCards = vo.getLimitIdcard();
                for (PassengerVO pvo: passengerVOS)
                {
                    if(idCards.contains(pvo.getIdcard()))
                    {
                        isPass = true;
                        break;
                    }
                }
            }
        }
        else
        {
            // 无约束可用
            isPass = true;
        }
        return isPass;
    }

    // 验证手机号约束
    private boolean checkMobileLimit(MemberPromotionActivityVO vo)
    {
        boolean isPass = false;
        List<String> mobiles = vo.getLimitMobile();
        // Same rule as the ID-card check, matched on the single passenger's phone number.
        if(mobiles != null && !mobiles.isEmpty())
        {
            if(passengerVOS == null || passengerVOS.isEmpty() || passengerVOS.size() > 1)
            {
                isPass = false;
            }
            else
            {
                for (PassengerVO passengerVO : passengerVOS)
                {
                    if(mobiles.contains(passengerVO.getPhone()))
                    {
                        isPass = true;
                        break;
                    }
                }
            }
        }
        else
        {
            isPass = true;
        }
        return isPass;
    }

    // 验证站点限制
    private boolean checkStationLimit(MemberPromotionActivityVO vo)
    {
        boolean isPass = false;
        // Passes when the limit list has a station whose id equals the start station's id; a null
        // start station fails any coupon that has a station limit.
        if(vo.getPromotionActivity().getBusStations() != null && !vo.getPromotionActivity().getBusStations().isEmpty())
        {
            if(startStation == null)
            {
                isPass = false;
            }
            else
            {
                for(StationVO stationVO:vo.getPromotionActivity().getBusStations())
                {
                    if(stationVO.getId() == startStation.getId())
                    {
                        isPass = true;
                        break;
                    }
                }
            }
        }
        else
        {
            isPass = true;
        }
        return isPass;
    }

    // 验证班次号限制
    private boolean checkScheduleCodes(MemberPromotionActivityVO vo)
    {
        boolean isPass = false;
        if(vo.getPromotionActivity().getScheduleCodes() != null && !vo.getPromotionActivity().getScheduleCodes().isEmpty())
        {
            // With schedule codes set, the ticket's code must be one of them; a null ticket fails.
            isPass = ticketVO != null && vo.getPromotionActivity().getScheduleCodes().contains(ticketVO.getTicketCode());
        }
        else
        {
            isPass = true;
        }
        return isPass;
    }

    private boolean checkTimePeriod(MemberPromotionActivityVO vo)
    {
        boolean isPass = false;
        // The departure time is built from the ticket's date and departureTime, parsed as
        // "yyyy-MM-dd HH:mm". It passes if it lies between some period's startTime and endTime,
        // both ends included. A period missing either key can never match.
        if(vo.getPromotionActivity().getTimePeriod() != null && !vo.getPromotionActivity().getTimePeriod().isEmpty())
        {
            if(ticketVO == null)
                return false;
            List<Map<String,Date>> timePeriods = vo.getPromotionActivity().getTimePeriod();
            Date date = TimeTools2.getDateByString(ticketVO.getDate() + " " + ticketVO.getDepartureTime(), "yyyy-MM-dd HH:mm");
            for(Map<String, Date> map: timePeriods)
            {
                Date startTime = map.get("startTime");
                Date endTime = map.get("endTime");
                if (startTime != null && date.getTime() >= startTime.getTime())
                {
                    if (endTime != null && date.getTime() <= endTime.getTime())
                    {
                        isPass = true;
                        break;
                    }
                }
            }
        }
        else
        {
            isPass = true;
        }
        return isPass;
    }

    // 刷新
    private void isLoading(boolean isLoading)
    {
        // Clears the pull-to-refresh spinner as well as setting the flag.
        this.isLoading = isLoading;
        uiDesigner.recyclerView.setRefreshing(false);
    }

    // 点击优惠
    private void clickPrivilege()
    {
        // Nothing is shown until the first list has loaded.
        if(memberPromotionActivityVOs == null)
            return;

        if (memberPromotionActivityVO == null)
        {
            // An empty object stands in for "no choice", so the id comparison below needs no null
            // check.
            memberPromotionActivityVO = new MemberPromotionActivityVO();
        }
        for (int i = 0; i < memberPromotionActivityVOs.size(); i++)
        {
            if (memberPromotionActivityVOs.get(i).getId() == memberPromotionActivityVO.getId())
            {
                memberPromotionActivityVOs.get(i).setSelect(memberPromotionActivityVO.isSelect());
                // The field now points to the list's own object, so the coupon sent at confirm is
                // the one that showData tested and updated.
                memberPromotionActivityVO = memberPromotionActivityVOs.get(i);
            }
            else
            {
                memberPromotionActivityVOs.get(i).setSelect(false);
            }
        }
        showData();
    }

    // 点击确定
    private void clickConfirm()
    {
        // Receivers tell "no coupon" apart by the missing "data" key; the "type" key is always
        // present.
        Map map = new HashMap();
        map.put("type", EventBusFlag.SELECT_PRIVILEGE_SUCCESS);
        if (memberPromotionActivityVO != null && memberPromotionActivityVO.isSelect())
        {
            map.put("data", memberPromotionActivityVO);
        }
        // Posted on the default EventBus as a raw Map before the screen closes.
        EventBus.getDefault().post(map);
        finish();
    }

    /**
     * Passes the passengers and their ID cards, not station or ticket. When isSelectAll is false,
     * only passengers flagged isOldSelect are included.
     */
    public final static void go(Context context, List<PassengerVO> passengerVOS, float allPrice, MemberPromotionActivityVO vo, boolean isSelectAll)
    {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
        Intent intent = new Intent(context, SelectPrivilegeActivity.class);
        intent.putExtra("allPrice", allPrice);
        intent.putExtra("memberPromotionActivityVO", JSON.toJSONString(vo));
        // With no passengers, no passengerVOS extra is written, so every coupon with an ID-card or
        // mobile limit fails.
        if (passengerVOS != null && !passengerVOS.isEmpty())
        {
            List<String> idCars = new ArrayList<>();
            List<PassengerVO> selectPassengerVOs = new ArrayList<>();
            for (PassengerVO passengerVO:passengerVOS)
            {
                if(!isSelectAll && !passengerVO.isOldSelect())
                    continue;
                idCars.add(passengerVO.getIdcard());
                selectPassengerVOs.add(passengerVO);
            }
            intent.putExtra("passengerIdCars", JSON.toJSONString(idCars));
            intent.putExtra("passengerVOS", JSON.toJSONString(selectPassengerVOs));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Always keeps only passengers flagged isOldSelect, and also sends the start station and
     * ticket, which the station, schedule and time-period checks need.
     */
    public static void start(Context context, List<PassengerVO> passengerVOs, float allPrice, MemberPromotionActivityVO vo, StationVO startStation, TicketVO ticketVO)
    {
        Intent intent = new Intent(context, SelectPrivilegeActivity.class);
        intent.putExtra("allPrice", allPrice);
        intent.putExtra("memberPromotionActivityVO", JSON.toJSONString(vo));
        if(passengerVOs != null && !passengerVOs.isEmpty())
        {
            List<String> idCars = new ArrayList<>();
            List<PassengerVO> selectPassengerVOs = new ArrayList<>();
            for(PassengerVO passengerVO:passengerVOs)
            {
                if(passengerVO.isOldSelect())
                {
                    idCars.add(passengerVO.getIdcard());
                    selectPassengerVOs.add(passengerVO);
                }
            }
            intent.putExtra("passengerIdCars", JSON.toJSONString(idCars));
            intent.putExtra("passengerVOS", JSON.toJSONString(selectPassengerVOs));
        }
        intent.putExtra("startStation", JSON.toJSONString(startStation));
        intent.putExtra("ticketVO", JSON.toJSONString(ticketVO));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
