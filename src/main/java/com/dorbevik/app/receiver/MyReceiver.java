/*
 * Receives JPush broadcasts and logs each one, with every extra printed, before branching on the
 * action. Only an opened notification leads to further work: its JSON extra is read for a url and
 * title, and a non-empty url starts MyWebViewActivity to display it. Registration, custom message,
 * notification arrival, rich push and connection-change actions are only logged, and any unknown
 * action is logged as unhandled.
 */
package com.dorbevik.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorbevik.app.activity.MyWebViewActivity;
import com.dorbevik.app.tools.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    static String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle runs for every broadcast before the action check, so it walks the extras
        // even for actions that are otherwise ignored.
        LogUtil.loge("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtil.loge(TAG + "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtil.loge(TAG + "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtil.loge(TAG + "[MyReceiver] 接收到推送下来的通知");
            // The id is stored as an int, so getInt is used, because reading it as a string would
            // not return it.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            LogUtil.loge(TAG + "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtil.loge(TAG + "[MyReceiver] 用户点击打开了通知");
            String extraString = bundle.getString("cn.jpush.android.EXTRA");
            if (!TextUtils.isEmpty(extraString)) {
                // The extra is parsed twice with fastjson, once per field. A key absent from the
                // JSON yields null, and a null title is still passed on.
                String url = JSON.parseObject(extraString).getString("url");
                String title = JSON.parseObject(extraString).getString("title");
                // No activity is started when the url is missing or empty, even if a title exists.
                if (!TextUtils.isEmpty(url)) {
                    Intent intents = new Intent();
                    // A receiver's context is not an Activity, so starting an activity from it
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intents.setClass(context, MyWebViewActivity.class);
                    intents.putExtra(MyWebViewActivity.WEBVIEW_TITLE, title);
                    intents.putExtra(MyWebViewActivity.WEBVIEW_URL, url);
                    context.startActivity(intents);
                }
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            LogUtil.loge(TAG + "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Read straight from the intent, defaulting to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            LogUtil.loge(TAG + "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtil.loge(TAG + "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Known non-string extras are read with their typed getter, since getString returns
            // null for a value of another type.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra adds nothing to the text and only logs a separate notice.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtil.loge(TAG + "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Adds one line per JSON key, labeled with the bundle key, e.g.
                        // {"url":"u","title":"t"} gives two lines such as
                        // "key:cn.jpush.android.EXTRA, value: [url - u]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged and skipped, and the loop continues with the
                    // remaining bundle keys.
                    LogUtil.loge(TAG + "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
