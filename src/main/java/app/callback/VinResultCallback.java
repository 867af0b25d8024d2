/*
 * Turns a VIN OCR reply into the history screen's VIN input. The JSON is parsed, the first
 * recognised entry's words fill the field, a toast reports the outcome, and loading is dismissed.
 */
package app.callback;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.act.CarHistoryInfoActivity;
import com.search.carproject.bean.BaiDuVinResultBean;
import com.search.carproject.util.LogU;
import com.search.carproject.util.Tos;

import ocr.OcrClient;

public final class VinResultCallback implements OcrClient.OcrCallback {
    public final CarHistoryInfoActivity activity;

    public VinResultCallback(CarHistoryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        LogU.INSTANCE.d("\u767e\u5ea6VIN=" + result);
        if (!TextUtils.isEmpty(result) && result.startsWith("{")) {
            BaiDuVinResultBean bean = GsonUtils.fromJson(result, BaiDuVinResultBean.class);
            // A parsed reply with no entries, or an empty list, shows no toast at all; only
            // loading is dismissed.
            if (bean.getWords_result() != null && bean.getWords_result().size() > 0) {
                // Only the first entry is used, and later ones are ignored.
                BaiDuVinResultBean.WordsResult wordsResult = bean.getWords_result().get(0);
                if (!TextUtils.isEmpty(wordsResult.getWords())) {
                    activity.vinInput.setText(wordsResult.getWords());
                    Tos.INSTANCE.showToastShort("\u8bc6\u522b\u6210\u529f\uff0c\u8bf7\u6838\u5bf9");
                } else {
                    Tos.INSTANCE.showToastLong("\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u4fdd\u6301\u56fe\u7247\u6e05\u6670\u5b8c\u6574\u4e14\u65e0\u53cd\u5149");
                }
            }
        } else {
            Tos.INSTANCE.showToastLong("\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u4fdd\u6301\u56fe\u7247\u6e05\u6670\u5b8c\u6574\u4e14\u65e0\u53cd\u5149");
        }
        // Reached after success, after a failure toast, and after a reply with no entries, so
        // loading clears in each case.
        activity.dismissLoading();
    }
}
