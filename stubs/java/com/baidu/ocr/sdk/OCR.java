/*
 * Stand-in for the Baidu OCR SDK's entry point, which no registry serves. Recognition is handed to
 * this machine's tesseract (Debian's tesseract-ocr): initialising succeeds when it is installed.
 */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

import java.io.File;

public class OCR {
    private static OCR instance;

    public static OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        if (new File("/usr/bin/tesseract").canExecute()) {
            listener.onResult(new AccessToken("tesseract"));
        } else {
            listener.onError(new OCRError("tesseract is not installed"));
        }
    }
}
