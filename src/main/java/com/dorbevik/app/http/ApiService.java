/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable of the raw
 * ResponseBody, so every caller parses the reply text itself. POST methods take a RequestBody the
 * caller has already built, while GET methods send no body; the one query-taking call adds its id
 * as a URL parameter. Paths are relative, so they resolve against the base URL of whichever
 * Retrofit instance creates this service, and no method declares headers of its own.
 */
package com.dorbevik.app.http;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation through create(), so adding an endpoint means only adding
 * an annotated method here.
 */
public interface ApiService {

    /**
     * 发送验证码
     * @param json
     * @return
     */
    @POST("api/public/send_sms")
    Observable<ResponseBody> sendMesage(@Body RequestBody json);

    /**
     * 密码登陆
     * @param json
     * @return
     */
    @POST("api/Account/login")
    Observable<ResponseBody> login(@Body RequestBody json);

    /**
     * 验证码登陆
     * @param json
     * @return
     */
    @POST("api/Account/mobilelogin")
    Observable<ResponseBody> loginAuth(@Body RequestBody json);

    /**
     * 获取oss请求参数
     * @return
     */
    @GET("public/oss/policyobj")
    Observable<ResponseBody> getPolicy();

    /**
     * 获取用户信息
     * @return
     */
    @GET ("api/Account/info")
    Observable<ResponseBody> getUserInfo();

    /**
     * 获取用户token
     * @return
     */
    @POST("api/Account/openinfo")
    Observable<ResponseBody> getUserToken(@Body RequestBody json);

    /**
     * 首页内容
     * @return
     */
    @GET("api/home/listHomeInfo")
    Observable<ResponseBody> getHome();

    /**
     * 所有队伍
     * @return
     */
    @GET("api/home/teams")
    Observable<ResponseBody> getDoubleBidInfo();

    /**
     * 我订阅的
     * @return
     */
    @GET("api/account/all_bid_info")
    Observable<ResponseBody> getMyorder();

    /**
     * 提交个人订阅
     * @return
     */
    @POST("api/ebay/upload_bid_new")
    Observable<ResponseBody> createOrder(@Body RequestBody json);

    /**
     * 提交企业订阅
     * @return
     */
    @POST("api/ebay/upload_company_bid")
    Observable<ResponseBody> companyOrder(@Body RequestBody json);

    /**
     * 提交双标书订阅
     * @return
     */
    @POST("api/ebay/upload_doublebid")
    Observable<ResponseBody> doubleOrder(@Body RequestBody json);

    /**
     * 获取队伍详情
     * @param id
     * @return
     */
    @GET("api/ebay/info/?")
    Observable<ResponseBody> getTeamDetails(@Query("id") String id);

    /**
     * 注销
     * @param json
     * @return
     */
    @POST("api/account/cancel")
    Observable<ResponseBody> cancellation(@Body RequestBody json);

}
