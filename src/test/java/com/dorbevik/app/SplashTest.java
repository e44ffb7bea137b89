/*
 * Drives SplashActivity under Robolectric through its first-run privacy dialog: the two linked
 * titles open MyWebViewActivity, agreeing stores is_first and opens MainActivity three seconds
 * later, a relaunch skips the dialog, and declining finishes without navigating. The helpers act
 * on the latest shown dialog, and each getNextStartedActivity() call consumes one started intent.
 */
package com.dorbevik.app;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.dorbevik.app.activity.*;
import com.dorbevik.app.tools.SPUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {

    @Test
    public void privacyTitlesOpenPagesAndAgreeOpensMainAfterThreeSeconds() {
        Activity splash = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Each row gives a span's exact text, the WEBVIEW_TITLE extra it must send and a fragment
        // its URL must contain; row i is checked against spans[i].
        String[][] pages = {{"《服务协议》", "服务协议", "useragreement"}, {"《隐私政策》", "隐私协议", "privacy"}};
        assertEquals(2, spans.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(pages[i][0], text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString());
            // Clicking the span starts the page, and reading the intent right away consumes it, so
            // the next turn of the loop sees only its own intent.
            spans[i].onClick(content);
            Intent web = shadowOf(splash).getNextStartedActivity();
            assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(pages[i][1], web.getStringExtra(MyWebViewActivity.WEBVIEW_TITLE));
            assertTrue(web.getStringExtra(MyWebViewActivity.WEBVIEW_URL).contains(pages[i][2]));
        }
        agree();
        assertTrue(SPUtils.getBoolean("is_first", false));
        // Nothing may have started 2900 ms after agreeing, and 100 ms more must open MainActivity,
        // so the delay is pinned to just over 2.9 s and at most 3 s.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertMainOpensAfter(splash, 100);
    }

    @Test
    public void nextLaunchSkipsDialog() {
        launch();
        agree();
        Activity again = launch();
        // Only the first launch's dialog was ever shown, so the stored flag made the second launch
        // skip it and wait the full 3000 ms.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertMainOpensAfter(again, 3000);
    }

    @Test
    public void declineFinishes() {
        Activity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Idling past the three-second mark shows that declining leaves no delayed start of
        // MainActivity behind.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SPUtils.getBoolean("is_first", false));
    }

    private static Activity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void agree() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void assertMainOpensAfter(Activity splash, long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
