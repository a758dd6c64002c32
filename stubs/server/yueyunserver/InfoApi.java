/*
 * Backend replacement (stand-in for the app's servers): texts and settings, ads, notices, travel
 * content, version, feedback, invoices, charter bus requests, and the car services the app pays
 * for natively (rental, carpool, fast car, H5 service orders), the custom-line service
 * (answers under "data") and AMap-style weather ("lives", status "1").
 */
package yueyunserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import yueyunserver.Api.Call;
import yueyunserver.Store.Member;
import yueyunserver.Store.Order;

import static yueyunserver.Api.fail;
import static yueyunserver.Api.obj;
import static yueyunserver.Api.top;

final class InfoApi {

    private InfoApi() {
    }

    static void register(Api api) {
        api.on("/service/config/getConfigJson", c -> config(c, c.required("key", "缺少配置项")));
        api.on("/admin/config/toShowHtmlMsgByKey", InfoApi::html);
        for (String key : new String[]{"customerServicePhone", "ticketAgreement", "takeOrderAgreement", "registerAgreement", "userAgreement",
                "gzRealNameAgreement", "charterBusAgreement", "carryingChildrenAgreement", "orderLockKindlyReminder", "highSpeedTraffic",
                "lvYouChuXing", "InsuranceClauseCYXTBXZ", "InsuranceClauseRSYWSH"}) {
            api.on("/service/config/" + key, c -> config(c, key));
        }
        api.on("/service/config/welcomePagePics", InfoApi::welcomePics);
        api.on("/service/config/getApps", c -> new JSONArray());
        api.on("/service/notice/refundNotice", c -> config(c, "refundNotice"));
        api.on("/service/appversion/latest", c -> urls(c, c.st.seed.getJSONObject("version")));
        api.on("/service/appChannelRecord/record", InfoApi::channelRecord);
        api.on("/service/adv/getList", c -> ads(c, 0));
        api.on("/service/adv/getList_V2", c -> ads(c, c.i("showPage", 0)));
        api.on("/service/advPoint/pointRecord", InfoApi::adClick);
        api.on("/service/announcement/getList", InfoApi::notices);
        api.on("/service/announcement/getNum", InfoApi::unreadNotices);
        api.on("/service/announcement/updateRead", InfoApi::readNotice);
        api.on("/service/amuse/getCategoryList", c -> c.st.seed.getJSONArray("amuseCategories"));
        api.on("/service/amuse/getList", InfoApi::amuses);
        api.on("/service/feedback/feedbackTypes", c -> c.st.seed.getJSONArray("feedbackTypes"));
        api.on("/service/feedback/apply", InfoApi::applyFeedback);
        api.on("/service/feedback/list", c -> mine(c, c.st.feedbacks.values()));
        api.onId("/service/feedback/", (c, id) -> mineById(c, c.st.feedbacks.get(id), "反馈不存在"));
        api.on("/service/member/getCrInvoiceAmount", c -> invoiceable(c, c.me()));
        api.on("/service/invoice/invoiceTypes", c -> c.st.seed.getJSONArray("invoiceTypes"));
        api.on("/service/invoice/apply", InfoApi::applyInvoice);
        api.on("/service/invoice/list", c -> mine(c, c.st.invoices.values()));
        api.onId("/service/invoice/", (c, id) -> mineById(c, c.st.invoices.get(id), "发票申请不存在"));
        api.on("/service/charterBus/getStartArea", c -> charterCities(c, -1));
        api.on("/service/charterBus/getEndArea", c -> charterCities(c, c.i("startAreaId", -1)));
        api.on("/service/charterBus/publish", InfoApi::publishCharter);
        api.on("/service/check/charterBus", c -> obj("value", "1"));
        api.on("/service/crOrder/list", InfoApi::rentalList);
        api.onId("/service/crOrder/", (c, id) -> rentalVO(c, rental(c, id)));
        api.onId("/service/crOrder/cancel/", InfoApi::cancelRental);
        api.onId("/service/crOrder/evaluate/", InfoApi::evaluateRental);
        api.on("/service/order/getPayMethod", InfoApi::carPayMethods);
        api.on("/service/order/pay", InfoApi::payCarOrder);
        api.on("/yyclient/order/pay", InfoApi::payWebOrder);
        api.on("/service/fastcar", c -> carVO(c, fastcarOrder(c, c.required("orderNo", "订单号不能为空"))));
        api.on("/service/fastcar/list", InfoApi::fastcarList);
        api.on("/service/fastcar/coupons", c -> Store.page(fastcarCoupons(c), c.i("pageNo", 1), 10));
        api.on("/service/fastcar/getLoginUrl", c -> fastcarUrl(c, "index"));
        api.on("/service/fastcar/getOrderListUrl", c -> fastcarUrl(c, "orders"));
        api.on("/service/pinche/getLoginUrl", InfoApi::pincheLogin);
        api.on("/service/pinche/getOrderListUrl", c -> obj("url", "https://pinche.example/h5/orders?token=" + pincheToken(c)));
        api.on("/service/pinche/orderInfo", c -> carVO(c, pincheOrder(c, c.required("orderNo", "订单号不能为空"))));
        api.on("/yyclient/homePage/returnAuth", c -> obj("token", pincheToken(c)));
        api.on("/yyclient/homePage/businessLists", c -> top("data", sortedBusinesses(c)));
        api.on("/yyclient/homePage/fastLineLists", InfoApi::fastLines);
        api.on("/yyclient/homePage/travelLists", c -> top("data", c.st.withBase(c.st.seed.getJSONArray("travels"))));
        api.on("/cjclient_gz/func/customline/cityList", InfoApi::customLines);
        api.on("/v3/weather/weatherInfo", InfoApi::weather);
    }

