package com.search.carproject.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.bean.LaunchPaySdkBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts a payment with the server's prepay data: pay method 1 through WeChat Pay (the result
 * comes back to wxapi.WXPayEntryActivity), 2 through Alipay. The outcome goes to the callback.
 */
public class PayUtils {

    /** The PayUtils whose WeChat payment is open; WXPayEntryActivity hands the result to it. */
    private static PayUtils waiting;

    private final Activity activity;
    private IPayUtilCallback callback;

    public PayUtils(Activity activity) {
        this.activity = activity;
    }

    public void setIPayUtilCallback(IPayUtilCallback callback) {
        this.callback = callback;
    }

    /**
     * @param dataJson  LaunchPaySdkBean.Data as JSON: WeChat prepay fields and the Alipay order string
     * @param amount    the amount shown to the user (the order data fixes what is charged)
     * @param payMethod 1 WeChat Pay, 2 Alipay
     * @param desc      what is bought
     */
    public void payMoney(String dataJson, float amount, int payMethod, String desc) {
        final LaunchPaySdkBean.Data data = GsonUtils.fromJson(dataJson, LaunchPaySdkBean.Data.class);
        if (payMethod == 1) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = data.getPrepayid();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = String.valueOf(data.getTimestamp());
            req.packageValue = "Sign=WXPay";
            req.sign = data.getSign();
            waiting = this;
            if (!api.sendReq(req)) {
                waiting = null;
                // reported after payMoney returns, as a payment result always is: callers keep
                // the order number only after starting the payment
                new Handler(Looper.getMainLooper()).post(() -> report(false));
            }
        } else if (payMethod == 2) {
            new Thread(() -> {
                Map<String, String> result = new PayTask(activity).payV2(data.getAlipay(), true);
                boolean paid = "9000".equals(result.get("resultStatus"));
                activity.runOnUiThread(() -> report(paid));
            }).start();
        }
    }

    /** The WeChat Pay result, from WXPayEntryActivity. */
    public static void onWeChatPayResult(boolean paid) {
        PayUtils payUtils = waiting;
        waiting = null;
        if (payUtils != null) {
            payUtils.report(paid);
        }
    }

    private void report(boolean paid) {
        if (callback == null) {
            return;
        }
        if (paid) {
            callback.onPaySuccess();
        } else {
            callback.onPayFailure();
        }
    }

    public interface IPayUtilCallback {
        void onPaySuccess();

        void onPayFailure();
    }
}
