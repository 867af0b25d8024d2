/*
 * Rewrites caching headers based on connectivity. Online, the real response is stamped with a
 * 30-second max-age so an OkHttp cache may serve it again briefly. Offline, the outgoing request
 * asks for max-stale of three days, so a cached copy up to that age can answer instead of the call
 * failing. The context is used only for the network check.
 */
package com.search.carproject.net;

import android.content.Context;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求的控制类
 */
public class CaheInterceptor implements Interceptor {

    private Context context;

    public CaheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (NetworkUtil.isNetworkAvailable(context)) {
            Response response = chain.proceed(chain.request());
            // read from cache for 30 s
            int maxAge = 30;
            CacheControl.Builder builder = new CacheControl.Builder();
            builder.maxAge(maxAge, TimeUnit.SECONDS);
            CacheControl cacheControl = builder.build();
            // toString gives the header form, here "max-age=30".
            String cacheControlValue = cacheControl.toString();
            Response.Builder responseBuilder = response.newBuilder();
            responseBuilder
                    .header("Cache-Control", cacheControlValue);
            return responseBuilder.build();
        } else {
            // 60 * 60 * 24 * 3 = 259200 seconds.
            int maxStale = 60 * 60 * 24 * 3; // tolerate 3-days stale
            CacheControl.Builder builder = new CacheControl.Builder();
            CacheControl cacheControl = builder
                    .maxStale(maxStale, TimeUnit.SECONDS)
                    .build();
            String cacheControlValue = cacheControl.toString();
            Request.Builder requestBuilder = request.newBuilder();
            // With maxStale set, the string is "max-stale=259200" and never empty, so the header
            // branch is taken.
            if (cacheControlValue.length() == 0) {
                requestBuilder
                        .removeHeader("Cache-Control");
            } else {
                requestBuilder
                        .header("Cache-Control", cacheControlValue);
            }
            return chain.proceed(requestBuilder.build());
        }
    }

    private static final String CACHE_CONTROL = "Cache-Control";
}
