/*
 * Backend replacement (stand-in for the app's servers): cities and stations, timetable search,
 * orders (one-way, round trip, linked return group), order lists and details, payment requests,
 * cancelling, refunds, evaluations and trip insurance. Prices, seats, coupons and deadlines are
 * computed here from the seed timetable and the orders placed; payments never go through.
 */
package yueyunserver;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import yueyunserver.Api.Call;
import yueyunserver.Store.Coupon;
import yueyunserver.Store.Group;
import yueyunserver.Store.InsuranceOrder;
import yueyunserver.Store.Item;
import yueyunserver.Store.Member;
import yueyunserver.Store.Order;
import yueyunserver.Store.Passenger;
import yueyunserver.Store.RoundOrder;
import yueyunserver.Store.Schedule;

import static yueyunserver.Api.fail;
import static yueyunserver.Api.obj;
import static yueyunserver.Api.top;

final class TicketApi {

    private TicketApi() {
    }

    static void register(Api api) {
        api.on("/service/area/getList", TicketApi::allCities);
        api.on("/service/busstation/starts", TicketApi::startCities);
        api.on("/service/busstation/destinations", TicketApi::destinationCities);
        api.on("/service/busstation/destinationsNew", TicketApi::destinationProvinces);
        api.on("/yyclient/homePage/provinceLists", TicketApi::provinceLists);
        api.on("/yyclient/homePage/oftenUseStations", TicketApi::oftenStartStations);
        api.on("/yyclient/homePage/endStations", TicketApi::oftenEndStations);
        api.on("/yyclient/homePage/hotEndStations", TicketApi::hotEndStations);
        api.on("/service/station/getList", TicketApi::stationList);
        api.onId("/service/station/", TicketApi::stationDetail);
        api.on("/service/busstation/getTicketsNew", TicketApi::search);
        api.on("/service/config/canBuyChildTicket", c -> busStation(c).getJSONObject("childTicket"));
        api.on("/service/config/canBuyInsurance", c -> busStation(c).getJSONObject("insurance"));
        api.on("/service/busstation/getRefundableTime", c -> obj("refundableTime", busStation(c).getIntValue("refundableTime")));
        api.on("/service/order/checkReturn", TicketApi::checkReturn);
        api.on("/service/order/genOrderGroup", TicketApi::newGroup);
        api.on("/service/order/genOrder", TicketApi::placeOrder);
        api.on("/service/roundTicket/genOrderEnter", TicketApi::placeRoundOrder);
        api.on("/service/order/getGroupList", TicketApi::groupList);
        api.on("/service/order/getList", TicketApi::orderList);
        api.onId("/service/order/", TicketApi::orderDetail);
        api.onId("/service/order/cancel/", TicketApi::cancel);
        api.onId("/service/order/del/", TicketApi::delete);
        api.onId("/service/order/evaluate/", TicketApi::evaluate);
        api.onId("/service/order/share/", TicketApi::share);
        api.onId("/service/order/checkReturnOrder/", TicketApi::checkReturnOrder);
        api.onId("/service/order/getPayMethod/", TicketApi::payMethods);
        api.onId("/service/order/pay/", TicketApi::pay);
        api.onId("/service/order/refund/", TicketApi::refund);
        api.onId("/service/order/appRoundRefund/", TicketApi::refundRound);
        api.on("/service/order/refundByBarcodes", TicketApi::refundBarcodes);
        api.on("/service/insurance/list", c -> c.st.seed.getJSONArray("insurances"));
        api.on("/service/order/getInsuranceOrder", c -> c.st.insuranceOrderVO(insuranceOrder(c)));
        api.on("/service/order/refundInsurance", TicketApi::refundInsurance);
        api.on("/service/order/getInsuranceWarrantyUrl", c -> c.st.warrantyUrl(paidInsurance(c)));
        api.on("/service/order/getInsuranceBillUrl", c -> c.st.billUrl(paidInsurance(c)));
    }

    // ---------------------------------------------------------------- cities and stations

    private static Object allCities(Call c) {
        JSONArray list = new JSONArray();
        for (JSONObject city : c.st.cities.values()) list.add(c.st.cityVO(city, c.st.stationsOfCity(city.getIntValue("id"))));
        return list;
    }

    private static Set<JSONObject> origins(Store st) {
        Set<JSONObject> set = new LinkedHashSet<>();
        for (Schedule s : st.schedules.values()) set.add(s.from);
        return set;
    }

    private static Set<JSONObject> reachable(Store st, List<JSONObject> from) {
        Set<JSONObject> set = new LinkedHashSet<>();
        for (Schedule s : st.schedules.values()) if (from.contains(s.from)) set.add(s.to);
        return set;
    }

    /** Stations grouped under their cities, in seed order. */
    private static JSONArray citiesWith(Store st, Set<JSONObject> stations) {
        JSONArray list = new JSONArray();
        for (JSONObject city : st.cities.values()) {
            List<JSONObject> in = new ArrayList<>();
            for (JSONObject s : stations) if (s.getIntValue("areaId") == city.getIntValue("id")) in.add(s);
            if (!in.isEmpty()) list.add(st.cityVO(city, in));
        }
        return list;
    }

