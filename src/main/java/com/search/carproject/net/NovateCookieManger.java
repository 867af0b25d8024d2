/*
 * OkHttp CookieJar backed by one PersistentCookieStore shared by all instances: cookies from each
 * response are added to it and looked up by URL for later requests.
 */
package com.search.carproject.net;

import android.content.Context;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.List;

public class NovateCookieManger implements CookieJar {

    private static final String TAG = "NovateCookieManger";

    private static PersistentCookieStore cookieStore;
    private static Context mContext;

    public NovateCookieManger(Context context) {
        mContext = context;
        // The store is static and built only on the first construction; later instances reuse it
        // and only replace the static context.
        if (null == cookieStore) {
            cookieStore = new PersistentCookieStore(mContext);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookie) {
        // Null or empty cookie lists are ignored.
        if (cookie != null && cookie.size() > 0) {
            for (Cookie item : cookie) {
                cookieStore.add(url, item);
            }
        }
    }
}
