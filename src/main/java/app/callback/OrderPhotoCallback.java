package app.callback;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.act.OrderDetailActivity;
import com.search.carproject.bean.BaiDuDrivingLicenseBean;
import com.search.carproject.frm.OrderListFragment;
import com.search.carproject.util.LogU;

import ocr.OcrClient;

/**
 * Handles the OCR result for one order photo, on the order detail screen or the order list
 * (callback.LicenseOcrCallBack is this class; the list keeps the order's VIN in vinCode).
 * Every branch uploads the same image exactly once, with an empty vinCode sent as "", and then
 * dismisses the loading indicator.
 */
public final class OrderPhotoCallback implements OcrClient.OcrCallback {
    public final OrderDetailActivity activity;
    public final OrderListFragment fragment;
    public final String path;

    public OrderPhotoCallback(OrderDetailActivity orderDetailActivity, String path) {
        this.activity = orderDetailActivity;
        this.fragment = null;
        this.path = path;
    }

    public OrderPhotoCallback(OrderListFragment fragment, String path) {
        this.activity = null;
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public final void onResult(String result) {
        String imagePath = this.path;
        LogU.INSTANCE.d("百度驾驶" + result);
        // An empty result uploads the image with blank plate and engine numbers and keeps whatever
        // VIN is already known.
        if (TextUtils.isEmpty(result)) {
            String vinCode = vinCode();
            if (vinCode == null) {
                vinCode = "";
            }
            upload(imagePath, "", "", vinCode);
        } else {
            // only a JSON body carries the recognized license fields
            if (result.startsWith("{")) {
                BaiDuDrivingLicenseBean.WordsResult words_result = GsonUtils.fromJson(result, BaiDuDrivingLicenseBean.class).getWords_result();
                // An error reply has no words_result, and a field not read may be missing: both
                // count as blank.
                String plateNumber = OcrClient.wordsOf(words_result == null ? null : words_result.get号牌号码());
                String engineNumber = OcrClient.wordsOf(words_result == null ? null : words_result.get发动机号码());
                String vin = OcrClient.wordsOf(words_result == null ? null : words_result.get车辆识别代号());
                // The recognized VIN fills vinCode only when none is set yet. A VIN already on the
                // order is never overwritten.
                if (TextUtils.isEmpty(vinCode())) {
                    setVinCode(vin);
                }
                String vinCode = vinCode();
                if (vinCode == null) {
                    vinCode = "";
                }
                upload(imagePath, plateNumber, engineNumber, vinCode);
            } else {
                String vinCode = vinCode();
                if (vinCode == null) {
                    vinCode = "";
                }
                upload(imagePath, "", "", vinCode);
            }
        }
        if (fragment != null) {
            fragment.loadingDialog.dismiss();
        } else {
            activity.dismissLoading();
        }
    }

    private String vinCode() {
        return fragment != null ? fragment.vinCode : activity.vinCode;
    }

    private void setVinCode(String vin) {
        if (fragment != null) {
            fragment.vinCode = vin;
        } else {
            activity.vinCode = vin;
        }
    }

    private void upload(String imagePath, String plateNumber, String engineNumber, String vinCode) {
        if (fragment != null) {
            OrderListFragment.uploadPhoto(fragment, imagePath, plateNumber, engineNumber, vinCode);
        } else {
            activity.uploadImage(imagePath, plateNumber, engineNumber, vinCode);
        }
    }
}
