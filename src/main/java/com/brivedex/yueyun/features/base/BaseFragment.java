package com.brivedex.yueyun.features.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the app's fragments. On create it registers with EventBus. The ButterKnife fields are
 * bound when the view exists, before initView / initListener / observeData / initData run.
 */
public abstract class BaseFragment extends com.teldedor.library.base.BaseFragment {

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus needs at least one @Subscribe method on this class. onEventMainThread below
        // provides it, and onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding runs before super.onViewCreated, which calls initUI.
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbound only here: subclasses still use their views in onDestroyView after super.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 接收eventbus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object data) {
    }
}