    private static Object startCities(Call c) {
        return citiesWith(c.st, origins(c.st));
    }

    /** The stations a start station or a start city reaches. */
    private static List<JSONObject> startSet(Call c, String stationParam, String areaParam) {
        JSONObject station = c.st.station(c.p(stationParam));
        if (station != null) return Collections.singletonList(station);
        JSONObject city = c.st.city(c.p(areaParam));
        if (city == null) throw fail("请选择出发地");
        return c.st.stationsOfCity(city.getIntValue("id"));
    }

    private static Object destinationCities(Call c) {
        return citiesWith(c.st, reachable(c.st, startSet(c, "stationId", "areaId")));
    }

    private static Object destinationProvinces(Call c) {
        JSONArray cities = citiesWith(c.st, reachable(c.st, startSet(c, "startStationId", "startAreaId")));
        JSONArray list = new JSONArray();
        for (Object o : c.st.seed.getJSONArray("provinces")) {
            JSONObject province = (JSONObject) o;
            JSONArray children = new JSONArray();
            int stations = 0;
            for (Object co : cities) {
                JSONObject city = (JSONObject) co;
                if (city.getIntValue("parentId") == province.getIntValue("id")) {
                    children.add(city);
                    stations += city.getJSONArray("stations").size();
                }
            }
            if (children.isEmpty()) continue;
            list.add(obj("id", province.getInteger("id"), "name", province.getString("name"), "children", children,
                    "runchenNum", children.size(), "staNum", stations));
        }
        return list;
    }

    private static Object provinceLists(Call c) {
        Set<JSONObject> stations = "2".equals(c.p("flagStation")) ? reachable(c.st, new ArrayList<>(origins(c.st))) : origins(c.st);
        JSONArray cities = citiesWith(c.st, stations);
        JSONArray list = new JSONArray();
        for (Object o : c.st.seed.getJSONArray("provinces")) {
            JSONObject province = (JSONObject) o;
            JSONArray citys = new JSONArray();
            for (Object co : cities) {
                JSONObject city = (JSONObject) co;
                if (city.getIntValue("parentId") == province.getIntValue("id")) citys.add(obj("id", city.getInteger("id"), "name", city.getString("name")));
            }
            list.add(obj("id", province.getInteger("id"), "name", province.getString("name"), "citys", citys));
        }
        return top("data", list);
    }

    private static Member memberParam(Call c) {
        long id = c.l("memberId", -1);
        Member m = id == -1 ? c.meOrNull() : c.st.members.get(id);
        return m == null || m.cancelled ? null : m;
    }

    /** Stations ranked by how many of the member's orders used them. */
    private static JSONArray ranked(Store st, Map<JSONObject, Integer> counts) {
        List<Map.Entry<JSONObject, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray list = new JSONArray();
        for (Map.Entry<JSONObject, Integer> e : entries) list.add(st.stationVO(e.getKey()));
        return list;
    }

    private static Object oftenStartStations(Call c) {
        Member m = memberParam(c);
        Map<JSONObject, Integer> counts = new LinkedHashMap<>();
        if (m != null) for (Order o : myOrdersNewestFirst(c.st, m)) counts.merge(o.schedule.from, 1, Integer::sum);
        return top("data", ranked(c.st, counts));
    }

    private static Object oftenEndStations(Call c) {
        Member m = memberParam(c);
        JSONObject start = c.st.station(c.p("startStationId"));
        Map<JSONObject, Integer> counts = new LinkedHashMap<>();
        if (m != null) {
            for (Order o : myOrdersNewestFirst(c.st, m)) {
                if (start == null || o.schedule.from == start) counts.merge(o.schedule.to, 1, Integer::sum);
            }
        }
        return top("data", ranked(c.st, counts));
    }

    /** Destinations of a station ranked by the tickets sold to them. */
    private static Object hotEndStations(Call c) {
        JSONObject start = c.st.station(c.p("stationId"));
        Map<JSONObject, Integer> counts = new LinkedHashMap<>();
        for (Schedule s : c.st.schedules.values()) if (start == null || s.from == start) counts.putIfAbsent(s.to, 0);
        for (Order o : c.st.orders.values()) {
            if (counts.containsKey(o.schedule.to) && (start == null || o.schedule.from == start)) counts.merge(o.schedule.to, o.items.size(), Integer::sum);
        }
        return top("data", ranked(c.st, counts));
    }

    private static Object stationList(Call c) {
        JSONObject city = c.st.city(c.p("areaId"));
        JSONArray list = new JSONArray();
        for (JSONObject s : c.st.stations.values()) {
            if (city == null || s.getIntValue("areaId") == city.getIntValue("id")) list.add(c.st.stationAreaVO(s));
        }
        return list;
    }

    private static Object stationDetail(Call c, long id) {
        JSONObject s = c.st.stations.get(id);
        if (s == null) throw fail("站场不存在");
        return c.st.stationAreaVO(s);
    }

    private static JSONObject busStation(Call c) {
        JSONObject s = c.st.station(c.p("busStation"));
        if (s == null) throw fail("该客运站暂不支持此服务");
        return s;
    }

    // ---------------------------------------------------------------- search

