/*
 * Unit checks of single widgets and helpers, each built on a MoreActivity used only as a context.
 * They cover ArrowTextView drawing from its attributes, BannerLayoutIndicator dot colours,
 * PermissionSetting's dialog and its settings intent, and HomeAdapter binding team rows from the
 * home data the server returns. The drawing checks read Robolectric's record of canvas calls
 * rather than pixels.
 */
package com.dorbevik.app;

import android.Manifest;
import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;
import com.alibaba.fastjson.JSON;
import com.dorbevik.app.activity.MoreActivity;
import com.dorbevik.app.adapter.HomeAdapter;
import com.dorbevik.app.bean.HomeBean;
import com.dorbevik.app.http.HttpHelper;
import com.dorbevik.app.permission.PermissionSetting;
import com.dorbevik.app.view.ArrowTextView;
import com.dorbevik.app.view.BannerLayoutIndicator;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PartsTest extends AppTest {

    @Test
    public void arrowTextViewDrawsBoxAndArrowFromItsAttrs() {
        // Sizes are given in px so the drawn coordinates can be compared exactly.
        ArrowTextView view = new ArrowTextView(screen(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.radius, "4px").addAttribute(R.attr.arrow_width, "24px")
                .addAttribute(R.attr.arrow_height, "10px").addAttribute(R.attr.bg_color, "#ff00ff00").build());
        view.layout(0, 0, 100, 50);
        Canvas canvas = new Canvas();
        view.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        ShadowCanvas.RoundRectPaintHistoryEvent box = drawn.getDrawnRoundRect(0);
        // The box spans the full width and the height minus the arrow: 50 - 10 = 40.
        assertEquals(new RectF(0, 0, 100, 40), box.rect);
        assertEquals(4f, box.rx, 0f);
        assertEquals(0xff00ff00, box.paint.getColor());
        RectF arrow = new RectF();
        drawn.getDrawnPath(0).computeBounds(arrow, true);
        // The 24 px arrow is centred, (100 - 24) / 2 = 38 to 62, runs down to the bottom edge at
        // 50, and starts at 39, one pixel above the box's bottom edge at 40.
        assertEquals(new RectF(38, 39, 62, 50), arrow);
    }

    @Test
    public void bannerIndicatorSwitchesItsDots() {
        BannerLayoutIndicator dots = new BannerLayoutIndicator(screen(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.selected_indicator_color, "#ff0000ff").build());
        dots.setSize(3);
        // Setting the size again must not add dots: there are still three children after two
        // calls.
        dots.setSize(3); // the banner's data loaded again
        dots.switchIndicator(2);
        assertEquals(3, dots.getChildCount());
        for (int i = 0; i < 3; i++) {
            LayerDrawable dot = (LayerDrawable) ((ImageView) dots.getChildAt(i)).getDrawable();
            // Only the selected dot has the attribute colour; the others use 0x88888888, read from
            // the first layer of each dot's LayerDrawable.
            assertEquals(i == 2 ? 0xff0000ff : 0x88888888, ((GradientDrawable) dot.getDrawable(0)).getColor().getDefaultColor());
        }
    }

    @Test
    public void permissionSettingNamesPermissionsAndOpensAppSettings() {
        Activity screen = screen();
        new PermissionSetting(screen).showSetting(Collections.singletonList(Manifest.permission.CAMERA));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog names the permission in readable form.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("Camera"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button starts the system app-details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void homeAdapterBindsTeamRows() throws Exception {
        // The team list comes from the data field of the server's home response, parsed into
        // HomeBean.
        String data = JSON.parseObject(HttpHelper.getDefault().getHome().blockingFirst().string()).getString("data");
        List<HomeBean.ListTeamsBean> teams = JSON.parseObject(data, HomeBean.class).getListTeams();
        RecyclerView list = new RecyclerView(screen());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new HomeAdapter(teams));
        // Measuring and laying out a 720x4000 area creates and binds every row, so getChildAt(i)
        // matches adapter position i.
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < teams.size(); i++) {
            View row = list.getChildAt(i);
            HomeBean.ListTeamsBean team = teams.get(i);
            assertEquals(team.getName(), text(row, R.id.tvTeamName));
            // The payout text is built as "￥" + priceCompensateN + "/" + nTimes + the fixed
            // suffix; for example 1000 and 6 give the row seen in HomeTest.
            assertEquals("￥" + team.getPriceCompensateN() + "/" + team.getNTimes() + "次不中赔付", text(row, R.id.tvTeamCompensate));
            // The sold-out mark is visible exactly when a team has no places left.
            assertEquals(team.getLeft() == 0, row.findViewById(R.id.iv_soldout).getVisibility() == View.VISIBLE);
        }

        // A row that showed a flag, bound again to a team with none, shows no flag.
        File flag = new File(list.getContext().getCacheDir(), "flag.png");
        try (FileOutputStream out = new FileOutputStream(flag)) {
            // A real 16x16 PNG is written so the image loader has something it can decode.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        teams.get(0).setFlagIcon(flag.getPath());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ImageView shown = row.itemView.findViewById(R.id.img_flag);
        // Binding row 0 with the flag set fills the image; rebinding the same holder to team 1,
        // which has no flag, must clear it.
        list.getAdapter().bindViewHolder(row, 0);
        waitFor(() -> shown.getDrawable() != null);
        list.getAdapter().bindViewHolder(row, 1);
        // The always-true wait lets any pending load settle before the image is checked for null.
        waitFor(() -> true);
        assertNull(shown.getDrawable());
    }

    private static Activity screen() {
        return Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
