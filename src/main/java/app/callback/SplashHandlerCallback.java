/*
 * On any message, starts MainActivity and finishes the splash activity. Returning false lets the
 * Handler also run its own handleMessage.
 */
package app.callback;

import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.ActivityUtils;
import com.search.carproject.MainActivity;
import com.search.carproject.act.SplashActivity;

public final class SplashHandlerCallback implements Handler.Callback {
    public final SplashActivity activity;

    @Override
    public final boolean handleMessage(Message msg) {
        ActivityUtils.startActivity(MainActivity.class);
        activity.finish();
        return false;
    }

    public SplashHandlerCallback(SplashActivity activity) {
        this.activity = activity;
    }
}