    // ---------------------------------------------------------------- texts and settings

    private static Object config(Call c, String key) {
        JSONObject cfg = c.st.config(key);
        if (cfg == null) throw fail("配置项不存在：" + key);
        return urls(c, cfg);
    }

    private static JSONObject urls(Call c, JSONObject o) {
        return c.st.withBase(o);
    }

    /** The privacy policy page itself (rendered as HTML by the app). */
    private static Object html(Call c) {
        if (!"privacyPolicy".equals(c.p("key"))) throw fail("页面不存在");
        return new Api.Raw(200, "text/html;charset=utf-8", c.st.seed.getString("privacyPolicy").getBytes(StandardCharsets.UTF_8));
    }

    private static Object welcomePics(Call c) {
        JSONArray list = new JSONArray();
        for (Object o : c.st.seed.getJSONArray("welcomePics")) list.add(c.st.url((String) o));
        return list;
    }

    private static Object channelRecord(Call c) {
        JSONObject record = new JSONObject(true);
        record.putAll(c.req.params);
        record.remove("auth");
        record.put("time", Store.now());
        c.st.channelRecords.add(record);
        return "success";
    }

    // ---------------------------------------------------------------- ads, notices, content

    private static Object ads(Call c, int page) {
        JSONArray list = new JSONArray();
        for (Object o : c.st.seed.getJSONArray("ads")) {
            JSONObject ad = (JSONObject) o;
            if (!ad.getJSONArray("showPages").contains(page)) continue;
            JSONObject v = urls(c, ad);
            v.remove("showPages");
            list.add(v);
        }
        return list;
    }

    private static Object adClick(Call c) {
        long id = c.l("id", -1);
        boolean known = false;
        for (Object o : c.st.seed.getJSONArray("ads")) known |= ((JSONObject) o).getLongValue("id") == id;
        if (!known) throw fail("广告不存在");
        c.st.adClicks.merge(id, 1, Integer::sum);
        return "success";
    }

