/*
 * Turns an OCR reply into a filled VIN field on CarHistoryInfoActivity. A JSON reply is parsed
 * into the licence bean, its vehicle identification words are copied into the activity's input,
 * and a toast reports the outcome.
 */
package app.callback;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.act.CarHistoryInfoActivity;
import com.search.carproject.bean.BaiDuDrivingLicenseBean;
import com.search.carproject.util.LogU;
import com.search.carproject.util.Tos;

import ocr.OcrClient;

public final class DrivingLicenseCallback implements OcrClient.OcrCallback {
    public final CarHistoryInfoActivity activity;

    public DrivingLicenseCallback(CarHistoryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        LogU.INSTANCE.d("\u767e\u5ea6\u9a7e\u9a76" + result);
        // Only a non-empty reply starting with a brace is parsed. An empty or plain-text reply
        // goes straight to the long failure toast.
        if (!TextUtils.isEmpty(result) && result.startsWith("{")) {
            // An error reply without words_result, or without the vehicle identification entry,
            // reads as blank words.
            BaiDuDrivingLicenseBean.WordsResult wordsResult = GsonUtils.fromJson(result, BaiDuDrivingLicenseBean.class).getWords_result();
            String words = OcrClient.wordsOf(wordsResult == null ? null : wordsResult.get车辆识别代号());
            if (!TextUtils.isEmpty(words)) {
                activity.vinInput.setText(words);
                Tos.INSTANCE.showToastShort("\u8bc6\u522b\u6210\u529f\uff0c\u8bf7\u6838\u5bf9");
            } else {
                Tos.INSTANCE.showToastLong("\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u4fdd\u6301\u56fe\u7247\u6e05\u6670\u5b8c\u6574\u4e14\u65e0\u53cd\u5149");
            }
        } else {
            Tos.INSTANCE.showToastLong("\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u4fdd\u6301\u56fe\u7247\u6e05\u6670\u5b8c\u6574\u4e14\u65e0\u53cd\u5149\uff01");
        }
        // Sits outside both branches, so the loading state is cleared on success and on each
        // failure path.
        activity.dismissLoading();
    }
}
