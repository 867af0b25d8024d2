/*
 * Forwards every message of the Handler it is installed on to the fragment's handleMessage.
 */
package callback;

import android.os.Handler;
import android.os.Message;

import com.search.carproject.base.BaseFragment;

/**
 * Hands the fragment's handler messages to its handleMessage.
 */
public class FragmentHandlerCallback implements Handler.Callback {
    private final BaseFragment fragment;

    public FragmentHandlerCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        fragment.handleMessage(msg);
        // True means the Handler skips its own handleMessage.
        return true;
    }
}