    /**
     * Runs from the start (station, city, or the return query's stationId/thirdCode/areaId) to the
     * end (the end city, or the station or city named by endStationName) on one date; back=1 keeps
     * the runs sold as round trips and starts at startStationName when it names a station.
     */
    private static Object search(Call c) {
        Store st = c.st;
        String date = c.required("date", "请选择出发日期");
        long day = Store.parse(date, "yyyy-MM-dd");
        if (day < 0) throw fail("出发日期格式错误");
        boolean back = "1".equals(c.p("back"));

        List<JSONObject> starts = new ArrayList<>();
        JSONObject station = firstStation(c, "startStationId", "stationId", "thirdCode");
        if (station != null) {
            starts.add(station);
        } else {
            JSONObject city = st.city(c.p("startAreaId"));
            if (city == null) city = st.city(c.p("areaId"));
            if (city == null) throw fail("请选择出发地");
            starts.addAll(st.stationsOfCity(city.getIntValue("id")));
            if (back && c.p("startStationName") != null) {
                for (JSONObject s : starts) {
                    if (s.getString("name").equals(c.p("startStationName"))) {
                        starts = new ArrayList<>(Collections.singletonList(s));
                        break;
                    }
                }
            }
        }

        List<JSONObject> ends = new ArrayList<>();
        JSONObject endCity = st.city(c.p("endAreaId"));
        JSONObject endStation = st.station(c.p("endStationId"));
        String endName = c.p("endStationName");
        if (endCity != null) {
            ends.addAll(st.stationsOfCity(endCity.getIntValue("id")));
        } else if (endStation != null) {
            ends.add(endStation);
        } else if (endName != null) {
            for (JSONObject s : st.stations.values()) if (s.getString("name").equals(endName)) ends.add(s);
            if (ends.isEmpty() && st.city(endName) != null) ends.addAll(st.stationsOfCity(st.city(endName).getIntValue("id")));
        }
        if (ends.isEmpty()) throw fail("请选择目的地");

        long now = Store.now();
        long saleStop = st.seed.getLongValue("saleStopMinutes") * Store.MINUTE;
        boolean onSale = day <= Store.startOfDay(now) + st.seed.getLongValue("saleDays") * Store.DAY;
        List<Schedule> runs = new ArrayList<>();
        Set<JSONObject> startStations = new LinkedHashSet<>(), destinationStations = new LinkedHashSet<>();
        Set<Integer> startCities = new LinkedHashSet<>();
        for (JSONObject s : starts) startCities.add(s.getInteger("areaId"));
        for (Schedule s : st.schedules.values()) {
            if (!ends.contains(s.to) || back && !"1".equals(s.isRound)) continue;
            if (startCities.contains(s.from.getInteger("areaId"))) startStations.add(s.from);
            if (!starts.contains(s.from)) continue;
            destinationStations.add(s.to);
            if (onSale && st.departure(s, date) >= now + saleStop) runs.add(s);
        }
        runs.sort(Comparator.comparing((Schedule s) -> s.time));
        JSONArray tickets = new JSONArray();
        for (Schedule s : runs) tickets.add(st.ticketVO(s, date));
        JSONArray startList = new JSONArray(), endList = new JSONArray();
        for (JSONObject s : startStations) startList.add(st.stationVO(s));
        for (JSONObject s : destinationStations) endList.add(st.stationVO(s));
        JSONObject result = obj("tickets", tickets, "stations", obj("startStations", startList, "destinationStations", endList));
        result.put("serviceFee", starts.get(0).getJSONObject("serviceFee"));
        return result;
    }

    private static JSONObject firstStation(Call c, String... params) {
        for (String p : params) {
            JSONObject s = c.st.station(c.p(p));
            if (s != null) return s;
        }
        return null;
    }

    /** Where a return ticket for an outbound trip starts: the outbound destination, back to the start city. */
    private static Object checkReturn(Call c) {
        Member m = c.me();
        JSONObject start = c.st.station(c.p("stationId"));
        if (start == null) throw fail("出发车站不存在");
        String date = c.required("date", "请选择出发日期");
        JSONObject dest = c.st.station(c.p("desStationCode"));
        if (dest == null) {
            for (Order o : myOrdersNewestFirst(c.st, m)) {
                if (o.schedule.from == start && o.date.equals(date) && o.status == 0) {
                    dest = o.schedule.to;
                    break;
                }
            }
        }
        if (dest == null) throw fail("未找到去程订单的到达站");
        boolean hasReturn = false;
        for (Schedule s : c.st.schedules.values()) hasReturn |= s.from == dest && s.to.getIntValue("areaId") == start.getIntValue("areaId");
        if (!hasReturn) throw fail("该线路暂无回程班次");
        JSONObject destCity = c.st.cityOf(dest), startCity = c.st.cityOf(start);
        return obj("stationId", dest.getLong("id"), "thirdCode", dest.getString("code"), "endStationName", start.getString("name"),
                "areaId", destCity.getLong("id"), "areaName", destCity.getString("name"), "date", Store.parse(date, "yyyy-MM-dd"),
                "startCityName", destCity.getString("name"), "endStation", c.st.stationVO(start));
    }

    // ---------------------------------------------------------------- placing orders

    private static final class Leg {
        Schedule schedule;
        String date;
    }

