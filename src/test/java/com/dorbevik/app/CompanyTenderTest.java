/*
 * Drives CompanyTenderActivity under Robolectric against the ApiServer started by AppTest. The
 * tests check the viewer and agreement links, the bid photo upload, the login and consent gates
 * and the order as the server records it. They reuse DoubleTenderTest's click, pick and upload
 * helpers, so the same photo menu and activity-result handling applies here. Each test builds its
 * screen through open, which grants storage and camera permissions before the activity is created.
 */
package com.dorbevik.app;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dorbevik.app.activity.CompanyTenderActivity;
import com.dorbevik.app.activity.LoginActivity;
import com.dorbevik.app.activity.MyWebViewActivity;
import com.dorbevik.app.activity.OrderSuccessActivity;
import com.dorbevik.app.http.HttpHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.dorbevik.app.DoubleTenderTest.click;
import static com.dorbevik.app.DoubleTenderTest.pick;
import static com.dorbevik.app.DoubleTenderTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompanyTenderTest extends AppTest {

    @Test
    public void companyOrderWithUploadedBidIsRecorded() throws Exception {
        // Logged in first, so the taps on the upload tile and order button pass the login gate
        // that the second test checks.
        loginAs("13800000061");
        CompanyTenderActivity a = open().get();
        click(a, R.id.ivPhoto);
        // Before any upload, the viewer is handed the fixed sample image.
        assertEquals("https://static.example/app/shop/static/gongpai.png", next(a).getStringExtra("imgUrl"));
        click(a, R.id.tv_agreement);
        Intent web = next(a);
        assertEquals("上海代拍协议", web.getStringExtra(MyWebViewActivity.WEBVIEW_TITLE));
        assertEquals("https://static.example/shop/web/gongpaixieyi.html", web.getStringExtra(MyWebViewActivity.WEBVIEW_URL));

        // Camera path; upload waits for the re-upload label and returns the written file's name.
        String name = upload(a, R.id.ll_one_pic, R.id.btnUploadBid, true);
        DoubleTenderTest.assertNoCopiesLeft(a);
        click(a, R.id.ivPhoto);
        String url = next(a).getStringExtra("imgUrl");
        // After the upload, the viewer gets the uploaded URL, which ends with the local file name.
        assertTrue(url, url.endsWith(name));
        click(a, R.id.tvPlaceOrder);
        // Without cbConsent ticked, the order stops at the agreement toast.
        assertEquals("请先同意《上海代拍协议》", ShadowToast.getTextOfLatestToast());
        click(a, R.id.cbConsent);
        click(a, R.id.tvPlaceOrder);
        // The order request runs on OkHttp's threads, so this polls until OrderSuccessActivity is
        // started; next removes each intent it returns, so every poll reads a fresh one.
        waitFor(() -> {
            Intent next = next(a);
            return next != null && next.getComponent().getClassName().equals(OrderSuccessActivity.class.getName());
        });
        // Reads the orders back through the app's HttpHelper: the first company bid must carry
        // exactly the URL the viewer showed.
        assertEquals(url, JSON.parseObject(HttpHelper.getDefault().getMyorder().blockingFirst().string())
                .getJSONObject("data").getJSONArray("companyBidStatus").getJSONObject(0).getString("bidUrl"));
    }

    @Test
    public void uploadAndOrderNeedLoginThenOrderNeedsUpload() throws Exception {
        // The controller is kept so the screen can be torn down partway through the test.
        ActivityController<CompanyTenderActivity> screen = open();
        CompanyTenderActivity a = screen.get();
        // Without a login, both the upload tile and the order button toast the login prompt and
        // start LoginActivity with loginFlag "2".
        for (int id : new int[]{R.id.ll_one_pic, R.id.tvPlaceOrder}) {
            // Reset so that each round reads its own toast, not the one left by the previous
            // round.
            ShadowToast.reset();
            click(a, id);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            Intent login = next(a);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals("2", login.getStringExtra("loginFlag"));
        }
        loginAs("13800000062");
        // Once logged in, ordering with no bid uploaded is refused and starts no activity.
        click(a, R.id.tvPlaceOrder);
        assertEquals("请上传标书", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));

        // The upload host refuses an expired policy: no bid is taken as uploaded.
        server.policySeconds = -1;
        // Gallery path through pick, not upload, since a failed upload gives no re-upload label to
        // wait for.
        pick(a, R.id.ll_one_pic, false);
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Restored so that later uploads against the class's shared server succeed.
        server.policySeconds = 1800;
        click(a, R.id.tvPlaceOrder);
        assertEquals("请上传标书", ShadowToast.getTextOfLatestToast());

        // The screen closes while an upload is on its way; its answer then finds no screen to show.
        int logged = uploadLogs();
        // Camera path this time.
        pick(a, R.id.ll_one_pic, true);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (uploadLogs() < logged + 2) { // the compressed photo is being sent
            assertTrue(System.currentTimeMillis() < end);
            // Runs one main-thread task at a time rather than idling, so the screen can be torn
            // down before the upload's answer is handled; an empty looper means the work is on
            // other threads, so it sleeps instead.
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                main.runOneTask();
            }
        }
        // Full teardown, from pause through destroy, while the request is still on its way.
        screen.pause().stop().destroy();
        waitFor(() -> uploadLogs() == logged + 3); // the upload's answer has arrived
        // One more pass over the main looper runs whatever the late answer posted, after the
        // screen is gone, inside this test.
        waitFor(() -> true);
    }

    private static int uploadLogs() {
        // ShadowLog keeps every log call, so this count only grows during a test.
        return ShadowLog.getLogsForTag("result filename").size();
    }

    private static ActivityController<CompanyTenderActivity> open() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
        // The intent startAction builds (the home banner's entry).
        return Robolectric.buildActivity(CompanyTenderActivity.class, new Intent(app, CompanyTenderActivity.class))
                .setup();
    }

    private static Intent next(CompanyTenderActivity a) {
        // Returns and removes the next intent the screen started, or null if there is none.
        return shadowOf(a).getNextStartedActivity();
    }
}
