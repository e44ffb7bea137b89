/*
 * Sends JPush notification-opened broadcasts to the app and checks what its receiver does with
 * them. An extra holding a url and a title starts MyWebViewActivity with both values, while a
 * missing extra or one without a url starts nothing and is only logged. push builds the broadcast
 * and idles the main looper so the receiver has run before the assertions.
 */
package com.dorbevik.app;

import android.content.Intent;
import android.os.Looper;
import com.dorbevik.app.activity.MyWebViewActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ReceiverTest extends AppTest {

    @Test
    public void openedNotificationOpensItsPage() {
        push("{\"url\":\"https://news.example/n/1\",\"title\":\"拍牌通知\"}");
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("拍牌通知", page.getStringExtra(MyWebViewActivity.WEBVIEW_TITLE));
        assertEquals("https://news.example/n/1", page.getStringExtra(MyWebViewActivity.WEBVIEW_URL));
        // The page is started from the application context, outside any activity, which Android
        // allows only with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void openedWithoutExtraIsOnlyLogged() {
        push(null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        push("{\"title\":\"拍牌通知\"}"); // an extra with no page to open
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Both ignored broadcasts are still logged under the tag "dorbevik" with their action.
        assertTrue(ShadowLog.getLogsForTag("dorbevik").stream()
                .anyMatch(log -> log.msg.contains("onReceive - cn.jpush.android.intent.NOTIFICATION_OPENED")));
    }

    private static void push(String extra) {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.dorbevik.app");
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        // The extra is put only when given, so push(null) sends a broadcast with no extra at all.
        if (extra != null) {
            intent.putExtra("cn.jpush.android.EXTRA", extra);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
