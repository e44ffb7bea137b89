/*
 * Base RxJava observer for network calls that turns each outcome into one of two callbacks a
 * subclass supplies: _onNext for a value, and _onError for a code plus a readable message.
 * onSubscribe runs first. It registers the disposable with an optional CompositeDisposable so its
 * owner can cancel pending calls together, and it can open a cancelable wait dialog. onNext and
 * onError both dismiss that dialog before delegating. onComplete is not defined here, so each
 * concrete subclass must supply it.
 */
package com.dorbevik.app.http;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.JsonParseException;
import com.kongzue.dialog.v3.WaitDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 自定义 Subscriber 实现默认的实现及封装
 */
public abstract class MySubscriber<T> implements Observer<T> {

    /**
     * These codes are passed to _onError for failures caught on the client, while ApiException
     * status strings are forwarded as codes unchanged.
     */
    private static final String UNKNOW_ERROR = "UNK_1";//未知错误
    private static final String PARSE_ERROR = "CUR_46";//解析错误
    private static final String CONNECT_ERROR = "CUR_47";//连接错误
    private static final String NETWORK_ERROR = "CUR_45";//网络错误
    //HTTP的错误码
    private static final int BAD_GATEWAY = 502;//错误网关
    private static final int UNAUTHORIZED = 401;//未授权
    private static final int FORBIDDEN = 403;//禁止访问
    private static final int NOT_FOUND = 404;//不存在资源
    private static final int REQUEST_TIMEOUT = 408;//请求超时
    private static final int INTERNAL_SERVER_ERROR = 500;//服务器内部错误
    private static final int SERVICE_UNAVAILABLE = 503;//服务器超载
    private static final int GATEWAY_TIMEOUT = 504;//错误网关超时

    private static final String RESPONSE_ERROR = "res_err";

    private Context mContext;
    private CompositeDisposable mDisposables;
    /**
     * Only read in onSubscribe, and the two shorter constructors leave it false, so those show no
     * dialog.
     */
    private boolean isShowProgress;

    public MySubscriber(Context context) {
        mContext = context;
    }

    public MySubscriber(Context context, CompositeDisposable disposables) {
        mContext = context;
        mDisposables = disposables;
    }

    public MySubscriber(Context context, CompositeDisposable disposables, boolean showProgress) {
        mContext = context;
        mDisposables = disposables;
        isShowProgress = showProgress;
    }

    @Override
    public void onError(Throwable e) {
        WaitDialog.dismiss();
        // Checked first, so any non-2xx HTTP reply maps to NETWORK_ERROR whatever its status code.
        if (e instanceof HttpException) {//网络错误
            _onError(NETWORK_ERROR, "网络错误");

        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            _onError(PARSE_ERROR, "解析错误");
        } else if (e instanceof ConnectException) {
            _onError(CONNECT_ERROR, "连接失败");
        } else if (e instanceof ApiException) {
            ApiException serverException = (ApiException) e;
            // Both branches forward the exception's own status and message, so a status of res_err
            // reaches _onError exactly like any other status.
            switch (serverException.getStatus()) {
                case RESPONSE_ERROR:
                    _onError(RESPONSE_ERROR, serverException.getMsg());
                    break;
                default:
                    _onError(serverException.getStatus(), serverException.getMsg());
            }
        } else {
            // Any other throwable arrives as UNK_1 with its message appended, e.g. a message "x"
            // yields "未知错误:x".
            _onError(UNKNOW_ERROR, "未知错误:" + e.getMessage());

        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (mDisposables != null) {
            mDisposables.add(disposable);
        }

        if (isShowProgress) {
            // The cast requires mContext to be an AppCompatActivity whenever progress is
            // requested.
            WaitDialog.show((AppCompatActivity) mContext, "加载中").setCancelable(true);
        }
    }

    @Override
    public void onNext(T t) {
        WaitDialog.dismiss();
        _onNext(t);
    }

    protected abstract void _onNext(T t);

    // 便于子类处理错误信息（如吐司）
    protected abstract void _onError(String code, String message);
}
