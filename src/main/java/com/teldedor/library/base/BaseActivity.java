/*
 * Base Activity that runs a fixed setup sequence once content is set and carries a string result
 * back from activities it launches. Every setContentView overload calls initUI after the layout is
 * in place, so initView can already find views. startActivityForResult(Intent) returns a
 * LiveResult, which onActivityResult later fills from the "result" extra. Permission results and
 * returns from the app settings page are forwarded to PermissionRequestUtils.
 */
package com.teldedor.library.base;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.teldedor.library.onactivityresult.LiveResult;
import com.teldedor.library.permission.PermissionRequestUtils;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initUI();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initUI();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initUI();
    }

    /**
     * Runs the four hooks in this fixed order, and a second setContentView call runs all of them
     * again.
     */
    protected void initUI(){
        initView();
        initListener();
        observeData();
        initData();
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void observeData();

    protected abstract void initData();

    private LiveResult activityLiveResult;

    /**
     * Always uses request code 0 and keeps only the newest LiveResult, so a second call before a
     * result arrives replaces the first.
     */
    public LiveResult startActivityForResult(Intent intent){
        super.startActivityForResult(intent, 0);
        return activityLiveResult = new LiveResult(this);
    }

    /*onkeyBack，预留数据放回*/
    protected void setResult(String data){
        if (data == null){
            return;
        }
        // Sends the value under the "result" key with RESULT_CANCELED; the onActivityResult below
        // reads it without checking the result code.
        Intent intent = new Intent();
        intent.putExtra("result", data);
        setResult(RESULT_CANCELED, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        /*从应用设置返回时重新请求权限*/
        PermissionRequestUtils.onActivityResult(requestCode, this);

        if (intent == null){
            return;
        }
        if (activityLiveResult == null){
            return;
        }

        // A null intent or a missing extra leaves the pending LiveResult in place; it is cleared
        // only after a value has been delivered.
        String s = intent.getStringExtra("result");
        if (s == null){
            return;
        }

        activityLiveResult.setValue(s);
        activityLiveResult = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequestUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
