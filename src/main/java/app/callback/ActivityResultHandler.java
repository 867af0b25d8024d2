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

/**
 * Serves two roles. create ignores its argument and always returns target, so target must be that
 * type there. Result handling is chosen by kind: 0 for BreakRuleActivity, anything else for
 * BaseVMActivity.
 */
public final class ActivityResultHandler implements ActivityResultCallback<Intent>, okhttp3.EventListener.Factory {

    public final Object target;

    public final int kind;

    public ActivityResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final okhttp3.EventListener create(okhttp3.Call it) {
        okhttp3.EventListener source = (okhttp3.EventListener) this.target;
        byte[] bytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        return source;
    }

    @Override
    public final void onActivityResult(Intent result) {
        switch (this.kind) {
            case 0:
                BreakRuleActivity this$0 = (BreakRuleActivity) this.target;
                Intent result1 = (Intent) result;
                int i = BreakRuleActivity.DEFAULT_CODE;
                Uri uri = result1.getData();
                // Without a data URI nothing happens, not even a toast.
                if (uri != null) {
                    String path = FilePathUtils.getRealPath(this$0, uri);
                    // The path is stored even when empty, replacing any earlier photo path.
                    this$0.photoPath = (path);
                    if (!TextUtils.isEmpty(path)) {
                        // Recognition reads the stored field, so it must be assigned first.
                        OcrClient.recognize(this$0.getApplicationContext(), this$0.photoPath, new ImageRecognitionCallback(this$0, 0));
                    } else {
                        Tos.INSTANCE.showToastShort("文件获取出错，请确认是否打开了存储权限");
                    }
                }
                return;
            default:
                BaseVMActivity this$02 = (BaseVMActivity) this.target;
                Intent result2 = (Intent) result;
                int i2 = BaseVMActivity.DEFAULT_VALUE;
                if (result2 != null) {
                    result2.getIntExtra("REQUEST_CODE", -1);
                    result2.getIntExtra("RESULT_CODE", -1);
                }
                // handleIntent runs even when the result intent is null.
                this$02.handleIntent(result2);
                return;
        }
    }
}
