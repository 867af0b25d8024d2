/*
 * Callback object with two roles, chosen by kind and target. As an ActivityResultCallback it
 * handles a returned Intent. For kind 0, target is a BreakRuleActivity: the picked image's real
 * path is resolved, stored in photoPath, and passed to OCR with an ImageRecognitionCallback. For
 * any other kind, the Intent goes to a BaseVMActivity's handleIntent. As an OkHttp
 * EventListener.Factory it returns target itself, so target must then be an EventListener.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import com.search.carproject.act.BreakRuleActivity;
import com.search.carproject.base.BaseVMActivity;
import com.search.carproject.util.FilePathUtils;
import com.search.carproject.util.Tos;
import ocr.OcrClient;

public final class ActivityResultHandler implements ActivityResultCallback<Intent>, okhttp3.EventListener.Factory {

    public final Object target;

    public final int kind;

    public ActivityResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final okhttp3.EventListener create(okhttp3.Call it) {
        // The same listener instance serves every call; the Call argument is ignored.
        return (okhttp3.EventListener) this.target;
    }

    @Override
    public final void onActivityResult(Intent result) {
        // target is cast to the type its branch expects, so a mismatched target throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                BreakRuleActivity activity = (BreakRuleActivity) this.target;
                Uri uri = result.getData();
                // A result without a data URI does nothing: no path is stored and no toast is
                // shown.
                if (uri != null) {
                    String path = FilePathUtils.getRealPath(activity, uri);
                    // photoPath is written before the empty check, so a failed lookup leaves it
                    // empty or null.
                    activity.photoPath = path;
                    if (!TextUtils.isEmpty(path)) {
                        // OCR reads activity.photoPath, which was just set from path, and an
                        // ImageRecognitionCallback of kind 0 receives the result.
                        OcrClient.recognize(activity.getApplicationContext(), activity.photoPath, new ImageRecognitionCallback(activity, 0));
                    } else {
                        Tos.INSTANCE.showToastShort("文件获取出错，请确认是否打开了存储权限");
                    }
                }
                return;
            default:
                ((BaseVMActivity) this.target).handleIntent(result);
                return;
        }
    }
}
