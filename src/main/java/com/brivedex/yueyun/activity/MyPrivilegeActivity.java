/*
 * Screen with a tab switch layout above a ViewPager, each kept in step with the other, opened
 * through start only for a logged-in user.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.MyPrivilegeActivityDesigner;
import com.brivedex.yueyun.layout.SwitchLayout2;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.tools.WindowsTools;

public class MyPrivilegeActivity extends BaseActivity {
    private MyPrivilegeActivityDesigner uiDesigner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        uiDesigner = (MyPrivilegeActivityDesigner) designer.design(this,
                R.layout.activity_myprivilege);
        addListener();
    }

    /**
     * Top bar index 0 closes the screen; the other two listeners keep the tabs and the pager
     * showing the same position.
     */
    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int index) {
                if (index == 0) {
                    finish();
                }
            }
        });
        uiDesigner.switchLayout
                .setCallBack(new SwitchLayout2.SwitchLayoutCallBack() {
                    @Override
                    public void change(int position) {
                        // A tab change moves the pager to the matching page.
                        uiDesigner.viewPager.setCurrentItem(position);
                    }
                });
        uiDesigner.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager selects the matching tab, so the two stay aligned whichever
                // one the user moves.
                uiDesigner.switchLayout.select(position, false);
            }
        });
    }

    /**
     * Without a stored user, the login screen opens instead. FLAG_ACTIVITY_NEW_TASK lets the
     * caller pass a non-activity context.
     */
    public static void start(Context ctx) {
        if (MyInfoManager.getUserVO(ctx) == null) {
            LoginActivity.start(ctx);
            return;
        }
        Intent intent = new Intent(ctx, MyPrivilegeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
