/*
 * Drives the profile screens against the in-process server, using their on-screen text, and reads
 * the outcome from toasts, dialogs and screen text. The feedback and invoice tests first empty a
 * seed list with seedList, which keeps a copy in the shared saved field. They open a form that
 * therefore loads no types, then put the list back before opening a second form that does. The
 * coupon test reaches into the server's store by reflection to create a member and grant coupons
 * at chosen times, under the store's lock. The version test edits the seed's versionCode and puts
 * 1 back in a finally block.
 */
package com.brivedex.yueyun.profile;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivedex.yueyun.activity.AboutUsActivity;
import com.brivedex.yueyun.activity.FeedbackActivity;
import com.brivedex.yueyun.activity.FeedbackHistoryActivity;
import com.brivedex.yueyun.activity.InvoiceApplyActivity;
import com.brivedex.yueyun.activity.MyPrivilegeActivity;
import com.brivedex.yueyun.activity.designer.FeedbackActivityDesigner;
import com.brivedex.yueyun.activity.designer.InvoiceApplyActivityDesigner;
import com.brivedex.yueyun.activity.designer.MyPrivilegeActivityDesigner;
import com.brivedex.yueyun.request.FeedbackRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the profile jobs rest on: feedback and invoice checks, the coupon expiry split, the version comparison. */
public class ProfileRulesTest extends ProfileTestSupport {

    /**
     * Builds n letters cycling a to z with no spaces, so length limits are tested on text that
     * can't count as blank; n = 28 gives the alphabet followed by "ab".
     */
    private static String chars(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append((char) ('a' + i % 26));
        return b.toString();
    }

    /**
     * Checks, in order: no type offered, blank content, the 250-character cap on screen and on the
     * server, then that two sent items come back newest first.
     */
    @Test
    public void feedbackChecksTypeEmptyAndLength() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        JSONArray types = seedList("feedbackTypes");
        FeedbackActivity empty = start(FeedbackActivity.class);   // the server offers no type
        // Gives the empty form's type request time to finish before the list is refilled;
        // otherwise it could load the restored types and skip the missing-type toast.
        idle(500);
        // Refills the server's own list object, so later forms get the types while the already
        // open form keeps its empty choice.
        types.addAll(saved);
        ((FeedbackActivityDesigner) field(empty, "uiDesigner")).contentEt.setText("座椅太窄");
        click(empty, "提交");
        assertEquals("请选择反馈类型", toast());
        FeedbackActivity form = start(FeedbackActivity.class);
        FeedbackActivityDesigner ui = field(form, "uiDesigner");
        await("types", () -> texts(form).contains("功能建议"));
        // Spaces only, to show that whitespace counts as no content.
        ui.contentEt.setText("   ");
        click(form, "提交");
        assertEquals("请输入内容", toast());
        // 300 letters go in, the field keeps the first 250 and toasts the limit.
        ui.contentEt.setText(chars(300));
        assertEquals(250, ui.contentEt.getText().length());
        assertEquals("250个字以内!", toast());
        // the server refuses what the screen would have cut
        FeedbackRequest.apply(form, "1", chars(251), (result, s) -> { });
        // The request answers asynchronously, so the test polls the latest toast until the
        // server's refusal appears.
        await("refused", () -> "反馈内容不能超过250字".equals(toast()));

