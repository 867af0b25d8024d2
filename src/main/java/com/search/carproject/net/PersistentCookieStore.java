/*
 * add writes one preference entry per host and cookie name, and get rebuilds a host's cookies from
 * those entries. get keeps only the unexpired cookies that match the request URL.
 */
package com.search.carproject.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies by host, kept in SharedPreferences so they outlive the process.
 */
public class PersistentCookieStore {

    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
    }

    public void add(HttpUrl url, Cookie cookie) {
        // Keying on host plus name means a cookie with the same name from the same host replaces
        // the earlier entry.
        String key = url.host() + "|" + cookie.name();
        // An already-expired cookie deletes the stored one, so a server removing a cookie also
        // clears it here.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            prefs.edit().remove(key).apply();
        } else {
            // The request URL is stored before the first newline so that get can parse the cookie
            // against that URL again.
            prefs.edit().putString(key, url + "\n" + cookie).apply();
        }
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!entry.getKey().startsWith(url.host() + "|")) {
                continue;
            }
            String[] saved = String.valueOf(entry.getValue()).split("\n", 2);
            Cookie cookie = Cookie.parse(HttpUrl.get(saved[0]), saved[1]);
            // Expired entries are skipped here but stay in the preferences until add overwrites or
            // removes them.
            if (cookie != null && cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
