/*
 * Stand-in for a Baidu OCR SDK singleton (under the package name the app's code uses), which no
 * registry serves: holds the listener of the ID-card recognition in flight, so that a screen that
 * goes away can drop it (MainActivity clears it).
 */
package holder;

import com.baidu.ocr.sdk.OnResultListener;

public class SingletonHolder {
    private static final SingletonHolder INSTANCE = new SingletonHolder();
    public OnResultListener<String> callback;

    public static SingletonHolder getInstance() {
        return INSTANCE;
    }
}
