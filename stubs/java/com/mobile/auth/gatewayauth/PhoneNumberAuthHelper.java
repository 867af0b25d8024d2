/*
 * Stand-in for Aliyun's one-key-login SDK (PhoneNumberAuthHelper), which no registry serves. The
 * carrier sign-in service can't be had here: every token request answers that the one-key way is
 * unavailable, so the app falls back to its SMS login.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;

    public static PhoneNumberAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) {
            listener.onTokenFailed("{\"code\":\"600008\",\"msg\":\"一键登录不可用\",\"requestCode\":0,"
                    + "\"carrierFailedResultData\":\"\",\"requestId\":\"\",\"vendorName\":\"\"}");
        }
    }

    public void quitLoginPage() {
    }
}