    private static Object notices(Call c) {
        JSONArray list = new JSONArray();
        long today = Store.startOfDay(Store.now());
        for (Object o : c.st.seed.getJSONArray("notices")) {
            JSONObject n = urls(c, (JSONObject) o);
            n.put("addTime", today - n.getLongValue("daysAgo") * Store.DAY + 9 * Store.HOUR);
            n.remove("daysAgo");
            list.add(n);
        }
        return list;
    }

    private static Member noticeMember(Call c) {
        long id = c.l("memberId", -1);
        Member m = id == -1 ? c.meOrNull() : c.st.members.get(id);
        if (m == null) throw fail("用户不存在");
        return m;
    }

    private static Object unreadNotices(Call c) {
        Member m = noticeMember(c);
        int unread = 0;
        for (Object o : c.st.seed.getJSONArray("notices")) if (!m.readNotices.contains(((JSONObject) o).getLong("id"))) unread++;
        return unread;
    }

    private static Object readNotice(Call c) {
        noticeMember(c).readNotices.add(c.l("msgId", -1));
        return "success";
    }

    /** Travel content of a city (code, id or adcode; all cities when unknown) and category; isFavorite keeps the featured items. */
    private static Object amuses(Call c) {
        JSONObject city = c.st.city(c.p("areaCode", c.p("areaId")));
        int category = c.i("categoryId", -1);
        long lastId = c.l("lastId", 0);
        int pageSize = c.i("pageSize", 20);
        boolean featured = "favorite".equals(c.p("isFavorite"));
        JSONArray list = new JSONArray();
        for (Object o : c.st.seed.getJSONArray("amuses")) {
            JSONObject a = (JSONObject) o;
            if (city != null && a.getIntValue("cityId") != city.getIntValue("id")) continue;
            if (category != -1 && category != 1 && a.getIntValue("categoryId") != category) continue;
            if (category == 1 && !a.getBooleanValue("featured")) continue;
            if (featured && !a.getBooleanValue("featured")) continue;
            if (a.getLongValue("id") <= lastId) continue;
            if (list.size() >= pageSize) break;
            JSONObject v = urls(c, a);
            v.put("isfavorite", Boolean.TRUE.equals(v.remove("featured")) ? 0 : 1); // AmuseVo: 0 推荐
            list.add(v);
        }
        return list;
    }

    private static JSONArray sortedBusinesses(Call c) {
        JSONArray list = c.st.withBase(c.st.seed.getJSONArray("businesses"));
        list.sort((a, b) -> ((JSONObject) a).getIntValue("sort_no") - ((JSONObject) b).getIntValue("sort_no"));
        return list;
    }

    /** Lines leaving the city (cityName, else areaName): cheapest fare and number of runs a day. */
    private static Object fastLines(Call c) {
        JSONObject city = c.st.city(c.p("cityName", c.p("areaName")));
        Map<String, JSONObject> lines = new LinkedHashMap<>();
        for (Store.Schedule s : c.st.schedules.values()) {
            if (city != null && s.from.getIntValue("areaId") != city.getIntValue("id")) continue;
            JSONObject line = lines.get(s.lineCode);
            if (line == null) {
                line = obj("start_id", s.from.getInteger("id"), "startname", s.from.getString("name"), "end_id", s.to.getInteger("id"),
                        "endname", s.to.getString("name"), "url", "", "price", s.price, "num", 0);
                lines.put(s.lineCode, line);
            }
            line.put("price", line.getBigDecimal("price").min(s.price));
            line.put("num", line.getIntValue("num") + 1);
        }
        return top("data", new JSONArray(new ArrayList<Object>(lines.values())));
    }

    // ---------------------------------------------------------------- feedback and invoices

