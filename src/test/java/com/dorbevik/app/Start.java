/*
 * Boots the app from SplashActivity the way a user would, then builds whichever activity the
 * splash started from that same intent and waits until its team list holds items from the server.
 * The decor view is given an exact 720x2400 layout so that print() can walk the visible content
 * tree. When native graphics are active, the same view is also drawn into target/start-home.png.
 */
package com.dorbevik.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevik.app.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start: the host's part. Launches the manifest's launcher against the API stand-in server,
 * agrees to the privacy dialog, lets the splash pass and prints what the home tab shows. The
 * screenshot needs Robolectric's native graphics, which pom.xml switches on where its library exists.
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement).performClick();
        // Three seconds covers the splash's delay before it starts the next screen, which
        // SplashTest pins at 3000 ms.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records the started intent and does not run it, so the test builds the
        // target itself and passes the intent on so its extras arrive.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        RecyclerView teams = main.findViewById(R.id.rcv_team);
        waitFor(() -> teams.getAdapter() != null && teams.getAdapter().getItemCount() > 0);
        View content = main.getWindow().getDecorView();
        // Exact measure specs give every view its bounds on a 720x2400 screen; the bitmap below
        // uses the same size so the drawing matches this layout.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 720, 2400);
        System.out.println("== " + main.getClass().getSimpleName() + ", home tab ==");
        print(main.findViewById(R.id.fl_content), "");
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("no screenshot: Robolectric has no native graphics on this machine");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(720, 2400, Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        File png = new File("target/start-home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getPath());
    }

    /**
     * Prints the text of each non-empty TextView in depth-first order and skips an invisible or
     * gone view together with its whole subtree. Children of a RecyclerView get two more spaces,
     * so text in a list item prints at two spaces and text in a list within a list at four.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), view instanceof RecyclerView ? indent + "  " : indent);
            }
        }
    }
}
