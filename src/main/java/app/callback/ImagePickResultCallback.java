/*
 * Receives the picked-image Intent and routes it by mode. Mode 0 resolves the Uri to a file,
 * returns its path and the AI type to whoever started the camera screen, then closes that screen.
 * Any other mode resolves a real path, shows the order screen's loading dialog, and hands the
 * image to OcrClient with an OrderPhotoCallback that later receives the reply.
 */
package app.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.UriUtils;
import com.search.carproject.act.Camera2Activity;
import com.search.carproject.act.OrderDetailActivity;
import com.search.carproject.util.FilePathUtils;
import com.search.carproject.util.Tos;

import java.io.File;

import ocr.OcrClient;

public final class ImagePickResultCallback implements ActivityResultCallback<Intent> {
    public final AppCompatActivity activity;
    /**
     * 0 selects the camera branch and every other value selects the order branch. The activity
     * must be of the matching class, or the cast throws.
     */
    public final int mode;

    public ImagePickResultCallback(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Intent result) {
        switch (mode) {
            case 0: {
                // Returns the picked image path to the caller of the camera screen
                Camera2Activity cameraActivity = (Camera2Activity) activity;
                Uri data = result.getData();
                // A result without a Uri does nothing, and the camera screen stays open.
                if (data != null) {
                    File file = UriUtils.uri2File(data);
                    // If the Uri cannot be turned into a file, the path extra is still sent, as
                    // null.
                    String imagePath = file != null ? file.getAbsolutePath() : null;
                    cameraActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("VIN_IMAGE_PATH", imagePath)
                            .putExtra("AI_TYPE", cameraActivity.aiType));
                    cameraActivity.finish();
                }
                break;
            }
            default: {
                OrderDetailActivity orderDetailActivity = (OrderDetailActivity) activity;
                Uri data = result.getData();
                if (data != null) {
                    String realPath = FilePathUtils.getRealPath(orderDetailActivity, data);
                    // An empty path starts no recognition and shows no dialog; only the short
                    // toast appears.
                    if (!TextUtils.isEmpty(realPath)) {
                        Dialog loadingDialog = orderDetailActivity.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        // The loading dialog is already showing by now. OrderPhotoCallback
                        // receives the same resolved path.
                        OcrClient.processImage(orderDetailActivity.getApplicationContext(), realPath,
                                new OrderPhotoCallback(orderDetailActivity, realPath));
                    } else {
                        Tos.INSTANCE.showToastShort("\u6587\u4ef6\u83b7\u53d6\u51fa\u9519\uff0c\u8bf7\u786e\u8ba4\u662f\u5426\u6253\u5f00\u4e86\u5b58\u50a8\u6743\u9650");
                    }
                }
                break;
            }
        }
    }
}
