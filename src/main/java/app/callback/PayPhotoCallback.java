/*
 * Maps the OCR reply to an upload on PayResultActivity. A non-empty reply starting with "{" is
 * parsed as JSON, and the plate number, engine number and VIN words are read through null-checked
 * chains. Any other reply, including an empty one, uploads with empty plate and engine numbers and
 * the activity's current vin.
 */
package app.callback;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.act.PayResultActivity;
import com.search.carproject.bean.BaiDuDrivingLicenseBean;
import com.search.carproject.util.LogU;
import ocr.OcrClient;

/**
 * Takes the driving-licence OCR result and uploads the photo at imagePath with its plate, engine
 * number and VIN. The loading indicator is hidden on every path.
 */
public final class PayPhotoCallback implements OcrClient.OcrCallback {

    public final PayResultActivity activity;

    public final String imagePath;

    public PayPhotoCallback(PayResultActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void onResult(String s) {
        // The raw reply is logged before any parsing.
        LogU.INSTANCE.d("百度驾驶" + s);
        if (!TextUtils.isEmpty(s)) {
            // Only a reply starting with "{" is parsed; any other text skips parsing entirely.
            if (s.startsWith("{")) {
                BaiDuDrivingLicenseBean bean = GsonUtils.fromJson(s, BaiDuDrivingLicenseBean.class);
                String vin = null;
                BaiDuDrivingLicenseBean.WordsResult plateResult;
                BaiDuDrivingLicenseBean.WordsResult.WordsBean plateBean;
                String plateNo;
                // A missing bean, words_result or field leaves the value null instead of throwing;
                // the engine and VIN blocks below follow the same chain.
                if (bean != null && (plateResult = bean.getWords_result()) != null
                        && (plateBean = plateResult.get号牌号码()) != null) {
                    plateNo = plateBean.getWords();
                } else {
                    plateNo = null;
                }
                BaiDuDrivingLicenseBean.WordsResult engineResult;
                BaiDuDrivingLicenseBean.WordsResult.WordsBean engineBean;
                String engineNo;
                if (bean != null && (engineResult = bean.getWords_result()) != null
                        && (engineBean = engineResult.get发动机号码()) != null) {
                    engineNo = engineBean.getWords();
                } else {
                    engineNo = null;
                }
                if (bean != null) {
                    BaiDuDrivingLicenseBean.WordsResult vinResult = bean.getWords_result();
                    if (vinResult != null) {
                        BaiDuDrivingLicenseBean.WordsResult.WordsBean vinBean = vinResult.get车辆识别代号();
                        if (vinBean != null) {
                            vin = vinBean.getWords();
                        }
                    }
                }
                // A VIN already on the activity is kept; the OCR VIN only fills an empty one.
                // Every upload call sends activity.vin.
                if (TextUtils.isEmpty(activity.vin)) {
                    activity.vin = vin;
                }
                // A null plate or engine number becomes an empty string, but vin can still be null
                // if neither source had one.
                activity.uploadDrivingLicense(imagePath, plateNo == null ? "" : plateNo, engineNo != null ? engineNo : "", activity.vin);
            } else {
                activity.uploadDrivingLicense(imagePath, "", "", activity.vin);
            }
        } else {
            activity.uploadDrivingLicense(imagePath, "", "", activity.vin);
        }
        activity.dismissLoading();
    }
}
