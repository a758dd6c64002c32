/*
 * Evaluates a finished trip end to end: takes an order with status 11 from the server's completed
 * list, opens the evaluation screen with it, checks the score and comment prompts, hands a large
 * picture in through the picker's callback, and submits. Success is read back from the server as
 * status 12, and the picture file must be smaller than before, so submitting rewrites it in place.
 */
package com.brivedex.yueyun.orders;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivedex.yueyun.activity.EvaluateOrderActivity;
import com.brivedex.yueyun.activity.designer.EvaluateOrderActivityDesigner;
import com.brivedex.yueyun.layout.EvaluateTicketActivityEvaluateItemLayout;
import com.brivedex.yueyun.request.OrderRequest;
import com.teldedor.library.picture.PictureSelector;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class EvaluateOrderTest extends OrdersTestBase {

    @Test
    public void e5_evaluateFinishedTripWithPicture() throws Exception {
        loginDemo();
        JSONObject trip = null;
        // Keeps the last order with status 11 on page 1 of the completed list; if there is none,
        // trip stays null and the next check fails.
        for (Object o : JSON.parseObject(call(cb -> OrderRequest.loadOrderList(ctx(), "completed", 1, cb))).getJSONObject("result").getJSONArray("list"))
            if (((JSONObject) o).getIntValue("status") == 11) trip = (JSONObject) o;
        assertNotNull("a finished trip waiting for evaluation", trip);
        Intent intent = new Intent(ctx(), EvaluateOrderActivity.class).putExtra("orderVO", trip.toJSONString());
        EvaluateOrderActivity activity = start(EvaluateOrderActivity.class, intent);
        EvaluateOrderActivityDesigner ui = field(activity, "uiDesigner");
        report("E5 evaluate", texts(activity));

        submit(ui);
        // A submit with no score is refused with a toast; setting a score of 4 moves the check on
        // to the comment text.
        assertEquals("请输入评分!", toast());
        EvaluateTicketActivityEvaluateItemLayout stars = OrderDetailTest.find(ui.evaluateLayout, EvaluateTicketActivityEvaluateItemLayout.class);
        stars.showScore(4);
        submit(ui);
        assertEquals("请输入评论内容!", toast());

        // a picture as the picker hands it back
        File photo = new File(ctx().getCacheDir(), "trip.jpg");
        // A solid blue 2400 by 1200 PNG written to the cache directory, whose size is saved before
        // the screen gets it.
        Bitmap big = Bitmap.createBitmap(2400, 1200, Bitmap.Config.ARGB_8888);
        big.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) { big.compress(Bitmap.CompressFormat.PNG, 100, out); }
        long before = photo.length();
        // The picker's private callBack is then called directly, as if the user had chosen this
        // one file.
        PictureSelector selector = field(activity, "pictureSelector");
        ((PictureSelector.CallBack) field(selector, "callBack")).onSuccess(new ArrayList<>(Collections.singletonList(photo.getPath())));

        ((android.widget.EditText) field(field(ui.evaluateLayout, "uiDesigner"), "evaluateEditText")).setText("准点发车，司机很稳");
        submit(ui);
        // trip is reassigned in the loop, so it is not effectively final; this copy lets the
        // lambda below use it.
        final JSONObject evaluated = trip;
        await("evaluated", activity::isFinishing);
        report("E5 photo bytes", before + " -> " + photo.length());
        JSONObject now = JSON.parseObject(call(cb -> OrderRequest.getOrderDetail(ctx(), evaluated.getLongValue("id"), cb))).getJSONObject("result");
        report("E5 server order", now.getString("statusStr") + " " + now.getJSONObject("evaluation"));
        assertEquals(12, now.getIntValue("status"));
        assertTrue(photo.length() < before);
    }

    /**
     * Clicks submit, then idles 50 ms so the toast or the request has started before the caller
     * checks.
     */
    private static void submit(EvaluateOrderActivityDesigner ui) throws Exception {
        ui.submitTextView.performClick();
        idle(50);
    }
}
