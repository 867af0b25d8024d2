/*
 * Builds an OkHttp-backed Retrofit with Gson parsing and RxJava2 call adapters. execute runs an
 * observable on the io scheduler and delivers its results on the main thread. getInstance builds a
 * new instance whenever baseUrl differs from the one the current client was built with. So baseUrl
 * must be set before getInstance is called.
 */
package com.search.carproject.net;

import android.content.Context;

import com.search.carproject.util.SPUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client. Every request carries the login token in the header "token"; every
 * result goes through a BaseSubscriber, whose subscription is kept so a closing screen can
 * dispose it.
 */
public class RetrofitClient {

    /**
     * The server's address: the setting "carproject.baseUrl" (a system property), which a start
     * or a test points at its server.
     */
    public static String baseUrl = System.getProperty("carproject.baseUrl", "http://localhost:8080/");

    private static RetrofitClient instance;
    /**
     * Copy-on-write, so getAllObserver can prune and iterate the list while execute is adding
     * entries.
     */
    private static final List<Disposable> observers = new CopyOnWriteArrayList<>();

    private final Retrofit retrofit;

    private RetrofitClient(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cookieJar(new NovateCookieManger(context))
                .addNetworkInterceptor(new CaheInterceptor(context))
                .addInterceptor(chain -> {
                    // The token is read on every request, so a login or logout takes effect
                    // without rebuilding the client.
                    String token = SPUtils.INSTANCE.getToken();
                    Request.Builder request = chain.request().newBuilder();
                    // Without a saved token, the request goes out with no token header.
                    if (token != null) {
                        request.header("token", token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitClient getInstance(Context context) {
        // The client is rebuilt when baseUrl was reassigned after the last build. The application
        // context is used so the singleton holds no screen.
        if (instance == null || !instance.retrofit.baseUrl().toString().equals(baseUrl)) {
            instance = new RetrofitClient(context.getApplicationContext());
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public Iterable<Disposable> getAllObserver() {
        // Disposed subscriptions are removed first, so callers iterate only the ones still live at
        // that moment.
        observers.removeIf(Disposable::isDisposed);
        return observers;
    }

    public static <T> void execute(Observable<T> observable, NetCallBack<? super T> callBack) {
        // Runs without a loading indicator.
        execute(observable, callBack, false);
    }

    public static <T> void execute(Observable<T> observable, NetCallBack<? super T> callBack, boolean showLoading) {
        // doOnSubscribe records the Disposable as soon as the subscription is made, before results
        // are switched to the main thread for BaseSubscriber.
        observable.subscribeOn(Schedulers.io())
                  .doOnSubscribe(observers::add)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new BaseSubscriber<T>(callBack, showLoading));
    }
}
