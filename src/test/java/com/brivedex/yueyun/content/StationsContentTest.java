/*
 * Drives the station tab of the main screen under Robolectric against a test server; each test
 * reaches the tab through stationTab, taps views and follows the activities they start. The tests
 * cover station detail and nearby stations, map navigation, choosing a city from the list and by
 * search, the weather label, the recommended, travel and food lists, and reading a notice.
 * stationTab pins the selected city to code 1 first, so each test starts from Guangzhou whatever
 * city an earlier test left. Notice reading compares the server's unread count before and after,
 * so it must drop by exactly one.
 */
package com.brivedex.yueyun.content;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.LocalCateListActivity;
import com.brivedex.yueyun.activity.MapActivity;
import com.brivedex.yueyun.activity.NoticeActivity;
import com.brivedex.yueyun.activity.TravelListActivity;
import com.brivedex.yueyun.activity.WebActivity;
import com.brivedex.yueyun.activity.designer.StationDetailActivityDesigner;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.features.main.poi.PoiFgm;
import com.brivedex.yueyun.features.main.poi.designer.PoiListLayoutDesigner;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.HomeListRequest;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.viewmodel.UserViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Station tab, city picking, travel content and notices (F1–F4), weather (H5). */
public class StationsContentTest extends ContentTestBase {

    /**
     * Shared entry for every test here. The await returns only once both a Guangzhou station and
     * the Guangzhou weather label are on screen, so later taps find their views.
     */
    private static MainActivity stationTab() throws Exception {
        launcherCities();
        UserViewModel.setCity(CityManager.getCityByCode(1)); // 广州, whatever an earlier test picked
        MainActivity main = start(MainActivity.class);
        // Index 1 is the station tab; the weather and list tests later look up the same fragment
        // under tag "main_page_1".
        main.select(1);
        await("the station tab's stations and weather", () -> texts(main).contains("广东省汽车客运站") && texts(main).contains("广州市"));
        return main;
    }

