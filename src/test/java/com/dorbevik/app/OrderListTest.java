/*
 * Checks the orders tab for a logged-in user. A company and a personal order created at the server
 * appear as two rows with their fields, tapping an avatar opens ImageIndexActivity with that
 * order's photo, and a refused reload keeps the rows shown. The second test checks the empty list,
 * whose button switches to the home tab and its refresh view. avatarTap peeks to check the started
 * class and then consumes the intent, so each tap leaves the started-activity queue empty again.
 */
package com.dorbevik.app;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.dorbevik.app.activity.ImageIndexActivity;
import com.dorbevik.app.http.HttpHelper;
import com.dorbevik.app.http.RequestPack;
import com.dorbevik.app.tools.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static com.dorbevik.app.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderListTest extends AppTest {
    /**
     * Every photo URL is this prefix plus a distinct file name, so each avatar tap can be matched
     * to its order.
     */
    private static final String PHOTO = "https://static.example/bid/";

    private static String avatarTap(Activity main, View row) {
        row.findViewById(R.id.ivUserAvatar).performClick();
        assertEquals(ImageIndexActivity.class.getName(),
                shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
        return shadowOf(main).getNextStartedActivity().getStringExtra("imgUrl");
    }

    @Test
    public void listsPersonalThenCompanyOrders() throws Exception {
        loginAs("13600000001");
        // The company order is created before the personal one, yet the list shows the personal
        // row at position 0 and the company row at 1.
        HttpHelper.getDefault().companyOrder(RequestPack.getDefault().addParams("bidUrl", PHOTO + "c.jpg")
                .build()).blockingFirst().close();
        HttpHelper.getDefault().createOrder(RequestPack.getDefault().addParams("ebay_id", 1)
                .addParams("bidNumber", "11112222").addParams("bidPassword", "1234").addParams("bidUrl", PHOTO + "p.jpg")
                .addParams("idUrl", PHOTO + "i.jpg").addParams("mobile", "13600000001")
                .addParams("compensateTimes", 6).build()).blockingFirst().close();

        Activity main = HomeTest.main(1);
        RecyclerView orders = main.findViewById(R.id.orderRv);
        // Also waits for the second view holder, so both rows are bound before their texts are
        // read.
        waitFor(() -> orders.getAdapter().getItemCount() == 2 && orders.findViewHolderForAdapterPosition(1) != null);
        View personal = orders.findViewHolderForAdapterPosition(0).itemView;
        View company = orders.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("11112222", text(personal, R.id.tvUserAccount));
        // The personal row takes its combo name and payout from team 1; the company row shows a
        // dash for the company name it was never given.
        assertEquals("选择套餐:稳拍一队", text(personal, R.id.tvCombo));
        assertEquals("￥1500", text(personal, R.id.tvCompensatePrice));
        assertEquals("公司名称:-", text(company, R.id.tvUserID));
        assertEquals("￥400", text(company, R.id.tvCompensatePrice));
        assertEquals(PHOTO + "p.jpg", avatarTap(main, personal));
        assertEquals(PHOTO + "c.jpg", avatarTap(main, company));

        // A reload the server refuses keeps the rows shown, and their avatars still open.
        SPUtils.put("token", "expired");
        // An invalid token makes the server refuse the reload.
        SmartRefreshLayout refresh = main.findViewById(R.id.orderRefreshLayout);
        refresh.autoRefresh();
        // The avatar tap is checked only once the refresh has finished.
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(PHOTO + "c.jpg", avatarTap(main, company));
    }

    @Test
    public void emptyOrdersButtonShowsHome() throws Exception {
        loginAs("13600000002");
        Activity main = HomeTest.main(1);
        SmartRefreshLayout refresh = main.findViewById(R.id.orderRefreshLayout);
        // Waits until the refresh is done and the empty view's home button exists.
        waitFor(() -> !refresh.isRefreshing() && main.findViewById(R.id.tv_to_home) != null);
        // The home tab's refresh view is hidden while the orders tab shows.
        assertFalse(main.findViewById(R.id.refresh).isShown());
        main.findViewById(R.id.tv_to_home).performClick();
        // The always-true wait lets the tab switch run before the views are checked.
        waitFor(() -> true);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertTrue(main.findViewById(R.id.refresh).isShown());
        assertFalse(refresh.isShown());
    }
}
