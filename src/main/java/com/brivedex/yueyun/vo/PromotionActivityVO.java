/*
 * Holds one promotion: id, type, title, content, link, rule type, discount amounts, the stations
 * and schedule codes it covers, and its time periods. Besides plain accessors, getEncodeUrl builds
 * the promotion link for the stored user. It reads the user and the session id, decodes the stored
 * password and encodes it again under a second key, then appends mobile and password as query
 * parameters.
 */
package com.brivedex.yueyun.vo;

import android.content.Context;

import com.brivedex.yueyun.manager.ConfigManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.tools.Des3;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PromotionActivityVO {
    private long id;
    private int type;
    private String title;
    private String content;
    private String url;
    private int ruleType;// 1 满减 2 折扣

    /**
     * Starts at BigDecimal.ZERO, and busStations starts as an empty list, so their getters return
     * non-null until a setter passes null. scheduleCodes and timePeriod start null.
     */
    private BigDecimal discountMin = BigDecimal.ZERO;
    private BigDecimal discount;

    private List<StationVO> busStations = new ArrayList<>();

    private List<String> scheduleCodes;// 所含班次，前两位代表线路ID，后两位代表班次code
    private List<Map<String, Date>> timePeriod;// 适应时间段，包含起始和截止时间

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public BigDecimal getDiscountMin() {
        return discountMin;
    }

    public void setDiscountMin(BigDecimal discountMin) {
        this.discountMin = discountMin;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public List<StationVO> getBusStations() {
        return busStations;
    }

    public void setBusStations(List<StationVO> busStations) {
        this.busStations = busStations;
    }

    public List<String> getScheduleCodes() {
        return scheduleCodes;
    }

    public void setScheduleCodes(List<String> scheduleCodes) {
        this.scheduleCodes = scheduleCodes;
    }

    public List<Map<String, Date>> getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(List<Map<String, Date>> timePeriod) {
        this.timePeriod = timePeriod;
    }

    /**
     * Returns null when no user is stored, or when the stored mobile or password is null or empty.
     * Otherwise it returns url followed by the mobile and the encoded password as query
     * parameters.
     */
    public String getEncodeUrl(Context context) {
        UserVO userVO = MyInfoManager.getUserVO(context);
        if(userVO == null) return null;
        String mobile = userVO.getMobile();
        String password = userVO.getPassword();
        if(mobile == null || mobile.isEmpty()) return null;
        if(password == null || password.isEmpty()) return null;
        // The session id is used as the key for decoding the stored password.
        String key = ConfigManager.getSessionID(context);
        Des3 des3 = new Des3();
        // 先用会话密钥解密本地存储的密码，再用活动页约定的密钥重新加密
        Des3.setSecretKey(key);
        password = des3.decode(password);
        // setSecretKey is called through the class, so the key is class-wide state. It has to be
        // reset here, after decode and before encode, or encode would run under the session key.
        Des3.setSecretKey("YOUR_DES3_SECRET_KEY");
        password = des3.encode(password);
        // With url "p" and mobile "123" this gives "p?mobile=123"; the password parameter follows.
        String resultUrl = url + "?mobile=" + mobile;
        try{
            // URL-encodes the re-encrypted password so characters reserved in a query, such as
            // '+', '/' or '=', survive as a value. If encoding throws, the exception is printed
            // and the URL is returned without the password parameter.
            resultUrl += "&password=" + URLEncoder.encode(password, "utf8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return resultUrl;
    }
}
