/*
 * Gives tab fragments a shared lifecycle: onAttach keeps the host as a BaseActivity, onCreateView
 * inflates the subclass layout, and onViewCreated registers the login receiver before handing the
 * view to initView. onDestroyView unregisters that receiver. Login-success broadcasts reach
 * subclasses through loginSuccess. View-model events and toasts are forwarded to the host
 * activity, so the host must extend BaseActivity.
 */
package com.torsatix.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torsatix.app.data.ValueKey;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.viewmodel.BaseViewModel;

/**
 * Base of the tab fragments: inflates getLayoutId(), then hands the view to initView. Loading tip,
 * toasts and the login screen are left to the host activity.
 */
public abstract class BaseFragment extends Fragment {
    protected BaseActivity mActivity;

    /**
     * Registered while the view exists, because every loginSuccess override reloads into views.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loginSuccess();
        }
    };

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not extend BaseActivity,
        // and every helper below relies on mActivity.
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses mActivity as the context, so onAttach must have run first. The same receiver object
        // is unregistered in onDestroyView, so a recreated view registers it afresh.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(loginReceiver, new IntentFilter(ValueKey.BROAD_CAST_LOGIN_SUCCESS));
        initView(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(loginReceiver);
    }

    /**
     * Does nothing by default. LocalBroadcastManager calls it on the main thread when a
     * login-success broadcast arrives while the view exists.
     */
    public void loginSuccess() {

    }

    protected void setEventViewModel(BaseViewModel viewModel) {
        // The fragment is the lifecycle owner here, not its view, so events are delivered while
        // the fragment is started and the observer goes away when the fragment is destroyed.
        viewModel.eventData.observe(this, new Observer<EventModel>() {
            @Override
            public void onChanged(EventModel eventModel) {
                mActivity.handleEvent(eventModel);
            }
        });
    }

    protected void showToastShort(String msg) {
        mActivity.showToastShort(msg);
    }
}