    /** The run an order names: Sch* fields (stations of category 1) or a ticket JSON. */
    private static Leg leg(Call c, String ticketParam) {
        String code, date;
        String json = c.p(ticketParam);
        if (json == null && "ticket".equals(ticketParam)) {
            code = c.p("SchLocalCode");
            date = c.p("SchDate");
        } else {
            JSONObject t;
            try {
                t = JSON.parseObject(json);
            } catch (RuntimeException e) {
                t = null;
            }
            if (t == null) throw fail("班次信息有误");
            code = t.getString("ticketCode");
            date = t.getString("date");
        }
        Leg leg = new Leg();
        leg.schedule = code == null ? null : c.st.schedules.get(code);
        if (leg.schedule == null) throw fail("班次不存在或已停售");
        if (date != null && date.matches("\\d{8}")) date = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
        if (date == null || Store.parse(date, "yyyy-MM-dd") < 0) throw fail("班次日期有误");
        leg.date = date;
        return leg;
    }

    private static List<Passenger> passengers(Call c, Member m) {
        List<Integer> ids;
        try {
            ids = JSON.parseArray(c.p("passengers", "[]"), Integer.class);
        } catch (RuntimeException e) {
            throw fail("乘客信息有误");
        }
        if (ids == null || ids.isEmpty()) throw fail("请选择乘客");
        List<Passenger> list = new ArrayList<>();
        for (Integer id : new LinkedHashSet<>(ids)) {
            Passenger p = c.st.passengers.get(id);
            if (p == null || p.memberId != m.id) throw fail("乘客不存在，请刷新后重试");
            list.add(p);
        }
        return list;
    }

    private static Coupon coupon(Call c, Member m) {
        long id = c.l("usePromotion", -1);
        if (id == -1) return null;
        Coupon cp = c.st.coupons.get(id);
        if (cp == null || cp.memberId != m.id) throw fail("优惠券不存在");
        return cp;
    }

    private static JSONObject insurance(Call c, Schedule s) {
        long id = c.l("insuranceId", -1);
        if (id == -1) return null;
        if (!"1".equals(s.from.getJSONObject("insurance").getString("value"))) throw fail(s.from.getJSONObject("insurance").getString("reason"));
        for (Object o : c.st.seed.getJSONArray("insurances")) {
            if (((JSONObject) o).getLongValue("id") == id) return (JSONObject) o;
        }
        throw fail("保险产品不存在");
    }

    private static Object newGroup(Call c) {
        Member m = c.me();
        Group g = new Group();
        g.id = c.st.newId();
        g.memberId = m.id;
        g.addTime = Store.now();
        c.st.groups.put(g.id, g);
        return c.st.groupVO(g);
    }

    private static Object placeOrder(Call c) {
        Member m = c.me();
        Leg leg = leg(c, "ticket");
        List<Passenger> ps = passengers(c, m);
        Group g = null;
        long groupId = c.l("groupId", -1);
        Coupon coupon = coupon(c, m);
        if (groupId != -1) {
            g = c.st.groups.get(groupId);
            if (g == null || g.memberId != m.id) throw fail("订单组不存在");
            for (Long id : g.orders) {
                Order o = c.st.orders.get(id);
                if (o.status != 0) throw fail("订单组已支付或已关闭");
                if (coupon != null && o.couponId != null && o.couponId == coupon.id) coupon = null;   // one coupon per group
            }
        }
        List<Order> placed = place(c, m, Collections.singletonList(leg), ps, coupon, insurance(c, leg.schedule), false);
        Order o = placed.get(0);
        if (g != null) {
            o.groupId = g.id;
            g.orders.add(o.id);
            return c.st.groupVO(g);
        }
        return c.st.orderVO(o);
    }

    private static Object placeRoundOrder(Call c) {
        Member m = c.me();
        Leg out = leg(c, "ticket"), back = leg(c, "ticket2");
        if (!"1".equals(out.schedule.isRound) || !"1".equals(back.schedule.isRound)) throw fail("该班次不支持往返购票");
        if (back.schedule.from.getIntValue("areaId") != out.schedule.to.getIntValue("areaId")
                || back.schedule.to.getIntValue("areaId") != out.schedule.from.getIntValue("areaId")) throw fail("返程线路与去程不匹配");
        if (c.st.departure(back.schedule, back.date) <= c.st.departure(out.schedule, out.date)) throw fail("返程发车时间需晚于去程发车时间");
        List<Passenger> ps = passengers(c, m);
        List<Order> sons = place(c, m, Arrays.asList(out, back), ps, coupon(c, m), insurance(c, out.schedule), true);
        RoundOrder r = new RoundOrder();
        r.id = c.st.newId();
        r.memberId = m.id;
        r.addTime = Store.now();
        r.orderNo = "YR" + Store.format(r.addTime, "yyyyMMddHHmmss") + r.id;
        c.st.rounds.put(r.id, r);
        JSONArray sonVOs = new JSONArray();
        for (Order o : sons) {
            o.fatherId = r.id;
            r.sons.add(o.id);
            sonVOs.add(c.st.orderVO(o));
        }
        return obj("fatherOrder", c.st.roundVO(r), "sonOrder", sonVOs);
    }

