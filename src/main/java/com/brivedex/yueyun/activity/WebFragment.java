/*
 * Shows a web page from the "url" argument in a WebView and routes some of its links to native
 * screens. initView reads the argument, configures the WebView and starts the load. initListener
 * installs a WebViewClient that first offers every link to a dial intent; only when that throws
 * does it match the address against known fragments to open login, ticket, rent-car, special-car
 * or carpool payment screens, or else load it in place. onLoadResource reopens some order-detail
 * requests as a new WebActivity, onKeyDown steps back through the WebView history, and
 * onEventMainThread reacts to login and payment events. The url field is shared by initView,
 * getUrl and the login handler.
 */
package com.brivedex.yueyun.activity;

import android.arch.lifecycle.Observer;
import com.brivedex.yueyun.finaldata.EventBusFlag;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.application.YueYunApplication;
import com.brivedex.yueyun.features.base.BaseFragment;
import com.brivedex.yueyun.features.payweborder.PayPinCheOrderActivity;
import com.brivedex.yueyun.features.payweborder.PayRentCarOrderActivity;
import com.brivedex.yueyun.features.payweborder.PaySpecialCarOrderActivity;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.tools.XLog;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class WebFragment extends BaseFragment {


    @BindView(R.id.frg_web_loading_imageview)
    ImageView activity_web_loading_imageview;


    @BindView(R.id.frg_web_webview)
    WebView frg_web_webview;


    /**
     * Starts as the argument URL. The login-success handler rewrites it, and getUrl hands it to
     * onLoadResource to build order-detail addresses.
     */
    private String url;


    /**
     * Stores arg under the "url" key that initView reads back. Fragment arguments are kept when
     * the system recreates the fragment.
     */
    public static WebFragment newInstance(String arg) {
        Bundle bundle = new Bundle();
        bundle.putString("url", arg);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_web, container, false);
        return view;
    }

    @Override
    protected void initView() {
        // getArguments() is null unless the fragment was built through newInstance.
        url = getArguments().getString("url");
        XLog.e("请求URL：" + url);

        WebSettings webSettings = frg_web_webview.getSettings();
        // 是否让WebView支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 是否让JS能打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 关闭应用缓存
        webSettings.setAppCacheEnabled(false);
        // 开启 DOM storage API 功能  , 开启本地DOM存储
        webSettings.setDomStorageEnabled(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);
        // 不阻止加载网络资源
        webSettings.setBlockNetworkLoads(false);
        // 设置开启定位功能
        webSettings.setGeolocationEnabled(true);


        // 混合加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources. The setting
            // exists only from Lollipop on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        // 设置可以访问数据库
        webSettings.setDatabaseEnabled(true);
        // 设置地理定位数据库存放的位置
        webSettings.setGeolocationDatabasePath(getContext().getDir("database", Context.MODE_PRIVATE).getPath());


        frg_web_webview.setWebChromeClient(new WebChromeClient());

        frg_web_webview.loadUrl(url);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        frg_web_webview.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // This local url shadows the field, so the rewrites below change only this copy
                // and never the fragment's url.
                String url = request.getUrl().toString();

                Log.e("FrgTagOverride", "URL：" + url);
                // Every link is first handed to ACTION_DIAL. The routing in the catch block runs
                // only when building the intent or startActivity throws.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();

                    // Without a stored user this opens login and cancels the navigation;
                    // onEventMainThread repeats the rewrite on the field once login succeeds. With
                    // a user, ".../customroute/amuseRoute?x=1" becomes
                    // ".../appLoginYzf?x=1&mobile=M&password=P", with P URI-encoded.
                    if (url.contains("/customroute/amuseRoute")) {
                        url = url;
                        if (MyInfoManager.getUserVO(getContext()) == null) {
                            gotoLoginActivity();
                            return true;
                        }
                        url = url.replace("/customroute/amuseRoute", "/appLoginYzf");
                        url = url + "&mobile=" + MyInfoManager.getUserVO(getContext()).getMobile() + "&password=" + Uri.encode(MyInfoManager.getLocalPassword(getContext()));
                    }

                    // Two parses are tried. The first takes the last path segment and drops its
                    // query, so ".../appOrder/123?a=b" gives 123. If that fails, the whole last
                    // segment is parsed. If both fail, the checks below continue.
                    if (url.contains("appOrder")) { //本地票务支付页面
                        try {
                            //先尝试非yxapi的页面解析
                            String id = url.substring(url.lastIndexOf("/") + 1).split("\\?")[0];
                            gotoPayTicketActivity(Long.parseLong(id));
                            return true;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            //尝试yxapi的页面解析
                            try {
                                String id = url.substring(url.lastIndexOf("/") + 1);
                                gotoPayTicketActivity(Long.parseLong(id));
                                return true;
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                    }

                    // After a successful rent-car payment, the list screen is told to refresh and
                    // the host activity closes without loading the page.
                    if (url.contains("appCrOrderList?crOrderId=")) {//悦行租车支付成功
                        EventBus.getDefault().post(EventBusFlag.TO_RENT_CAR_ORDER_LIST);
                        getActivity().finish();
                        return true;
                    }
                    if (url.contains("appCrOrderPay?crOrderId=")) {//悦行租车

                        // Everything up to the first "crOrderId=" is removed, so
                        // "...appCrOrderPay?crOrderId=88" becomes "88". If more follows, such as
                        // "88&x=1", parsing fails and -1 is passed to the payment screen.
                        url = url.replaceAll(".*?crOrderId=", "");
                        long id = -1;
                        try {
                            id = Long.parseLong(url);
                        } catch (Exception e2) {

                        }
                        PayRentCarOrderActivity.start(getContext(), id);
                        EventBus.getDefault().post(EventBusFlag.LOAD_RENT_CAR_ORDER_LIST);
                        getActivity().finish();
                        return true;
                    }


                    if (url.contains("yuexingPay?")) {//专车

                        try {
                            // "...yuexingPay?order=ABC&returnUrl=R" splits into ["order=ABC",
                            // "R"], giving order "ABC" and returnUrl "R". Without "&returnUrl=",
                            // list[1] throws, and after the catch the link is loaded normally. The
                            // observer loads whatever URL the payment screen publishes.
                            String[] list = url.replaceAll(".*yuexingPay\\?", "").split("&returnUrl=");
                            String orderCreateRequestStr = list[0].replaceAll("order=", "");
                            String returnUrl = list[1];

                            if (orderCreateRequestStr != null && returnUrl != null) {
                                PaySpecialCarOrderActivity.start(WebFragment.this, orderCreateRequestStr, returnUrl).observe(new Observer<String>() {
                                    @Override
                                    public void onChanged(@Nullable String s) {
                                        frg_web_webview.loadUrl(s);
                                    }
                                });
                                return true;
                            }
                        } catch (Exception e2) {

                            e2.printStackTrace();
                        }
                    }

                    if (url.contains("yxPinChePay?")) {//拼车

                        try {
                            // refreshUrl 是被编码过的地址
                            String[] list = url.replaceAll(".*yxPinChePay\\?", "").split("&refreshUrl=");
                            String orderCreateRequestStr = list[0].replaceAll("order=", "");
                            String refreshUrl = list[1];
                            refreshUrl = refreshUrl + "#/order";

                            refreshUrl = URLDecoder.decode(refreshUrl, "utf-8");


                            if (orderCreateRequestStr != null && refreshUrl != null) {
                                PayPinCheOrderActivity.start(WebFragment.this, orderCreateRequestStr, refreshUrl).observe(new Observer<String>() {
                                    @Override
                                    public void onChanged(@Nullable String s) {
                                        frg_web_webview.loadUrl(s);
                                    }
                                });
                                return true;
                            }
                        } catch (Exception e2) {

                            e2.printStackTrace();
                        }
                    }


                    // Any other link is loaded in this same WebView. Returning true keeps the
                    // navigation inside the app.
                    view.loadUrl(url);
                    return true;
                }


            }

            // Runs for every subresource the page requests. A matching request is undone with
            // goBack and reopened as a separate WebActivity.
            @Override
            public void onLoadResource(WebView view, String url) {
                Log.e("FrgTag", "onLoadResource: " + url);
                if (url.contains("order/info?id")) {//个人中心 -> 我的订单 -> 详情
                    frg_web_webview.goBack();
                    // "...order/info?id=7" gives "7", and "path=order" in the fragment's URL
                    // becomes "path=orderDetail/7".
                    String id = url.replaceAll(".*?id=", "");
                    String urlNew = getUrl().replace("path=order", "path=orderDetail/" + id);
                    WebActivity.go(getContext(), "", urlNew);
                    return;
                }

                if (url.contains("service/crOrder/detail")) {//悦行租车  -> 我的租车服务 -> 查看
                    frg_web_webview.goBack();

                    // The id is the text after "service/crOrder/detail/". The new address combines
                    // the current user's id with a "#/rental/detail?id=" route. The method returns
                    // before the super call.
                    String id = url.replaceAll(".*service/crOrder/detail/", "");
                    url = "https://app.example/weixin/ticket?id=" + MyInfoManager.getUserVO(YueYunApplication.getCardPoolContext()).getId() + "#/rental/detail?id=" + id;
                    WebActivity.go(getContext(), "", url);
                    return;
                }


                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading image is hidden once the page has finished loading.
                activity_web_loading_imageview.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Opens OrderDetailActivity with the order id and posts two string events for other screens.
     * It then closes the host activity, so callers return true right after.
     */
    private void gotoPayTicketActivity(long orderId) {
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);

        // 通知 - 下单
        EventBus.getDefault().post("WebActivity_order_create");

        // 通知 - 详情支付成功
        EventBus.getDefault().post("OrderDetailActivity_repeat");
        getActivity().finish();
    }

    private void gotoLoginActivity() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    protected void observeData() {

    }


    /**
     * Handles a back press with history by comparing the current URL with the previous history
     * entry. If both hold the same address, going back would show the same page, so the activity
     * is finished instead. Other keys, and back with no history, go to the activity's onKeyDown.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键或者回退键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (frg_web_webview.canGoBack()) {
                String urlold = frg_web_webview.getUrl();

                WebBackForwardList history = frg_web_webview.copyBackForwardList();


                String urlnew = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
                if (urlnew.equals(urlold)) {
                    getActivity().finish();
                } else {
                    frg_web_webview.goBack();// 返回前一个页面
                }
                return true;
            }
        }
        // 如果不是back键正常响应
        return getActivity().onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is hidden while the WebView still exists, and then the WebView is destroyed
        // to release it.
        KeyboardUtil.hideKeyboard(frg_web_webview);
        frg_web_webview.destroy();

    }

    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
        // Applies the same amuseRoute rewrite as the link handler, but to the field, and reloads.
        // The field no longer contains amuseRoute afterwards, so a repeated event does nothing.
        if (object instanceof String && object.equals("LoginActivity_login_success")) {

            if (url != null && url.contains("/customroute/amuseRoute")) {
                url = url.replace("/customroute/amuseRoute", "/appLoginYzf");
                url = url + "&mobile=" + MyInfoManager.getUserVO(getContext()).getMobile() + "&password=" + Uri.encode(MyInfoManager.getLocalPassword(getContext()));
                frg_web_webview.loadUrl(url);
            }


        }

        // When special-car payment completes, the host activity closes.
        if (object instanceof Integer && ((Integer) object) == EventBusFlag.PAY_SPECIAL_CAR_SUCCESS) {//专车支付完成
            getActivity().finish();
        }

    }

    /**
     * Returns the argument URL, or its rewritten form after a login-success event.
     */
    public String getUrl() {
        return url;
    }
}
