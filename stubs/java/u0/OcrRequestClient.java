/*
 * Stand-in for the Baidu OCR SDK's request client (under the package name the app's code uses),
 * which no registry serves. The service named by the URL's last path part (e.g. vin_code) is
 * answered by the stand-in OCR on this machine's tesseract.
 */
package u0;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;

import java.io.File;

import y.OcrRequestParams;

public class OcrRequestClient {
    private static OcrRequestClient instance;
    private final Context context;

    private OcrRequestClient(Context context) {
        this.context = context;
    }

    public static synchronized OcrRequestClient getInstance(Context context) {
        if (instance == null) {
            instance = new OcrRequestClient(context.getApplicationContext());
        }
        return instance;
    }

    public void request(OcrRequestParams params, OnResultListener<String> listener, String url) {
        String path = url.replaceAll("[?#].*$", "");
        String kind = path.substring(path.lastIndexOf('/') + 1);
        OCR.getInstance(context).recognize(kind, (File) params.params.get("image"), listener);
    }
}