    /**
     * Locks seats on every leg for the passengers and prices the tickets the way the app shows
     * them: fares by ticket type, the coupon on the ticket total, insurance per passenger, the
     * station's service fee per ticket above 40. Coupon and insurance go on the first leg.
     */
    private static List<Order> place(Call c, Member m, List<Leg> legs, List<Passenger> ps, Coupon coupon, JSONObject insurance, boolean round) {
        Store st = c.st;
        long now = Store.now();
        long saleStop = st.seed.getLongValue("saleStopMinutes") * Store.MINUTE;
        int childNum = c.i("childNum", 0);
        if (childNum < 0 || childNum > ps.size()) throw fail("携带免票儿童数不能超过乘客数");
        BigDecimal ticketTotal = BigDecimal.ZERO;
        List<List<BigDecimal>> fares = new ArrayList<>();
        for (Leg leg : legs) {
            Schedule s = leg.schedule;
            long dep = st.departure(s, leg.date);
            if (dep < now + saleStop) throw fail("该班次已停止售票");
            if (Store.startOfDay(dep) > Store.startOfDay(now) + st.seed.getLongValue("saleDays") * Store.DAY) throw fail("该日期班次尚未开售");
            int left = s.seats - st.takenSeats(s, leg.date).size();
            if (left < ps.size()) throw fail(left == 0 ? "该班次车票已经售罄" : "该班次余票不足，仅剩" + left + "张");
            if (childNum > 0) {
                JSONObject rule = s.from.getJSONObject("childTicket");
                if (!"1".equals(rule.getString("value"))) throw fail(rule.getString("reason"));
                if (childNum > st.childTicketsLeft(s, leg.date)) throw fail("免票儿童数超过当前剩余票数");
            }
            for (Order o : st.ordersOnRun(s, leg.date)) {
                for (Item it : o.items) {
                    if (!Store.active(it)) continue;
                    for (Passenger p : ps) {
                        if (p.idcard.equalsIgnoreCase(it.idcard)) {
                            throw fail(o.status == 0 ? "同一证件号不能锁多张票，请先支付或取消未支付订单" : "一个班次只允许同一有效证件购一张车票");
                        }
                    }
                }
            }
            List<BigDecimal> legFares = new ArrayList<>();
            for (Passenger p : ps) {
                BigDecimal f = st.fare(s, p, round);
                legFares.add(f);
                ticketTotal = ticketTotal.add(f);
            }
            fares.add(legFares);
        }
        BigDecimal discount = BigDecimal.ZERO;
        if (coupon != null) {
            String problem = st.couponProblem(coupon, m, legs.get(0).schedule, legs.get(0).date, ps, ticketTotal);
            if (problem != null) throw fail(problem);
            discount = Store.discount(coupon, ticketTotal, ps.size());
        }

        List<Order> placed = new ArrayList<>();
        for (int l = 0; l < legs.size(); l++) {
            Leg leg = legs.get(l);
            Schedule s = leg.schedule;
            Order o = new Order();
            o.id = st.newId();
            o.memberId = m.id;
            o.schedule = s;
            o.date = leg.date;
            o.childNum = l == 0 || round ? childNum : 0;
            o.addTime = now;
            o.departure = st.departure(s, leg.date);
            o.orderNo = "YY" + Store.format(now, "yyyyMMddHHmmss") + o.id;
            o.payDeadline = Math.min(now + st.seed.getLongValue("payMinutes") * Store.MINUTE, o.departure - saleStop);
            o.unitPrice = round ? s.roundTripPrice : s.price;
            o.unitServiceFee = BigDecimal.ZERO;
            o.ticketTotal = BigDecimal.ZERO;
            BigDecimal fees = BigDecimal.ZERO;
            Set<Integer> taken = st.takenSeats(s, leg.date);
            int seat = 1;
            for (int i = 0; i < ps.size(); i++) {
                Passenger p = ps.get(i);
                while (taken.contains(seat)) seat++;
                taken.add(seat);
                Item it = new Item();
                it.seat = String.valueOf(seat);
                it.barcode = String.format("%s%02d", o.orderNo.substring(2), i + 1);
                it.passengerName = p.name;
                it.passengerType = st.ticketTypeName(p.rchType);
                it.idcard = p.idcard;
                it.price = fares.get(l).get(i);
                it.serviceFee = Store.serviceFee(s, it.price);
                it.status = 0;
                o.items.add(it);
                o.ticketTotal = o.ticketTotal.add(it.price);
                fees = fees.add(it.serviceFee);
                if (it.serviceFee.signum() > 0) o.unitServiceFee = it.serviceFee;
            }
            BigDecimal ins = BigDecimal.ZERO;
            if (l == 0) {
                o.discount = discount;
                if (coupon != null) {
                    o.couponId = coupon.id;
                    coupon.usedByOrder = o.id;
                }
                if (insurance != null) {
                    for (Passenger p : ps) {
                        InsuranceOrder io = new InsuranceOrder();
                        io.id = st.newId();
                        io.orderId = o.id;
                        io.product = insurance;
                        io.orderNo = "IN" + o.orderNo.substring(2) + io.id;
                        io.name = p.name;
                        io.idcard = p.idcard;
                        io.mobile = p.phone != null ? p.phone : m.mobile;
                        io.status = 1;
                        st.insuranceOrders.put(io.id, io);
                        o.insuranceOrders.add(io.id);
                        ins = ins.add(insurance.getBigDecimal("price"));
                    }
                }
            }
            o.amount = o.ticketTotal.subtract(o.discount).add(ins).add(fees);
            if (c.p("passengerId") != null || c.p("custName") != null) {
                o.collector = obj("id", c.i("passengerId", 0), "name", c.p("custName"), "phone", c.p("custTel"), "idcard", c.p("custCerNo"),
                        "type", c.p("custCerType", "身份证"));
            }
            st.orders.put(o.id, o);
            placed.add(o);
        }
        return placed;
    }

