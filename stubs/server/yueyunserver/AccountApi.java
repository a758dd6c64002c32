/*
 * Backend replacement (stand-in for the app's servers): sessions, captcha and SMS codes, members
 * (login, register, password, profile, real-name binding, closing the account), passengers and the
 * member's coupons. No SMS gateway exists here: image and SMS codes are printed on stdout.
 */
package yueyunserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import yueyunserver.Api.ApiError;
import yueyunserver.Api.Call;
import yueyunserver.Store.Coupon;
import yueyunserver.Store.Member;
import yueyunserver.Store.Passenger;
import yueyunserver.Store.Session;
import yueyunserver.Store.Sms;

import static yueyunserver.Api.fail;
import static yueyunserver.Api.top;

final class AccountApi {

    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final int SMS_MINUTES = 5;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(Api api) {
        api.on("/service/check/key", AccountApi::sessionKey);
        api.on("/check/genUUID", AccountApi::captchaUuid);
        api.on("/check/genCheckCode", AccountApi::captchaImage);
        api.on("/check/sendSmsAD", AccountApi::sendSms);
        api.on("/service/login", AccountApi::login);
        api.on("/service/logout", AccountApi::logout);
        api.on("/service/register", AccountApi::registerMember);
        api.on("/service/login/repass", AccountApi::resetPassword);
        api.on("/service/login/thirdLogin", AccountApi::thirdLogin);
        api.on("/service/member/thirdBind", AccountApi::thirdBind);
        api.on("/service/member/getInfo", c -> c.st.userVO(c.me(), null));
        api.on("/service/member/setInfo", AccountApi::setInfo);
        api.on("/service/member/uploadPic", AccountApi::uploadPic);
        api.on("/service/member/passReset", AccountApi::changePassword);
        api.on("/service/member/setIdInfo", AccountApi::setIdInfo);
        api.on("/service/member/cancelMember", AccountApi::cancelMember);
        api.on("/service/passenger/getList", AccountApi::passengers);
        api.on("/service/passenger", c -> savePassenger(c, -1));
        api.onId("/service/passenger/", (c, id) -> savePassenger(c, id));
        api.onId("/service/passenger/del/", AccountApi::deletePassenger);
        api.on("/service/interface/certCardType", c -> new Api.Top(c.st.seed.getJSONArray("cardTypes")));
        api.on("/service/interface/rcTickType", c -> new Api.Top(c.st.seed.getJSONArray("ticketTypes")));
        api.on("/service/weixin/member/myPickPromotions", AccountApi::myCoupons);
        api.on("/service/member/myPromotionActivitys", AccountApi::myCoupons);
    }

    // ---------------------------------------------------------------- session and codes

    /** The device's session key (also the Des3 key of its encoded fields). */
    private static Object sessionKey(Call c) {
        Session s = c.st.session(c.device);
        s.failures = 0;
        return c.st.sessionKey(c.device);
    }