        // two items of two types: the second type is picked in the dialog
        ui.contentEt.setText("夜班车太少");
        // The form still holds the type it selected on load; a successful send finishes the
        // activity.
        click(form, "提交");
        await("first sent", form::isFinishing);
        FeedbackActivity second = start(FeedbackActivity.class);
        await("types", () -> texts(second).contains("功能建议"));
        click(second, "反馈类型");
        click(dialog(), "购票问题");
        assertTrue(texts(second).contains("购票问题"));
        ((FeedbackActivityDesigner) field(second, "uiDesigner")).contentEt.setText("找不到改签入口");
        click(second, "提交");
        await("second sent", second::isFinishing);
        FeedbackHistoryActivity history = start(FeedbackHistoryActivity.class);
        await("list", () -> texts(history).contains("找不到改签入口"));
        String list = texts(history);
        // The later item must come before the earlier one in the history text, which holds when
        // the list shows newest first.
        assertTrue(list, list.indexOf("找不到改签入口") < list.indexOf("夜班车太少"));
    }

    /**
     * Same pattern as the feedback test, for the invoice form: missing type, empty or out-of-range
     * amount, remark cap, a server refusal that keeps the form open, then a success that lowers
     * the available amount.
     */
    @Test
    public void invoiceChecksAmountTypeRemarkAndSuccess() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        JSONArray types = seedList("invoiceTypes");
        InvoiceApplyActivity empty = start(InvoiceApplyActivity.class);   // the server offers no type
        idle(500);
        types.addAll(saved);
        ((InvoiceApplyActivityDesigner) field(empty, "uiDesigner")).moneyEt.setText("5");
        click(empty, "申请发票");
        assertEquals("请选择发票类型", toast());
        InvoiceApplyActivity form = start(InvoiceApplyActivity.class);
        InvoiceApplyActivityDesigner ui = field(form, "uiDesigner");
        // The label reads 0.0 until the available amount has loaded, so both the types and a real
        // amount are awaited before max is read.
        await("amount and types", () -> texts(form).contains("增值税电子普通发票") && !texts(form).contains("最大可开发票额 0.0 元"));
        double max = maxAmount(form);
        ui.moneyEt.setText("");
        click(form, "申请发票");
        assertEquals("请输入正确的金额", toast());
        // An amount above the maximum is replaced by the maximum itself.
        ui.moneyEt.setText("99999");
        assertEquals(String.valueOf(max), ui.moneyEt.getText().toString());
        // The minus sign is dropped and the decimals are cut to two places, so -12.345 becomes
        // 12.34.
        ui.moneyEt.setText("-12.345");
        assertEquals("12.34", ui.moneyEt.getText().toString());
        ui.contentEt.setText(chars(260));
        assertEquals(250, ui.contentEt.getText().length());
        click(form, "发票类型");
        click(dialog(), "增值税纸质普通发票");
        assertTrue(texts(form).contains("增值税纸质普通发票"));
        ui.moneyEt.setText("0");                      // refused by the server: no "success", the form stays
        click(form, "申请发票");
        await("refused", () -> "开票金额超出可开票金额".equals(toast()));
        assertFalse(form.isFinishing());
        ui.moneyEt.setText("10");
        click(form, "申请发票");
        await("applied", form::isFinishing);

        InvoiceApplyActivity again = start(InvoiceApplyActivity.class);
        await("amount", () -> texts(again).contains("增值税电子普通发票") && !texts(again).contains("最大可开发票额 0.0 元"));
        // The next form's maximum drops by the 10 just applied; a maximum of 500.0 must come back
        // as 490.0, within 0.001.
        assertEquals(max - 10, maxAmount(again), 0.001);
    }

    /**
     * Copy of the list most recently emptied by seedList; each call overwrites it, so a test
     * restores one list before emptying another.
     */
    private JSONArray saved;

    /** Empties a list of the server's seed data; the test puts it back from saved. */
    private JSONArray seedList(String key) throws Exception {
        // Reads the server's store and its seed JSON through the reflective field helper.
        JSONObject seed = field(field(server, "store"), "seed");
        JSONArray list = seed.getJSONArray(key);
        // The copy is taken before clear(), which would otherwise empty the only reference to the
        // items.
        saved = new JSONArray(new java.util.ArrayList<>(list));
        list.clear();
        return list;
    }

    private static double maxAmount(InvoiceApplyActivity form) {
        // Scans all visible text for the available-amount label and captures its number; the
        // assertion fails the test if the label is absent.
        Matcher m = Pattern.compile("最大可开发票额 ([0-9.]+) 元").matcher(texts(form));
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }

    /**
     * Grants the same promotion twice, at 7 and 8 days ago, and checks that one coupon falls into
     * the valid list and one into the expired list.
     */
    @Test
    public void couponExpirySplitOnTheLastDay() throws Exception {
        Object store = field(server, "store");
        Method newMember = store.getClass().getDeclaredMethod("newMember", String.class, String.class);
        Method promotion = store.getClass().getDeclaredMethod("promotion", long.class);
        Method grant = store.getClass().getDeclaredMethod("grantCoupon", long.class, JSONObject.class, long.class);
        newMember.setAccessible(true);
        promotion.setAccessible(true);
        grant.setAccessible(true);
        // A clock-derived suffix, so repeated runs against one server are unlikely to register the
        // same number twice.
        String mobile = "139000" + (System.nanoTime() % 10000 + 10000);
        Object member;
        // Holds the store's monitor so the call runs under the same lock as any other code that
        // synchronizes on the store.
        synchronized (store) {
            member = newMember.invoke(store, mobile, "Coupon@2024");
        }
        login(mobile, "Coupon@2024");
        MyPrivilegeActivityDesigner empty = field(start(MyPrivilegeActivity.class), "uiDesigner");
        // A member with no coupons shows only the end-of-list text in both lists.
        await("empty lists", () -> texts(empty.normalLayout).equals("加载完毕\n") && texts(empty.outOfDateLayout).equals("加载完毕\n"));

        // 拱北站每人39元 is valid 7 days: granted 7 days ago it runs to tonight, 8 days ago it ended last night
        long id = (long) field(member, "id"), day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        synchronized (store) {
            grant.invoke(store, id, promotion.invoke(store, 3L), now - 7 * day);
            grant.invoke(store, id, promotion.invoke(store, 3L), now - 8 * day);
        }
        MyPrivilegeActivityDesigner ui = field(start(MyPrivilegeActivity.class), "uiDesigner");
        await("lists", () -> texts(ui.normalLayout).contains("拱北站每人39元") && texts(ui.outOfDateLayout).contains("拱北站每人39元"));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count is one more than
        // the number of occurrences; 2 means exactly one valid coupon.
        assertEquals(2, texts(ui.normalLayout).split("拱北站每人39元", -1).length);
        assertFalse(texts(ui.normalLayout).contains("优惠券已过期"));
        assertTrue(texts(ui.outOfDateLayout).contains("优惠券已过期"));
    }

    /**
     * Sets the server's version equal to the installed one, then lower, and each time expects
     * neither the automatic check nor a manual tap to show a dialog.
     */
    @Test
    public void versionDialogOnlyForAHigherServerVersion() throws Exception {
        JSONObject seed = field(field(server, "store"), "seed");
        JSONObject version = seed.getJSONObject("version");
        try {
            for (int code : new int[]{1, 0}) {                  // the same as installed, then older
                version.put("versionCode", code);
                AboutUsActivity about = start(AboutUsActivity.class);
                // Gives the screen's version request time to answer before the dialog is checked.
                idle(800);
                assertTrue(texts(about).contains("最新版本"));
                assertNull("no dialog for server version " + code, dialog());
                click(about, "版本更新");
                assertNull(dialog());
            }
        } finally {
            // Restores 1 whether or not an assertion failed, so later tests see a server version
            // that matches the install.
            version.put("versionCode", 1);
        }
    }
}
