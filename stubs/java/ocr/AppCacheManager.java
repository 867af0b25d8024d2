/*
 * Stand-in for the Baidu OCR SDK's singleton as the app's ID-card code drives it, which no
 * registry serves. A RecognizeTask reads the image and a CacheTask, attached here, turns the text
 * into the reply; whichever comes second finishes.
 */
package ocr;

import android.content.Context;

import holder.SingletonHolder;

public class AppCacheManager {
    public static AppCacheManager instance;
    public Context context;
    public SingletonHolder helper = SingletonHolder.getInstance();
    private CacheTask cacheTask;
    private boolean read;
    private String text;
    private String error;

    private AppCacheManager(Context context) {
        this.context = context;
    }

    public static synchronized AppCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppCacheManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized CacheTask getCacheTask() {
        return cacheTask;
    }

    public synchronized void setCacheTask(CacheTask cacheTask) {
        this.cacheTask = cacheTask;
        if (helper != null && cacheTask != null) {
            helper.callback = cacheTask.listener;
        }
        finishIfReady();
    }

    /** Called by RecognizeTask with the text read, or with the error when nothing was. */
    synchronized void onRead(String text, String error) {
        this.read = true;
        this.text = text;
        this.error = error;
        finishIfReady();
    }

    private void finishIfReady() {
        if (read && cacheTask != null) {
            cacheTask.finish(text, error);
            read = false;
            text = null;
            cacheTask = null;
        }
    }
}
