/*
 * Walks the profile jobs, each through its own screen, against the test server: security centre,
 * coupons and the coupon claim page, the about screen with agreements and an update download,
 * feedback, invoices with the service-fee screen, sharing, and custom trips. Screens are reached
 * by clicking labels and taking each started activity with next or started. Private designer
 * fields are read by reflection to reach inputs. The update test edits the server's seeded version
 * record and restores it in a finally block, since later tests read the same record.
 */
package com.brivedex.yueyun.profile;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.brivedex.yueyun.activity.AboutUsActivity;
import com.brivedex.yueyun.activity.FeedbackActivity;
import com.brivedex.yueyun.activity.FeedbackDetailActivity;
import com.brivedex.yueyun.activity.FeedbackHistoryActivity;
import com.brivedex.yueyun.activity.InvoiceApplyActivity;
import com.brivedex.yueyun.activity.InvoiceApplyHistoryActivity;
import com.brivedex.yueyun.activity.InvoiceDetailActivity;
import com.brivedex.yueyun.activity.MyPrivilegeActivity;
import com.brivedex.yueyun.activity.RTFActivity;
import com.brivedex.yueyun.activity.SecurityCenterActivity;
import com.brivedex.yueyun.activity.ServiceFeeActivity;
import com.brivedex.yueyun.activity.WebActivity;
import com.brivedex.yueyun.activity.WebGetPrivilegeActivity;
import com.brivedex.yueyun.activity.designer.FeedbackActivityDesigner;
import com.brivedex.yueyun.activity.designer.InvoiceApplyActivityDesigner;
import com.brivedex.yueyun.activity.designer.MyPrivilegeActivityDesigner;
import com.brivedex.yueyun.activity.designer.SecurityCenterActivityDesigner;
import com.brivedex.yueyun.activity.designer.WebGetPrivilegeActivityDesigner;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.finaldata.Global;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a job: B4, B6–B11, each from the screen its entry names, against the server. */
public class ProfileJobsTest extends ProfileTestSupport {

