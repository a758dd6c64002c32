/*
 * Backend replacement (stand-in for the app's servers): routing by path and the reply envelope
 * that BaseRequest.dispose reads. A handler's return value goes under "result"; Top is written as
 * the whole body; Raw is sent as bytes; an ApiError becomes {"error":..,"errorMsg":..}. A reply
 * without an error never carries an "error" key.
 */
package yueyunserver;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

final class Api {

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    interface IdHandler {
        Object handle(Call c, long id) throws Exception;
    }

    /** A body written as it is (the few endpoints that answer outside "result"). */
    static final class Top {
        final Object json;

        Top(Object json) {
            this.json = json;
        }
    }

    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static final class ApiError extends RuntimeException {
        final String error;
        final String msg;
        String key;

        ApiError(String error, String msg) {
            super(error + ": " + msg);
            this.error = error;
            this.msg = msg;
        }
    }

    static ApiError fail(String msg) {
        return new ApiError("fail", msg);
    }

    static Top top(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        return new Top(o);
    }

    static JSONObject obj(Object... keyValues) {
        return (JSONObject) top(keyValues).json;
    }

    /** The state of one request: its parameters, the calling device's session and the member. */
    static final class Call {
        private static final Pattern PLAIN_AUTH = Pattern.compile("\\d+-.*:0");

        final Req req;
        final Store st;
        final String device;
        /** Set when a Des3 field of this request decoded with the device's key: the app holds that key. */
        boolean clientHasKey;

        Call(Req req, Store st) {
            this.req = req;
            this.st = st;
            String d = req.params.get("deviceCode");
            this.device = d == null ? "" : d;
        }

        /** A parameter; empty and the app's "null" text count as absent. */
        String p(String name) {
            String v = req.params.get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        String p(String name, String def) {
            String v = p(name);
            return v == null ? def : v;
        }

        String required(String name, String message) {
            String v = p(name);
            if (v == null || v.trim().isEmpty()) throw fail(message);
            return v.trim();
        }

        long l(String name, long def) {
            try {
                String v = p(name);
                return v == null ? def : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int i(String name, int def) {
            return (int) l(name, def);
        }

        /** A Des3 field decoded with the device's session key; the raw value when it was not encoded with it. */
        String d3(String name) {
            String raw = p(name);
            if (raw == null) return null;
            Store.Session s = st.sessions.get(device);
            String plain = s == null || s.key == null ? null : Des3Codec.decode(s.key, raw);
            if (plain != null) {
                clientHasKey = true;
                return plain;
            }
            return raw;
        }

        /** The logged-in member named by "auth", or an error that makes the app re-key or log in again. */
        Store.Member me() {
            String auth = p("auth");
            if (auth == null) throw new ApiError("nologin", "您未登录，请先登录");
            Store.Session s = st.session(device);
            String plain = s.key == null ? null : Des3Codec.decode(s.key, auth);
            if (plain != null) {
                clientHasKey = true;
            } else if (PLAIN_AUTH.matcher(auth).matches()) {
                plain = auth;
            } else if (++s.failures <= 2) {
                // Encoded with a key this server did not give the device: hand over the key, the app resends.
                ApiError e = new ApiError("nosession", "会话已失效");
                e.key = st.sessionKey(device);
                throw e;
            } else {
                s.failures = 0;
                throw new ApiError("nologin", "登录已失效，请重新登录");
            }
            s.failures = 0;
            long id;
            try {
                id = Long.parseLong(plain.substring(0, plain.indexOf('-')));
            } catch (RuntimeException e) {
                throw new ApiError("nologin", "登录已失效，请重新登录");
            }
            Store.Member m = st.members.get(id);
            if (m == null || m.cancelled) throw new ApiError("nomember", "账号不存在或已注销");
            if (!m.loggedIn) throw new ApiError("nologin", "您未登录，请先登录");
            if (m.device != null && !m.device.equals(device)) throw new ApiError("logout", "您的账号已在别处登录");
            return m;
        }

        Store.Member meOrNull() {
            try {
                return me();
            } catch (ApiError e) {
                return null;
            }
        }
    }

    // ---------------------------------------------------------------- routing

    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, IdHandler> byId = new HashMap<>();

    void on(String path, Handler h) {
        exact.put(path, h);
    }

    /** A path ending in a numeric id, e.g. onId("/service/order/cancel/", ...) for /service/order/cancel/12. */
    void onId(String prefix, IdHandler h) {
        byId.put(prefix, h);
    }

    Object dispatch(Call c) throws Exception {
        String path = c.req.path;
        int minVersion = c.st.seed.getIntValue("minVersionCode");
        if ((path.startsWith("/service/") || path.startsWith("/yyclient/")) && c.l("versionCode", Long.MAX_VALUE) < minVersion) {
            throw new ApiError("version.invalid", "当前版本过低，请升级到最新版本后使用");
        }
        Handler h = exact.get(path);
        if (h != null) return h.handle(c);
        int slash = path.lastIndexOf('/');
        String last = path.substring(slash + 1);
        IdHandler idh = byId.get(path.substring(0, slash + 1));
        if (idh != null && last.matches("-?\\d{1,18}")) return idh.handle(c, Long.parseLong(last));
        return null;
    }

    /** The body bytes and content type for a handler's answer. */
    static Raw render(Object answer) {
        if (answer instanceof Raw) return (Raw) answer;
        Object json = answer instanceof Top ? ((Top) answer).json : obj("result", answer);
        return new Raw(200, "application/json;charset=utf-8", JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    static Raw render(ApiError e) {
        JSONObject o = obj("error", e.error, "errorMsg", e.msg);
        if (e.key != null) o.put("key", e.key);
        return render(new Top(o));
    }
}
