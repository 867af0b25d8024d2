/*
 * Serves two recognition flows and one image-pick flow through a single class. As an OCR callback,
 * mode 0 reads a licence reply into the rule-query view model's VIN, plate and engine fields. Any
 * other mode reads an ID card reply into the enforcement view model's ID number and name, and both
 * OCR branches end by dismissing loading. As an activity-result callback it ignores mode: it
 * resolves the picked image's real path on the payment result screen, shows that screen's dialog
 * and starts OCR with a PayPhotoCallback. The mode given at construction must therefore match the
 * activity type for onResult.
 */
package app.callback;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.act.BreakRuleActivity;
import com.search.carproject.act.EnforcementActivity;
import com.search.carproject.act.PayResultActivity;
import com.search.carproject.bean.BaiDuDrivingLicenseBean;
import com.search.carproject.bean.IDCardBDBackBean;
import com.search.carproject.util.FilePathUtils;
import com.search.carproject.util.LogU;
import com.search.carproject.util.Tos;
import com.search.carproject.vm.BreakRuleVM;
import com.search.carproject.vm.EnforcementVM;

import ocr.OcrClient;

public final class ImageRecognitionCallback implements OcrClient.OcrCallback, ActivityResultCallback<Intent> {
    public final AppCompatActivity activity;
    /**
     * Chooses the onResult branch only. 0 is the licence flow with a BreakRuleActivity; any other
     * value is the ID card flow with an EnforcementActivity.
     */
    public final int mode;

    public ImageRecognitionCallback(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        switch (mode) {
            case 0: {
                // Driving licence recognition: fills VIN, plate number and engine number
                BreakRuleActivity breakRuleActivity = (BreakRuleActivity) activity;
                // Three failure outcomes end in a long toast: an empty reply, a non-JSON reply,
                // and a parsed reply whose vehicle identification words are missing or blank.
                if (!TextUtils.isEmpty(result)) {
                    if (result.startsWith("{")) {
                        BaiDuDrivingLicenseBean.WordsResult wordsResult = GsonUtils.fromJson(result,
                                BaiDuDrivingLicenseBean.class).getWords_result();
                        // Only the vehicle identification words gate the fill. Plate and engine
                        // number are set even when their words are empty. An error reply has no
                        // words_result and gets the long toast.
                        if (wordsResult != null && !TextUtils.isEmpty(OcrClient.wordsOf(wordsResult.get车辆识别代号()))) {
                            // The bound view model is read and null-checked again before each field, so a
                            // missing view model or field skips that one value without failing.
                            BreakRuleVM vinViewModel = breakRuleActivity.getMViewModel();
                            if (vinViewModel != null) {
                                // title, content and hint carry the VIN, plate number and engine
                                // number respectively.
                                ObservableField<String> vin = vinViewModel.title;
                                if (vin != null) {
                                    // wordsOf is called again on the same entry, so the VIN set is
                                    // the same words that passed the emptiness check.
                                    vin.set(OcrClient.wordsOf(wordsResult.get车辆识别代号()));
                                }
                            }
                            BreakRuleVM plateViewModel = breakRuleActivity.getMViewModel();
                            if (plateViewModel != null) {
                                ObservableField<String> plateNumber = plateViewModel.content;
                                if (plateNumber != null) {
                                    plateNumber.set(OcrClient.wordsOf(wordsResult.get号牌号码()));
                                }
                            }
                            BreakRuleVM engineViewModel = breakRuleActivity.getMViewModel();
                            if (engineViewModel != null) {
                                ObservableField<String> engineNumber = engineViewModel.hint;
                                if (engineNumber != null) {
                                    engineNumber.set(OcrClient.wordsOf(wordsResult.get发动机号码()));
                                }
                            }
                            // The success toast appears even if the view model was null and no
                            // field was set.
                            Tos.INSTANCE.showToastShort("\u8bc6\u522b\u6210\u529f\uff0c\u8bf7\u6838\u5bf9");
                        } else {
                            Tos.INSTANCE.showToastLong("\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u4fdd\u6301\u56fe\u7247\u6e05\u6670\u5b8c\u6574\u4e14\u65e0\u53cd\u5149");
                        }
                    } else {
                        Tos.INSTANCE.showToastLong("\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u4fdd\u6301\u56fe\u7247\u6e05\u6670\u5b8c\u6574\u4e14\u65e0\u53cd\u5149\uff01");
                    }
                } else {
                    Tos.INSTANCE.showToastLong("\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u4fdd\u6301\u56fe\u7247\u6e05\u6670\u5b8c\u6574\u4e14\u65e0\u53cd\u5149\uff01");
                }
                // Reached after success and after each failure toast, so loading clears in both
                // cases.
                breakRuleActivity.dismissLoading();
                break;
            }
            default: {
                // ID card recognition: fills ID number and name
                EnforcementActivity enforcementActivity = (EnforcementActivity) activity;
                LogU.INSTANCE.d("\u8eab\u4efd\u8bc1===" + result);
                // Unlike the licence branch, this one shows no toast. An empty, non-JSON or
                // rejected reply just leaves both fields as they were.
                if (!TextUtils.isEmpty(result)) {
                    if (result.startsWith("{")) {
                        // Any direction other than -1 is accepted.
                        IDCardBDBackBean bean = GsonUtils.fromJson(result, IDCardBDBackBean.class);
                        // A direction of -1, or an error reply without words_result, leaves both
                        // fields unchanged.
                        if (bean.getDirection() != -1 && bean.getWords_result() != null) {
                            EnforcementVM idViewModel = enforcementActivity.getMViewModel();
                            if (idViewModel != null) {
                                // hintText receives the ID number and contentText the name, each
                                // read from the words of its entry in words_result.
                                ObservableField<String> idNumber = idViewModel.hintText;
                                if (idNumber != null) {
                                    idNumber.set(bean.getWords_result().get公民身份号码().getWords());
                                }
                            }
                            EnforcementVM nameViewModel = enforcementActivity.getMViewModel();
                            if (nameViewModel != null) {
                                ObservableField<String> name = nameViewModel.contentText;
                                if (name != null) {
                                    name.set(bean.getWords_result().get姓名().getWords());
                                }
                            }
                        }
                    }
                }
                // Dismisses loading whether or not the fields were filled.
                enforcementActivity.dismissLoading();
                break;
            }
        }
    }

    /**
     * result is read without a null check, so a null result throws here.
     */
    @Override
    public final void onActivityResult(Intent result) {
        // The activity is cast to PayResultActivity regardless of mode, so this callback must only
        // be registered from that screen.
        PayResultActivity payResultActivity = (PayResultActivity) activity;
        Uri data = result.getData();
        // No Uri means nothing happens: no dialog, no toast and no recognition.
        if (data != null) {
            String realPath = FilePathUtils.getRealPath(payResultActivity, data);
            // An empty resolved path shows the short toast instead of starting recognition.
            if (!TextUtils.isEmpty(realPath)) {
                // The dialog is shown before recognition starts. PayPhotoCallback receives
                // the resolved path along with the activity.
                Dialog loadingDialog = payResultActivity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                OcrClient.processImage(payResultActivity.getApplicationContext(), realPath,
                        new PayPhotoCallback(payResultActivity, realPath));
            } else {
                Tos.INSTANCE.showToastShort("\u6587\u4ef6\u83b7\u53d6\u51fa\u9519\uff0c\u8bf7\u786e\u8ba4\u662f\u5426\u6253\u5f00\u4e86\u5b58\u50a8\u6743\u9650");
            }
        }
    }
}