    @Test
    public void b4_securityCentreClearCacheAndReport() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        SecurityCenterActivity.start(RuntimeEnvironment.getApplication());
        SecurityCenterActivity screen = next(SecurityCenterActivity.class);
        click(screen, "清理缓存");
        // texts ends each line with a newline, hence the trailing one. The progress dialog must be
        // gone once the success toast appears.
        assertEquals("正在清理缓存，请稍等...\n", texts(dialog()));
        await("cache cleared", () -> "清理成功".equals(toast()));
        assertNull(dialog());
        // 安全举报反馈: the row is hidden by the screen's designer, its callback is still wired
        SecurityCenterActivityDesigner ui = field(screen, "uiDesigner");
        ui.feedbackLayout.uiDesigner.layout.performClick();
        Intent web = started(WebActivity.class);
        assertEquals("安全举报反馈", web.getStringExtra("title"));
        // The report URL carries the login mobile and password, with @ written as %40, so a
        // password a@b becomes a%40b.
        assertEquals("https://app.example/appLoginYzf?side=report&mobile=" + DEMO_MOBILE + "&password=" + DEMO_PASSWORD.replace("@", "%40"), web.getStringExtra("url"));
    }

    @Test
    public void b6_myCouponsSplitByExpiry() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        click(myTab(), "我的优惠券");
        MyPrivilegeActivity screen = next(MyPrivilegeActivity.class);
        MyPrivilegeActivityDesigner ui = field(screen, "uiDesigner");
        // Each pager page loads its own list and shows its end-of-list text when done, so both
        // must finish before the split is checked.
        await("both tabs loaded", () -> texts(ui.normalLayout).contains("加载完毕") && texts(ui.outOfDateLayout).contains("加载完毕"));
        String unused = texts(ui.normalLayout), expired = texts(ui.outOfDateLayout);
        // The two unexpired coupons must show only on the first page and the expired coupon only
        // on the expired page.
        assertTrue(unused, unused.contains("新人立减10元") && unused.contains("拱北站每人39元") && !unused.contains("出行9折券"));
        assertTrue(expired, expired.contains("出行9折券") && expired.contains("优惠券已过期") && !expired.contains("新人立减10元"));
        click(screen, "已过期");
        // Clicking the expired tab moves the pager to index 1.
        assertEquals(1, ui.viewPager.getCurrentItem());

        // the claim page: caught result URLs answer in a dialog instead of loading
        Intent claim = new Intent(RuntimeEnvironment.getApplication(), WebGetPrivilegeActivity.class)
                .putExtra("url", server.baseUrl() + "/promotionactivity/index").putExtra("title", "领取优惠券");
        WebGetPrivilegeActivity page = start(WebGetPrivilegeActivity.class, claim);
        WebView webView = ((WebGetPrivilegeActivityDesigner) field(page, "uiDesigner")).webView;
        // The pickHadDone URL under the server's base is taken over and answered with a dialog
        // instead of being loaded.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, server.baseUrl() + "/promotionactivity/pickHadDone"));
        assertTrue(texts(dialog()).contains("您已经领取过优惠啦"));
    }

    @Test
    public void b7_aboutAgreementAndVersionUpdate() throws Exception {
        // This test opens the about screen without logging in first.
        click(myTab(), "关于悦行");
        AboutUsActivity about = next(AboutUsActivity.class);
        // While the server's version is unchanged, the check must report the latest version and
        // raise no dialog.
        await("version checked", () -> texts(about).contains("最新版本"));
        assertNull(dialog());
        click(about, "用户协议");
        // The wait only peeks at the started queue; next then takes the RTF intent and builds the
        // screen.
        await("agreement", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(texts(next(RTFActivity.class)).contains("本协议是您与悦行平台之间关于使用购票服务的约定"));
        click(about, "《隐私权政策》");
        await("privacy", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(texts(next(RTFActivity.class)).startsWith("隐私权政策\n隐私政策\n"));
        click(about, "客服电话");
        assertTrue(texts(dialog()).contains("是否拨打电话：" + Global.PHONE));
        ShadowDialog.getLatestDialog().dismiss();

        // The seed JSON is the server's live data, so raising versionCode to 2 makes the next
        // check offer 1.1. The finally block puts back 1 and 1.0 even when an assertion fails.
        JSONObject version = field(field(server, "store"), "seed");
        version = version.getJSONObject("version");
        version.put("versionCode", 2);
        version.put("versionName", "1.1");
        try {
            AboutUsActivity again = start(AboutUsActivity.class);
            await("new version offered", () -> dialog() != null && texts(again).contains("有新版本：1.1"));
            assertTrue(texts(dialog()).startsWith("新版本提示\n1. 优化购票流程"));
            click(dialog(), "马上更新");
            // Tapping update records one channel entry carrying the new version name and queues
            // one download into an update folder from the server's download path.
            List<JSONObject> records = field(field(server, "store"), "channelRecords");
            await("update recorded", () -> records.size() == 1);
            assertEquals("1.1", records.get(0).getString("acrVersionName"));
            ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
            assertEquals(1, downloads.getRequestCount());
            assertEquals(server.baseUrl() + "/download/yueyun-1.0.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
            assertTrue(shadowOf(downloads.getRequest(0)).getDestination().getPath().contains("/update/"));
            // the download finished: the installer is asked to open the apk
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
            idle(100);
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            version.put("versionCode", 1);
            version.put("versionName", "1.0");
        }
    }

    @Test
    public void b8_feedbackSubmitListAndDetail() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        click(myTab(), "关于悦行");
        AboutUsActivity about = next(AboutUsActivity.class);
        click(about, "意见反馈");
        FeedbackActivity form = next(FeedbackActivity.class);
        await("types", () -> texts(form).contains("功能建议"));
        FeedbackActivityDesigner ui = field(form, "uiDesigner");
        ui.contentEt.setText("希望增加夜班车");
        // The type labels are loaded before the submit, and the form finishes only after the
        // server accepts the feedback.
        click(form, "提交");
        await("sent", form::isFinishing);
        assertEquals("已反馈", toast());

        // The history link is clicked on the finished form. The new entry must list its text and
        // the awaiting-reply state.
        click(form, "反馈记录");
        FeedbackHistoryActivity history = next(FeedbackHistoryActivity.class);
        await("list", () -> texts(history).contains("希望增加夜班车"));
        assertTrue(texts(history).contains("待回复"));
        click(history, "希望增加夜班车");
        FeedbackDetailActivity detail = next(FeedbackDetailActivity.class);
        await("detail", () -> texts(detail).contains("反馈类型"));
        // The detail text is checked in label and value order up to the time label, whose value is
        // not fixed.
        assertTrue(texts(detail), texts(detail).contains("用户反馈\n希望增加夜班车\n状态\n待回复\n反馈类型\n功能建议\n反馈时间"));
    }

    @Test
    public void b9_invoiceApplyListDetailAndServiceFee() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        InvoiceApplyActivity.go(RuntimeEnvironment.getApplication());
        InvoiceApplyActivity form = next(InvoiceApplyActivity.class);
        await("amount and types", () -> texts(form).contains("最大可开发票额") && texts(form).contains("增值税电子普通发票"));
        InvoiceApplyActivityDesigner ui = field(form, "uiDesigner");
        // The amount 100 is what the history and detail later show as 100元.
        ui.moneyEt.setText("100");
        ui.contentEt.setText("抬头：示例公司");
        click(form, "申请发票");
        await("applied", form::isFinishing);
        assertEquals("已申请", toast());

        click(form, "申请记录");
        InvoiceApplyHistoryActivity history = next(InvoiceApplyHistoryActivity.class);
        await("list", () -> texts(history).contains("100元"));
        assertTrue(texts(history).contains("待开票"));
        click(history, "100元");
        InvoiceDetailActivity detail = next(InvoiceDetailActivity.class);
        await("detail", () -> texts(detail).contains("开票额度"));
        assertTrue(texts(detail), texts(detail).contains("开票额度\n100元\n用户备注\n抬头：示例公司\n开票状态\n待开票\n申请时间"));

        ServiceFeeActivity fee = start(ServiceFeeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ServiceFeeActivity.class)
                .putExtra("serviceFee", "5").putExtra("serviceFeeCount", 2).putExtra("orderType", 1));
        assertTrue(texts(fee).contains("￥5x2份"));
        click(fee, "申请电子发票");
        assertTrue(texts(dialog()).contains("服务费开票模块正在建设中，如需开票，可致电020-55501234"));
        click(dialog(), "拨打电话");
        // The dialled number is the dialog's number without its dash.
        assertEquals("tel:02055501234", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());
    }

    @Test
    public void b10_shareTheApp() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        MainActivity main = myTab();
        click(main, "分享");
        // The share dialog lists a title and three targets. Picking one closes the dialog without
        // finishing the main screen.
        assertEquals("分享\n微信\n微信朋友圈\nQQ\n", texts(dialog()));
        click(dialog(), "微信");
        assertNull(dialog());
        assertFalse(main.isFinishing());
    }

    @Test
    public void b11_myCustomTrips() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        click(myTab(), "我的定制");
        // The custom-trips entry opens the web screen with the same login URL form as the report
        // link, here with side=requirement.
        Intent web = started(WebActivity.class);
        assertEquals("我的定制", web.getStringExtra("title"));
        assertEquals("https://app.example/appLoginYzf?side=requirement&mobile=" + DEMO_MOBILE + "&password=" + DEMO_PASSWORD.replace("@", "%40"), web.getStringExtra("url"));
    }
}
