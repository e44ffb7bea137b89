/*
 * Drives LoginActivity with the intent MainActivity starts when the orders tab is tapped without a
 * token. One test walks the happy path: code request, resend countdown, caching and prefilling of
 * the typed number, and a login that stores the server's token. The other checks each refusal in
 * the order the screen applies them. loginIntent supplies the exact intent the app builds, and
 * click idles the main looper after every tap so the next tap is handled.
 */
package com.dorbevik.app;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorbevik.app.activity.LoginActivity;
import com.dorbevik.app.activity.MainActivity;
import com.dorbevik.app.http.HttpHelper;
import com.dorbevik.app.tools.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {
    private static final String BAD_NUMBER = "您输入的手机号码格式不正确";

    /** Code sent, countdown, number cached and prefilled, login stores the server's token. */
    @Test
    public void smsLogin() throws Exception {
        Intent intent = loginIntent();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText("137 0013 7001");
        // The number was typed with spaces; the prefilled field below keeps them, while the stored
        // user_mobile has only digits.
        Button getCode = login.findViewById(R.id.ctvGetCode);
        getCode.performClick();
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().startsWith("重发("));
        // Idling 61 seconds moves past the countdown, after which the button is enabled again with
        // its original label.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        // A second screen built from the same intent shows that the number typed earlier was kept
        // and is prefilled.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals("137 0013 7001", ((EditText) again.findViewById(R.id.etPhone)).getText().toString());
        ((EditText) again.findViewById(R.id.et_verify_code)).setText(server.sentCode("13700137001"));
        // The code entered is the one the server recorded as sent to the digits-only number.
        again.findViewById(R.id.ctvLogin).performClick();
        waitFor(again::isFinishing);
        assertEquals("13700137001", SPUtils.getString("user_mobile", ""));
        // After login the cached temporary number is cleared.
        assertEquals("", SPUtils.getString("temp_mobile", ""));
        // Asking for user info with the stored token returns this user's mobile, which shows the
        // token came from the server.
        assertTrue(HttpHelper.getDefault().getUserInfo().blockingFirst().string().contains("\"mobile\":\"13700137001\""));
    }

    /** A user's mistakes at login: a bad number, an empty code, a code never sent (the server's refusal). */
    @Test
    public void refusals() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent()).setup().get();
        EditText phone = login.findViewById(R.id.etPhone);
        // A number whose second digit is 2 is rejected locally before any request.
        phone.setText("12300123000");
        click(login.findViewById(R.id.ctvGetCode));
        assertEquals(BAD_NUMBER, ShadowToast.getTextOfLatestToast());
        // Login checks the number before the code, so the same number-format toast appears.
        click(login.findViewById(R.id.ctvLogin));
        assertEquals(BAD_NUMBER, ShadowToast.getTextOfLatestToast());
        phone.setText("13600136001");
        // With a valid number and no code, the missing-code toast appears.
        click(login.findViewById(R.id.ctvLogin));
        assertEquals("您未输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_verify_code)).setText("123456");
        // A well-formed code that was never requested for this number is refused by the server, so
        // the toast arrives asynchronously; afterwards the screen stays open and no token is
        // stored.
        click(login.findViewById(R.id.ctvLogin));
        waitFor(() -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getString("token", ""));
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login screen as the orders tab opens it without a token. */
    private static Intent loginIntent() {
        // With no stored token, tapping the orders tab starts the login screen instead, and that
        // started intent is returned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_order).performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
