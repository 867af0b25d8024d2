/*
 * Base for the app's fragments, laid out like BaseActivity. onCreateView wraps the subclass layout
 * in a shared frame with a title bar and an empty view. onViewCreated then builds the loading
 * dialog, ApiService and handler before calling the subclass hooks. The host must be a
 * BaseActivity. The fragment stays registered with EventBus from onAttach to onDestroy, and
 * disposes pending requests in onDestroyView.
 */
package com.search.carproject.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.search.carproject.R;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.net.RetrofitClient;
import com.search.carproject.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.ThreadMode;

import app.vin.CenteredDialog;
import app.vin.CommonDialog;

import callback.FragmentHandlerCallback;

import api.ApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment
	extends Fragment
	implements View.OnClickListener {
	public TextView                               emptyTextView;
	public BaseActivity                           activity;
	public ViewGroup                              rootContainer;
	public View                                   contentView;
	public View                                   emptyView;
	public View                                   lastClickedView;
	public long                                   lastClickTime;
	public TitleBar                               titleBar;
	public Handler                                handler;
	public CenteredDialog                         loadingDialog;
	public ApiService apiService;
	public CommonDialog                           cameraPermissionDialog;
	public CommonDialog                           storagePermissionDialog;

	public abstract void initListeners();

	public abstract void initViews();

	public void handleMessage(Message msg) {

	}

	public abstract int getLayoutId();

	public abstract void initData();

	public final void showEmpty(String errorText) {
		if (TextUtils.isEmpty(errorText)) {
			errorText = "抱歉~！没有查到数据哦";
		}
		contentView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyTextView.setText(errorText);
	}

	@Override
	public final void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// Throws ClassCastException if the host is not a BaseActivity. The cast activity is then
		// used for the dialog and for RetrofitClient.
		activity = (BaseActivity) context;
		// Registered here and unregistered in onDestroy, so events can still arrive after
		// onDestroyView, when the views are gone.
		EventBus.getDefault()
			.register(this);
		cameraPermissionDialog = new CommonDialog(context);
		storagePermissionDialog = new CommonDialog(context);
	}

	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadingDialog = new CenteredDialog(activity);
		apiService = RetrofitClient.getInstance(activity)
							.create(ApiService.class);
		handler = new Handler(Looper.getMainLooper(), new FragmentHandlerCallback(this));
		// Unlike BaseActivity, data is loaded before the views and listeners are set up.
		initData();
		initViews();
		initListeners();
	}

	public abstract void singeClick(View v);

	public abstract void normalClick(View v);

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
	}

	@Override
	public void onClick(View v) {
		boolean singleClick;
		final long nowMills = TimeUtils.getNowMills();
		// 1.5秒内重复点击同一控件只触发normalClick
		if (lastClickedView == v) {
			// Uses the same 1.5 s rule as BaseActivity.onClick: a repeat tap on the same view only
			// reaches normalClick. There is no retry-button handling here.
			if (nowMills - lastClickTime > 1500) {
				singleClick = true;
			} else {
				singleClick = false;
			}
		} else {
			singleClick = true;
		}

		if (singleClick) {
			singeClick(v);
			normalClick(v);
		} else {
			normalClick(v);
		}
		lastClickedView = v;
		lastClickTime = nowMills;
	}

	@Nullable
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater,
								   @Nullable ViewGroup container,
								   @Nullable Bundle savedInstanceState) {
		rootContainer = (ViewGroup) inflater.inflate(R.layout.fragment_base, container, false);
		emptyView = rootContainer.findViewById(R.id.fragment_empty_view);
		emptyTextView = rootContainer.findViewById(R.id.tv_error);
		titleBar = rootContainer.findViewById(R.id.fragment_title_bar);
		// Inflated with no parent, so the layout's own root params are lost. MATCH_PARENT is set
		// before it is added after the base views.
		contentView = inflater.inflate(getLayoutId(), null);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
														ViewGroup.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(layoutParams);
		rootContainer.addView(contentView);
		ButterKnife.bind(this, contentView);
		// With a layout id of 0, null is returned, so the fragment has no view and onViewCreated
		// is not called.
		if (getLayoutId() != 0) {
			return rootContainer;
		} else {
			LogUtils.e("initLayoutResId can not return 0");
			return null;
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault()
			.unregister(this);
		super.onDestroy();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Disposes live requests when the view is destroyed, while the EventBus registration lasts
		// until onDestroy.
		for (Disposable observer : RetrofitClient.getInstance(activity).getAllObserver()) {
			if (observer != null && !observer.isDisposed()) {
				observer.dispose();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(BaseMessageEvent event) {
		// The login hooks run first, and then every event, login events included, also goes to
		// onOtherEvent. Unlike the activity's subscription, this one is not sticky.
		if (TextUtils.equals(event.getTag(), "LOGIN_SUCCESS")) {
			onLoginSuccess();
		} else if (TextUtils.equals(event.getTag(), "LOGIN_OUT")) {
			onLoggedOut();
		}
		onOtherEvent(event);
	}

	public abstract void onOtherEvent(BaseMessageEvent event);

	public void onLoginSuccess() {

	}

	public void onLoggedOut() {

	}

	@Override
	public final void onPause() {
		// The analytics page name is the subclass's simple name, paired with the one in onResume.
		super.onPause();
		// 记录fragment页面
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public final void onResume() {
		super.onResume();
		// 记录fragment页面
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	public void onCameraGranted() {

	}

	public void onStorageGranted() {

	}
}
