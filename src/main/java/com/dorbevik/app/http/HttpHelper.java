/*
 * Lazily builds one ApiService on the first call and hands the same one back after that.
 */
package com.dorbevik.app.http;

import com.dorbevik.app.R;
import com.dorbevik.app.config.BaseApplication;
import com.dorbevik.app.http.interceptor.HttpHeaderInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the ApiService once. The server's base URL is the string resource base_url.
 */
public class HttpHelper {
    private static ApiService apiService;

    /**
     * Synchronized so two threads making the first call cannot build two clients.
     * BaseApplication.onCreate must have run first, or getAppContext returns null and this throws
     * NullPointerException.
     */
    public static synchronized ApiService getDefault() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HttpHeaderInterceptor())
                    .build();
            // No converter factory is added, so only Retrofit's built-in body types can be used.
            // Retrofit also rejects a base_url that does not end in a slash.
            apiService = new Retrofit.Builder()
                    .baseUrl(BaseApplication.getAppContext().getString(R.string.base_url))
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
