/*
 * Retrofit turns each method into an HTTP request against the client's base URL. It returns an
 * RxJava Observable that emits the parsed answer bean, and nothing is sent until a caller
 * subscribes. Several methods share one path and the same parameters under different names, so the
 * server sees the same request whichever name a screen calls. @FormUrlEncoded methods carry their
 * values as @Field or @FieldMap entries. The two @Multipart uploads send the licence photo as one
 * part beside text parts.
 */
package api;

import com.search.carproject.bean.AddPriceListBean;
import com.search.carproject.bean.AppConfigRegin;
import com.search.carproject.bean.BaseEntry;
import com.search.carproject.bean.BatteryResultNet;
import com.search.carproject.bean.BatteryResultNetV2;
import com.search.carproject.bean.CarDr5Info;
import com.search.carproject.bean.CarInfoDetailBean;
import com.search.carproject.bean.CarInfoListBean;
import com.search.carproject.bean.CarNo;
import com.search.carproject.bean.Check199OrderBean;
import com.search.carproject.bean.CheckUserPayBean;
import com.search.carproject.bean.ContServiceBean;
import com.search.carproject.bean.DataOfChuxianN2;
import com.search.carproject.bean.EmergencyReportBean;
import com.search.carproject.bean.EnforcementPersonBean;
import com.search.carproject.bean.HomeOrderNum;
import com.search.carproject.bean.LaunchPaySdkBean;
import com.search.carproject.bean.MaintenanceListBean;
import com.search.carproject.bean.OilBean;
import com.search.carproject.bean.OrderConfigBean;
import com.search.carproject.bean.OrderDetailBean;
import com.search.carproject.bean.OrderListItemBean;
import com.search.carproject.bean.PayResultActDemoBean;
import com.search.carproject.bean.RepeatOrderBean;
import com.search.carproject.bean.ReportFailBean;
import com.search.carproject.bean.SecondHandsValue;
import com.search.carproject.bean.TokenBean;
import com.search.carproject.bean.UrlBean;
import com.search.carproject.bean.VINForCarBaseInfoBean;
import com.search.carproject.bean.VipFragmentBean;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The app's server API. Reads are GET with query parameters, writes are form POSTs; the login token
 * travels in the "token" header (added by RetrofitClient). Every answer carries code and message:
 * 2000 success, 4003 logged out, anything else a failure with its message.
 */
public interface ApiService {

    // ---- account

    /** {phone, code}, {mb_token} or {we_code}. */
    @FormUrlEncoded
    @POST("user/login")
    Observable<TokenBean> login(@FieldMap Map<String, String> params);

    /**
     * Asks the server to send a code to this phone; the user's code then goes to login as the code
     * entry beside phone.
     */
    @FormUrlEncoded
    @POST("user/sendPhoneCode")
    Observable<TokenBean> sendPhoneCode(@Field("phone") String phone);

    /**
     * The caller's current time is sent as query t, so calls made at different moments have
     * different URLs.
     */
    @GET("user/info")
    Observable<TokenBean> getUserInfo(@Query("t") long now);

    /**
     * A POST with no body: only the token header tells the server which session ends.
     */
    @POST("user/logout")
    Observable<BaseEntry> logout();

    /** Deletes the account. */
    @POST("user/cancel")
    Observable<BaseEntry> exitLogin();

    /**
     * No parameters; the answer depends only on the token header.
     */
    @GET("user/payTips")
    Observable<CheckUserPayBean> getPayTips();

    // ---- app

    @GET("app/config")
    Observable<AppConfigRegin> getAppConfig();

    /**
     * The answer type ContServiceBean is what ContactCallBack reads for the service phone and QQ.
     */
    @GET("app/service")
    Observable<ContServiceBean> getServiceInfo();

    /**
     * OilCallback reads this answer, caches it and builds the province picker from its all_list.
     */
    @GET("app/oilPrice")
    Observable<OilBean> getOilPrice();

    /**
     * gdzzexe and upLoadAdGZFufei post the same type/value form, to ad/track and ad/trackPay
     * respectively.
     */
    @FormUrlEncoded
    @POST("ad/track")
    Observable<BaseEntry> gdzzexe(@Field("type") int type, @Field("value") String value);

    /**
     * Same two fields as gdzzexe, posted to the payment tracking path.
     */
    @FormUrlEncoded
    @POST("ad/trackPay")
    Observable<BaseEntry> upLoadAdGZFufei(@Field("type") int type, @Field("value") String value);

    // ---- cars

    @GET("car/vinBaseInfo")
    Observable<VINForCarBaseInfoBean> queryVinBaseInfo(@Query("vin") String vin);