    // ---------------------------------------------------------------- lists and details

    private static List<Order> myOrdersNewestFirst(Store st, Member m) {
        List<Order> list = new ArrayList<>();
        for (Order o : st.orders.values()) if (o.memberId == m.id && !o.deleted) list.add(o);
        Collections.reverse(list);
        return list;
    }

    /** All orders (or the unpaid ones) as groups: a return group together, a round trip by its outbound leg, others alone. */
    private static Object groupList(Call c) {
        Member m = c.me();
        boolean unpaid = "unpay".equals(c.p("status"));
        Set<String> seen = new LinkedHashSet<>();
        List<JSONObject> entries = new ArrayList<>();
        for (Order o : myOrdersNewestFirst(c.st, m)) {
            String key = o.groupId != 0 ? "g" + o.groupId : o.fatherId != 0 ? "f" + o.fatherId : "o" + o.id;
            if (!seen.add(key)) continue;
            JSONObject entry;
            if (o.groupId != 0) {
                entry = c.st.groupVO(c.st.groups.get(o.groupId));
            } else {
                Order shown = o.fatherId != 0 ? c.st.orders.get(c.st.rounds.get(o.fatherId).sons.get(0)) : o;
                BigDecimal amount = BigDecimal.ZERO;
                if (o.fatherId != 0) for (Long id : c.st.rounds.get(o.fatherId).sons) amount = amount.add(c.st.orders.get(id).amount);
                else amount = o.amount;
                JSONArray list = new JSONArray();
                list.add(c.st.orderVO(shown));
                entry = obj("id", 0, "amount", Store.money(amount), "orders", list);
            }
            int status = entry.getJSONArray("orders").getJSONObject(0).getIntValue("status");
            if (!unpaid || status == 0) entries.add(entry);
        }
        return Store.page(entries, c.i("pageNo", 1), 10);
    }

    private static Object orderList(Call c) {
        Member m = c.me();
        String status = c.p("status", "");
        List<Integer> wanted = "completed".equals(status) ? Arrays.asList(1, 2, 11, 12)
                : "uncomplete".equals(status) ? Arrays.asList(61, 71, 99) : null;
        List<JSONObject> list = new ArrayList<>();
        for (Order o : myOrdersNewestFirst(c.st, m)) if (wanted == null || wanted.contains(o.status)) list.add(c.st.orderVO(o));
        return Store.page(list, c.i("pageNo", 1), 10);
    }

    private static Order myOrder(Call c, long id) {
        Member m = c.me();
        Order o = c.st.orders.get(id);
        if (o == null && c.st.rounds.containsKey(id)) o = c.st.orders.get(c.st.rounds.get(id).sons.get(0));
        if (o == null || o.memberId != m.id || o.deleted) throw fail("订单不存在");
        return o;
    }

    /** The orders that are paid, cancelled or refunded together with this one. */
    private static List<Order> family(Store st, Order o) {
        List<Order> list = new ArrayList<>();
        if (o.fatherId != 0) for (Long id : st.rounds.get(o.fatherId).sons) list.add(st.orders.get(id));
        else list.add(o);
        return list;
    }

    private static Object orderDetail(Call c, long id) {
        Order o = myOrder(c, id);
        if ("1".equals(c.p("isRound"))) {
            JSONArray list = new JSONArray();
            for (Order son : family(c.st, o)) list.add(c.st.orderVO(son));
            return list;
        }
        if (c.p("groupId") != null) {
            Group g = c.st.groups.get(c.l("groupId", -1));
            if (g == null || !g.orders.contains(o.id)) throw fail("订单组不存在");
            return c.st.groupVO(g);
        }
        return c.st.orderVO(o);
    }

    private static Object cancel(Call c, long id) {
        Order o = myOrder(c, id);
        List<Order> targets = family(c.st, o);
        if (c.p("groupId") != null) {
            Group g = c.st.groups.get(c.l("groupId", -1));
            if (g == null || !g.orders.contains(o.id)) throw fail("订单组不存在");
            targets = new ArrayList<>();
            for (Long oid : g.orders) targets.add(c.st.orders.get(oid));
        }
        for (Order t : targets) if (t.status != 0) throw fail("当前订单状态不可取消");
        for (Order t : targets) c.st.close(t, 71, 71);
        return "success";
    }

