/*
 * Builds and sends the order calls of the coach ticket client: placing single or round-trip
 * orders, paying, refunding, cancelling, deleting, listing and reading orders, rating them, and
 * loading ads. Almost every method fills an XParam with a fixed endpoint and form fields and hands
 * it, with the caller's callback, to the inherited start (or startGet), so replies come back
 * through OnXHttpHandlerCallBack. placeRoundOrder is the exception: it assembles a form body
 * itself, adds client identity and version fields, and posts through its own OkHttpClient,
 * reporting to a GetImgVerifyRequest.MyCallBack. The methods keep no state of their own, and -1
 * serves as the "absent" value for package, insurance and page arguments.
 */
package com.brivedex.yueyun.request;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.content.Context;
import android.util.Log;

import asum.xframework.xhttphandler.param.XParam;
import asum.xframework.xhttphandler.tools.XHttpHandler;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.brivedex.yueyun.tools.ServerUrl;
import com.brivedex.yueyun.application.YueYunApplication;
import com.brivedex.yueyun.manager.ConfigManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.Des3;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.PictureCompressionTools;
import com.brivedex.yueyun.tools.PsuedoIdTools;
import com.brivedex.yueyun.vo.AdVO;
import com.brivedex.yueyun.vo.AddOrderVO;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;
import com.brivedex.yueyun.vo.OrderGroupVO;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.vo.PassengerVO;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OrderRequest extends BaseRequest {

    /**
     * 下单
     *
     * @param context
     * @param packageId
     * @param addOrderVO
     * @param promotionVO
     * @param callBack
     */
    public static void placeOrder(Context context, long packageId, AddOrderVO addOrderVO, MemberPromotionActivityVO promotionVO, OnXHttpHandlerCallBack callBack) {
        // The endpoint depends only on ticket2: a non-empty value selects the round-ticket entry,
        // anything else the single order endpoint. Example: ticket2 "" fails the length test, so
        // genOrder is used and no round-trip fields are added below.
        XParam param;
        if (addOrderVO.getTicket2() != null && addOrderVO.getTicket2().length() > 0) {
            param = new XParam("https://api.coachline.example/service/roundTicket/genOrderEnter", false, false);
        } else {
            param = new XParam("https://api.coachline.example/service/order/genOrder", false, false);
        }
        // With no ticket string the whole schedule is described field by field under category 1;
        // with a ticket string only its category and that ticket are sent, and the Sch* fields are
        // left out.
        if (addOrderVO.getTicket() == null) {
            param.addBodyParameter("categoryId", "1");
            param.addBodyParameter("startStationCity", addOrderVO.getStartStationCity());
            param.addBodyParameter("SchStationCode", addOrderVO.getSchStationCode());
            param.addBodyParameter("SchWaitStCode", addOrderVO.getSchWaitStCode());
            param.addBodyParameter("SchDate", addOrderVO.getSchDate());
            param.addBodyParameter("SchLocalCode", addOrderVO.getSchLocalCode());
            param.addBodyParameter("SchDstNode", addOrderVO.getSchDstNode());
            param.addBodyParameter("SchTime", addOrderVO.getSchTime());
            param.addBodyParameter("SchStationName", addOrderVO.getSchStationName());
            param.addBodyParameter("SchNodeName", addOrderVO.getSchNodeName());
            param.addBodyParameter("SchDstCity", addOrderVO.getSchDstCity());
            param.addBodyParameter("SchDist", addOrderVO.getSchDist());
            param.addBodyParameter("SchOperType", addOrderVO.getSchOperType());
            param.addBodyParameter("bywayStationName", addOrderVO.getBywayStationName());
        } else {
            param.addBodyParameter("categoryId", "" + addOrderVO.getCategoryId());
            param.addBodyParameter("ticket", addOrderVO.getTicket());
        }
        // The student flag is sent only when ticket2 is null or empty, so it never goes out
        // together with the round-trip fields.
        if (addOrderVO.isStudentTicket() && (addOrderVO.getTicket2() == null || addOrderVO.getTicket2().isEmpty()))
            param.addBodyParameter("flagStuTicket", "flagStuTicket");
        // Uses the same non-empty test as the endpoint choice above, so round-trip fields go out
        // exactly when the round-ticket endpoint was picked.
        if (addOrderVO.getTicket2() != null && addOrderVO.getTicket2().length() > 0) {
            param.addBodyParameter("ticket2", addOrderVO.getTicket2());
            param.addBodyParameter("roundPrice", addOrderVO.getRoundPrice());
            param.addBodyParameter("isRound", "1");
        }
        // halfPriceTicket is sent as the constant "1" on every order; passengers is passed through
        // as the caller prepared it.
        param.addBodyParameter("halfPriceTicket", "1");
        param.addBodyParameter("passengers", addOrderVO.getPassengers());
        // childNum is omitted when null or empty, whereas serviceFee and flagChildTicket below are
        // added whatever their value.
        if (addOrderVO.getChildNum() != null && !addOrderVO.getChildNum().isEmpty()) {
            param.addBodyParameter("childNum", addOrderVO.getChildNum());
        }
        if (promotionVO != null) {
            param.addBodyParameter("usePromotion", promotionVO.getId() + "");
        }
        // -1 marks "no insurance" and, below, "no package"; any other value, including 0, is sent
        // as its decimal string, e.g. packageId 42 becomes groupId "42".
        if (addOrderVO.getInsuranceId() != -1) {
            param.addBodyParameter("insuranceId", addOrderVO.getInsuranceId() + "");
        }
        if (packageId != -1) {
            param.addBodyParameter("groupId", packageId + "");
        }

        // The ticket collector is optional; when present, their id, phone, name and ID number are
        // sent as the passengerId and cust* fields, with the certificate type fixed to the literal
        // below.
        PassengerVO getTicketPassengerVO = addOrderVO.getGetTicketPassengerVO();
        if (getTicketPassengerVO != null) {
            param.addBodyParameter("passengerId", getTicketPassengerVO.getId() + "");
            param.addBodyParameter("custTel", getTicketPassengerVO.getPhone());
            param.addBodyParameter("custName", getTicketPassengerVO.getName());
            param.addBodyParameter("custCerType", "身份证");
            param.addBodyParameter("custCerNo", getTicketPassengerVO.getIdcard());
        }

        param.addBodyParameter("serviceFee", addOrderVO.getServiceFee());
        param.addBodyParameter("flagChildTicket", addOrderVO.getFlagChildTicket());
        Log.e("fstYueyun", "com/brivedex/yueyun/request/OrderRequest.param:" + param);
        param.printParams();
        start(context, param, callBack);
    }

    /**
     * Round-trip variant that builds its own request: fields go into a map, are copied into an
     * OkHttp form body and posted. Every failure ends in callBack.onFailure with either -1 or the
     * HTTP status; success hands the body text to callBack.onResponse.
     */
    public static void placeRoundOrder(final Context context, long packageId, AddOrderVO addOrderVO, MemberPromotionActivityVO promotionVO, final GetImgVerifyRequest.MyCallBack callBack) {
        try {
            // A HashMap holds the fields, so their order in the form body and in the log follows
            // hash order, not insertion order, and a repeated key keeps only its last value.
            Map<String, String> formdata = new HashMap<>();
            if (addOrderVO.getTicket() == null) {
                formdata.put("categoryId", "1");
                formdata.put("startStationCity", addOrderVO.getStartStationCity());
                formdata.put("SchStationCode", addOrderVO.getSchStationCode());
                formdata.put("SchWaitStCode", addOrderVO.getSchWaitStCode());
                formdata.put("SchDate", addOrderVO.getSchDate());
                formdata.put("SchLocalCode", addOrderVO.getSchLocalCode());
                formdata.put("SchDstNode", addOrderVO.getSchDstNode());
                formdata.put("SchTime", addOrderVO.getSchTime());
                formdata.put("SchStationName", addOrderVO.getSchStationName());
                formdata.put("SchNodeName", addOrderVO.getSchNodeName());
                formdata.put("SchDstCity", addOrderVO.getSchDstCity());
                formdata.put("SchDist", addOrderVO.getSchDist());
                formdata.put("SchOperType", addOrderVO.getSchOperType());
                formdata.put("bywayStationName", addOrderVO.getBywayStationName());
            } else {
                formdata.put("categoryId", "" + addOrderVO.getCategoryId());
                formdata.put("ticket", addOrderVO.getTicket());
            }
            // Unlike placeOrder, ticket2 is tested only for null here. Example: a student ticket
            // with ticket2 "" gets no flagStuTicket but does get ticket2, roundPrice and
            // isRound=1.
            if (addOrderVO.isStudentTicket() && addOrderVO.getTicket2() == null) {
                formdata.put("flagStuTicket", "flagStuTicket");
            }
            // Any non-null ticket2 adds the round-trip fields; the request goes to the
            // round-ticket endpoint whatever ticket2 holds.
            if (addOrderVO.getTicket2() != null) {
                formdata.put("ticket2", addOrderVO.getTicket2());
                formdata.put("roundPrice", addOrderVO.getRoundPrice());
                formdata.put("isRound", "1");
            }
            formdata.put("halfPriceTicket", "1");
            formdata.put("passengers", addOrderVO.getPassengers());
            if (addOrderVO.getChildNum() != null && !addOrderVO.getChildNum().isEmpty())
                formdata.put("childNum", addOrderVO.getChildNum());
            if (promotionVO != null) {
                formdata.put("usePromotion", promotionVO.getId() + "");
            }
            if (addOrderVO.getInsuranceId() != -1) {
                formdata.put("insuranceId", addOrderVO.getInsuranceId() + "");
            }
            if (packageId != -1) {
                formdata.put("groupId", packageId + "");
            }

            PassengerVO getTicketPassengerVO = addOrderVO.getGetTicketPassengerVO();
            if (getTicketPassengerVO != null) {
                formdata.put("passengerId", getTicketPassengerVO.getId() + "");
                formdata.put("custTel", getTicketPassengerVO.getPhone());
                formdata.put("custName", getTicketPassengerVO.getName());
                formdata.put("custCerType", "身份证");
                formdata.put("custCerNo", getTicketPassengerVO.getIdcard());
            }
            formdata.put("serviceFee", addOrderVO.getServiceFee());
            formdata.put("flagChildTicket", addOrderVO.getFlagChildTicket());

            // 登录用户附带加密的身份信息
            if (MyInfoManager.getUserVO(context) != null) {
                // The session ID is set as the Des3 key before encoding, so the auth value depends
                // on the current session; the encoded text is the user id, a dash, the push client
                // id and the suffix ":0".
                Des3.setSecretKey(ConfigManager.getSessionID(context));
                final String key = PushManager.getInstance().getClientid(YueYunApplication.getCardPoolContext()) + ":0";
                formdata.put("auth", new Des3().encode(MyInfoManager.getUserVO(context).getId() + "-" + key));
            }
            // These four client fields are added to every round-order form, whether or not a user
            // is logged in; deviceCode comes from PsuedoIdTools.
            formdata.put("versionCode", ConfigManager.getVersionsCode(context) + "");
            formdata.put("versionName", ConfigManager.getVersionName(context));
            formdata.put("type", "0");
            formdata.put("deviceCode", PsuedoIdTools.getUniquePsuedoID());
            Log.i("fstYueyun", "com/brivedex/yueyun/request/OrderRequest.builder." + formdata.keySet());
            // Each map entry is copied into the form. A null value, for example a missing SchDate,
            // makes FormBody.Builder.add throw, and the catch at the end turns that into
            // onFailure(-1) before anything is sent.
            FormBody.Builder builder = new FormBody.Builder();
            Set<String> keys = formdata.keySet();
            //设置请求参数
            for (String key : keys) {
                String formValue = formdata.get(key);
                //添加到表单
                builder.add(key, formValue);
                // The auth value and the ticket collector's cust fields are logged as ***. Every
                // other field is logged as sent.
                Log.e("XJW", key + "：" + ("auth".equals(key) || key.startsWith("cust") ? "***" : formValue));
            }
            // A new client with 100000 ms (100 s) read and connect timeouts is built for each
            // call; the fixed endpoint is passed through ServerUrl.of before use.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(100000, TimeUnit.MILLISECONDS)
                    .connectTimeout(100000, TimeUnit.MILLISECONDS)
                    .build();
            Request request = new Request.Builder()
                    .url(ServerUrl.of("https://api.coachline.example/service/roundTicket/genOrderEnter"))
                    .post(builder.build())
                    .build();
            // enqueue returns at once; OkHttp runs these callbacks on its own worker thread, not
            // the Android main thread, so callBack must not touch views directly.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callBack.onFailure(-1);
                    Log.e(SimpleClickListener.TAG, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body can be read only once, so its text is kept and a new
                        // ResponseBody with the same content type is built from it for the
                        // callback.
                        String resString = response.body().string();
                        Log.e(SimpleClickListener.TAG, "response ----->" + resString);
                        callBack.onResponse(ResponseBody.create(response.body().contentType(), resString));
                    } else {
                        // Any non-2xx status is passed on as the failure code, e.g. 500; -1 stands
                        // for network and setup errors.
                        callBack.onFailure(response.code());
                    }
                }
            });
        } catch (Exception e) {
            // Anything thrown while building or enqueuing the request is logged and reported as
            // -1, like a network failure.
            Log.e(SimpleClickListener.TAG, e.toString());
            callBack.onFailure(-1);
        }
    }

    /**
     * 支付
     *
     * @param context
     * @param way
     * @param orderId
     * @param callBack
     */
    public static void payOrder(Context context, int way, long orderId, OnXHttpHandlerCallBack callBack) {
        // Payment takes the order id in the path and the chosen payment way as a field; the round
        // and return variants below use the same endpoint with extra fields.
        XParam param = new XParam("https://api.coachline.example/service/order/pay/" + orderId, false, false);
        param.addBodyParameter("way", "" + way);
        param.printParams();
        start(context, param, callBack);
    }

    /**
     * Same call as payOrder, plus roundTicket=1.
     */
    public static void payRoundOrder(Context context, int way, long orderId, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/order/pay/" + orderId, false, false);
        param.addBodyParameter("way", "" + way);
        param.addBodyParameter("roundTicket", "1");
        param.printParams();
        start(context, param, callBack);
    }

    /**
     * Same pay endpoint; packageId is sent as groupId whatever its value, including -1, and
     * printParams is not called here.
     */
    public static void payReturnOrder(Context context, int way, long orderId, long packageId, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/order/pay/" + orderId, false, false);
        param.addBodyParameter("way", "" + way);
        param.addBodyParameter("groupId", "" + packageId);
        start(context, param, callBack);
    }

    /**
     * 退订
     *
     * @param context
     * @param orderId
     * @param callBack
     */
    public static void refundOrder(Context context, long orderId, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/order/refund/" + orderId, false, false);
        start(context, param, callBack);
    }

    /**
     * Round trips use a separate refund path; as with refundOrder, the order id in the path is the
     * only input.
     */
    public static void refundRoundOrder(Context context, long orderId, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/order/appRoundRefund/" + orderId, false, false);
        start(context, param, callBack);
    }

    /**
     * 单独退款
     *
     * @param context
     * @param orderId
     * @param id
     * @param callBack
     */
    public static void refundOneOrder(Context context, long orderId, String id, OnXHttpHandlerCallBack callBack) {
        // Refunds a single ticket by barcode: the one id is wrapped in a list and serialised by
        // fastjson, so id "A12" is sent as barcodes ["A12"].
        XParam param = new XParam("https://api.coachline.example/service/order/refundByBarcodes", false, false);
        param.addBodyParameter("orderId", orderId + "");
        List<String> barCodes = new ArrayList<>();
        barCodes.add(id);
        param.addBodyParameter("barcodes", JSON.toJSONString(barCodes));
        start(context, param, callBack);
    }

    public static void refundNotice(Context context, OnXHttpHandlerCallBack callback) {
        XParam params = new XParam("https://api.coachline.example/service/notice/refundNotice", false, false);
        params.addBodyParameter("nType", "1");
        start(context, params, callback);
    }

    /**
     * 未支付后取消订单
     *
     * @param context
     * @param orderId
     * @param callBack
     */
    public static void cancelOrder(Context context, long orderId, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/order/cancel/" + orderId, false, false);
        start(context, param, callBack);
    }

    /**
     * Same cancel endpoint as cancelOrder, adding packageId as groupId.
     */
    public static void cancelReturnOrder(Context context, long orderId, long packageId, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/order/cancel/" + orderId, false, false);
        param.addBodyParameter("groupId", packageId + "");
        start(context, param, callBack);
    }

    /**
     * 删除订单
     *
     * @param context
     * @param orderId
     * @param callBack
     */
    public static void deleteOrder(Context context, long orderId, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/order/del/" + orderId, false, false);
        start(context, param, callBack);
    }

    /**
     * 获取待使用/待退款/待点评得订单列表
     *
     * @param context
     * @param pageNo
     * @param orderType
     * @param onXHttpHandlerCallBack
     */
    public static void loadOrderList(Context context, String orderType, int pageNo, OnXHttpHandlerCallBack onXHttpHandlerCallBack) {
        // orderType must not be null. An empty type or "unpay" goes to the grouped list endpoint,
        // any other status to the plain list, and both send status as given. Example: "unpay" with
        // page 2 posts status=unpay and pageNo=2 to getGroupList.
        if (orderType.equals("") || orderType.equals("unpay")) {
            XParam param = new XParam("https://api.coachline.example/service/order/getGroupList", false, false);
            param.addBodyParameter("status", orderType);
            // pageNo -1 omits the field entirely; any other value is sent as a string.
            if (pageNo != -1) {
                param.addBodyParameter("pageNo", pageNo + "");
            }
            start(context, param, onXHttpHandlerCallBack);
        } else {
            XParam param = new XParam("https://api.coachline.example/service/order/getList", false, false);
            param.addBodyParameter("status", orderType);
            if (pageNo != -1) {
                param.addBodyParameter("pageNo", pageNo + "");
            }
            start(context, param, onXHttpHandlerCallBack);
        }
    }

    /**
     * 获取订单详情
     *
     * @param context
     * @param orderId
     * @param callBack
     */
    public static void getOrderDetail(Context context, long orderId, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/order/" + orderId, false, false);
        start(context, param, callBack);
    }

    /**
     * Same detail path as getOrderDetail, with isRound=1 added.
     */
    public static void getRoundOrderDetail(Context context, long orderId, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/order/" + orderId, false, false);
        param.addBodyParameter("isRound", "1");
        start(context, param, callBack);
    }

    public static void getOrderDetail(Context context, OrderGroupVO orderGroupVO, OnXHttpHandlerCallBack callBack) {
        // Returns without contacting the server, and without calling callBack, when the group is
        // null, has no order list, or holds one order or none; the callback fires only for groups
        // of two or more orders.
        if (orderGroupVO == null || orderGroupVO.getOrders() == null || orderGroupVO.getOrders().size() <= 1)
            return;
        // The detail is fetched by the first order's id together with the group id; e.g. group 7
        // with orders 31 and 32 requests order 31 with groupId 7.
        XParam param = new XParam("https://api.coachline.example/service/order/" + ((OrderVO) orderGroupVO.getOrders().get(0)).getId(), false, false);
        param.addBodyParameter("groupId", orderGroupVO.getId() + "");
        start(context, param, callBack);
    }

    public static void getDeadlineTime(Context context, String desStationCode, OnXHttpHandlerCallBack callback) {
        // A null station code makes this a no-op and callback is never called; otherwise the
        // request goes through startGet instead of start.
        if (desStationCode != null) {
            XParam params = new XParam("https://api.coachline.example/service/busstation/getRefundableTime", false, false);
            params.addBodyParameter("busStation", desStationCode);
            startGet(context, params, callback);
        }
    }

    /**
     * Text and rating are sent as fields. Images, if any, are attached as files pic0, pic1 and so
     * on; with no images a noimage field holding a null file is added instead.
     */
    public static void submitOrderEvaluate(Context context, long orderId, String content, int rating, ArrayList<String> imgList, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/order/evaluate/" + orderId, false, false);
        param.addBodyParameter("content", content);
        param.addBodyParameter("evaluation", "" + rating);
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                // The compressed stream for each path is copied over the file at that same path in
                // 1024-byte chunks, so the uploaded file holds the compressed data and the file's
                // earlier content on disk is replaced.
                InputStream is = PictureCompressionTools.getInputStream(imgList.get(i));
                try {
                    File file = new File(imgList.get(i));
                    FileOutputStream fos = new FileOutputStream(file);
                    byte buf[] = new byte[1024];
                    int len = 0;
                    while ((len = is.read(buf, 0, 1024)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.close();
                    is.close();
                    // The part name keeps the list index, so if image 1 fails with an IOException
                    // the request carries pic0 and pic2 only.
                    param.addBodyParameter("pic" + i, file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                param.addBodyParameter("noimage", (File) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        start(context, param, callBack);
    }

    /**
     * stationName is sent under the key desStationCode; the date string is passed through
     * unchanged.
     */
    public static void checkReturn(Context context, long stationId, String stationName, String date, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/order/checkReturn", false, false);
        param.addBodyParameter("stationId", "" + stationId);
        param.addBodyParameter("desStationCode", stationName);
        param.addBodyParameter("date", date);
        start(context, param, callBack);
    }

    public static void genOrderGroup(Context context, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/order/genOrderGroup", false, false);
        start(context, param, callBack);
    }

    /**
     * Wraps the ad loader in LiveData: the returned object starts without a value and gets one
     * only if the load succeeds, parsed from the reply's result field into AdVO items. On failure
     * it never receives a value.
     */
    public static LiveData<ArrayList<AdVO>> loadAdDataV2(Context context, String type) {
        MediatorLiveData<ArrayList<AdVO>> result = new MediatorLiveData<>();
        LoadAdListDataRequest.load(context, type, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result res, String text) {
                if (res == XHttpHandler.Result.SUCCESS) {
                    ArrayList<AdVO> list = (ArrayList<AdVO>) JSON.parseArray(JSONTools.getValueByKey(text, "result"), AdVO.class);
                    // LiveData.setValue must run on the main thread, so complete has to be
                    // delivered there for this call to succeed.
                    result.setValue(list);
                }
            }
        });
        return result;
    }
}
