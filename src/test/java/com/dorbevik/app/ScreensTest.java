/*
 * Opens single screens through their startAction helpers and checks how each behaves.
 * OrderSuccessActivity's two buttons reopen MainActivity on home or on orders, ImageIndexActivity
 * shows a local image full screen and closes on tap, and the privacy link in MoreActivity opens a
 * page with its title and URL. open turns the last intent a screen started into a running activity
 * of the class named in it, so each screen runs with the intent the app built.
 */
package com.dorbevik.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.*;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dorbevik.app.activity.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

    @Test
    public void orderSuccessButtonsReturnToTheirTabs() throws Exception {
        loginAs("13800000041");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // loginAs stores a token first, so the orders button reaches the orders tab rather than
        // the login screen.
        OrderSuccessActivity.startAction(caller);
        Activity done = open(caller);
        assertEquals(R.id.rb_home, tabAfter(done, R.id.tv_main));
        assertEquals(R.id.rb_order, tabAfter(done, R.id.tv_order));
    }

    @Test
    public void imageViewerShowsImageFullScreenAndTapCloses() throws Exception {
        File png = File.createTempFile("bid", ".png");
        png.deleteOnExit();
        // The image is written with javax.imageio because the tests run on the host JVM; its 40x30
        // size is checked below.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageIndexActivity.startAction(caller, "file://" + png.getAbsolutePath());
        Activity viewer = open(caller);
        assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ImageView image = viewer.findViewById(R.id.img_info);
        // Glide shows the image through a TransitionDrawable, whose layer 1 is the loaded bitmap.
        waitFor(() -> image.getDrawable() instanceof TransitionDrawable);
        Drawable shown = ((TransitionDrawable) image.getDrawable()).getDrawable(1);
        assertTrue(shown instanceof GlideBitmapDrawable);
        // The aspect ratio is compared by cross-multiplying, so any scaling still passes: 80x60
        // gives 40 * 60 = 30 * 80 = 2400.
        assertEquals(40 * shown.getIntrinsicHeight(), 30 * shown.getIntrinsicWidth());
        image.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void webPageShowsTitleAndLoadsUrl() throws Exception {
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.tv_privacy).performClick();
        Activity page = open(more);
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_view);
        // Only the page path is checked, not the host before it.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/web/privacy.html"));
        page.findViewById(R.id.tv_back).performClick();
        assertTrue(page.isFinishing());
    }

    private static Activity open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The activity class is resolved by name from the intent's component, so one helper opens
        // any screen.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static int tabAfter(Activity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        // Idling lets the click handler start MainActivity before open reads the started intent.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = (MainActivity) open(screen);
        return ((RadioGroup) main.findViewById(R.id.rg_tab)).getCheckedRadioButtonId();
    }
}