    /** Closed orders leave the lists; a round trip or a return group goes as a whole. */
    private static Object delete(Call c, long id) {
        Order o = myOrder(c, id);
        List<Order> targets = family(c.st, o);
        if (o.groupId != 0) {
            targets = new ArrayList<>();
            for (Long oid : c.st.groups.get(o.groupId).orders) targets.add(c.st.orders.get(oid));
        }
        for (Order t : targets) {
            if (!Arrays.asList(11, 12, 61, 71, 99).contains(t.status)) throw fail("当前订单状态不可删除");
        }
        for (Order t : targets) t.deleted = true;
        return "success";
    }

    private static Object evaluate(Call c, long id) {
        Order o = myOrder(c, id);
        Member m = c.st.members.get(o.memberId);
        if (o.status != 11) throw fail(o.status == 12 ? "该订单已评价" : "行程结束后才能评价");
        int score = c.i("evaluation", 0);
        if (score < 1 || score > 5) throw fail("请输入评分!");
        String content = c.required("content", "请输入评论内容!");
        JSONArray images = new JSONArray();
        for (Map.Entry<String, Req.Upload> e : new TreeMap<>(c.req.files).entrySet()) {
            if (e.getKey().startsWith("pic")) images.add(AccountApi.saveUpload(c, e.getValue(), "evaluation" + o.id));
        }
        String logo = m.logo == null ? c.st.base + "/static/img/member" + m.id + ".png" : m.logo;
        o.evaluation = obj("content", content, "evaluation", score, "addTime", Store.now(), "images", images.isEmpty() ? null : images.toJSONString(),
                "mainer", obj("name", m.name, "logo", logo.replaceFirst("^https?:", "")), "replys", new JSONArray());
        o.status = 12;
        for (Item it : o.items) if (it.status == 11) it.status = 12;
        return "success";
    }

    private static Object share(Call c, long id) {
        Order o = myOrder(c, id);
        String code = Base64.getUrlEncoder().withoutPadding().encodeToString((o.id + "-" + o.orderNo).getBytes(StandardCharsets.UTF_8));
        return obj("encodeId", code);
    }

    private static Object checkReturnOrder(Call c, long id) {
        Order o = myOrder(c, id);
        boolean has = false;
        if (o.fatherId == 0 && o.groupId == 0 && (o.status == 1 || o.status == 2)) {
            for (Schedule s : c.st.schedules.values()) {
                has |= s.from == o.schedule.to && s.to.getIntValue("areaId") == o.schedule.from.getIntValue("areaId");
            }
        }
        return obj("hasReturn", has, "url", has ? "https://h5.example/ticket/return?orderId=" + o.id : null);
    }

    // ---------------------------------------------------------------- paying (never goes through)

    private static List<Order> payable(Call c, long id) {
        Order o = myOrder(c, id);
        List<Order> list = family(c.st, o);
        if (c.p("groupId") != null) {
            Group g = c.st.groups.get(c.l("groupId", -1));
            if (g == null || !g.orders.contains(o.id)) throw fail("订单组不存在");
            list = new ArrayList<>();
            for (Long oid : g.orders) list.add(c.st.orders.get(oid));
        }
        for (Order t : list) if (t.status != 0) throw fail(t.status == 99 ? "订单已超时，请重新下单" : "订单已支付或已关闭");
        return list;
    }

    private static Object payMethods(Call c, long id) {
        payable(c, id);
        return c.st.seed.getJSONArray("payMethods");
    }

    private static Object pay(Call c, long id) {
        List<Order> list = payable(c, id);
        BigDecimal amount = BigDecimal.ZERO;
        for (Order o : list) {
            amount = amount.add(o.amount);
            o.payAttempts++;
        }
        Order first = list.get(0);
        String tradeNo = first.fatherId != 0 ? c.st.rounds.get(first.fatherId).orderNo : first.orderNo;
        return prepay(c, c.i("way", 0), tradeNo, amount, first.schedule.name + " 汽车票");
    }

