/*
 * Backend replacement (stand-in for the app's servers): one small HTTP server on 127.0.0.1 that
 * takes the place of every host the app talks to (api.busapp / api.coachline / app.bus-service /
 * client.bus-service / the captcha hosts / AMap weather). It routes by path only, always answers
 * HTTP 200 for the API with errors inside the JSON envelope, and does the work in memory (Store).
 * It also serves the files it hands out: uploads, picture placeholders and insurance PDFs.
 *
 * Start: YueYunServer.start(port) (0 = any free port), baseUrl(), stop(); or run main [port].
 */
package yueyunserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class YueYunServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final Api api = new Api();

    private YueYunServer(int port) throws IOException {
        AccountApi.register(api);
        TicketApi.register(api);
        InfoApi.register(api);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store.base = "http://127.0.0.1:" + http.getAddress().getPort();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "yueyun-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free port). */
    public static YueYunServer start(int port) throws IOException {
        YueYunServer server = new YueYunServer(port);
        server.http.start();
        return server;
    }

    /** e.g. http://127.0.0.1:8765 */
    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Test-only switch, reachable from no HTTP path: the payment of this order (and of its round trip or group) went through. */
    public void markPaid(long orderId) {
        synchronized (store) {
            Store.Order o = store.orders.get(orderId);
            if (o == null && store.rounds.containsKey(orderId)) o = store.orders.get(store.rounds.get(orderId).sons.get(0));
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            if (o.fatherId != 0) {
                for (Long id : store.rounds.get(o.fatherId).sons) store.markPaid(store.orders.get(id));
            } else if (o.groupId != 0) {
                for (Long id : store.groups.get(o.groupId).orders) store.markPaid(store.orders.get(id));
            } else {
                store.markPaid(o);
            }
        }
    }

    /** Admin switch, reachable from no HTTP path: app versions below this code are refused (version.invalid). */
    public void requireVersion(int versionCode) {
        synchronized (store) {
            store.seed.put("minVersionCode", versionCode);
        }
    }

    /** Admin switch, reachable from no HTTP path: a config value the app reads (e.g. healthyTravelSwitch "0"). */
    public void setConfig(String key, String value) {
        synchronized (store) {
            store.seed.getJSONObject("configs").getJSONObject(key).put("value", value);
        }
    }

    public static void main(String[] args) throws IOException {
        YueYunServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(server.baseUrl());
    }

    // ---------------------------------------------------------------- request handling

    private void handle(HttpExchange ex) throws IOException {
        Api.Raw reply;
        try {
            Req req = Req.read(ex);
            synchronized (store) {
                store.sweep();
                reply = file(req);
                if (reply == null) {
                    Api.Call call = new Api.Call(req, store);
                    try {
                        Object answer = api.dispatch(call);
                        reply = answer == null ? Api.render(Api.fail("接口不存在：" + req.path)) : Api.render(answer);
                    } catch (Api.ApiError e) {
                        reply = Api.render(e);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Api.render(Api.fail("服务器繁忙，请稍后再试"));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
        ex.close();
    }

    /** Files this server hands out by URL; null when the path is an API call. */
    private Api.Raw file(Req req) {
        String p = req.path;
        if (p.startsWith("/upload/")) {
            byte[] data = store.uploads.get(p.substring("/upload/".length()));
            return data == null ? notFound() : new Api.Raw(200, p.endsWith(".png") ? "image/png" : "image/jpeg", data);
        }
        if (p.startsWith("/static/img/") && p.endsWith(".png")) {
            return new Api.Raw(200, "image/png", Media.placeholder(p.substring("/static/img/".length(), p.length() - 4)));
        }
        if (p.startsWith("/files/insurance/")) {
            String[] parts = p.split("/");
            Store.InsuranceOrder io = parts.length == 5 && parts[3].matches("\\d+") ? store.insuranceOrders.get(Long.parseLong(parts[3])) : null;
            if (io == null || io.status != 0 || !(parts[4].equals("policy-" + io.policyNo + ".pdf") || parts[4].equals("invoice-" + io.billNo + ".pdf"))) {
                return notFound();
            }
            return new Api.Raw(200, "application/pdf", insurancePdf(io, parts[4].startsWith("policy")));
        }
        if (p.startsWith("/download/") || p.equals("/favicon.ico")) return notFound();
        return null;
    }

    private byte[] insurancePdf(Store.InsuranceOrder io, boolean policy) {
        Store.Order o = store.orders.get(io.orderId);
        String price = Store.money(io.product.getBigDecimal("price")).toPlainString();
        return Media.pdf(policy ? "YueYun Travel Accident Insurance - Policy" : "YueYun Insurance - Electronic Invoice", Arrays.asList(
                policy ? "Policy No: " + io.policyNo : "Invoice No: " + io.billNo,
                "Insurance order: " + io.orderNo,
                "Product code: INS" + io.product.getString("id"),
                "Insured ID: " + io.idcard.substring(0, 4) + "**********" + io.idcard.substring(14),
                "Ticket order: " + o.orderNo,
                "Run: " + o.schedule.ticketCode + "  " + o.date + " " + o.schedule.time,
                "Premium: CNY " + price,
                "Issued: " + Store.format(Store.now(), "yyyy-MM-dd HH:mm:ss"),
                "Cover: accidental injury during the bus trip of the ticket above,",
                "from boarding at the departure station until leaving the bus at the destination.",
                "This document is issued electronically and is valid without a seal.",
                "Keep it for claims; quote the policy number when contacting the insurer."));
    }

    private static Api.Raw notFound() {
        return new Api.Raw(404, "text/plain;charset=utf-8", "not found".getBytes());
    }
}
