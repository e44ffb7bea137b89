/*
 * Drives DoubleTenderActivity, the two-bid order screen, against the ApiServer. The tests cover
 * team choice in the pager, the compensation options, sharing without WeChat, all four photo
 * slots, the checks made before ordering and an empty team list. The static helpers act out a
 * photo pick end to end: tap the slot, choose camera or gallery in the dialog, write a small image
 * where the app reads it, and deliver the result the system would send. CompanyTenderTest reuses
 * click, pick and upload, and both CompanyTenderTest and HomeDetailTest reuse assertNoCopiesLeft.
 * click idles the main looper after each tap, so posted work runs before the next assertion.
 */
package com.dorbevik.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorbevik.app.activity.DoubleTenderActivity;
import com.dorbevik.app.activity.LoginActivity;
import com.dorbevik.app.activity.OrderSuccessActivity;
import com.dorbevik.app.http.HttpHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DoubleTenderTest extends AppTest {

    @Test
    public void doubleOrderWithFourPhotosIsRecorded() throws Exception {
        // Logged in first, so the order checks later reach the agreement toast rather than the
        // login one.
        loginAs("13800000051");
        DoubleTenderActivity a = open();
        TextView label = a.findViewById(R.id.tv_select_company);
        // The first team is selected once the pager fills; moving to page 1 relabels the screen
        // with that team's name.
        assertEquals("当前选择团队为双标书标准套餐", label.getText().toString());
        ((ViewPager) a.findViewById(R.id.vp_company)).setCurrentItem(1);
        assertEquals("当前选择团队为双标书尊享套餐", label.getText().toString());
        // The compensation buttons show the selected team's options on two lines each.
        assertEquals("6次不中\n赔付3600*2", text(a, R.id.rb_six));
        assertEquals("单次不中\n赔付800*2", text(a, R.id.rb_once));
        // Single-time compensation, which the recorded order shows as compensateTimes 1.
        a.findViewById(R.id.rb_once).performClick();
        // Share opens a menu; item 1 ends in the toast saying the WeChat client is not installed,
        // as Robolectric has no WeChat app.
        click(a, R.id.img_share);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Two sets of bid number, password and phone, one set per bid, paired by index with
        // values.
        int[] fields = {R.id.etTenderNumber, R.id.edit_bid_pwd, R.id.edit_phone,
                R.id.edit_two_tender_num, R.id.edit_two_bid_pwd, R.id.edit_two_phone};
        String[] values = {"11111111", "1111", "13800000001", "22222222", "2222", "13800000002"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) a.findViewById(fields[i])).setText(values[i]);
        }
        // Each slot: upload tile, its label, its preview tile. The camera answers two, the gallery two.
        int[][] slots = {{R.id.ll_one_pic, R.id.btnUploadBid, R.id.ll_photo},
                {R.id.ll_one_id_pic, R.id.btnUploadId, R.id.ll_one_id_photo},
                {R.id.ll_two_pic, R.id.tv_two_selet_bid, R.id.ll_two_photo},
                {R.id.ll_two_id_pic, R.id.tv_two_upload_id, R.id.ll_two_id_photo}};
        String[] names = new String[4];
        for (int i = 0; i < 4; i++) {
            // i % 2 == 0 selects the camera for slots 0 and 2, so each bid photo comes from the
            // camera and each ID photo from the gallery.
            names[i] = upload(a, slots[i][0], slots[i][1], i % 2 == 0);
        }
        // Run only after all four previews are showing.
        assertNoCopiesLeft(a);
        for (int i = 0; i < 4; i++) {
            // Each preview tile opens the viewer with its own uploaded URL.
            click(a, slots[i][2]);
            String url = shadowOf(a).getNextStartedActivity().getStringExtra("imgUrl");
            assertTrue(url, url.endsWith(names[i]));
            // Downloads the served image with a bare OkHttpClient, outside the app's HttpHelper.
            byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
            // pick always writes a PNG, whose first byte is 0x89, so a leading 0xFF shows the app
            // re-encoded the photo before sending it.
            assertEquals((byte) 0xFF, served[0]); // the compressed JPEG reached the upload host
        }
        click(a, R.id.tvPlaceOrder);
        // Without cbConsent ticked, the order stops at the agreement toast.
        assertEquals("请先同意《双标书协议》", ShadowToast.getTextOfLatestToast());
        click(a, R.id.cbConsent);
        click(a, R.id.tvPlaceOrder);
        // The order goes out on OkHttp's threads; this polls until OrderSuccessActivity is
        // started.
        waitFor(() -> {
            Intent next = shadowOf(a).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(OrderSuccessActivity.class.getName());
        });
        // personalBidStatus holds one entry per bid, in the order the bids were filled.
        JSONArray bids = JSON.parseObject(HttpHelper.getDefault().getMyorder().blockingFirst().string())
                .getJSONObject("data").getJSONArray("personalBidStatus");
        assertEquals(2, bids.size());
        for (int n = 0; n < 2; n++) {
            // values[3 * n] is each bid's number: index 0 for the first bid and 3 for the second.
            assertEquals(values[3 * n], bids.getJSONObject(n).getString("bidNumber"));
            // Both bids record the team chosen on pager page 1.
            assertEquals("双标书尊享套餐", bids.getJSONObject(n).getString("ebayTeamName"));
            assertEquals(1, bids.getJSONObject(n).getIntValue("compensateTimes"));
            // names[2 * n] is bid n's bid photo: slot 0 for the first bid and slot 2 for the
            // second.
            assertTrue(bids.getJSONObject(n).getString("bidUrl").endsWith(names[2 * n]));
        }
    }

    @Test
    public void checksReportTheFirstMissingItemLoginFirst() throws Exception {
        // Opened without a login, so the first check is the login one.
        DoubleTenderActivity a = open();
        click(a, R.id.tvPlaceOrder);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("2", login.getStringExtra("loginFlag"));
        loginAs("13800000052");
        // Listed in the order the screen checks them. Two-element items are photo slots with their
        // label, filled by a gallery upload; one-element items are text fields.
        int[][] items = {{R.id.etTenderNumber}, {R.id.edit_bid_pwd}, {R.id.edit_phone},
                {R.id.ll_one_pic, R.id.btnUploadBid}, {R.id.ll_one_id_pic, R.id.btnUploadId},
                {R.id.edit_two_tender_num}, {R.id.edit_two_bid_pwd}, {R.id.edit_two_phone},
                {R.id.ll_two_pic, R.id.tv_two_selet_bid}, {R.id.ll_two_id_pic}};
        // The toast expected when the item at the same index is the first one missing.
        String[] toasts = {"请输入第一张标书号", "请输入第一张标书密码", "请输入第一张标书手机号", "请上传第一张标书",
                "请上传第一张标书身份证", "请上传第二张标书号", "请上传第二张标书密码", "请上传第二张标书手机号",
                "请上传第二张标书", "请上传第二张标书身份证"};
        // After each reported item, only that item is filled, so the next tap reports the next
        // item.
        for (int i = 0; i < items.length; i++) {
            click(a, R.id.tvPlaceOrder);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // The last item, a single photo slot id, is neither typed into nor uploaded here; the
            // refused upload below is aimed at it.
            if (items[i].length == 2) {
                upload(a, items[i][0], items[i][1], false);
            } else if (i < items.length - 1) {
                ((TextView) a.findViewById(items[i][0])).setText("1");
            }
        }
        // The upload host refuses an expired policy: the slot stays empty.
        server.policySeconds = -1;
        // Camera path for the second ID slot while the host refuses uploads.
        pick(a, R.id.ll_two_id_pic, true);
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        server.policySeconds = 1800;
        click(a, R.id.tvPlaceOrder);
        // The refused upload left the slot empty, so the same last check is reported again.
        assertEquals("请上传第二张标书身份证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noCompaniesOpensAnEmptyPager() throws Exception {
        // Reads the server's private seed data by reflection and swaps doubleTeams for an empty
        // array; put returns the old array, which is kept for restoring.
        Field seed = ApiServer.class.getDeclaredField("seed");
        seed.setAccessible(true);
        JSONObject data = (JSONObject) seed.get(server);
        Object teams = data.put("doubleTeams", new JSONArray());
        // Collects errors that RxJava could not deliver to any subscriber.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // where the app's process would die
        try {
            // With no teams, the label shows the choose-team prompt and nothing is collected.
            assertEquals("请选择代拍团队", text(open(), R.id.tv_select_company));
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // Restores RxJava's default error handling and the seed even when an assertion fails,
            // since the server is shared by the whole class.
            RxJavaPlugins.reset();
            data.put("doubleTeams", teams);
        }
    }

    private static DoubleTenderActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity exists, so the photo menu leads straight to the camera or
        // gallery intent.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
        // The intent startAction builds (the home banner's entry).
        DoubleTenderActivity a = Robolectric.buildActivity(DoubleTenderActivity.class,
                new Intent(app, DoubleTenderActivity.class)).setup().get();
        // Teams arrive from the server on another thread; even an empty team list must set an
        // adapter, or this wait times out.
        waitFor(() -> ((ViewPager) a.findViewById(R.id.vp_company)).getAdapter() != null);
        return a;
    }

    /** Taps a photo slot, picks camera or gallery, answers as the host would; waits for the preview. */
    static String upload(Activity a, int slot, int label, boolean camera) throws Exception {
        // Success shows only through the label, which starts with the re-upload text once the
        // preview is in.
        String name = pick(a, slot, camera);
        waitFor(() -> text(a, label).startsWith("重传"));
        return name;
    }

    /** Taps a photo slot, picks camera or gallery and answers as the host would. */
    static String pick(Activity a, int slot, boolean camera) throws Exception {
        // click idles the looper, so the camera or gallery dialog is already showing.
        click(a, slot);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, camera ? 0 : 1, 0);
        ShadowActivity shadow = shadowOf(a);
        // The intent the app started for the chosen source; its action distinguishes camera from
        // gallery.
        Intent asked = shadow.getNextStartedActivity();
        assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, asked.getAction());
        // A camera result carries no data, so the photo goes to RxGalleryFinalApi.fileImagePath,
        // where the app takes it from. A gallery result points at its own file, named after the
        // slot id so that slots do not overwrite each other.
        File photo = camera ? RxGalleryFinalApi.fileImagePath : new File(a.getCacheDir(), "pick" + slot + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40 by 30 PNG is enough for the app to decode and re-encode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivered as the system would: RESULT_OK, with a data Uri only for the gallery.
        shadow.receiveResult(asked, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(photo)));
        // The name lets callers match the ending of the uploaded URL.
        return photo.getName();
    }

    /** Compressed copies of the photos stay in no public folder and are gone once sent. */
    static void assertNoCopiesLeft(Activity a) {
        // A folder that does not exist makes list return null, which counts as empty.
        for (File dir : new File[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                new File(a.getCacheDir(), "images")}) {
            String[] left = dir.list();
            assertTrue(dir + " keeps copies", left == null || left.length == 0);
        }
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles the main looper once, so work posted by the click runs before the caller
        // continues.
        waitFor(() -> true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
