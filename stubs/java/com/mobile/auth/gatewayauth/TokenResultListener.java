/*
 * Stand-in for the listener of Aliyun's one-key-login SDK, which no registry serves.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
