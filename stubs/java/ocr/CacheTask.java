/*
 * Stand-in for the Baidu OCR SDK's ID-card result task (under the package name the app's code
 * uses), which no registry serves: parses the text read and hands the reply to the listener
 * still held by the manager's helper, on the main thread.
 */
package ocr;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;

import parser.CardResultParser;
import request.ImageRequest;

public class CacheTask {
    private final AppCacheManager manager;
    private final ImageRequest request;
    private final CardResultParser parser;
    final OnResultListener<String> listener;

    public CacheTask(AppCacheManager manager, ImageRequest request, CardResultParser parser, OnResultListener<String> listener) {
        this.manager = manager;
        this.request = request;
        this.parser = parser;
        this.listener = listener;
    }

    void finish(String text, String error) {
        String json = text == null ? null : parser.parse(text);
        OnResultListener<String> held = manager.helper == null ? null : manager.helper.callback;
        OCR.getInstance(manager.context).deliver(json, json != null ? null
                : error != null ? error : "no " + request.cardSide + " of an ID card in the image", held);
    }
}
