/*
 * Stand-in for the Baidu OCR SDK's access token, which no registry serves. Text recognition runs
 * on this machine's tesseract, which needs no token: the token names the engine.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
