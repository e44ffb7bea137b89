/*
 * Covers the two exits from MoreActivity, logout and account cancellation. Each is confirmed in an
 * AlertDialog and ends with the token cleared, MainActivity started again and the home tab
 * checked. main opens MainActivity on tab 1 after loginAs stored a token, and more follows the
 * more button into MoreActivity. click and confirm idle the main looper so handlers run before the
 * assertions.
 */
package com.dorbevik.app;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.dorbevik.app.activity.*;
import com.dorbevik.app.http.HttpHelper;
import com.dorbevik.app.tools.SPUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MoreTest extends AppTest {

    @Test
    public void showsMobileAndLogsOut() throws Exception {
        loginAs("13800000031");
        MainActivity main = main();
        MoreActivity more = more(main);
        assertEquals("13800000031", ((TextView) more.findViewById(R.id.tvPhone)).getText().toString());
        click(more, R.id.tv_logout);
        confirm();
        assertBackHomeLoggedOut(main);
    }

    @Test
    public void cancelAccountRemovesUserAtServer() throws Exception {
        // loginAs returns the token, kept so the server can be asked about it after cancellation.
        String token = loginAs("13800000032");
        MainActivity main = main();
        click(more(main), R.id.tv_cancellation);
        confirm();
        // The cancellation toast appears only after the server replies, hence the wait.
        waitFor(() -> "已注销,请等待客服处理!".equals(ShadowToast.getTextOfLatestToast()));
        assertBackHomeLoggedOut(main);
        // Putting the old token back and asking for user info gets the not-logged-in reply,
        // showing the server no longer accepts it.
        SPUtils.put("token", token);
        assertTrue(HttpHelper.getDefault().getUserInfo().blockingFirst().string().contains("请先登录"));
    }

    private static MainActivity main() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.startAction(caller, 1);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static MoreActivity more(MainActivity main) {
        click(main, R.id.tv_more);
        return Robolectric.buildActivity(MoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button is the confirming choice in both dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertBackHomeLoggedOut(MainActivity main) {
        assertEquals("", SPUtils.getString("token", ""));
        // MainActivity is started again, and the existing main screen is back on the home tab.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.rb_home, ((RadioGroup) main.findViewById(R.id.rg_tab)).getCheckedRadioButtonId());
    }
}
