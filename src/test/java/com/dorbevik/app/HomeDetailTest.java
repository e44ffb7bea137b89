/*
 * Drives HomeDetailActivity, the team detail screen, against the ApiServer. The tests cover the
 * team's figures and chart, two photo uploads, the order checks and the order as recorded.
 * openTeam starts from HomeTest's main screen, taps a team, builds the detail activity from the
 * intent that tap started and waits for the team name to load. The file's own upload helper writes
 * real JPEGs through ImageIO and waits for a label text the caller gives, so a refused upload can
 * use it too.
 */
package com.dorbevik.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorbevik.app.activity.HomeDetailActivity;
import com.dorbevik.app.activity.LoginActivity;
import com.dorbevik.app.activity.OrderSuccessActivity;
import com.dorbevik.app.http.HttpHelper;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;

import static com.dorbevik.app.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeDetailTest extends AppTest {

    /** Taps the team at this position of the home list and opens the detail screen it asks for. */
    private Activity openTeam(int position) {
        Activity main = HomeTest.main(0);
        RecyclerView teams = main.findViewById(R.id.rcv_team);
        // The team list loads from the server; only bound items have view holders.
        waitFor(() -> teams.getAdapter() != null && teams.getAdapter().getItemCount() > 0);
        // findViewHolderForAdapterPosition returns null for a position not laid out, so the
        // position must be a visible row.
        teams.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records started activities without launching them, so the detail screen is
        // built here from the recorded intent.
        Activity detail = Robolectric.buildActivity(HomeDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // tvTeamName fills in once the team details arrive from the server.
        waitFor(() -> text(view(detail), R.id.tvTeamName).length() > 0);
        return detail;
    }

    private static android.view.View view(Activity activity) {
        // The decor view, so text lookups search the whole window.
        return activity.getWindow().getDecorView();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper once, so work posted by the tap runs first.
        waitFor(() -> true);
    }

    /** Fills a slot: permissions, then the menu's camera (0) or gallery (1) answers with a real JPEG. */
    private static void upload(Activity detail, int slot, int menu, int button, String label) throws Exception {
        // Granted before the tap that starts the photo flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(detail, slot);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, menu, menu);
        // The intent started for the chosen source; its action distinguishes camera from gallery.
        Intent asked = shadowOf(detail).getNextStartedActivity();
        assertEquals(menu == 0 ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, asked.getAction());
        // Same files as DoubleTenderTest.pick, but with one fixed gallery name, so a second
        // gallery upload overwrites the first file.
        File photo = menu == 0 ? RxGalleryFinalApi.fileImagePath : new File(detail.getCacheDir(), "pick.jpg");
        // A black 64 by 48 JPEG, since a new BufferedImage's pixels are all zero.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK,
                menu == 0 ? null : new Intent().setData(Uri.fromFile(photo)));
        // When the host refuses, the unchanged label matches at once, so the caller waits for the
        // failure toast itself.
        waitFor(() -> text(view(detail), button).equals(label));
    }

    private static String viewerUrl(Activity detail, int image) {
        // Taps the image and returns the URL handed to the viewer it starts.
        tap(detail, image);
        return shadowOf(detail).getNextStartedActivity().getStringExtra("imgUrl");
    }

    @Test
    public void placesPersonalOrderWithUploadedPhotos() throws Exception {
        // Logged in first, so the phone field is prefilled with this number.
        loginAs("13700000001");
        Activity detail = openTeam(0);
        // The price, compensation label, two cases and sixth chart point (12.5) all come from the
        // server's data for the first team.
        assertEquals("1200", text(view(detail), R.id.tvAuctionPrice));
        assertEquals("6次不中赔付", text(view(detail), R.id.tv_compensateN));
        assertEquals("13700000001", text(view(detail), R.id.etTenderPhone));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.caseRv)).getAdapter().getItemCount());
        assertEquals(12.5f, ((LineChart) detail.findViewById(R.id.chartTrading)).getData()
                .getDataSetByIndex(0).getValues().get(5).getY(), 0.001f);

        upload(detail, R.id.llSelectPhoto, 0, R.id.btnUploadBid, "重传标书");
        // Uploading the bid photo leaves the ID slot's label at its upload text.
        assertEquals("上传身份证", text(view(detail), R.id.btnUploadId));
        upload(detail, R.id.llSelectIDPhoto, 0, R.id.btnUploadId, "重传身份证");
        // Checked after both previews are in.
        DoubleTenderTest.assertNoCopiesLeft(detail);
        String bidUrl = viewerUrl(detail, R.id.ivPhoto);
        // The two slots hold different uploads.
        assertNotEquals(bidUrl, viewerUrl(detail, R.id.ivIDPhoto));
        // read returns -1 only for an empty stream, so this shows the bid URL serves content.
        assertTrue(new URL(bidUrl).openStream().read() >= 0);

        detail.findViewById(R.id.etTenderNumber).requestFocus();
        ((EditText) detail.findViewById(R.id.etTenderNumber)).setText("87654321");
        ((EditText) detail.findViewById(R.id.etTenderPassword)).setText("4321");
        // Single-time compensation, recorded below as compensateTimes 1.
        tap(detail, R.id.rb_once);
        tap(detail, R.id.tvPlaceOrder);
        assertEquals("请先同意《上海代拍协议》", ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.cbConsent);
        tap(detail, R.id.tvPlaceOrder);
        // peek does not remove the intent, so the next line still reads it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(OrderSuccessActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // This user's only order, so entry 0 is the one just placed; its bidUrl must equal the
        // viewer's URL.
        JSONObject bid = JSON.parseObject(HttpHelper.getDefault().getMyorder().blockingFirst().string())
                .getJSONObject("data").getJSONArray("personalBidStatus").getJSONObject(0);
        assertEquals("87654321", bid.getString("bidNumber"));
        assertEquals(1, bid.getIntValue("compensateTimes"));
        assertEquals(bidUrl, bid.getString("bidUrl"));
    }

    @Test
    public void orderChecksReportTheFirstMissingItem() throws Exception {
        // The fourth team, opened without a login.
        Activity detail = openTeam(3);
        tap(detail, R.id.tvPlaceOrder);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("2", login.getStringExtra("loginFlag"));

        loginAs("13700000002");
        detail.findViewById(R.id.etTenderNumber).requestFocus();
        String[] fields = {"87654321", "4321", "13700000002"};
        int[] ids = {R.id.etTenderNumber, R.id.etTenderPassword, R.id.etTenderPhone};
        // One report per tap: three fields, then the missing bid photo; each round fills only the
        // item just reported.
        String[] reports = {"请填写投标号", "请填写投标密码", "请填写联系人电话", "请上传标书"};
        for (int i = 0; i < reports.length; i++) {
            tap(detail, R.id.tvPlaceOrder);
            assertEquals(reports[i], ShadowToast.getTextOfLatestToast());
            // The fourth report has no field; the bid photo is uploaded below instead.
            if (i < ids.length) {
                ((EditText) detail.findViewById(ids[i])).setText(fields[i]);
            }
        }
        // The upload host refuses an expired policy: the slot stays empty.
        server.policySeconds = -1;
        // Gallery upload while the host refuses, so the label keeps its upload text.
        upload(detail, R.id.llSelectPhoto, 1, R.id.btnUploadBid, "上传标书");
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        server.policySeconds = 1800;
        tap(detail, R.id.tvPlaceOrder);
        assertEquals("请上传标书", ShadowToast.getTextOfLatestToast());
        // An accepted gallery upload overwrites pick.jpg and turns the label to re-upload.
        upload(detail, R.id.llSelectPhoto, 1, R.id.btnUploadBid, "重传标书");
        tap(detail, R.id.tvPlaceOrder);
        // With the bid photo in, the next missing item is the ID photo.
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWaitsForTheTeamDetails() {
        // Share is tapped right after setup, without waiting for the team details to arrive.
        Activity detail = Robolectric.buildActivity(HomeDetailActivity.class,
                new Intent().putExtra("id", "99")).setup().get();
        tap(detail, R.id.img_share);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // ShadowToast returns null when no toast has been shown in this test, so picking share
        // item 0 showed none.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
