package com.brivedex.yueyun.content;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.AppTestBase;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.request.LoadAllCityRequest;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.vo.CityVO;

import java.util.ArrayList;
import java.util.List;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.brivedex.yueyun.tools.PositionTools;
import org.robolectric.util.ReflectionHelpers;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the content tests: find a shown text, tap it, follow the screen it starts. */
public abstract class ContentTestBase extends AppTestBase {

    /**
     * What the launcher (LogoActivity.loadCityDate) stores before the main screen: the city list.
     * Runs start behind LogoActivity, whose signature check refuses on this host.
     */
    protected static void launcherCities() throws Exception {
        LoadAllCityRequest.load(RuntimeEnvironment.getApplication(), (result, content) -> {
            if (result == XHttpHandler.Result.SUCCESS) {
                CityManager.setAllCitys((ArrayList<CityVO>) JSON.parseArray(JSONTools.getValueByKey(content, "result"), CityVO.class));
            }
        });
        await("the city list", () -> CityManager.getAllCitys() != null);
    }

    /**
     * A location fix as AMap would report it. Under the host the AMap client starts but never
     * answers (its APSService is not bound by Robolectric), so the fix goes to the listeners the
     * app registered on PositionTools' client.
     */
    @SuppressWarnings("unchecked")
    protected static void locationFix(String city) {
        Object client = ReflectionHelpers.getStaticField(PositionTools.class, "aMapLocationClient");
        assertNotNull("no location client was started", client);
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(0);
        fix.setCity(city);
        for (AMapLocationListener l : new ArrayList<>((List<AMapLocationListener>) ReflectionHelpers.getField(ReflectionHelpers.getField(client, "b"), "e"))) {
            l.onLocationChanged(fix);
        }
    }

    protected static TextView textView(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && !(root instanceof EditText) && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text, or the nearest parent that listens for taps (list rows). */
    protected static void tap(View root, String text) {
        View v = textView(root, text);
        assertNotNull("no text on screen: " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = parent;
        }
        v.performClick();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The next screen started (from an activity or the application context). */
    protected static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = started(from);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
