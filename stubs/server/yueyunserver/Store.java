/*
 * Backend replacement (stand-in for the app's servers): the whole server state, kept in memory.
 * The seed file gives the fixed world (cities, stations, timetables, products, texts); members,
 * passengers, orders, coupons, feedback, invoices, codes and sessions are created by the requests.
 * Seats are not counted separately: a run's taken seats are the active ticket items on it, so a
 * cancel, a timeout or a refund frees them by changing the item's status.
 */
package yueyunserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Store {

    // ---------------------------------------------------------------- entities

    static final class Member {
        long id;
        String mobile, password, name, logo, email, address, telephone;
        int sex;
        String realName, idcard, driverLicense, idCardRightSide, idCardReverseSide, driverLicenseRightSide;
        boolean idcardBinded, driverLicenseBinded, loggedIn, cancelled;
        /** The device of the last login; a session on any other device is logged out. */
        String device;
        long addTime;
        final Set<String> thirds = new HashSet<>();
        final Set<Long> readNotices = new HashSet<>();
        String pincheToken, fastcarSid;
    }

    static final class Passenger {
        int id;
        long memberId;
        String name, idcard, phone;
        int rchType;
    }

    /** One departure of a line at a fixed time of day, sold for every day of the sale period. */
    static final class Schedule {
        String ticketCode, lineCode, name, time, busType, nodes, distance, isRound;
        JSONObject from, to;
        BigDecimal price, halfPrice, stuPrice, favoPrice, roundTripPrice;
        int seats, childSeats, runtime;
    }

    static final class Item {
        String barcode, seat, passengerName, passengerType, idcard;
        int status;
        BigDecimal price, serviceFee;
    }

    static final class Order {
        long id, fatherId, groupId, memberId;
        String orderNo, date;
        Schedule schedule;
        int status, childNum;
        boolean deleted;
        long addTime, payDeadline, departure;
        BigDecimal unitPrice, unitServiceFee, ticketTotal, discount = BigDecimal.ZERO, amount, refunded = BigDecimal.ZERO;
        final List<Item> items = new ArrayList<>();
        final List<Long> insuranceOrders = new ArrayList<>();
        Long couponId;
        JSONObject collector, evaluation;
        int payAttempts;
    }

    static final class RoundOrder {
        long id, memberId, addTime;
        String orderNo;
        final List<Long> sons = new ArrayList<>();
    }

    static final class Group {
        long id, memberId, addTime;
        final List<Long> orders = new ArrayList<>();
    }

    static final class InsuranceOrder {
        long id, orderId;
        JSONObject product;
        String orderNo, name, idcard, mobile, policyNo, billNo;
        int status;     // -1 cancelled, 0 paid, 1 unpaid, 2 refunded
    }

    static final class Coupon {
        long id, memberId, addTime, expiringTime;
        JSONObject promotion;
        Long usedByOrder;
    }

    static final class Session {
        String key;
        int failures;
        String pendingThird;
    }

    static final class Sms {
        String code;
        long expires;
        int wrong;
        long sentAt;
    }

    // ---------------------------------------------------------------- seed world

    final JSONObject seed;
    final Map<Integer, JSONObject> cities = new LinkedHashMap<>();
    final Map<Long, JSONObject> stations = new LinkedHashMap<>();
    final Map<String, Schedule> schedules = new LinkedHashMap<>();
    String base = "";

    // ---------------------------------------------------------------- state

    final Map<Long, Member> members = new LinkedHashMap<>();
    final Map<Integer, Passenger> passengers = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<Long, RoundOrder> rounds = new LinkedHashMap<>();
    final Map<Long, Group> groups = new LinkedHashMap<>();
    final Map<Long, InsuranceOrder> insuranceOrders = new LinkedHashMap<>();
    final Map<Long, Coupon> coupons = new LinkedHashMap<>();
    final Map<Long, JSONObject> feedbacks = new LinkedHashMap<>();
    final Map<Long, JSONObject> invoices = new LinkedHashMap<>();
    final List<JSONObject> charters = new ArrayList<>();
    final List<JSONObject> channelRecords = new ArrayList<>();
    final Map<Long, Integer> adClicks = new HashMap<>();
    final Map<Long, JSONObject> rentalOrders = new LinkedHashMap<>();
    final Map<Long, JSONObject> carOrders = new LinkedHashMap<>();     // pinche and fast car
    final Map<String, JSONObject> webOrders = new LinkedHashMap<>();
    final Map<Long, List<JSONObject>> fastcarCoupons = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, Sms> smsCodes = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();

    private long nextId = 100;
    private final SecureRandom random = new SecureRandom();

    Store() {
        seed = loadSeed();
        for (Object o : seed.getJSONArray("cities")) {
            JSONObject c = (JSONObject) o;
            cities.put(c.getInteger("id"), c);
        }
        for (Object o : seed.getJSONArray("stations")) {
            JSONObject s = (JSONObject) o;
            stations.put(s.getLong("id"), s);
        }
        for (Object o : seed.getJSONArray("schedules")) {
            JSONObject line = (JSONObject) o;
            for (Object t : line.getJSONArray("times")) {
                Schedule s = new Schedule();
                s.time = (String) t;
                s.lineCode = line.getString("code");
                s.ticketCode = s.lineCode + "-" + s.time.replace(":", "");
                s.name = line.getString("name");
                s.from = stations.get(line.getLong("from"));
                s.to = stations.get(line.getLong("to"));
                s.price = line.getBigDecimal("price");
                s.halfPrice = line.getBigDecimal("halfPrice");
                s.stuPrice = line.getBigDecimal("stuPrice");
                s.favoPrice = line.getBigDecimal("favoPrice");
                s.roundTripPrice = line.getBigDecimal("roundTripPrice");
                s.isRound = line.getString("isRound");
                s.seats = line.getIntValue("seats");
                s.childSeats = line.getIntValue("childSeats");
                s.busType = line.getString("busType");
                s.nodes = line.getString("nodes");
                s.distance = line.getString("distance");
                s.runtime = line.getIntValue("runtime");
                schedules.put(s.ticketCode, s);
            }
        }
        seedDemoMember(seed.getJSONObject("demoMember"));
    }

    private static JSONObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("yueyunserver/seed.json is not on the class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void seedDemoMember(JSONObject d) {
        if (d == null) return;
        long now = now();
        Member m = new Member();
        m.id = d.getLongValue("id");
        m.mobile = d.getString("mobile");
        m.password = d.getString("password");
        m.name = d.getString("name");
        m.sex = d.getIntValue("sex");
        m.realName = d.getString("realName");
        m.idcard = d.getString("idcard");
        m.addTime = now - 90L * DAY;
        members.put(m.id, m);
        for (Object o : d.getJSONArray("passengers")) {
            JSONObject p = (JSONObject) o;
            addPassenger(m.id, p.getString("name"), p.getString("idcard"), p.getString("phone"), p.getIntValue("rchType"));
        }
        // finished trips of the first passenger: paid, the bus has arrived, waiting for an evaluation
        Passenger first = null;
        for (Passenger p : passengers.values()) if (p.memberId == m.id && (first == null || p.id < first.id)) first = p;
        for (Object o : d.getJSONArray("pastTrips")) {
            JSONObject t = (JSONObject) o;
            Order trip = new Order();
            trip.id = newId();
            trip.memberId = m.id;
            trip.schedule = schedules.get(t.getString("ticketCode"));
            trip.date = format(startOfDay(now) - t.getLongValue("daysAgo") * DAY, "yyyy-MM-dd");
            trip.departure = departure(trip.schedule, trip.date);
            trip.addTime = trip.departure - DAY;
            trip.payDeadline = trip.addTime + seed.getLongValue("payMinutes") * MINUTE;
            trip.orderNo = "YY" + format(trip.addTime, "yyyyMMddHHmmss") + trip.id;
            Item it = new Item();
            it.seat = "1";
            it.barcode = trip.orderNo.substring(2) + "01";
            it.passengerName = first.name;
            it.passengerType = ticketTypeName(first.rchType);
            it.idcard = first.idcard;
            it.price = fare(trip.schedule, first, false);
            it.serviceFee = serviceFee(trip.schedule, it.price);
            it.status = 11;
            trip.items.add(it);
            trip.unitPrice = trip.schedule.price;
            trip.unitServiceFee = it.serviceFee;
            trip.ticketTotal = it.price;
            trip.amount = it.price.add(it.serviceFee);
            trip.status = 11;
            orders.put(trip.id, trip);
        }
        for (Object o : d.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) o;
            grantCoupon(m.id, promotion(c.getLongValue("promotionId")), now - c.getLongValue("addedDaysAgo") * DAY);
        }
        for (Object o : d.getJSONArray("rentalOrders")) {
            JSONObject r = (JSONObject) o;
            JSONObject cr = new JSONObject(true);
            cr.put("id", r.getLong("id"));
            cr.put("memberId", m.id);
            cr.put("orderNo", r.getString("orderNo"));
            cr.put("status", r.getInteger("status"));
            cr.put("stage", r.getString("stage"));
            cr.put("isEvaluate", 0);
            cr.put("payWay", r.getInteger("payWay"));
            JSONObject carType = (JSONObject) JSON.parse(r.getJSONObject("carType").toJSONString());
            cr.put("carType", carType);
            cr.put("pickAddress", r.getString("pickAddress"));
            cr.put("returnAddress", r.getString("returnAddress"));
            long pick = startOfDay(now) + r.getLongValue("pickInDays") * DAY + 10 * HOUR;
            int days = r.getIntValue("days");
            cr.put("pickTime", pick);
            cr.put("returnTime", pick + days * DAY);
            BigDecimal rent = r.getBigDecimal("rent").multiply(BigDecimal.valueOf(days));
            BigDecimal amount = rent.add(r.getBigDecimal("counterFee")).add(r.getBigDecimal("basicPremium").multiply(BigDecimal.valueOf(days)));
            cr.put("calDay", days);
            cr.put("rent", rent);
            cr.put("counterFee", r.getBigDecimal("counterFee"));
            cr.put("basicPremium", r.getBigDecimal("basicPremium").multiply(BigDecimal.valueOf(days)));
            cr.put("amount", amount);
            cr.put("pay", amount);
            boolean paid = r.getBooleanValue("paid");
            JSONObject deposit = new JSONObject(true);
            deposit.put("rentStatus", paid ? 1 : 0);
            deposit.put("rent", amount);
            deposit.put("crStatus", paid ? 1 : 0);
            deposit.put("crDeposit", carType.getBigDecimal("pregrant"));
            deposit.put("illegalStatus", paid ? 1 : 0);
            deposit.put("illegalDeposit", carType.getBigDecimal("illegalDeposit"));
            cr.put("depositRecord", deposit);
            if (!paid) cr.put("overTime", now + r.getLongValue("payMinutes") * MINUTE);
            rentalOrders.put(cr.getLong("id"), cr);
        }
        for (String kind : new String[]{"pincheOrders", "fastcarOrders"}) {
            for (Object o : d.getJSONArray(kind)) {
                JSONObject r = (JSONObject) o;
                JSONObject car = new JSONObject(true);
                car.put("id", r.getLong("id"));
                car.put("memberId", m.id);
                car.put("kind", kind.startsWith("pinche") ? "pinche" : "fastcar");
                car.put("orderNo", r.getString("orderNo"));
                car.put("status", 0);
                car.put("pay", r.getBigDecimal("pay"));
                car.put("appointmentTime", (now + r.getLongValue("inHours") * HOUR) / 1000);
                car.put("locationBuilding", r.getString("locationBuilding"));
                car.put("destinationBuilding", r.getString("destinationBuilding"));
                car.put("overTime", now + r.getLongValue("payMinutes") * MINUTE);
                carOrders.put(car.getLong("id"), car);
            }
        }
        List<JSONObject> fc = new ArrayList<>();
        for (Object o : d.getJSONArray("fastcarCoupons")) {
            JSONObject c = ((JSONObject) o).clone();
            c.put("expireTime", now + c.getLongValue("validDays") * DAY);
            fc.add(c);
        }
        fastcarCoupons.put(m.id, fc);
        for (Object o : d.getJSONArray("webOrders")) {
            JSONObject w = ((JSONObject) o).clone();
            w.put("memberId", m.id);
            w.put("paid", false);
            webOrders.put(w.getString("orderno"), w);
        }
    }

    // ---------------------------------------------------------------- clock and ids

    static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    /** Wall-clock time (through Date, so a host that fakes System.currentTimeMillis does not change it). */
    static long now() {
        return new Date().getTime();
    }

    static long startOfDay(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static String format(long t, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    static long parse(String text, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            return f.parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    synchronized long newId() {
        return ++nextId;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String randomToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Replaces the seed's "{base}" with the server's own address. */
    String url(String s) {
        return s == null ? null : s.replace("{base}", base);
    }

    /** A copy of seed JSON with every "{base}" inside replaced. */
    JSONObject withBase(JSONObject o) {
        return JSON.parseObject(url(o.toJSONString()));
    }

    JSONArray withBase(JSONArray a) {
        return JSON.parseArray(url(a.toJSONString()));
    }

    // ---------------------------------------------------------------- lookups

    JSONObject station(String idOrCode) {
        if (idOrCode == null || idOrCode.isEmpty()) return null;
        for (JSONObject s : stations.values()) {
            if (idOrCode.equals(s.getString("code")) || idOrCode.equals(s.getString("id"))) return s;
        }
        // A line code (the ticket's extra "buscode") stands for the line's departure station.
        for (Schedule sc : schedules.values()) {
            if (idOrCode.equals(sc.lineCode)) return sc.from;
        }
        return null;
    }

    JSONObject cityOf(JSONObject station) {
        return cities.get(station.getInteger("areaId"));
    }

    /** A city by id, name (with or without 市), code or adcode. */
    JSONObject city(String key) {
        if (key == null) return null;
        String name = key.endsWith("市") ? key.substring(0, key.length() - 1) : key;
        for (JSONObject c : cities.values()) {
            if (key.equals(c.getString("id")) || name.equals(c.getString("name")) || key.equals(c.getString("code"))
                    || key.equals(c.getString("thirdCode"))) return c;
        }
        return null;
    }

    List<JSONObject> stationsOfCity(int cityId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : stations.values()) if (s.getIntValue("areaId") == cityId) list.add(s);
        return list;
    }

    JSONObject promotion(long id) {
        for (Object o : seed.getJSONArray("promotions")) {
            if (((JSONObject) o).getLongValue("id") == id) return (JSONObject) o;
        }
        return null;
    }

    JSONObject config(String key) {
        return seed.getJSONObject("configs").getJSONObject(key);
    }

    Member memberByMobile(String mobile) {
        for (Member m : members.values()) if (!m.cancelled && m.mobile.equals(mobile)) return m;
        return null;
    }

    Session session(String device) {
        Session s = sessions.get(device);
        if (s == null) sessions.put(device, s = new Session());
        return s;
    }

    /** The device's session key, made on first use. */
    String sessionKey(String device) {
        Session s = session(device);
        if (s.key == null) s.key = Des3Codec.newKey();
        return s.key;
    }

    // ---------------------------------------------------------------- members, passengers, coupons

    Member newMember(String mobile, String password) {
        Member m = new Member();
        m.id = newId();
        m.mobile = mobile;
        m.password = password;
        m.name = "用户" + mobile.substring(mobile.length() - 4);
        m.addTime = now();
        members.put(m.id, m);
        return m;
    }

    Passenger addPassenger(long memberId, String name, String idcard, String phone, int rchType) {
        Passenger p = new Passenger();
        p.id = (int) newId();
        p.memberId = memberId;
        update(p, name, idcard, phone, rchType);
        passengers.put(p.id, p);
        return p;
    }

    void update(Passenger p, String name, String idcard, String phone, int rchType) {
        p.name = name;
        p.idcard = idcard;
        p.phone = phone;
        p.rchType = rchType;
    }

    String ticketTypeName(int type) {
        for (Object o : seed.getJSONArray("ticketTypes")) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("type") == type) return t.getString("name");
        }
        return null;
    }

    Coupon grantCoupon(long memberId, JSONObject promotion, long addTime) {
        Coupon c = new Coupon();
        c.id = newId();
        c.memberId = memberId;
        c.promotion = promotion;
        c.addTime = addTime;
        c.expiringTime = startOfDay(addTime) + (promotion.getLongValue("validDays") + 1) * DAY - 1000;
        coupons.put(c.id, c);
        return c;
    }

    /** A national ID number: 18 characters, a real birth date and the ISO 7064 check digit. */
    static boolean isIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) return false;
        if (parse(id.substring(6, 14), "yyyyMMdd") == -1) return false; // births before 1970 are negative times
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    // ---------------------------------------------------------------- time-driven state changes

    /** Unpaid orders past their deadline close (seats, coupon and insurance go back); issued tickets whose bus has left wait for an evaluation. */
    void sweep() {
        long now = now();
        for (Order o : orders.values()) {
            if (o.status == 0 && now > o.payDeadline) {
                close(o, 99, 99);
            } else if ((o.status == 1 || o.status == 2) && now > o.departure + o.schedule.runtime * MINUTE) {
                o.status = 11;
                for (Item it : o.items) if (it.status == 2) it.status = 11;
            }
        }
    }

    /** Ends an unpaid order: its items, insurance and coupon are released. */
    void close(Order o, int orderStatus, int itemStatus) {
        o.status = orderStatus;
        for (Item it : o.items) it.status = itemStatus;
        for (Long id : o.insuranceOrders) insuranceOrders.get(id).status = -1;
        if (o.couponId != null) {
            Coupon c = coupons.get(o.couponId);
            if (c.usedByOrder != null && c.usedByOrder == o.id) c.usedByOrder = null;
        }
    }

    /** Test switch (no HTTP path): the payment went through, tickets are issued. */
    void markPaid(Order o) {
        if (o.status != 0) return;
        o.status = 2;
        for (Item it : o.items) it.status = 2;
        for (Long id : o.insuranceOrders) {
            InsuranceOrder io = insuranceOrders.get(id);
            io.status = 0;
            io.policyNo = "PL" + o.orderNo + io.id;
            io.billNo = "FP" + randomDigits(10);
        }
    }

    // ---------------------------------------------------------------- runs and prices

    static boolean active(Item it) {
        return it.status == 0 || it.status == 2 || it.status == 11 || it.status == 12;
    }

    List<Order> ordersOnRun(Schedule s, String date) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.schedule == s && o.date.equals(date)) list.add(o);
        return list;
    }

    Set<Integer> takenSeats(Schedule s, String date) {
        Set<Integer> taken = new HashSet<>();
        for (Order o : ordersOnRun(s, date)) {
            for (Item it : o.items) if (active(it)) taken.add(Integer.parseInt(it.seat));
        }
        return taken;
    }

    int childTicketsLeft(Schedule s, String date) {
        int used = 0;
        for (Order o : ordersOnRun(s, date)) {
            boolean holds = false;
            for (Item it : o.items) holds |= active(it);
            if (holds) used += o.childNum;
        }
        return Math.max(0, s.childSeats - used);
    }

    long departure(Schedule s, String date) {
        return parse(date + " " + s.time, "yyyy-MM-dd HH:mm");
    }

    /** Whole-yuan half fare, rounded up, as the app shows it for single trips. */
    static BigDecimal childFare(Schedule s) {
        return s.price.divide(BigDecimal.valueOf(2), 0, RoundingMode.CEILING);
    }

    /** The fare one passenger pays on one leg; round trips use the round-trip fare. */
    BigDecimal fare(Schedule s, Passenger p, boolean round) {
        String type = ticketTypeName(p.rchType);
        type = type == null ? "" : type;
        boolean hasHalf = s.halfPrice != null && s.halfPrice.signum() > 0;
        if (round) return type.contains("儿童") && hasHalf ? s.halfPrice : s.roundTripPrice;
        if (type.contains("儿童") && hasHalf) return childFare(s);
        if (type.contains("学生")) return s.stuPrice != null && s.stuPrice.signum() > 0 ? s.stuPrice : s.price;
        return s.price;
    }

    /** The service fee one ticket pays: the station's fee when it is open and the fare is above 40. */
    static BigDecimal serviceFee(Schedule s, BigDecimal fare) {
        JSONObject fee = s.from.getJSONObject("serviceFee");
        if (fee == null || !"1".equals(fee.getString("isOpen")) || fare.compareTo(BigDecimal.valueOf(40)) <= 0) return BigDecimal.ZERO;
        return new BigDecimal(fee.getString("fee"));
    }

    static BigDecimal money(BigDecimal v) {
        if (v == null) return null;
        BigDecimal r = v.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return r.scale() < 0 ? r.setScale(0) : r;
    }

    /**
     * Why a coupon cannot be used on these tickets, or null when it can. The discount it gives is
     * computed by {@link #discount}.
     */
    String couponProblem(Coupon c, Member m, Schedule s, String date, List<Passenger> ps, BigDecimal ticketTotal) {
        long now = now();
        JSONObject p = c.promotion;
        if (c.usedByOrder != null) return "优惠券已使用";
        if (now < c.addTime || now > c.expiringTime) return "优惠券已过期";
        JSONArray stationsLimit = p.getJSONArray("busStations");
        if (stationsLimit != null && !stationsLimit.isEmpty() && !stationsLimit.contains(s.from.getInteger("id"))) return "该优惠券不适用于此车站";
        JSONArray codes = p.getJSONArray("scheduleCodes");
        if (codes != null && !codes.isEmpty() && !codes.contains(s.ticketCode)) return "该优惠券不适用于此班次";
        JSONArray periods = p.getJSONArray("timePeriod");
        if (periods != null && !periods.isEmpty()) {
            long dep = departure(s, date);
            boolean inside = false;
            for (Object o : periods) {
                JSONObject t = (JSONObject) o;
                inside |= dep >= t.getLongValue("startTime") && dep <= t.getLongValue("endTime");
            }
            if (!inside) return "该优惠券不适用于此出发时间";
        }
        List<String> idLimit = limitIdcard(c), mobileLimit = limitMobile(c);
        if (!idLimit.isEmpty()) {
            if (ps.size() != 1 || !idLimit.contains(ps.get(0).idcard)) return "该优惠券仅限指定乘客使用";
        }
        if (!mobileLimit.isEmpty() && (ps.size() != 1 || !mobileLimit.contains(m.mobile))) return "该优惠券仅限指定手机号使用";
        if (p.getIntValue("ruleType") == 0 && ticketTotal.compareTo(p.getBigDecimal("discountMin")) < 0) return "未达到优惠券使用门槛";
        return null;
    }

    static List<String> limitIdcard(Coupon c) {
        JSONArray a = c.promotion.getJSONArray("limitIdcard");
        return a == null ? new ArrayList<String>() : a.toJavaList(String.class);
    }

    static List<String> limitMobile(Coupon c) {
        JSONArray a = c.promotion.getJSONArray("limitMobile");
        return a == null ? new ArrayList<String>() : a.toJavaList(String.class);
    }

    /** How much a coupon takes off a ticket total (never below 0.01 left to pay). */
    static BigDecimal discount(Coupon c, BigDecimal ticketTotal, int tickets) {
        JSONObject p = c.promotion;
        BigDecimal after;
        switch (p.getIntValue("ruleType")) {
            case 0:
                after = ticketTotal.subtract(p.getBigDecimal("discount"));
                break;
            case 1:
                after = ticketTotal.multiply(p.getBigDecimal("discount")).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
                break;
            default:
                after = p.getBigDecimal("discount").multiply(BigDecimal.valueOf(tickets));
                break;
        }
        if (after.compareTo(new BigDecimal("0.01")) < 0) after = new BigDecimal("0.01");
        return ticketTotal.subtract(after).max(BigDecimal.ZERO);
    }

    // ---------------------------------------------------------------- views (the JSON the app parses)

    /** The member as UserVO; the password only when a key to encode it with is given. */
    JSONObject userVO(Member m, String passwordKey) {
        JSONObject u = new JSONObject(true);
        u.put("id", m.id);
        u.put("mobile", m.mobile);
        u.put("name", m.name);
        u.put("logo", m.logo);
        u.put("sex", m.sex);
        if (passwordKey != null) u.put("password", Des3Codec.encode(passwordKey, m.password));
        u.put("email", m.email);
        u.put("address", m.address);
        u.put("telephone", m.telephone);
        u.put("realName", m.realName);
        u.put("idcard", m.idcard);
        u.put("driverLicense", m.driverLicense);
        u.put("idCardRightSide", m.idCardRightSide);
        u.put("idCardReverseSide", m.idCardReverseSide);
        u.put("driverLicenseRightSide", m.driverLicenseRightSide);
        u.put("idcardBinded", m.idcardBinded);
        u.put("driverLicenseBinded", m.driverLicenseBinded);
        u.put("tradeUnionUsers", new JSONArray());
        u.put("addTime", m.addTime);
        return u;
    }

    JSONObject passengerVO(Passenger p) {
        Member m = members.get(p.memberId);
        JSONObject v = new JSONObject(true);
        v.put("id", p.id);
        v.put("name", p.name);
        v.put("idcard", p.idcard);
        v.put("phone", p.phone);
        v.put("type", ticketTypeName(p.rchType));
        v.put("rchType", p.rchType);
        v.put("isDefault", m != null && p.idcard.equalsIgnoreCase(String.valueOf(m.idcard)) ? "Y" : "N");
        v.put("withbaby", 0);
        v.put("yzfType", 0);
        return v;
    }

    JSONObject stationVO(JSONObject s) {
        JSONObject v = new JSONObject(true);
        v.put("id", s.getLong("id"));
        v.put("name", s.getString("name"));
        v.put("areaId", s.getInteger("areaId"));
        v.put("categoryId", s.getInteger("categoryId"));
        v.put("districtId", s.getInteger("districtId"));
        v.put("thirdCode", s.getString("code"));
        v.put("code", s.getString("code"));
        v.put("address", s.getString("address"));
        v.put("latitude", s.getDouble("latitude"));
        v.put("longitude", s.getDouble("longitude"));
        return v;
    }

    JSONObject cityVO(JSONObject c, List<JSONObject> withStations) {
        JSONObject v = new JSONObject(true);
        v.put("id", c.getInteger("id"));
        v.put("name", c.getString("name"));
        v.put("code", c.getString("code"));
        v.put("pinyin", c.getString("pinyin"));
        v.put("parentId", c.getInteger("provinceId"));
        v.put("type", "city");
        v.put("thirdCode", c.getString("thirdCode"));
        JSONArray st = new JSONArray();
        if (withStations != null) for (JSONObject s : withStations) st.add(stationVO(s));
        v.put("stations", st);
        v.put("districts", c.getJSONArray("districts"));
        return v;
    }

    JSONObject stationAreaVO(JSONObject s) {
        JSONObject v = new JSONObject(true);
        v.put("id", s.getLong("id"));
        v.put("title", s.getString("name"));
        v.put("address", s.getString("address"));
        v.put("content", s.getString("content"));
        v.put("latitude", s.getDouble("latitude"));
        v.put("longitude", s.getDouble("longitude"));
        v.put("logo", base + "/static/img/station" + s.getLong("id") + ".png");
        v.put("phone", s.getString("phone"));
        v.put("areaId", s.getInteger("areaId"));
        return v;
    }

    JSONObject ticketVO(Schedule s, String date) {
        JSONObject t = new JSONObject(true);
        t.put("name", s.name);
        t.put("startStationName", s.from.getString("name"));
        t.put("startStationCode", s.from.getString("code"));
        t.put("destinationStationName", s.to.getString("name"));
        t.put("destinationStationCode", s.to.getString("code"));
        t.put("date", date);
        t.put("departureTime", s.time);
        t.put("schDateTime", departure(s, date));
        t.put("price", money(s.price).toPlainString());
        t.put("halfPrice", money(s.halfPrice).toPlainString());
        t.put("stuPrice", money(s.stuPrice));
        t.put("favoPrice", money(s.favoPrice).toPlainString());
        t.put("roundTripPrice", money(s.roundTripPrice));
        t.put("isRound", s.isRound);
        t.put("ticketsLeft", String.valueOf(s.seats - takenSeats(s, date).size()));
        t.put("childTicketsLeft", childTicketsLeft(s, date));
        t.put("categoryId", s.from.getInteger("categoryId"));
        t.put("busType", s.busType);
        t.put("nodes", s.nodes);
        t.put("distance", s.distance);
        t.put("ticketCode", s.ticketCode);
        t.put("checkGate", s.from.getString("checkGate"));
        t.put("remark", "请携带乘车人有效身份证件，提前30分钟到站检票");
        t.put("isLineSchedule", "0");
        t.put("serviceFee", s.from.getJSONObject("serviceFee"));
        JSONObject extra = new JSONObject(true);
        extra.put("SchWaitStCode", s.from.getString("code"));
        extra.put("SchDstNode", s.to.getString("code"));
        extra.put("SchDstCity", cityOf(s.to).getString("name"));
        extra.put("buscode", s.lineCode);
        extra.put("runtime", s.runtime);
        t.put("extra", extra.toJSONString());
        return t;
    }

    static String statusStr(int status) {
        switch (status) {
            case 0: return "待支付";
            case 1: return "出票中";
            case 2: return "已出票";
            case 11: return "待评价";
            case 12: return "已评价";
            case 61: return "已退票";
            case 71: return "已取消";
            case 99: return "已失效";
            default: return "处理中";
        }
    }

    String statusTip(Order o) {
        switch (o.status) {
            case 0: return "请在" + format(o.payDeadline, "HH:mm") + "前完成支付，超时订单将自动取消";
            case 2: return "请于发车前30分钟到达" + o.schedule.from.getString("name") + "，凭身份证或二维码检票乘车";
            case 11: return "行程已结束，欢迎评价本次出行";
            case 12: return "感谢您的评价";
            case 61: return "退款￥" + money(o.refunded).toPlainString() + "将在3-15个工作日内原路返还";
            case 71: return "订单已取消";
            case 99: return "订单超时未支付，已自动取消";
            default: return "";
        }
    }

    boolean refundable(Order o) {
        int minutes = o.schedule.from.getIntValue("refundableTime");
        return (o.status == 1 || o.status == 2) && now() < o.departure - minutes * MINUTE;
    }

    JSONObject orderVO(Order o) {
        Schedule s = o.schedule;
        JSONObject v = new JSONObject(true);
        v.put("id", o.id);
        v.put("fatherId", o.fatherId);
        v.put("groupId", o.groupId);
        v.put("orderNo", o.orderNo);
        v.put("status", o.status);
        v.put("statusStr", statusStr(o.status));
        v.put("statusTipStr", statusTip(o));
        v.put("message", statusTip(o));
        v.put("amount", money(o.amount));
        v.put("localAmount", money(o.amount).toPlainString());
        v.put("pay", money(o.amount));
        v.put("ticketPrice", money(o.unitPrice));
        v.put("ticketNum", o.items.size());
        v.put("childNum", o.childNum);
        v.put("serviceFee", money(o.unitServiceFee));
        v.put("discount", money(o.discount));
        v.put("insuranceNum", o.insuranceOrders.size());
        BigDecimal insPrice = BigDecimal.ZERO;
        JSONArray ins = new JSONArray();
        for (Long id : o.insuranceOrders) {
            InsuranceOrder io = insuranceOrders.get(id);
            insPrice = io.product.getBigDecimal("price");
            ins.add(insuranceOrderVO(io));
        }
        v.put("insuranceprice", money(insPrice));
        v.put("insurances", ins);
        v.put("overTimeSec", o.status == 0 ? Math.max(0, o.payDeadline - now()) : 0);
        v.put("overTime", o.payDeadline);
        v.put("returnBtnShow", !refundable(o));
        v.put("addTime", o.addTime);
        v.put("scheduleCode", s.ticketCode);
        v.put("scheduleDate", o.date);
        v.put("scheduleTime", s.time);
        v.put("startStationCity", cityOf(s.from).getString("name"));
        v.put("startStationName", s.from.getString("name"));
        v.put("startStationCode", s.from.getString("code"));
        v.put("endStationCity", cityOf(s.to).getString("name"));
        v.put("endStationName", s.to.getString("name"));
        v.put("endStationCode", s.to.getString("code"));
        v.put("bywayStationName", s.nodes);
        v.put("operType", s.busType);
        v.put("checkGate", s.from.getString("checkGate"));
        JSONObject category = new JSONObject(true);
        category.put("ticketName", "汽车票");
        v.put("category", category);
        JSONObject extra = new JSONObject(true);
        extra.put("packages", new JSONArray());
        v.put("extra", extra.toJSONString());
        JSONArray items = new JSONArray();
        JSONObject first = null;
        for (Item it : o.items) {
            JSONObject p = new JSONObject(true);
            p.put("name", it.passengerName);
            p.put("type", it.passengerType);
            p.put("idcard", it.idcard);
            if (first == null) first = p;
            JSONObject iv = new JSONObject(true);
            iv.put("barcode", it.barcode);
            iv.put("seat", it.seat);
            iv.put("status", it.status);
            iv.put("serviceFee", money(it.serviceFee));
            iv.put("localTicketPrice", money(it.price).toPlainString());
            JSONObject ix = new JSONObject(true);
            ix.put("TKCheckGate", s.from.getString("checkGate"));
            iv.put("extra", ix.toJSONString());
            iv.put("passenger", p);
            items.add(iv);
        }
        v.put("items", items);
        v.put("passenger", o.collector != null ? o.collector : first);
        JSONArray promos = new JSONArray();
        if (o.couponId != null && o.discount.signum() > 0) promos.add(couponVO(coupons.get(o.couponId)));
        v.put("memberPromotionActivitys", promos);
        if (o.evaluation != null) v.put("orderEvaluationVo", o.evaluation);
        return v;
    }

    JSONObject groupVO(Group g) {
        JSONObject v = new JSONObject(true);
        v.put("id", g.id);
        BigDecimal amount = BigDecimal.ZERO;
        JSONArray list = new JSONArray();
        for (Long id : g.orders) {
            Order o = orders.get(id);
            amount = amount.add(o.amount);
            list.add(orderVO(o));
        }
        v.put("amount", money(amount));
        v.put("addTime", g.addTime);
        v.put("orders", list);
        return v;
    }

    JSONObject roundVO(RoundOrder r) {
        JSONObject v = new JSONObject(true);
        v.put("id", r.id);
        v.put("orderNo", r.orderNo);
        BigDecimal amount = BigDecimal.ZERO;
        for (Long id : r.sons) amount = amount.add(orders.get(id).amount);
        Order first = orders.get(r.sons.get(0));
        v.put("amount", money(amount));
        v.put("status", first.status);
        v.put("statusStr", statusStr(first.status));
        v.put("addTime", r.addTime);
        v.put("overTimeSec", first.status == 0 ? Math.max(0, first.payDeadline - now()) : 0);
        return v;
    }

    JSONObject insuranceOrderVO(InsuranceOrder io) {
        JSONObject v = new JSONObject(true);
        v.put("id", io.id);
        v.put("insuranceName", io.product.getString("name"));
        v.put("insuranceCode", "INS" + io.product.getString("id"));
        v.put("name", io.name);
        v.put("mult", 1);
        v.put("orderNo", io.orderNo);
        v.put("IDNo", io.idcard);
        v.put("IDType", 1);
        v.put("mobile", io.mobile);
        v.put("price", money(io.product.getBigDecimal("price")));
        v.put("status", io.status);
        v.put("fuzzIDNo", io.idcard.substring(0, 4) + "**********" + io.idcard.substring(14));
        v.put("insurancePolicy", io.policyNo);
        boolean paid = io.status == 0;
        v.put("warrantyUrl", paid ? warrantyUrl(io) : null);
        v.put("warrantyBtnShow", paid ? 1 : 0);
        v.put("insuranceBillUrl", paid ? billUrl(io) : null);
        v.put("insuranceBillBtnShow", paid ? 1 : 0);
        return v;
    }

    String warrantyUrl(InsuranceOrder io) {
        return base + "/files/insurance/" + io.id + "/policy-" + io.policyNo + ".pdf";
    }

    String billUrl(InsuranceOrder io) {
        return base + "/files/insurance/" + io.id + "/invoice-" + io.billNo + ".pdf";
    }

    JSONObject promotionVO(JSONObject p) {
        JSONObject v = new JSONObject(true);
        v.put("id", p.getLong("id"));
        v.put("type", p.getInteger("type"));
        v.put("title", p.getString("title"));
        v.put("content", p.getString("content"));
        v.put("url", p.getString("url"));
        v.put("ruleType", p.getInteger("ruleType"));
        v.put("discountMin", p.getBigDecimal("discountMin"));
        v.put("discount", p.getBigDecimal("discount"));
        JSONArray st = new JSONArray();
        for (Object id : p.getJSONArray("busStations")) st.add(stationVO(stations.get(((Number) id).longValue())));
        v.put("busStations", st);
        v.put("scheduleCodes", p.getJSONArray("scheduleCodes"));
        v.put("timePeriod", p.getJSONArray("timePeriod"));
        return v;
    }

    JSONObject couponVO(Coupon c) {
        JSONObject v = new JSONObject(true);
        v.put("id", c.id);
        v.put("promotionActivity", promotionVO(c.promotion));
        v.put("promotionNum", 1);
        v.put("addTime", c.addTime);
        v.put("expiringTime", c.expiringTime);
        long now = now();
        v.put("message", now > c.expiringTime ? "优惠券已过期" : c.usedByOrder != null ? "优惠券已使用" : "");
        v.put("limitIdcard", limitIdcard(c));
        v.put("limitMobile", limitMobile(c));
        return v;
    }

    static JSONObject page(List<?> all, int pageNo, int pageSize) {
        int total = all.size();
        int totalPage = Math.max(1, (total + pageSize - 1) / pageSize);
        int page = Math.max(1, pageNo);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(total, page * pageSize); i++) list.add(all.get(i));
        JSONObject p = new JSONObject(true);
        p.put("pageNumber", page);
        p.put("pageSize", pageSize);
        p.put("totalPage", totalPage);
        p.put("totalRow", total);
        p.put("firstPage", page == 1);
        p.put("lastPage", page >= totalPage);
        p.put("list", list);
        return p;
    }
}
