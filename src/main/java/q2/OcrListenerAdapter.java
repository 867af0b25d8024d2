package q2;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;

import ocr.OcrClient;

/**
 * Hands an OCR SDK reply to an OcrClient.OcrCallback: the JSON reply as it is, an error as its
 * message, which the callbacks treat as a failure.
 */
public final class OcrListenerAdapter implements OnResultListener<String> {
    private final OcrClient.OcrCallback callback;

    public OcrListenerAdapter(OcrClient.OcrCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        callback.onResult(result);
    }

    @Override
    public void onError(OCRError error) {
        callback.onResult(error.getMessage());
    }
}