    /**
     * The same GET car/vinBaseInfo request as queryVinBaseInfo under another name.
     */
    @GET("car/vinBaseInfo")
    Observable<VINForCarBaseInfoBean> getVinCarBaseInfo(@Query("vin") String vin);

    /** Car base info to order another report for the VIN of a report. */
    @GET("car/vinBaseInfo")
    Observable<VINForCarBaseInfoBean> placeReportOrder(@Query("vin") String vin);

    /**
     * Again the same car/vinBaseInfo request; only the method name differs for its callers.
     */
    @GET("car/vinBaseInfo")
    Observable<VINForCarBaseInfoBean> queryCarBaseInfo(@Query("vin") String vin);

    /** Car base info to order a report from the car-model list. */
    @GET("car/vinBaseInfo")
    Observable<VINForCarBaseInfoBean> createOrder(@Query("vin") String vin);

    @POST("car/plateInfo")
    Observable<CarDr5Info> getCarBaseInfo(@Body CarNo carNo);

    /**
     * Keyed by VIN like car/vinBaseInfo, but answers the headline fields and name/value rows of
     * CarInfoListBean.
     */
    @GET("car/infoList")
    Observable<CarInfoListBean> getCarInfoList(@Query("vin") String vin);

    /**
     * typeDetail, typeInfo and infoDetail all answer CarInfoDetailBean, whose Data rows carry ids
     * of the same kind these calls take.
     */
    @GET("car/typeDetail")
    Observable<CarInfoDetailBean> getCarTypeDetail(@Query("id") String id);

    /**
     * Same id query and answer type as getCarTypeDetail, on the typeInfo path.
     */
    @GET("car/typeInfo")
    Observable<CarInfoDetailBean> getCarTypeInfo(@Query("id") String id);

    /**
     * Same id query and answer type again, on the infoDetail path.
     */
    @GET("car/infoDetail")
    Observable<CarInfoDetailBean> getCarInfoDetail(@Query("id") String id);

    /**
     * Map values are form-encoded as text, so numbers need no conversion by the caller; Retrofit
     * rejects a null key or value before sending.
     */
    @FormUrlEncoded
    @POST("car/value")
    Observable<SecondHandsValue> getCarValue(@FieldMap Map<String, Object> params);

    /**
     * No parameters; the answer is read into AddPriceListBean.
     */
    @GET("car/addPriceList")
    Observable<AddPriceListBean> getAddPriceList();

    /**
     * Name and ID-card number both go in the URL query string of a GET.
     */
    @GET("enforcement/search")
    Observable<EnforcementPersonBean> getEnforcementResult(@Query("name") String name, @Query("idcard") String idCard);

    // ---- orders and payment

    @GET("order/config")
    Observable<OrderConfigBean> getOrderConfig();

    /** {vin or car_no, type}. */
    @FormUrlEncoded
    @POST("order/repeat")
    Observable<RepeatOrderBean> queryRepeatOrder(@FieldMap Map<String, String> params);

    /** {pay_method, amount, report_type, vin}. */
    @FormUrlEncoded
    @POST("order/create")
    Observable<LaunchPaySdkBean> createPayOrder(@FieldMap Map<String, String> params);

    /** {pay_method, amount, report_type, car_no} for a new order, or {pay_method, order_no} to pay one again. */
    @FormUrlEncoded
    @POST("order/pay")
    Observable<LaunchPaySdkBean> launchPaySdk(@FieldMap Map<String, String> params);

    /**
     * No parameters; the token header decides whose order counts come back.
     */
    @GET("order/num")
    Observable<HomeOrderNum> getOrderNum();

    /**
     * No parameters; the token header decides whose orders are checked.
     */
    @GET("order/check199")
    Observable<Check199OrderBean> check199Order();

    /** type 1 loads the first page, type 2 the next one; status 0 is every order, else the orders of a tab's status. */
    @GET("order/list")
    Observable<OrderListItemBean> getOrderList(@Query("type") int type, @Query("status") int status);

    /**
     * order_no is the number that order and VIP payment calls answer inside LaunchPaySdkBean, as
     * VipOrderCallback reads it.
     */
    @GET("order/detail")
    Observable<OrderDetailBean> getOrderDetail(@Query("order_no") String orderNo);

    /** Report samples and user comments shown on the payment result screen. */
    @GET("order/payResultInfo")
    Observable<PayResultActDemoBean> getOrderInfo();