    /**
     * A payment request for the app's payment SDKs: WeChat's PayReq fields (URL-encoded JSON under
     * "result"), Alipay's order string, UnionPay's transaction number. The order stays unpaid until
     * a payment notice arrives, and none ever does here.
     */
    static JSONObject prepay(Call c, int way, String tradeNo, BigDecimal amount, String subject) {
        long ts = Store.now() / 1000;
        switch (way) {
            case 1:
                return obj("result", urlEncode(JSON.toJSONString(wxPayReq(c))), "outTradeNo", tradeNo, "amount", Store.money(amount));
            case -2: {
                String biz = JSON.toJSONString(obj("out_trade_no", tradeNo, "total_amount", Store.money(amount).toPlainString(), "subject", subject,
                        "product_code", "QUICK_MSECURITY_PAY"));
                Map<String, String> req = new TreeMap<>();
                req.put("app_id", "2021000000000000");
                req.put("biz_content", biz);
                req.put("charset", "utf-8");
                req.put("method", "alipay.trade.app.pay");
                req.put("sign_type", "RSA2");
                req.put("timestamp", Store.format(ts * 1000, "yyyy-MM-dd HH:mm:ss"));
                req.put("version", "1.0");
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> e : req.entrySet()) sb.append(e.getKey()).append('=').append(urlEncode(e.getValue())).append('&');
                // Alipay's RSA2 sign is a Base64 SHA256withRSA signature made with the merchant's
                // private key, but this stub appends the uppercase hex MD5 from sign() while
                // sign_type still says RSA2.
                sb.append("sign=").append(urlEncode(sign(req)));
                return obj("orderInfo", sb.toString(), "outTradeNo", tradeNo, "amount", Store.money(amount));
            }
            case 3:
                // A real UnionPay transaction number comes back from UnionPay's backend for a
                // consume request, but this stub makes one locally from the current second and six
                // random digits.
                return obj("tn", "UP" + ts + c.st.randomDigits(6), "outTradeNo", tradeNo, "amount", Store.money(amount));
            default:
                throw fail("请选择支付方式");
        }
    }

    /** WeChat's PayReq fields for a prepaid order. */
    static Map<String, String> wxPayReq(Call c) {
        long ts = Store.now() / 1000;
        Map<String, String> req = new TreeMap<>();
        req.put("appid", "wx_yueyun_standin");
        req.put("partnerid", "1900000109");
        // WeChat returns a real prepayid from its unified-order call, but this stub makes one
        // locally from the current second and eight random digits.
        req.put("prepayid", "wx" + ts + c.st.randomDigits(8));
        req.put("package", "Sign=WXPay");
        req.put("noncestr", c.st.randomToken());
        req.put("timestamp", String.valueOf(ts));
        req.put("sign", sign(req));
        return req;
    }

    private static String sign(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) if (!"sign".equals(e.getKey())) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=yueyun-standin-merchant-key");
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- refunds

    private static void checkRefundable(Store st, Order o) {
        if (o.status == 0) throw fail("订单未支付，请直接取消订单");
        if (o.status != 1 && o.status != 2) throw fail("当前订单状态不可退票");
        if (!st.refundable(o)) {
            throw fail("已超过退票截止时间（发车前" + o.schedule.from.getIntValue("refundableTime") + "分钟），请到车站窗口办理");
        }
    }

    /**
     * Refunds the given tickets of an order (all active ones when barcodes is null): each ticket
     * gives back its fare less its share of the coupon discount, its service fee and its insurance.
     */
    private static void refundItems(Store st, Order o, List<String> barcodes) {
        for (Item it : o.items) {
            if (it.status != 2 || barcodes != null && !barcodes.contains(it.barcode)) continue;
            it.status = 81;
            BigDecimal share = o.ticketTotal.signum() == 0 ? BigDecimal.ZERO
                    : o.discount.multiply(it.price).divide(o.ticketTotal, 2, RoundingMode.HALF_UP);
            o.refunded = o.refunded.add(it.price).subtract(share).add(it.serviceFee);
            for (Long id : o.insuranceOrders) {
                InsuranceOrder io = st.insuranceOrders.get(id);
                if (io.idcard.equalsIgnoreCase(it.idcard) && io.status == 0) {
                    io.status = 2;
                    o.refunded = o.refunded.add(io.product.getBigDecimal("price"));
                }
            }
        }
        boolean anyLeft = false;
        for (Item it : o.items) anyLeft |= it.status == 2;
        if (!anyLeft) o.status = 61;
        if (o.refunded.compareTo(o.amount) > 0) o.refunded = o.amount;
    }

    private static Object refund(Call c, long id) {
        Order o = myOrder(c, id);
        checkRefundable(c.st, o);
        refundItems(c.st, o, null);
        return "success";
    }

    private static Object refundRound(Call c, long id) {
        Order o = myOrder(c, id);
        List<Order> sons = family(c.st, o);
        for (Order s : sons) checkRefundable(c.st, s);
        for (Order s : sons) refundItems(c.st, s, null);
        return "success";
    }

    private static Object refundBarcodes(Call c) {
        Order o = myOrder(c, c.l("orderId", -1));
        List<String> barcodes;
        try {
            barcodes = JSON.parseArray(c.p("barcodes", "[]"), String.class);
        } catch (RuntimeException e) {
            throw fail("车票信息有误");
        }
        if (barcodes == null || barcodes.isEmpty()) throw fail("请选择要退的车票");
        checkRefundable(c.st, o);
        for (String code : barcodes) {
            Item found = null;
            for (Item it : o.items) if (it.barcode.equals(code)) found = it;
            if (found == null) throw fail("车票不存在");
            if (found.status != 2) throw fail("该车票已退票或不可退");
        }
        refundItems(c.st, o, barcodes);
        return c.st.orderVO(o);
    }

    // ---------------------------------------------------------------- insurance

    private static InsuranceOrder insuranceOrder(Call c) {
        InsuranceOrder io = c.st.insuranceOrders.get(c.l("insuranceOrderId", -1));
        if (io == null) throw fail("保单不存在");
        myOrder(c, io.orderId);
        return io;
    }

    private static InsuranceOrder paidInsurance(Call c) {
        InsuranceOrder io = insuranceOrder(c);
        if (io.status != 0) throw fail("保单未生效，暂无电子保单");
        return io;
    }

    private static Object refundInsurance(Call c) {
        InsuranceOrder io = insuranceOrder(c);
        Order o = c.st.orders.get(io.orderId);
        if (io.status != 0) throw fail("当前保单状态不可退保");
        if (Store.now() >= o.departure) throw fail("车辆已发车，保单不可退保");
        io.status = 2;
        o.refunded = o.refunded.add(io.product.getBigDecimal("price"));
        return "success";
    }
}