    @Test
    public void f1_stationTabNearbyAndDetail() throws Exception {
        MainActivity main = stationTab();
        tap(main, "广东省汽车客运站");
        // follow returns the activity that main started, so it has to come right after the tap
        // that starts it.
        Activity detail = follow(main);
        await("the station detail", () -> texts(detail).contains("广州市越秀区环市西路145号"));
        assertTrue(texts(detail).contains("020-55501202"));
        StationDetailActivityDesigner ui = field(detail, "uiDesigner");
        // The address row is a layout with its own designer; the click goes to that designer's
        // outer layout field, reached by reflection through two uiDesigner fields.
        Object addressRow = field(ui.addressLayout, "uiDesigner");
        ((View) field(addressRow, "layout")).performClick(); // the row, outside its text
        // The address row opens a dialog offering two map apps; the expected text joins them with
        // a newline in screen order.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("高德地图\n百度地图"));

        // This view belongs to main, so the next follow reads what main started, not what the
        // detail screen started.
        main.findViewById(R.id.act_poi_nearly_station_ll).performClick();
        Activity near = follow(main);
        await("nearby stations", () -> texts(near).contains("广州市天河区燕岭路633号"));
        assertTrue(texts(near).contains("附近站场"));

        // MapActivity (no caller): the map2d view comes up without tiles on this host; 导航 hands a geo: URI on
        Intent at = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("latitude", 23.149f).putExtra("longitude", 113.25f).putExtra("shopName", "广东省汽车客运站");
        // MapActivity is built directly with latitude, longitude and shopName extras; setup runs
        // create, start and resume.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, at).setup().get();
        tap(map, "导航");
        Intent navigate = started(map);
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        // Only the prefix is checked because the text of 23.149f can carry float rounding digits,
        // such as 23.149000549316406 once widened to double, so "geo:23.14" is the stable part.
        assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("geo:23.14"));
    }

    @Test
    public void f2_pickCityOnStationTab() throws Exception {
        MainActivity main = stationTab();
        main.findViewById(R.id.act_poi_current_city).performClick();
        Activity picker = follow(main);
        await("the Guangdong cities", () -> texts(picker).contains("深圳"));
        tap(picker, "深圳");
        // A tap on a city finishes the picker at once and stores the choice in UserViewModel
        // before main has refreshed.
        assertTrue(picker.isFinishing());
        assertEquals("深圳", UserViewModel.getCity().getValue().getName());
        // Waits for both the new weather and the removal of the Guangzhou station, so the exact
        // check below sees only Shenzhen's content: city, weather, then stations.
        await("Shenzhen's weather and stations", () -> texts(main).contains("晴    30℃") && !texts(main).contains("广东省汽车客运站"));
        assertTrue(texts(main).contains("深圳市\n晴    30℃\n深圳福田汽车客运站\n深圳罗湖汽车客运站"));

        // the picker's search box: SearchStationActivity with searchType 2 looks up the city by name
        main.findViewById(R.id.act_poi_current_city).performClick();
        Activity again = follow(main);
        await("the Guangdong cities", () -> texts(again).contains("广州"));
        // The search box is tapped by its hint text; it starts another activity instead of editing
        // in place.
        tap(again, "请输入城市名称");
        Activity search = follow(again);
        ((EditText) search.findViewById(R.id.act_search_station_et)).setText("珠海");
        // Setting the text alone starts the lookup, and the match shows later, so the await polls
        // for a text view with that name.
        await("the matching city", () -> textView(search.getWindow().getDecorView(), "珠海") != null);
        tap(search, "珠海");
        // A choice from the search results also finishes the search screen and updates the city
        // directly.
        assertTrue(search.isFinishing());
        assertEquals("珠海", UserViewModel.getCity().getValue().getName());
        await("Zhuhai's stations", () -> texts(main).contains("珠海拱北汽车客运站"));
    }

    /** The weather label changes only on status "1" (AMap "lives" format); an unknown city keeps it. */
    @Test
    public void weatherParse_statusOneOnly() throws Exception {
        MainActivity main = stationTab();
        // The cast fails if the fragment under tag "main_page_1" is not a PoiFgm.
        PoiFgm poi = (PoiFgm) main.getSupportFragmentManager().findFragmentByTag("main_page_1");
        poi.loadWeather("珠海");
        await("Zhuhai's weather", () -> texts(main).contains("珠海市"));
        // An unknown city name leaves nothing on screen to wait for, so the test idles 1.5 seconds
        // and then checks that the label kept 珠海市.
        poi.loadWeather("火星");
        idle(1500);
        assertTrue(texts(main).contains("珠海市"));
    }

    @Test
    public void f3_travelContentAndLists() throws Exception {
        MainActivity main = stationTab();
        await("the recommended page", () -> texts(main).contains("广州塔夜游"));
        // poiCategoryPageViews is read by reflection; page 0 is the recommended page whose entry
        // 广州塔夜游 was awaited above.
        List<?> pages = field(main.getSupportFragmentManager().findFragmentByTag("main_page_1"), "poiCategoryPageViews");
        ((PoiListLayoutDesigner) field(pages.get(0), "uiDesigner")).moreTv.performClick();
        Activity recommended = follow(main);
        // 加载完毕 is the list's end text, so once it shows the whole list has loaded and the
        // startsWith check sees the title and then the first item.
        await("the recommended list", () -> texts(recommended).contains("加载完毕"));
        assertTrue(texts(recommended).startsWith("推荐\n广州塔夜游"));
        tap(recommended, "广州塔夜游");
        // Each list item opens its detail by starting an activity with a url extra; started
        // returns that intent.
        assertTrue(started(recommended).getStringExtra("url").endsWith("/amuse/view/1"));

        // The travel and food lists are started directly, without a caller, and their urls are
        // compared whole.
        TravelListActivity travel = start(TravelListActivity.class);
        await("the travel list", () -> texts(travel).contains("白云山一日游"));
        tap(travel, "白云山一日游");
        assertEquals("https://app.example/amuse/view/2", started(travel).getStringExtra("url"));
        LocalCateListActivity food = start(LocalCateListActivity.class);
        await("the food list", () -> texts(food).contains("西关早茶"));
        tap(food, "西关早茶");
        assertEquals("https://h5.example/food/xiguan", started(food).getStringExtra("url"));
    }

    @Test
    public void f4_readNotice() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // The member id as a string, for example id 7 becomes "7", which unread sends to the
        // server.
        String me = MyInfoManager.getUserVO(RuntimeEnvironment.getApplication()).getId() + "";
        // Read before the notices are opened, since opening one changes the server's count.
        int before = unread(me);
        NoticeActivity notices = start(NoticeActivity.class);
        await("the notices", () -> texts(notices).contains("端午节假期班次调整通知"));
        tap(notices, "端午节假期班次调整通知");
        Intent web = started(notices);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("公告详情", web.getStringExtra("title"));
        assertEquals("https://h5.example/announcement/1", web.getStringExtra("url"));
        // The read mark reaches the server after the tap, so the count is polled until it is
        // exactly one below its starting value.
        await("the read mark on the server", () -> unread(me) == before - 1);
    }

    /**
     * Asks the server for the member's unread count and waits for the callback. The one-slot array
     * lets the lambda hand the json out, since a lambda cannot assign a local. The "result" value
     * must be a decimal integer, or parseInt throws NumberFormatException.
     */
    private static int unread(String memberId) throws Exception {
        final String[] answer = new String[1];
        HomeListRequest.getUnreadMsgCount(RuntimeEnvironment.getApplication(), memberId, (result, json) -> answer[0] = json);
        await("the unread count", () -> answer[0] != null);
        return Integer.parseInt(JSONTools.getValueByKey(answer[0], "result"));
    }
}
