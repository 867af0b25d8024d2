package ocr;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.ocr.sdk.OCR;
import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.bean.BaiDuDrivingLicenseBean;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import q2.OcrListenerAdapter;

/**
 * The OCR client: driving-licence recognition through the Baidu OCR SDK. The callback gets the
 * service's JSON reply, or the error message when nothing was recognised; on the main thread.
 */
public final class OcrClient {

    public interface OcrCallback {
        void onResult(String result);
    }

    public static void recognize(Context context, String path, OcrCallback callback) {
        OCR.getInstance(context).recognize(OCR.VEHICLE_LICENSE, new File(path), new OcrListenerAdapter(callback));
    }

    /** An album picture takes the same way as a camera photo. */
    public static void processImage(Context context, String path, OcrCallback callback) {
        recognize(context, path, callback);
    }

    /** Hands plate, engine number and VIN on, each "" when not read. */
    public static void recognize(Context context, String path, Function3<String, String, String, Unit> onFields) {
        recognize(context, path, result -> {
            BaiDuDrivingLicenseBean.WordsResult words = !TextUtils.isEmpty(result) && result.startsWith("{")
                    ? GsonUtils.fromJson(result, BaiDuDrivingLicenseBean.class).getWords_result() : null;
            onFields.invoke(wordsOf(words == null ? null : words.get号牌号码()),
                    wordsOf(words == null ? null : words.get发动机号码()),
                    wordsOf(words == null ? null : words.get车辆识别代号()));
        });
    }

    /** The words of a licence field, "" when the reply has no such field. */
    public static String wordsOf(BaiDuDrivingLicenseBean.WordsResult.WordsBean bean) {
        return bean == null || bean.getWords() == null ? "" : bean.getWords();
    }
}
