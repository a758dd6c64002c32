package com.brivedex.yueyun.start;

import com.brivedex.yueyun.AppTestBase;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.manager.MyInfoManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void mainScreenShowsTheHomeTabFromTheServer() throws Exception {
        MainActivity activity = start(MainActivity.class);
        await("notices on the home tab", () -> texts(activity).contains("端午节假期班次调整通知"));
        assertTrue(texts(activity).contains("查询"));
    }

    @Test
    public void loginWithPassword() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        assertEquals(DEMO_MOBILE, MyInfoManager.getUserVO(RuntimeEnvironment.getApplication()).getMobile());
    }
}
