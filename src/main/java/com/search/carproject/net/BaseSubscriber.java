/*
 * Adapts a network Observable to a NetCallBack. On subscribe it may show the top activity's
 * loading dialog. onNext reads the result as a BaseBean and routes it to success or failure by its
 * code. onError and onComplete hide the dialog again. The host activity is captured once at
 * construction from ActivityStack, so a subscriber should be built while the screen that shows the
 * dialog is on top.
 */
package com.search.carproject.net;

import android.app.Activity;
import android.app.Dialog;

import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.App;
import com.search.carproject.base.BaseActivity;
import com.search.carproject.base.BaseBean;
import com.search.carproject.base.BaseVMActivity;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.util.LogU;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Vector;

import stack.ActivityStack;

import org.greenrobot.eventbus.EventBus;

public class BaseSubscriber<T> implements Observer<T> {

    /**
     * May be null; every callback use is guarded.
     */
    private NetCallBack<? super T> callBack;
    /**
     * Gates both showing and hiding the loading dialog.
     */
    private boolean showLoading;
    private Activity activity;

    public BaseSubscriber(NetCallBack<? super T> callBack, boolean showLoading) {
        this.callBack = callBack;
        this.showLoading = showLoading;

        if (ActivityStack.instance == null) {
            ActivityStack.instance = new ActivityStack();
        }
        // the most recently opened activity hosts the loading dialog
        Vector activities = ActivityStack.activityStack;
        activity = activities != null && !activities.isEmpty() ? (Activity) activities.lastElement() : null;

    }

    /**
     * 隐藏loading
     */
    public void hideLoadingDialog() {

        // Null when the stack was empty at construction.
        if (activity == null) {
            return;
        }
        // A destroyed activity can no longer host a dialog, so the dismiss is skipped.
        if (activity.isDestroyed()) {
            return;
        }


        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.dismissLoading();
        } else if (activity instanceof BaseVMActivity) {
            BaseVMActivity baseActivity = (BaseVMActivity) activity;
            baseActivity.dismissLoading();
        }
    }

    @Override
    public void onComplete() {
        if (showLoading) {
            hideLoadingDialog();
        }
        LogU.INSTANCE.d("取消了订阅 onComplete");
    }

    @Override
    public void onError(Throwable t) {
        LogU.INSTANCE.e("HTTP_ERROR", t.getMessage());
        if (showLoading) {
            hideLoadingDialog();
        }
        if (callBack != null) {
            // Transport errors pass only the message string; onFail(T) is not called here.
            callBack.onFail(t.getMessage());
        }
        LogU.INSTANCE.d("取消了订阅 onError");

    }

    @Override
    public void onNext(T t) {
        // Round-trips through JSON so that any response type T can be read as BaseBean for its
        // code and message; T must serialise with matching field names.
        String msg = GsonUtils.toJson(t);
        BaseBean baseBean = GsonUtils.fromJson(msg, BaseBean.class);
        // On 4003, LOGIN_OUT is posted on the EventBus. Both onFail overloads are then called, the message first
        // and the raw payload second.
        if (baseBean.getCode() == 4003) {
            EventBus.getDefault().post(new BaseMessageEvent("LOGIN_OUT", null));
            if (callBack != null) {
                callBack.onFail("身份验证过期");
                callBack.onFail(t);
            }
        } else if (baseBean.getCode() == 2000) {
            // Only code 2000 reaches onSuccess; any other code except 4003 gets onFail with the
            // bean's message, then onFail with the raw payload.
            if (callBack != null) {
                callBack.onSuccess(t);
            }
        } else {
            if (callBack != null) {
                callBack.onFail(baseBean.getMessage());
                callBack.onFail(t);
            }
        }
        LogU.INSTANCE.dResp(msg);
        LogU.INSTANCE.d("取消了订阅 onNext");
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading) {
            showLoadingDialog();
        }
        // With no network, onComplete runs at once, which only hides the dialog and logs; d is
        // neither stored nor disposed, so the upstream request still runs and may later call
        // onError.
        if (!NetworkUtil.isNetworkAvailable(App.context)) {
            onComplete();
        }
        LogU.INSTANCE.d("取消了订阅 onSubscribe");
    }

    /**
     * 显示loading
     */
    public void showLoadingDialog() {
        // Null when the stack was empty at construction, so no dialog is shown.
        if (activity == null) {
            return;
        }

        // BaseActivity and BaseVMActivity each hold a loadingDialog. Other activity types get no
        // dialog.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            Dialog dialog = baseActivity.loadingDialog;
            if (dialog != null) {
                dialog.show();
            }
        } else if (activity instanceof BaseVMActivity) {
            BaseVMActivity baseActivity = (BaseVMActivity) activity;
            Dialog dialog = baseActivity.loadingDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
