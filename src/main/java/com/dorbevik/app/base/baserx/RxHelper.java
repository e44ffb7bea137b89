package com.dorbevik.app.base.baserx;

import com.dorbevik.app.http.ApiException;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Unwraps the server's envelope {"status":"ok","msg":"","data":...}.
 */
public class RxHelper {

    /**
     * Gives the data of an "ok" response as a String (an object or list as its JSON text) and
     * turns any other status into an ApiException. Runs on io, delivers on the main thread.
     */
    public static <T> ObservableTransformer<ResponseBody, String> handleResult() {
        return upstream -> upstream.map(responseBody -> {
            JSONObject result = new JSONObject(responseBody.string());
            if (!"ok".equals(result.optString("status"))) {
                throw new ApiException(result.optString("status"), result.optString("msg"));
            }
            return result.optString("data");
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
