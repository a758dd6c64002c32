/*
 * Screen designer whose design, getWidgets and setWidgets hooks are all empty, so it looks up and
 * styles no views.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;

public class SelectCityFromListActivityDesigner extends ActivityDesigner {
    @Override
    protected void design(Intent intent) {

    }

    @Override
    protected void getWidgets() {

    }

    @Override
    protected void setWidgets() {

    }
}