    /**
     * modifyVin and updateVinCode post the same order_no and vin form to order/modifyVin.
     */
    @FormUrlEncoded
    @POST("order/modifyVin")
    Observable<BaseEntry> modifyVin(@Field("order_no") String orderNo, @Field("vin") String vin);

    /**
     * Same request as modifyVin under another name.
     */
    @FormUrlEncoded
    @POST("order/modifyVin")
    Observable<BaseEntry> updateVinCode(@Field("order_no") String orderNo, @Field("vin") String vin);

    /** Goes on without a driving licence. */
    @FormUrlEncoded
    @POST("order/noDriving")
    Observable<BaseEntry> checkNoDriving(@Field("order_no") String orderNo);

    /**
     * checkNoDriving, submitNoDriving and confirmOrderInfo all post only order_no to
     * order/noDriving; ConfirmOrderCallBack reloads the order list after a success.
     */
    @FormUrlEncoded
    @POST("order/noDriving")
    Observable<BaseEntry> submitNoDriving(@Field("order_no") String orderNo);

    /**
     * Same order/noDriving request as checkNoDriving.
     */
    @FormUrlEncoded
    @POST("order/noDriving")
    Observable<BaseEntry> confirmOrderInfo(@Field("order_no") String orderNo);

    @Multipart
    @POST("order/uploadLicense")
    Observable<BaseEntry> uploadLicense(@Part MultipartBody.Part file, @Part("order_no") String orderNo,
                                        @Part("car_no") String carNo, @Part("engine_no") String engineNo,
                                        @Part("vin") String vin);

    /**
     * The same multipart request as uploadLicense under another name.
     */
    @Multipart
    @POST("order/uploadLicense")
    Observable<BaseEntry> uploadDrivingLicense(@Part MultipartBody.Part file, @Part("order_no") String orderNo,
                                               @Part("car_no") String carNo, @Part("engine_no") String engineNo,
                                               @Part("vin") String vin);

    // ---- VIP

    @GET("vip/info")
    Observable<VipFragmentBean> getVipInfo();

    /** The signed-in user with the VIP state, for the VIP page header. */
    @GET("user/info")
    Observable<TokenBean> getVipData(@Query("t") long now);

    /**
     * An overload beside createOrder(vin): pay_method, plan and amount go to vip/order, and
     * VipOrderCallback keeps the answer's order_no.
     */
    @FormUrlEncoded
    @POST("vip/order")
    Observable<LaunchPaySdkBean> createOrder(@Field("pay_method") int payMethod, @Field("plan") int plan,
                                             @Field("amount") String amount);

    /**
     * The same vip/order form as the createOrder overload above, overloading launchPaySdk(Map).
     */
    @FormUrlEncoded
    @POST("vip/order")
    Observable<LaunchPaySdkBean> launchPaySdk(@Field("pay_method") int payMethod, @Field("plan") int plan,
                                              @Field("amount") String amount);

    // ---- reports (paid orders)

    @GET("report/maintenance")
    Observable<MaintenanceListBean> getMaintenanceResult(@Query("order_no") String orderNo);

    /** type "1" maintenance, "2" claims. */
    @GET("report/url")
    Observable<UrlBean> getVehicleReportUrl(@Query("user_id") String userId, @Query("order_no") String orderNo,
                                            @Query("type") String type);

    /**
     * The same report/url request as getVehicleReportUrl, so type picks maintenance or claims here
     * too.
     */
    @GET("report/url")
    Observable<UrlBean> getEmergencyList(@Query("user_id") String userId, @Query("order_no") String orderNo,
                                         @Query("type") String type);

    /**
     * The claims report data that EmergencyInfoCallBack splits into the adapter's sections.
     */
    @GET("report/claim")
    Observable<EmergencyReportBean> getEmergencyReport(@Query("order_no") String orderNo);

    /**
     * The claims report link, read into DataOfChuxianN2.
     */
    @GET("report/claimUrl")
    Observable<DataOfChuxianN2> getEmergencyReportUrl(@Query("order_no") String orderNo);

    /**
     * BatteryCallBack draws this answer as seven sections, one copy per itemType.
     */
    @GET("report/battery")
    Observable<BatteryResultNet> getBatteryReport(@Query("order_no") String orderNo);

    /**
     * The V2 path, answered as BatteryResultNetV2 and drawn by BatteryV2CallBack in six sections.
     */
    @GET("report/batteryV2")
    Observable<BatteryResultNetV2> getBatteryReportV2(@Query("order_no") String orderNo);

    /**
     * Failure details of one order's report, read into ReportFailBean.
     */
    @GET("report/fail")
    Observable<ReportFailBean> getReportFail(@Query("order_no") String orderNo);
}