    private static Object captchaUuid(Call c) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        c.st.captchas.put(uuid, newCaptchaCode(c));
        return top("uuid", uuid);
    }

    /** Each fetch of the picture draws a new code for the uuid. */
    private static Object captchaImage(Call c) {
        String uuid = c.p("captchaUUID");
        if (uuid == null) throw fail("缺少captchaUUID");
        String code = newCaptchaCode(c);
        c.st.captchas.put(uuid, code);
        System.out.println("[yueyun-server] captcha " + uuid + " = " + code);
        return new Api.Raw(200, "image/png", Media.captcha(code));
    }

    private static String newCaptchaCode(Call c) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append(CAPTCHA_CHARS.charAt(RANDOM.nextInt(CAPTCHA_CHARS.length())));
        return sb.toString();
    }

    /** p = BaseToCode("phone|1234|scene|captchaUuid|imageCode"); the image code is checked once, then the SMS code is sent. */
    private static Object sendSms(Call c) {
        String plain = Des3Codec.decodeBaseToCode(c.p("p"));
        String[] parts = plain == null ? new String[0] : plain.split("\\|", -1);
        if (parts.length < 3) throw fail("请求参数错误");
        String phone = parts[0];
        String scene = parts.length >= 5 ? parts[2] : "";
        String uuid = parts.length >= 5 ? parts[3] : parts[2];
        String imgCode = parts.length >= 5 ? parts[4] : null;
        if (!Store.isMobile(phone)) throw fail("请输入正确的手机号码");
        String expected = c.st.captchas.remove(uuid);
        if (expected == null || imgCode == null || !expected.equalsIgnoreCase(imgCode.trim())) throw fail("图片验证码错误，请重新输入");
        Member m = c.st.memberByMobile(phone);
        if ("register".equals(scene) && m != null) throw new ApiError("hasmember", "该手机号已注册，请直接登录");
        if ("logrepass".equals(scene) && m == null) throw fail("该手机号未注册");
        String key = phone + "|" + scene;
        Sms old = c.st.smsCodes.get(key);
        long now = Store.now();
        if (old != null && now - old.sentAt < Store.MINUTE) throw fail("验证码发送过于频繁，请稍后再试");
        Sms sms = new Sms();
        sms.code = c.st.randomDigits(6);
        sms.sentAt = now;
        sms.expires = now + SMS_MINUTES * Store.MINUTE;
        c.st.smsCodes.put(key, sms);
        System.out.println("[yueyun-server] SMS to " + phone + (scene.isEmpty() ? "" : " (" + scene + ")") + ": " + sms.code);
        return "success";
    }

    /** Checks and uses up an SMS code; five wrong tries spend it. */
    private static void checkSms(Call c, String phone, String scene, String code) {
        String key = phone + "|" + scene;
        Sms sms = c.st.smsCodes.get(key);
        if (sms == null || Store.now() > sms.expires) throw new ApiError("code", "验证码错误或已过期，请重新获取");
        if (!sms.code.equals(code == null ? null : code.trim())) {
            if (++sms.wrong >= 5) {
                c.st.smsCodes.remove(key);
                throw new ApiError("wrongTime", "验证码错误次数过多，请重新获取");
            }
            throw new ApiError("code", "验证码错误");
        }
        c.st.smsCodes.remove(key);
    }

    // ---------------------------------------------------------------- login and account

    private static String smsCode(Call c) {
        String code = c.p("code");
        if (code == null) code = c.p("smsCode");
        if (code == null) code = c.p("snscode");
        return code;
    }

    /** Password login (mobile + Des3 password) or SMS-code login (mobile + code; an unknown mobile gets an account). */
    private static Object login(Call c) {
        String mobile = c.required("mobile", "请输入手机号码");
        String code = smsCode(c);
        String password = c.d3("password");
        Member m = c.st.memberByMobile(mobile);
        if (code != null) {
            checkSms(c, mobile, "", code);
            if (m == null) m = c.st.newMember(mobile, "Yx" + c.st.randomDigits(6) + "#");
        } else {
            if (m == null) throw new ApiError("nomember", "账号不存在，请先注册");
            if (password == null) throw fail("请输入密码");
            if (!password.equals(m.password)) throw fail("账号或密码错误");
        }
        m.loggedIn = true;
        m.device = c.device;
        Session s = c.st.session(c.device);
        if (code != null && s.pendingThird != null) {
            m.thirds.add(s.pendingThird);
            s.pendingThird = null;
        }
        // After an SMS login the app fetches the session key and decodes the password with it.
        return c.st.userVO(m, c.st.sessionKey(c.device));
    }

    private static Object logout(Call c) {
        Member m = c.meOrNull();
        if (m != null) m.loggedIn = false;
        return "success";
    }

    /** The app sends code; mobile, password (Des3) and pushId come from its stored login values. */
    private static Object registerMember(Call c) {
        String mobile = c.required("mobile", "请输入手机号码");
        String code = c.required("code", "请输入短信验证码");
        String password = c.d3("password");
        if (!Store.isMobile(mobile)) throw fail("请输入正确的手机号码");
        if (c.st.memberByMobile(mobile) != null) throw new ApiError("hasmember", "该手机号已注册，请直接登录");
        checkPasswordRule(password);
        checkSms(c, mobile, "register", code);
        Member m = c.st.newMember(mobile, password);
        m.loggedIn = true;
        m.device = c.device;
        JSONArray granted = new JSONArray();
        for (Object o : c.st.seed.getJSONArray("promotions")) {
            JSONObject p = (JSONObject) o;
            if (p.getBooleanValue("onRegister")) {
                c.st.grantCoupon(m.id, p, Store.now());
                granted.add(c.st.promotionVO(p));
            }
        }
        return top("result", c.st.userVO(m, c.st.sessionKey(c.device)), "promotionActivitys", granted);
    }

    private static void checkPasswordRule(String password) {
        if (password == null || password.length() < 8 || password.length() > 20) throw fail("密码长度需8~20位");
        if (!password.matches(".*[A-Za-z].*") || !password.matches(".*\\d.*") || password.matches("[A-Za-z0-9]*")) {
            throw fail("密码至少1个字母，1个数字和1个特殊字符");
        }
    }

    private static Object resetPassword(Call c) {
        String mobile = c.required("mobile", "请输入手机号码");
        String code = c.required("code", "请输入短信验证码");
        String password = c.d3("password");
        Member m = c.st.memberByMobile(mobile);
        if (m == null) throw fail("该手机号未注册");
        checkPasswordRule(password);
        checkSms(c, mobile, "logrepass", code);
        m.password = password;
        return "success";
    }

    /** third (qq|wx|wb|ali) + json (Des3 of the third party's user map). */
    private static String thirdKey(Call c) {
        String third = c.p("third");
        String json = c.d3("json");
        if (third == null || json == null) throw fail("缺少第三方授权信息");
        if (!third.matches("qq|wx|wb|ali")) throw fail("请选择登录方式");
        Map<String, Object> map;
        try {
            map = JSON.parseObject(json);
        } catch (RuntimeException e) {
            throw fail("第三方授权信息无效");
        }
        for (String k : new String[]{"uid", "openid", "unionid", "user_id", "id"}) {
            Object v = map == null ? null : map.get(k);
            if (v != null && !v.toString().isEmpty()) return third + ":" + v;
        }
        throw fail("第三方授权信息无效");
    }

    private static Object thirdLogin(Call c) {
        String key = thirdKey(c);
        for (Member m : c.st.members.values()) {
            if (!m.cancelled && m.thirds.contains(key)) {
                m.loggedIn = true;
                m.device = c.device;
                // The app decodes the password with the key it holds now; without one it keeps the text as sent.
                if (c.clientHasKey) return c.st.userVO(m, c.st.sessionKey(c.device));
                JSONObject user = c.st.userVO(m, null);
                user.put("password", m.password);
                return user;
            }
        }
        c.st.session(c.device).pendingThird = key;
        throw new ApiError("third.nobind", "该账号尚未绑定手机号，请先绑定");
    }

    private static Object thirdBind(Call c) {
        Member me = c.me();
        String key = thirdKey(c);
        for (Member m : c.st.members.values()) {
            if (m != me && m.thirds.contains(key)) throw fail("该第三方账号已绑定其他手机号");
        }
        me.thirds.add(key);
        return "success";
    }

    // ---------------------------------------------------------------- profile

    private static Object setInfo(Call c) {
        Member m = c.me();
        String name = c.p("name");
        if (c.req.params.containsKey("name")) {
            if (name == null || name.trim().isEmpty()) throw fail("昵称不能为空");
            if (name.trim().length() > 20) throw fail("昵称不能超过20个字");
            m.name = name.trim();
        }
        if (c.p("sex") != null) {
            int sex = c.i("sex", -1);
            if (sex < 0 || sex > 2) throw fail("性别参数错误");
            m.sex = sex;
        }
        if (c.p("email") != null) {
            if (!c.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
            m.email = c.p("email");
        }
        if (c.p("address") != null) m.address = c.p("address");
        if (c.p("telephone") != null) m.telephone = c.p("telephone");
        return c.st.userVO(m, null);
    }

    /** Keeps an uploaded picture and answers the URL it is served under. */
    static String saveUpload(Call c, Req.Upload up, String prefix) {
        String ext = up.fileName != null && up.fileName.contains(".") ? up.fileName.substring(up.fileName.lastIndexOf('.')).toLowerCase() : ".jpg";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".jpg";
        String name = prefix + "-" + c.st.newId() + ext;
        c.st.uploads.put(name, up.data);
        return c.st.base + "/upload/" + name;
    }

    private static Object uploadPic(Call c) {
        Member m = c.me();
        Req.Upload pic = c.req.files.get("pic");
        if (pic == null) throw fail("请选择头像图片");
        m.logo = saveUpload(c, pic, "logo" + m.id);
        return m.logo;
    }

    private static Object changePassword(Call c) {
        Member m = c.me();
        String oldPassword = c.d3("oldPassword");
        String newPassword = c.d3("newPassword");
        if (oldPassword == null || !oldPassword.equals(m.password)) throw fail("旧密码输入错误");
        checkPasswordRule(newPassword);
        if (newPassword.equals(oldPassword)) throw fail("新密码不能与旧密码相同");
        m.password = newPassword;
        return "success";
    }

    /** Real-name binding: name + ID number + both sides of the ID card; a driving licence with its photo. Bound parts stay locked. */
    private static Object setIdInfo(Call c) {
        Member m = c.me();
        String realName = c.p("realName"), idcard = c.p("idcard"), licence = c.p("driverLicense");
        Req.Upload front = c.req.files.get("idCardRightSide"), back = c.req.files.get("idCardReverseSide");
        Req.Upload licencePic = c.req.files.get("driverLicenseRightSide");
        List<String> done = new ArrayList<>();
        if (!m.idcardBinded) {
            if (realName == null || idcard == null) throw fail("请填写姓名和证件号码");
            if (!Store.isIdCard(idcard)) throw fail("请输入正确的证件号码");
            for (Member other : c.st.members.values()) {
                if (other != m && other.idcardBinded && idcard.equalsIgnoreCase(other.idcard)) throw fail("该证件号已被其他账号认证");
            }
            if (front == null && m.idCardRightSide == null || back == null && m.idCardReverseSide == null) throw fail("请上传身份证正反面照片");
            m.realName = realName.trim();
            m.idcard = idcard.toUpperCase();
            if (front != null) m.idCardRightSide = saveUpload(c, front, "idcard" + m.id);
            if (back != null) m.idCardReverseSide = saveUpload(c, back, "idcard" + m.id);
            m.idcardBinded = true;
            done.add("身份证");
        }
        if (!m.driverLicenseBinded && licence != null) {
            if (licencePic == null && m.driverLicenseRightSide == null) throw fail("请上传驾驶证照片");
            m.driverLicense = licence.trim();
            if (licencePic != null) m.driverLicenseRightSide = saveUpload(c, licencePic, "licence" + m.id);
            m.driverLicenseBinded = true;
            done.add("驾驶证");
        }
        if (done.isEmpty()) throw fail("认证信息已提交，无需重复认证");
        return top("result", "success", "msg", String.join("、", done) + "认证成功");
    }

    /** Success is answered as {"error":"success"}, as the app expects; unfinished orders block it. */
    private static Object cancelMember(Call c) {
        Member m = c.me();
        String mobile = c.required("mobile", "请输入手机号码");
        if (!mobile.equals(m.mobile)) throw fail("手机号与当前账号不一致");
        for (Store.Order o : c.st.orders.values()) {
            if (o.memberId == m.id && (o.status == 0 || o.status == 1 || o.status == 2)) throw fail("您有未完成的订单，暂不能注销账号");
        }
        checkSms(c, mobile, "", c.required("snscode", "请输入短信验证码"));
        m.cancelled = true;
        m.loggedIn = false;
        return top("error", "success");
    }

    // ---------------------------------------------------------------- passengers

    private static Object passengers(Call c) {
        Member m = c.me();
        JSONArray list = new JSONArray();
        for (Passenger p : c.st.passengers.values()) if (p.memberId == m.id) list.add(c.st.passengerVO(p));
        return list;
    }

    private static Object savePassenger(Call c, long id) {
        Member m = c.me();
        Passenger p = null;
        if (id != -1) {
            p = c.st.passengers.get((int) id);
            if (p == null || p.memberId != m.id) throw fail("乘客不存在");
        }
        String name = c.required("name", "请输入乘客姓名");
        String card = c.required("cardCode", "请输入证件号码").toUpperCase();
        String phone = c.p("phone");
        int type = c.i("rcTickType", -1);
        if (!"id".equals(c.p("cardType", "id"))) throw fail("暂只支持身份证");
        if (!Store.isIdCard(card)) throw fail("请输入正确的证件号码");
        if (c.st.ticketTypeName(type) == null) throw fail("购票类型不能为空");
        if (phone != null && !Store.isMobile(phone)) throw fail("请输入正确的手机号码");
        for (Passenger other : c.st.passengers.values()) {
            if (other.memberId == m.id && other != p && other.idcard.equalsIgnoreCase(card)) throw fail("该证件号的乘客已存在");
        }
        if (p == null) p = c.st.addPassenger(m.id, name, card, phone, type);
        else c.st.update(p, name, card, phone, type);
        return c.st.passengerVO(p);
    }

    private static Object deletePassenger(Call c, long id) {
        Member m = c.me();
        Passenger p = c.st.passengers.get((int) id);
        if (p == null || p.memberId != m.id) throw fail("乘客不存在");
        c.st.passengers.remove(p.id);
        return "success";
    }

    // ---------------------------------------------------------------- coupons

    /** The member's coupons not used yet, the expired ones included (the app splits them by expiringTime). */
    private static Object myCoupons(Call c) {
        Member m = c.me();
        JSONArray list = new JSONArray();
        for (Coupon cp : c.st.coupons.values()) {
            if (cp.memberId == m.id && cp.usedByOrder == null) list.add(c.st.couponVO(cp));
        }
        return list;
    }
}
