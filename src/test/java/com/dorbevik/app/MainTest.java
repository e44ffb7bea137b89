/*
 * Checks how MainActivity chooses its tab: from the tab passed to startAction, from sticky
 * EventBean events, and by starting LoginActivity instead of showing orders when no token is
 * stored. It also checks that the more button hands the logged-in mobile to MoreActivity.
 * assertTab compares the checked radio button and which of the HomeFragment and OrderFragment
 * instances is visible.
 */
package com.dorbevik.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;
import com.dorbevik.app.activity.*;
import com.dorbevik.app.bean.EventBean;
import com.dorbevik.app.fragment.HomeFragment;
import com.dorbevik.app.fragment.OrderFragment;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {

    @Test
    public void tabsFollowEntryAndEventsAndMoreGetsMobile() throws Exception {
        loginAs("13800000021");
        MainActivity main = main(1);
        assertTab(main, R.id.rb_order, OrderFragment.class);
        // SELECT_ONE with 0 moves to home and LOGIN moves back to orders; once handled, no sticky
        // EventBean is left behind.
        post(new EventBean("SELECT_ONE", 0));
        assertTab(main, R.id.rb_home, HomeFragment.class);
        post(new EventBean("LOGIN"));
        assertTab(main, R.id.rb_order, OrderFragment.class);
        assertNull(EventBus.getDefault().getStickyEvent(EventBean.class));
        main.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        // The mobile travels under the WEBVIEW_TITLE key.
        assertEquals("13800000021", more.getStringExtra(MoreActivity.WEBVIEW_TITLE));
    }

    @Test
    public void ordersWithoutTokenOpenLogin() {
        MainActivity main = main(1);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // loginFlag "1" marks the login as opened from the orders tab, and the main screen stays
        // on home meanwhile.
        assertEquals("1", login.getStringExtra("loginFlag"));
        assertTab(main, R.id.rb_home, HomeFragment.class);
    }

    private static MainActivity main(int tab) {
        // Unlike HomeTest.main, the caller here is fully set up before it starts MainActivity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.startAction(caller, tab);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static void post(EventBean event) {
        // Posting sticky and then idling the main looper lets main-thread subscribers handle the
        // event before any assertion.
        EventBus.getDefault().postSticky(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertTab(MainActivity main, int radio, Class<?> shown) {
        assertEquals(radio, ((RadioGroup) main.findViewById(R.id.rg_tab)).getCheckedRadioButtonId());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment || f instanceof OrderFragment) {
                // Only the fragment of the expected class may be visible and the other must be
                // hidden; fragments of any other type are ignored.
                assertEquals(shown.isInstance(f), !f.isHidden());
            }
        }
    }
}
