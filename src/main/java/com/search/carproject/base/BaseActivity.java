/*
 * Base screen for the app's activities. onCreate wraps each subclass layout in a shared frame that
 * holds a status-bar spacer, a title bar and an empty/retry view, then calls the subclass hooks.
 * Clicks go through onClick, which sends a repeat tap on the same view within 1.5 s only to
 * normalClick. Between onStart and onStop the activity is registered with EventBus: it turns login
 * events into login requests and routes other events to overridable hooks. It also keeps the
 * static ActivityStack current and owns the permission dialogs. On destroy it disposes pending
 * requests and handler messages.
 */
package com.search.carproject.base;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.search.carproject.App;
import com.search.carproject.R;
import com.search.carproject.contract.CommonActResultContract;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.event.LoginMessageEvent;
import com.search.carproject.net.RetrofitClient;
import com.search.carproject.util.LogU;
import com.search.carproject.util.Tos;
import com.search.carproject.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.Stack;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.ThreadMode;

import app.vin.CenteredDialog;
import app.vin.CommonDialog;

import stack.ActivityStack;

import callback.ActivityHandlerCallback;
import callback.LauncherResultCallback;
import app.callback.LoginResultCallBack;

import api.ApiService;
import api.LoginHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses supply the layout id, the three init hooks, both click handlers and onOtherEvent.
 * onCreate, onStart and onStop are final, so the base setup and the EventBus registration always
 * run in the same way.
 */
