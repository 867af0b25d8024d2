/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable; form and
 * query calls decode into BaseBean, while download and upload hand back the raw ResponseBody for
 * the caller to read.
 */
package com.search.carproject.net;

import com.search.carproject.base.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface BaseApiService {

    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @GET("Home/AppHomePage202110")
    Observable<BaseBean> executeGet(@QueryMap Map<String, String> maps);

    /**
     * The caller supplies the relative endpoint through the {url} path placeholder, and the map
     * entries are sent as form-encoded fields.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseBean> executePost(@Path("url") String url, @FieldMap Map<String, String> maps);

    /**
     * Same fixed path as executeGet, but with a single versionNo query parameter instead of an
     * arbitrary map.
     */
    @GET("Home/AppHomePage202110")
    Observable<BaseBean> getData(@Query("versionNo") String  versionNo);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * The part name embeds a quoted filename, so the body goes out as a form part named image with
     * filename image.jpg.
     */
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> upLoadFile(@Path("url") String url, @Part("image\"; filename=\"image.jpg") RequestBody body);
}