    private static Object mine(Call c, Collection<JSONObject> all) {
        Member m = c.me();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : all) if (o.getLongValue("memberId") == m.id) list.add(o);
        Collections.reverse(list);
        return Store.page(list, c.i("pageNo", 1), 10);
    }

    private static Object mineById(Call c, JSONObject o, String missing) {
        Member m = c.me();
        if (o == null || o.getLongValue("memberId") != m.id) throw fail(missing);
        return o;
    }

    private static Object applyFeedback(Call c) {
        Member m = c.me();
        String type = c.required("feedbackType", "请选择反馈类型");
        String name = null;
        for (Object o : c.st.seed.getJSONArray("feedbackTypes")) {
            if (type.equals(((JSONObject) o).getString("value"))) name = ((JSONObject) o).getString("name");
        }
        if (name == null) throw fail("请选择反馈类型");
        String content = c.required("content", "请输入内容");
        if (content.length() > 250) throw fail("反馈内容不能超过250字");
        long id = c.st.newId();
        c.st.feedbacks.put(id, obj("id", id, "memberId", m.id, "type", name, "typeValue", type, "content", content, "reply", null,
                "status", 0, "statusStr", "待回复", "addTime", Store.now()));
        return "success";
    }

    /** Paid ticket orders and finished rentals not yet invoiced. */
    private static BigDecimal invoiceable(Call c, Member m) {
        BigDecimal total = BigDecimal.ZERO;
        for (Order o : c.st.orders.values()) {
            if (o.memberId == m.id && Arrays.asList(1, 2, 11, 12).contains(o.status)) total = total.add(o.amount.subtract(o.refunded));
        }
        for (JSONObject r : c.st.rentalOrders.values()) {
            if (r.getLongValue("memberId") == m.id && r.getIntValue("status") == 41) total = total.add(r.getBigDecimal("pay"));
        }
        for (JSONObject inv : c.st.invoices.values()) {
            if (inv.getLongValue("memberId") == m.id && inv.getIntValue("status") != 2) total = total.subtract(inv.getBigDecimal("total"));
        }
        return Store.money(total.max(BigDecimal.ZERO));
    }

    private static Object applyInvoice(Call c) {
        Member m = c.me();
        BigDecimal total;
        try {
            total = new BigDecimal(c.required("total", "请输入正确的金额"));
        } catch (NumberFormatException e) {
            throw fail("请输入正确的金额");
        }
        if (total.signum() <= 0 || total.compareTo(invoiceable(c, m)) > 0) throw fail("开票金额超出可开票金额");
        String type = c.required("invoiceType", "请选择发票类型");
        String name = null;
        for (Object o : c.st.seed.getJSONArray("invoiceTypes")) {
            if (type.equals(((JSONObject) o).getString("value"))) name = ((JSONObject) o).getString("name");
        }
        if (name == null) throw fail("请选择发票类型");
        String remark = c.p("userRemark");
        if (remark != null && remark.length() > 250) throw fail("备注不能超过250字");
        long id = c.st.newId();
        c.st.invoices.put(id, obj("id", id, "memberId", m.id, "addTime", Store.now(), "total", Store.money(total), "invoiceType", type,
                "invoiceTypeName", name, "status", 0, "statusStr", "待开票", "remark", "申请已提交，将在7个工作日内开具", "userRemark", remark));
        return "success";
    }

    // ---------------------------------------------------------------- charter bus

    private static Object charterCities(Call c, int exceptId) {
        if (exceptId != -1 && !c.st.cities.containsKey(exceptId)) throw fail("请选择出发城市");
        JSONArray list = new JSONArray();
        for (JSONObject city : c.st.cities.values()) {
            if (city.getIntValue("id") != exceptId) list.add(obj("id", city.getInteger("id"), "name", city.getString("name")));
        }
        return list;
    }

    private static Object publishCharter(Call c) {
        Member m = c.me();
        int from = c.i("startAreaId", -1), to = c.i("endAreaId", -1);
        if (!c.st.cities.containsKey(from)) throw fail("请选择出发城市");
        if (!c.st.cities.containsKey(to)) throw fail("请选择目的城市");
        String startAddress = c.required("startAddress", "请输入出发地址");
        String endAddress = c.required("endAddress", "请输入目的地址");
        String time = c.required("startTime", "请选择出发时间");
        long start = Store.parse(time, "yyyy-MM-dd HH:mm");
        if (start < 0) start = Store.parse(time, "yyyy-MM-dd");
        if (start < 0) throw fail("出发时间格式错误");
        if (start < Store.startOfDay(Store.now())) throw fail("出发时间不能早于今天");
        int people = c.i("peopleNum", 0);
        if (people <= 0) throw fail("请输入乘车人数");
        String phone = c.required("contactPhone", "请输入联系电话");
        if (!Store.isMobile(phone)) throw fail("请输入正确的手机号码");
        String name = c.required("contactName", "请输入联系人");
        c.st.charters.add(obj("id", c.st.newId(), "memberId", m.id, "startAreaId", from, "startAddress", startAddress, "endAreaId", to,
                "endAddress", endAddress, "startTime", start, "peopleNum", people, "contactPhone", phone, "contactName", name,
                "isReturn", "1".equals(c.p("isReturn")), "remark", c.p("remark"), "addTime", Store.now(), "status", "待联系"));
        return "success";
    }

    // ---------------------------------------------------------------- rental cars

    private static JSONObject rental(Call c, long id) {
        Member m = c.me();
        JSONObject r = c.st.rentalOrders.get(id);
        if (r == null || r.getLongValue("memberId") != m.id) throw fail("订单不存在");
        return r;
    }

    private static boolean rentalUnpaid(JSONObject r) {
        return r.getJSONObject("depositRecord").getIntValue("rentStatus") == 0 && r.getIntValue("status") != 51;
    }

    private static JSONObject rentalVO(Call c, JSONObject r) {
        JSONObject v = c.st.withBase(r);
        v.remove("memberId");
        boolean unpaid = rentalUnpaid(r);
        if (unpaid && r.containsKey("overTime")) v.put("overTimeSec", Math.max(0, r.getLongValue("overTime") - Store.now()));
        else v.remove("overTime");
        return v;
    }

    private static Object rentalList(Call c) {
        Member m = c.me();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : c.st.rentalOrders.values()) if (r.getLongValue("memberId") == m.id) list.add(rentalVO(c, r));
        Collections.reverse(list);
        return Store.page(list, c.i("pageNo", 1), 10);
    }

    private static Object cancelRental(Call c, long id) {
        JSONObject r = rental(c, id);
        if (!rentalUnpaid(r)) throw fail("当前订单状态不可取消");
        r.put("status", 51);
        r.put("stage", "已取消");
        return "success";
    }

    private static Object evaluateRental(Call c, long id) {
        JSONObject r = rental(c, id);
        if (r.getIntValue("status") != 41 || r.getIntValue("isEvaluate") != 0) throw fail("该订单暂不能评价");
        int score = c.i("evaluation", 0);
        if (score < 1 || score > 5) throw fail("请选择评分");
        r.put("evaluation", obj("content", c.required("content", "请输入评价内容"), "evaluation", score));
        r.put("isEvaluate", 1);
        return "success";
    }

    // ---------------------------------------------------------------- carpool and fast car

    private static JSONObject carOrder(Call c, String kind, String orderNo, long id) {
        Member m = c.me();
        for (JSONObject o : c.st.carOrders.values()) {
            if (kind.equals(o.getString("kind")) && (o.getString("orderNo").equals(orderNo) || o.getLongValue("id") == id)) {
                if (o.getLongValue("memberId") != m.id) break;
                return o;
            }
        }
        throw fail("订单不存在");
    }

    private static JSONObject pincheOrder(Call c, String orderNo) {
        return carOrder(c, "pinche", orderNo, -1);
    }

    /** The fast-car session id is checked when the app sends one. */
    private static JSONObject fastcarOrder(Call c, String orderNo) {
        JSONObject o = carOrder(c, "fastcar", orderNo, c.l("scOrderId", -1));
        String sid = c.p("sid");
        Member m = c.st.members.get(o.getLongValue("memberId"));
        if (sid != null && !sid.equals(m.fastcarSid)) throw fail("会话已失效，请重新进入快车页面");
        return o;
    }

    private static boolean carUnpaid(JSONObject o) {
        return o.getIntValue("status") == 0 && Store.now() < o.getLongValue("overTime");
    }

    private static JSONObject carVO(Call c, JSONObject o) {
        JSONObject v = o.clone();
        v.remove("memberId");
        v.remove("kind");
        int status = o.getIntValue("status");
        boolean unpaid = carUnpaid(o);
        if (status == 0 && !unpaid) status = 99;
        v.put("status", status);
        v.put("statusStr", status == 0 ? "待支付" : status == 99 ? "已超时" : "已支付");
        v.put("statusTipStr", status == 0 ? "请在" + Store.format(o.getLongValue("overTime"), "HH:mm") + "前完成支付" : "");
        v.put("overTimeSec", unpaid ? o.getLongValue("overTime") - Store.now() : 0);
        // the carpool screens show the departure as given; the fast-car ones format the seconds themselves
        if ("pinche".equals(o.getString("kind"))) v.put("appointmentTime", Store.format(o.getLongValue("appointmentTime") * 1000, "yyyy-MM-dd HH:mm"));
        return v;
    }

    private static Object fastcarList(Call c) {
        Member m = c.me();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : c.st.carOrders.values()) {
            if ("fastcar".equals(o.getString("kind")) && o.getLongValue("memberId") == m.id) list.add(carVO(c, o));
        }
        return Store.page(list, c.i("pageNo", 1), 10);
    }

    private static List<JSONObject> fastcarCoupons(Call c) {
        Member m = c.me();
        List<JSONObject> list = new ArrayList<>();
        List<JSONObject> mine = c.st.fastcarCoupons.get(m.id);
        if (mine != null) for (JSONObject cp : mine) if (cp.getLongValue("expireTime") > Store.now()) list.add(cp);
        return list;
    }

    private static Object fastcarUrl(Call c, String page) {
        Member m = c.me();
        if (m.fastcarSid == null) m.fastcarSid = c.st.randomToken();
        String url = "https://fastcar.example/h5/" + page + "?sid=" + m.fastcarSid + "&lon=" + c.p("lon", "0") + "&lat=" + c.p("lat", "0");
        return obj("sid", m.fastcarSid, "url", url);
    }

    private static String pincheToken(Call c) {
        Member m = c.me();
        if (m.pincheToken == null) m.pincheToken = c.st.randomToken();
        return m.pincheToken;
    }

    private static Object pincheLogin(Call c) {
        String token = pincheToken(c);
        return obj("url", "https://pinche.example/h5/index?token=" + token, "token", token);
    }

    private static Object carPayMethods(Call c) {
        if (c.p("pcOrderNo") != null) {
            if (!carUnpaid(pincheOrder(c, c.p("pcOrderNo")))) throw fail("订单已超时或已支付");
        } else if (c.p("scOrderNo") != null) {
            if (!carUnpaid(fastcarOrder(c, c.p("scOrderNo")))) throw fail("订单已超时或已支付");
        } else if (c.p("crOrderId") != null) {
            if (!rentalUnpaid(rental(c, c.l("crOrderId", -1)))) throw fail("订单已支付或已取消");
        } else {
            throw fail("订单不存在");
        }
        return c.st.seed.getJSONArray("payMethods");
    }

    private static Object payCarOrder(Call c) {
        int way = c.i("way", 0);
        JSONObject o;
        if (c.p("pcOrderId") != null) {
            o = carOrder(c, "pinche", null, c.l("pcOrderId", -1));
            if (!carUnpaid(o)) throw fail("订单已超时或已支付");
        } else if (c.p("scOrderId") != null) {
            o = fastcarOrder(c, null);
            if (!carUnpaid(o)) throw fail("订单已超时或已支付");
        } else if (c.p("crOrderId") != null) {
            o = rental(c, c.l("crOrderId", -1));
            if (!rentalUnpaid(o)) throw fail("订单已支付或已取消");
        } else {
            throw fail("订单不存在");
        }
        return TicketApi.prepay(c, way, o.getString("orderNo"), o.getBigDecimal("pay"), "悦行用车");
    }

    /** WeChat payment of an order made on an H5 service page; the page reloads "redirect" afterwards. */
    private static Object payWebOrder(Call c) {
        Member m = c.me();
        String no = c.p("orderno", c.p("order_p_no", c.p("order_no")));
        JSONObject o = no == null ? null : c.st.webOrders.get(no);
        if (o == null || o.getLongValue("memberId") != m.id) throw fail("订单不存在");
        if (o.getBooleanValue("paid")) throw fail("订单已支付");
        BigDecimal amount = o.getBigDecimal("amount");
        if (c.p("pay_amount") != null) {
            try {
                amount = new BigDecimal(c.p("pay_amount"));
            } catch (NumberFormatException e) {
                throw fail("支付金额有误");
            }
        }
        if (amount.signum() <= 0) throw fail("支付金额有误");
        JSONObject data = new JSONObject(true);
        data.putAll(TicketApi.wxPayReq(c));
        data.put("outTradeNo", no);
        data.put("amount", Store.money(amount));
        String redirect = c.p("backurl", "https://h5.example/" + o.getString("kind") + "/order/" + no + "?token=XXX");
        data.put("redirect", redirect);
        return top("data", data);
    }

    // ---------------------------------------------------------------- custom lines and weather

    /** Lines of the city for a carpool user token: opened lines and lines still collecting riders. */
    private static Object customLines(Call c) {
        String token = c.required("usertoken", "请先登录");
        Member user = null;
        for (Member m : c.st.members.values()) if (token.equals(m.pincheToken) && !m.cancelled) user = m;
        if (user == null) throw fail("登录已失效，请重新登录");
        JSONObject city = c.st.city(c.p("city"));
        JSONArray lines = new JSONArray(), suggested = new JSONArray();
        int n = 0;
        for (Object o : c.st.seed.getJSONArray("customLines")) {
            JSONObject line = (JSONObject) o;
            n++;
            if (city == null || line.getIntValue("city") != city.getIntValue("id")) continue;
            JSONObject v = obj("line_title", line.getString("line_title"), "remark", line.getString("remark"), "start_city", city.getString("name"),
                    "url", "https://client.bus-service.example/cjclient_gz/h5/line?id=" + n + "&token=" + token);
            (line.getBooleanValue("open") ? lines : suggested).add(v);
        }
        return top("data", obj("lines", lines, "sug_lines", suggested));
    }

    /**
     * Unlike the AMap weather service, which rejects a request that lacks a valid key, this stub
     * ignores any key and the "extensions" parameter. It always answers with live conditions taken
     * from the seeded city data and never with forecasts. Its "reporttime" is the current hour
     * rounded down, not the time of an actual observation.
     */
    private static Object weather(Call c) {
        JSONObject city = c.st.city(c.p("city"));
        if (city == null) return top("status", "0", "count", "0", "info", "INVALID_PARAMS", "infocode", "20000", "lives", new JSONArray());
        JSONObject w = city.getJSONObject("weather");
        String province = "";
        for (Object o : c.st.seed.getJSONArray("provinces")) {
            if (((JSONObject) o).getIntValue("id") == city.getIntValue("provinceId")) province = ((JSONObject) o).getString("name").replace("省", "");
        }
        JSONObject live = obj("province", province, "city", city.getString("name") + "市", "adcode", city.getString("thirdCode"),
                "weather", w.getString("weather"), "temperature", w.getString("temperature"), "winddirection", w.getString("winddirection"),
                "windpower", w.getString("windpower"), "humidity", w.getString("humidity"),
                "reporttime", Store.format(Store.now() / Store.HOUR * Store.HOUR, "yyyy-MM-dd HH:mm:ss"));
        JSONArray lives = new JSONArray();
        lives.add(live);
        return top("status", "1", "count", "1", "info", "OK", "infocode", "10000", "lives", lives);
    }
}
