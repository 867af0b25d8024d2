package callback;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.search.carproject.base.BaseActivity;

/**
 * Hands every result of the activity's common launcher to onResultIntent, a null one too: the
 * camera answers with no data.
 */
public class LauncherResultCallback implements ActivityResultCallback<Intent> {
    private final BaseActivity activity;

    public LauncherResultCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Intent result) {
        activity.onResultIntent(result);
    }
}
