/*
 * Drives the home tab of MainActivity under Robolectric. It checks that the team list, the
 * recommended grid and the prompt arrive from the server, and that tapping a team row opens its
 * detail screen with the team id. It then checks that a refresh after two orders use up a team's
 * places drops that team from the grid, and that the two middle banners open their tender screens.
 * The static main(int) and text helpers are shared: OrderListTest reuses them to open the orders
 * tab and read row texts.
 */
package com.dorbevik.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorbevik.app.activity.CompanyTenderActivity;
import com.dorbevik.app.activity.DoubleTenderActivity;
import com.dorbevik.app.activity.HomeDetailActivity;
import com.dorbevik.app.activity.MainActivity;
import com.dorbevik.app.http.HttpHelper;
import com.dorbevik.app.http.RequestPack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /** Opens MainActivity on the given tab with the intent its startAction builds. */
    static Activity main(int tab) {
        // The caller is never set up; it only exists so its shadow records the intent startAction
        // builds, and MainActivity is then created from that intent so the tab extra reaches
        // onCreate as it would in the app.
        Activity caller = Robolectric.buildActivity(Activity.class).get();
        MainActivity.startAction(caller, tab);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsTeamsReloadsAndOpensScreens() throws Exception {
        Activity main = main(0);
        RecyclerView teams = main.findViewById(R.id.rcv_team);
        RecyclerView goods = main.findViewById(R.id.rcv_choiceness);
        // The team list reaching its four items is taken as the sign the home data has arrived, so
        // the prompt and grid are asserted only after it.
        waitFor(() -> teams.getAdapter() != null && teams.getAdapter().getItemCount() == 4);
        assertTrue(text(main.getWindow().getDecorView(), R.id.mvPrompt).contains("双标书套餐限时开放，名额有限"));
        assertEquals(3, goods.getAdapter().getItemCount());
        // Adapter position 1 is the second team, whose id "2" is expected in the detail intent
        // below.
        View row = teams.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("极速二队", text(row, R.id.tv_title));
        assertEquals("￥1000/6次不中赔付", text(row, R.id.tvTeamCompensate));
        row.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));

        // Team 2's last two places go elsewhere; a pull-to-refresh drops it from the recommended grid.
        loginAs("13900000001");
        // Each request is consumed with blockingFirst and its body closed, so both orders (bid
        // numbers 12345670 and 12345671) exist at the server before the refresh starts.
        for (int i = 0; i < 2; i++) {
            HttpHelper.getDefault().createOrder(RequestPack.getDefault().addParams("ebay_id", 2)
                    .addParams("bidNumber", "1234567" + i).addParams("bidPassword", "1234")
                    .addParams("bidUrl", "u").addParams("idUrl", "u").addParams("mobile", "13900000001")
                    .addParams("compensateTimes", 6).build()).blockingFirst().close();
        }
        ((SmartRefreshLayout) main.findViewById(R.id.refresh)).autoRefresh();
        // The grid shrinks from the three items asserted above to two once team 2 is gone.
        waitFor(() -> goods.getAdapter().getItemCount() == 2);

        main.findViewById(R.id.img_middle_banner1).performClick();
        assertEquals(DoubleTenderActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The always-true wait sits between the two banner clicks so work queued by the first
        // click is handled before the second one.
        waitFor(() -> true);
        main.findViewById(R.id.img_middle_banner2).performClick();
        assertEquals(CompanyTenderActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
