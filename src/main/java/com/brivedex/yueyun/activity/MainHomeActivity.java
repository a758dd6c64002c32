/*
 * Screen that only colours the status bar with the top bar colour and inflates the main home
 * layout through the designer.
 */
package com.brivedex.yueyun.activity;

import android.os.Bundle;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.MainHomeActivityDesigner;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.tools.WindowsTools;

public class MainHomeActivity extends BaseActivity {
    private MainHomeActivityDesigner uiDesigner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.color(this, XColor.TOPBAR);
        uiDesigner = (MainHomeActivityDesigner) designer.design(this,
                R.layout.activity_mainhome);
    }
}
