/*
 * OkHttp interceptor that rebuilds every outgoing request with the app's identifying headers and
 * the stored login token before passing it down the chain.
 */
package com.dorbevik.app.http.interceptor;

import android.os.Build;

import com.dorbevik.app.config.BaseApplication;
import com.dorbevik.app.tools.SPUtils;
import com.dorbevik.app.tools.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Built per request, giving e.g. "Mozilla/5.0 (TaohupaiApp Android <versionName>
        // <Build.MANUFACTURER>)".
        String ua = "Mozilla/5.0 " +
                "(TaohupaiApp Android "
                + Utils.getVerName(BaseApplication.getAppContext())
                + " "
                +Build.MANUFACTURER+")";

        // The token is read from SPUtils on every call, so a newly saved token applies to the next
        // request, and when none is stored an empty token header is sent.
        Request requst = chain.request().newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("token", SPUtils.getString("token", ""))
                .addHeader("Content-Type", "application/json")
                .addHeader("taohupai-platform", "Android")
                .addHeader("User-Agent", ua)
                .addHeader("taohupai-channel", "Official")
                .addHeader("taohupai-device","")
                .addHeader("taohupai-version", Utils.getVerName(BaseApplication.getAppContext()))
                .build();
        //添加请求头信息，与后台进行校对
        return chain.proceed(requst);
    }
}
