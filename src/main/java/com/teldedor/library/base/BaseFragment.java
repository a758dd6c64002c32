/*
 * Fragment counterpart of BaseActivity. The same four setup hooks run from onViewCreated.
 * startActivityForResult(Intent) returns a LiveResult that is observed under the fragment's
 * lifecycle and filled by onActivityResult from the "result" extra.
 */
package com.teldedor.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.teldedor.library.onactivityresult.LiveResult;
import com.teldedor.library.permission.PermissionRequestUtils;

public abstract class BaseFragment extends Fragment {

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void observeData();

    protected abstract void initData();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI runs only when onCreateView produced a view.
        if (view != null){
            initUI();
        }
    }

    protected void initUI(){
        initView();
        initListener();
        observeData();
        initData();
    }

    private LiveResult activityLiveResult;

    /**
     * Uses request code 0, and a new call replaces any LiveResult still waiting.
     */
    public LiveResult startActivityForResult(Intent intent){
        super.startActivityForResult(intent ,0);
        return activityLiveResult = new LiveResult(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        /*从应用设置返回时重新请求权限*/
        PermissionRequestUtils.onActivityResult(requestCode, getContext());

        if (intent == null){
            return;
        }
        if (activityLiveResult == null){
            return;
        }

        // Request and result codes are not checked: any returning intent with a "result" string
        // completes the newest pending LiveResult, which is then dropped.
        String s = intent.getStringExtra("result");
        if (s == null){
            return;
        }

        activityLiveResult.setValue(s);
        activityLiveResult = null;
    }

}
