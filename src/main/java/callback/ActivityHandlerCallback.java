/*
 * Used as a Handler.Callback, it forwards every message to the activity's handleMessage2 and
 * reports it handled.
 */
package callback;

import android.os.Handler;
import android.os.Message;

import com.search.carproject.base.BaseActivity;

/**
 * Hands the activity's handler messages to its handleMessage2.
 */
public class ActivityHandlerCallback implements Handler.Callback {
    private final BaseActivity activity;

    public ActivityHandlerCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.handleMessage2(msg);
        // True keeps the Handler from also running its own handleMessage.
        return true;
    }
}