public abstract class BaseActivity
    extends AppCompatActivity
    implements View.OnClickListener,
               CustomAdapt {
    public Handler                                        handler;
    public View                                           statusBarView;
    public CenteredDialog                                 loadingDialog;
    public FrameLayout                                    contentContainer;
    public View                                           rootView;
    /**
     * Set to true only at the end of onDestroy; nothing here resets it to false.
     */
    public boolean                                        destroyed     = false;
    /**
     * Together with lastClickTime, this records the last view passed to onClick and when it was
     * clicked, in milliseconds. Both are updated on every click, including suppressed repeats.
     */
    public View                                           lastClickedView;
    public long                                           lastClickTime = 0;
    public TitleBar                                       titleBar;

    /**
     * Registered in onCreate with CommonActResultContract and LauncherResultCallback, and
     * unregistered in onDestroy.
     */
    public ActivityResultLauncher<Intent>                 activityResultLauncher;

    /**
     * These dialogs are reused: each permission request overwrites the message and listener before
     * showing the dialog.
     */
    public CommonDialog                                   cameraPermissionDialog;
    public CommonDialog                                   storagePermissionDialog;
    public Button                                         actionButton;
    public View                                           emptyView;
    public TextView                                       errorTextView;
    /**
     * Copied from App.instance after the init hooks run, so it is still null inside initViews,
     * initListeners and initData. LoginHelper is built only when it is non-null.
     */
    public PhoneNumberAuthHelper                          authHelper;
    public ApiService apiService;

    public final void resetApp() {
        App.instance.reset();
    }

    public abstract void initViews();

    public abstract void initListeners();

    public abstract int getLayoutId();

    public abstract void initData();

    public void handleMessage2(Message msg) {

    }

    /**
     * AndroidAutoSize design width is 720 dp on tablets and 360 dp on phones, measured across the
     * width because isBaseOnWidth returns true.
     */
    @Override
    public final float getSizeInDp() {
        boolean isTablet = DeviceUtils.isTablet();
        if (isTablet) {
            return 720f;
        } else {
            return 360f;
        }
    }

    @Override
    public final boolean isBaseOnWidth() {
        return true;
    }

    /**
     * Called only for a first click or one after the 1.5 s window, and always before normalClick.
     * normalClick runs on every click.
     */
    public abstract void singeClick(View v);

    public abstract void normalClick(View v);

    /**
     * Example: the same button is tapped at t=1000 and again at t=2200. The gap is 1200, which is
     * not over 1500, so only normalClick runs. A third tap at t=3800 is 1600 after the last one,
     * so both handlers run. The window counts from the latest tap, so steady tapping keeps
     * suppressing. A gap of exactly 1500 still counts as a repeat, and a different view always
     * counts as new.
     */
    @Override
    public void onClick(View v) {
        boolean singleClick;
        final long nowMills = TimeUtils.getNowMills();
        // 1.5秒内重复点击同一控件只触发normalClick
        if (lastClickedView == v) {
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

        // The empty view's retry button re-runs initListeners after the click handlers.
        int id = v.getId();
        if (id == R.id.btn_retry) {
            initListeners();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = RetrofitClient.getInstance(this).create(ApiService.class);
        // The base frame is inflated without a parent; setContentView attaches it below.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        contentContainer = rootView.findViewById(R.id.content_container);
        titleBar = rootView.findViewById(R.id.title_bar);
        statusBarView = rootView.findViewById(R.id.status_bar_view);
        emptyView = rootView.findViewById(R.id.emptyView);
        errorTextView = rootView.findViewById(R.id.tv_error);
        actionButton = rootView.findViewById(R.id.btn_retry);
        actionButton.setOnClickListener(this);
        // Sizes the spacer to the status bar height, so the title bar and content start below the
        // status bar.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        statusBarView.setLayoutParams(layoutParams);
        // The subclass layout is added to content_container before setContentView, so
        // ButterKnife.bind can find its views in the activity's tree.
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        contentContainer.addView(contentView);
        // A layout id of 0 logs an error and leaves no content view set, yet the init hooks below
        // still run.
        if (getLayoutId() != 0) {
            setContentView(rootView);
            ButterKnife.bind(this);
        } else {
            LogUtils.e("initLayoutResId can not return 0");
        }
        // A main-looper handler whose messages go to ActivityHandlerCallback with this activity.
        handler = new Handler(Looper.getMainLooper(), new ActivityHandlerCallback(this));
        if (loadingDialog == null) {
            loadingDialog = new CenteredDialog(this);
        }
        // 加入Activity栈
        if (ActivityStack.instance == null) {
            ActivityStack.instance = new ActivityStack();
        }
        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = new Stack<>();
        }
        AbstractCollection activities = ActivityStack.activityStack;
        if (activities != null) {
            activities.add(this);
        }
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it is called in onCreate.
        activityResultLauncher = registerForActivityResult(new CommonActResultContract(),
                                                           new LauncherResultCallback(this));
        cameraPermissionDialog = new CommonDialog(this);
        storagePermissionDialog = new CommonDialog(this);
        // The hooks run after the base views, handler, launcher and dialogs exist, so subclasses
        // can use them. The order is views, then listeners, then data.
        initViews();
        initListeners();
        initData();
        authHelper = App.instance.authHelper;
        if (authHelper != null) {
            new LoginHelper(this, authHelper);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes each live Disposable that the RetrofitClient holds, so callbacks from pending
        // requests do not reach this destroyed screen.
        for (Disposable observer : RetrofitClient.getInstance(this)
                                             .getAllObserver()) {
            if (observer != null && !observer.isDisposed()) {
                observer.dispose();
            }
        }
        // 移出Activity栈
        if (ActivityStack.instance == null) {
            ActivityStack.instance = new ActivityStack();
        }
        AbstractCollection activities = ActivityStack.activityStack;
        if (activities != null) {
            activities.remove(this);
        }
        finish();
        // A null token matches everything, so every queued message and callback on this handler is
        // dropped.
        handler.removeCallbacksAndMessages(null);
        loadingDialog = null;
        destroyed = true;
        activityResultLauncher.unregister();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so only started screens receive events, and
        // sticky events are delivered at the moment of registration.
        EventBus.getDefault()
              .register(this);
    }

    public final void showContent() {
        contentContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * A null or empty text falls back to the default message. The content container is hidden and
     * the empty view with its retry button is shown.
     */
    public final void showEmpty(String errorText) {
        if (TextUtils.isEmpty(errorText)) {
            errorText = "抱歉~！没有查到数据哦";
        }
        contentContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorTextView.setText(errorText);
    }

    public final void navigateTo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    public final void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public final void setStatusBarVisible(boolean isVisible) {
        statusBarView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final void applyTitleBarStyle() {
        titleBar.setTitleBarColorType(2);
        setStatusBarVisible(true);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_2b2b2b));
    }

    /**
     * If all three permissions are granted, onCameraGranted runs at once. Otherwise the
     * explanation dialog is shown, and the system request starts from its confirm button; cancel
     * does nothing. A denial only shows a toast.
     */
    public final void requestCameraPermission() {
        boolean cameraStorageGranted = PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                 Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                 Manifest.permission.CAMERA);
        if (!cameraStorageGranted) {
            cameraPermissionDialog.message = "您当前使用的功能需要相机和存储权限，目的是方便您拍摄行驶证后可以正常识别或者上传至服务器，若拒绝该权限将无法正常使用哦。";
            cameraPermissionDialog.listener = new CommonDialog.Listener() {
                @Override
                public void onConfirm() {
                    PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                               Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                               Manifest.permission.CAMERA)
                                   .callback(new PermissionUtils.SimpleCallback() {
                                       @Override
                                       public void onGranted() {
                                           onCameraGranted();
                                       }

                                       @Override
                                       public void onDenied() {
                                           Tos.INSTANCE.showToastShort("您拒绝了相机权限，无法打开相机");
                                       }
                                   })
                                   .request();
                }

                @Override
                public void onCancel() {
                }
            };
            cameraPermissionDialog.show();
        } else {
            onCameraGranted();
        }
    }

    /**
     * Follows the same flow as requestCameraPermission, but with only the two storage permissions;
     * a grant calls onStorageGranted.
     */
    public final void requestStoragePermission() {
        boolean storageGranted = PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                           Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!storageGranted) {
            storagePermissionDialog.message = "您当前使用的功能需要存储权限，目的是方便您从相册上传行驶证和快速识别VIN码，若拒绝该权限将无法正常使用哦。";
            storagePermissionDialog.listener = new CommonDialog.Listener() {
                @Override
                public void onConfirm() {
                    PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                               Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                   .callback(new PermissionUtils.SimpleCallback() {
                                       @Override
                                       public void onGranted() {
                                           onStorageGranted();
                                       }

                                       @Override
                                       public void onDenied() {
                                           Tos.INSTANCE.showToastShort("您拒绝了存储权限，无法为您提供识别服务");
                                       }
                                   })
                                   .request();
                }

                @Override
                public void onCancel() {
                }
            };
            storagePermissionDialog.show();
        } else {
            onStorageGranted();
        }
    }

    /**
     * Empty hooks for subclasses. They are called from the permission callbacks, or directly when
     * the permissions are already held.
     */
    public void onCameraGranted() {

    }

    public void onStorageGranted() {

    }

    public void onResultIntent(Intent data) {

    }

    /**
     * Delivered on the main thread. LOGIN_EVENT starts a login request; LOGIN_SUCCESS and
     * LOGIN_OUT go to their hooks; any other tag goes to onOtherEvent. WeChat's LOGIN_EVENT is
     * sticky: it arrives while the screens are stopped, and the first screen started takes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(BaseMessageEvent event) {
        LogU.INSTANCE.dMessageEvent(GsonUtils.toJson(event));
        if (TextUtils.equals("LOGIN_EVENT", event.getTag())) {
            EventBus.getDefault().removeStickyEvent(event);
            LogU.INSTANCE.d("传递的消息" + GsonUtils.toJson(event));
            // Any event tagged LOGIN_EVENT must be a LoginMessageEvent, or this cast throws
            // ClassCastException.
            LoginMessageEvent loginMessageEvent = (LoginMessageEvent) event;
            int type = loginMessageEvent.getType();
            final String message = event.getMessage();
            String loginWay = "官方登录";
            // An empty message sends no request. Example: type 2 with code c sends {we_code: c}
            // labelled 微信登录. Type 1 sends mb_token instead, and any other type sends an empty map
            // labelled 官方登录.
            if (!TextUtils.isEmpty(message)) {
                HashMap<String, String> data = new HashMap<>();
                switch (type) {
                    case 1:
                        // 一键登录
                        data.put("mb_token", message);
                        loginWay = "一键登录";
                        break;
                    case 2:
                        // 微信登录
                        data.put("we_code", message);
                        loginWay = "微信登录";
                        break;
                    default:
                        break;
                }
                // The response goes to LoginResultCallBack together with this screen and the
                // login-way label.
                RetrofitClient.execute(apiService.login(data), new LoginResultCallBack(this, loginWay));
            }
        } else if (TextUtils.equals("LOGIN_SUCCESS", event.getTag())) {
            // Only a screen that holds the one-key helper has its login page to close.
            if (authHelper != null) {
                authHelper.quitLoginPage();
                authHelper.setAuthListener(null);
            }
            // Runs after the one-key login page is closed and its listener cleared, whenever
            // authHelper is present.
            onLoginSuccess();
        } else if (TextUtils.equals(event.getTag(), "LOGIN_OUT")) {
            onLoggedOut();
        } else {
            onOtherEvent(event);
        }
    }

    public void onLoginSuccess() {

    }

    public void onLoggedOut() {

    }

    public abstract void onOtherEvent(BaseMessageEvent event);

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault()
              .unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard and ends the analytics page named by the subclass's simple name;
        // onResume starts the same name.
        KeyboardUtils.hideSoftInput(this);
        // 记录页面
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        // 记录Activity页面
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 记录页面
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // 记录Activity页面
        MobclickAgent.onResume(this);
    }

    public final void dismissLoading() {
        // onDestroy clears loadingDialog, so it may be null here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
