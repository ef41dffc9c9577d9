/*
 * Drives the order list screen under Robolectric against the fake shop that ShopRule supplies,
 * checking rows, buttons and screens opened against the shop's own order list. Each test logs in,
 * then builds OrderActivity through open, which waits until the rows are laid out; the order and
 * text helpers then read views by list position. The started helper takes the next intent the
 * activity launched and checks its target screen. Positions on screen follow the order of the
 * shop's jsonlist data, which lets a test compare row i with data[i].
 */
package com.zalvador.ccccltd.activity;

import static com.zalvador.ccccltd.ShopRule.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.ShopRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A 2400dp tall screen lets all five orders be laid out at once, so findViewByPosition finds every
 * row without scrolling; the tests that need rows to be reused override this with 300dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class OrderActivityTest {

    /**
     * The rule logs users in and answers the screen's requests; tests read the shop back through
     * get to see what a tap changed.
     */
    @Rule
    public ShopRule shop = new ShopRule();

    private OrderActivity activity;
    private RecyclerView list;

    @Test
    public void agentFollowsOrdersAndConfirmsReceipt() throws Exception {
        // User 13800000001 has five orders, and position i matches data[i] of jsonlist, which is
        // why the order confirmed at position 2 is checked below as data[2] with id 3.
        open("13800000001", 5);
        String[] labels = {"审核退回", "已完成", "待收货", "待发货", "待审核"};
        String[] factories = {"长江五金制造厂", "明泰管材有限公司", "长江五金制造厂", "明泰管材有限公司", "长江五金制造厂"};
        int[] goods = {1, 1, 2, 1, 2};
        for (int i = 0; i < 5; i++) {
            assertEquals(labels[i], text(order(i), R.id.order_status));
            assertEquals(factories[i], text(order(i), R.id.factory_name));
            assertEquals(goods[i], ((ViewGroup) order(i).findViewById(R.id.item_order_par)).getChildCount());
            // Only the order at position 2 offers confirmReceive; isShown is false if the button
            // or any parent is hidden.
            assertEquals(i == 2, order(i).findViewById(R.id.confirmReceive).isShown());
        }
        View second = ((ViewGroup) order(2).findViewById(R.id.item_order_par)).getChildAt(1);
        assertEquals("十字螺丝刀-PH2", text(second, R.id.order_name));
        assertEquals("x6", text(second, R.id.order_num));

        // Confirming goes through the shop and comes back later, so the test waits for the row's
        // label to change before reading the toast and the shop's stored status.
        order(2).findViewById(R.id.confirmReceive).performClick();
        waitFor(() -> text(order(2), R.id.order_status).equals("已完成"));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        JsonObject third = JsonParser.parseString(shop.get("http://shop.example/web/orderInfo/jsonlist?userid=1"))
                .getAsJsonObject().getAsJsonArray("data").get(2).getAsJsonObject();
        assertEquals("3", third.get("id").getAsString());
        assertEquals("4", third.get("status").getAsString());
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void aReusedRowForAnOrderWithoutGoodsOrStatusShowsNoneOfTheOldOrder() throws Exception {
        // the oldest order has lost its goods and its status on the shop; two newer orders come first
        shop.reseed(seed -> {
            JsonObject oldest = seed.getAsJsonArray("orders").get(0).getAsJsonObject();
            oldest.add("detaillist", new JsonArray());
            oldest.remove("status");
        });
        // Each saveinfo call turns one cart line into a new order, which the list puts first, so
        // the edited oldest order moves to position 6 of seven.
        for (String cid : new String[]{"1", "2"}) {
            shop.get("http://shop.example/web/orderInfo/saveinfo?userid=1&addressid=1&cids=" + cid);
        }
        open("13800000001", 0);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        // At 300dp only a few rows fit, so by position 6 the row has been recycled from another
        // order; the asserts check that no factory name or goods line carries over.
        for (int i = 0; i < 7; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", text(order(6), R.id.factory_name));
        assertEquals(0, ((ViewGroup) order(6).findViewById(R.id.item_order_par)).getChildCount());
        // With its status removed this order is not refused: logistics still opens the page for
        // order 1.
        order(6).findViewById(R.id.logistics).performClick();
        assertTrue(started(CommonHtml5Act.class).getStringExtra("url").endsWith("logistics?orderid=1"));
    }

    @Test
    public void buttonsOpenLogisticsPapersAndGoodsOrAreRefusedOrHidden() throws Exception {
        open("13800000001", 5);
        order(1).findViewById(R.id.logistics).performClick();
        Intent logistics = started(CommonHtml5Act.class);
        assertTrue(logistics.getStringExtra("url").endsWith("logistics?orderid=4"));
        // Orders 0 and 4 hide logistics, but performClick still reaches the listener, which must
        // refuse with a toast and start nothing.
        for (int i : new int[]{0, 4}) {
            assertFalse(order(i).findViewById(R.id.logistics).isShown());
            order(i).findViewById(R.id.logistics).performClick();
            assertEquals("当前商品暂未发货！", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }

        // agreement and bill open the certificate screen with the contract or invoice image of
        // that order; order 3 has only a contract and order 4 has neither.
        order(2).findViewById(R.id.agreement).performClick();
        assertTrue(started(MyCertificateActivity.class).getStringExtra("imgurl").endsWith("contract3.png"));
        order(2).findViewById(R.id.bill).performClick();
        assertTrue(started(MyCertificateActivity.class).getStringExtra("imgurl").endsWith("invoice3.png"));
        assertTrue(order(3).findViewById(R.id.agreement).isShown());
        assertFalse(order(3).findViewById(R.id.bill).isShown());
        assertFalse(order(4).findViewById(R.id.agreement).isShown() || order(4).findViewById(R.id.bill).isShown());

        ((ViewGroup) order(2).findViewById(R.id.item_order_par)).getChildAt(1).performClick();
        // A goods line opens its product: the second line of the order at position 2 is goods 3.
        assertEquals("3", started(GoodsInfoAct.class).getStringExtra("goodsId"));
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void rowsReusedWhileScrollingShowTheButtonsOfTheirOwnOrder() throws Exception {
        for (String cid : new String[]{"1", "2"}) {
            shop.get("http://shop.example/web/orderInfo/saveinfo?userid=1&addressid=1&cids=" + cid);
        }
        open("13800000001", 0);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        JsonArray orders = JsonParser.parseString(shop.get("http://shop.example/web/orderInfo/jsonlist?userid=1"))
                .getAsJsonObject().getAsJsonArray("data");
        // Scrolling forward and then back makes rows leave and return through the recycler in both
        // directions.
        for (int i : new int[]{0, 1, 2, 3, 4, 5, 6, 5, 4, 3, 2, 1, 0}) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            JsonObject o = orders.get(i).getAsJsonObject();
            String status = o.get("status").getAsString();
            String shown = "" + order(i).findViewById(R.id.agreement).isShown() + order(i).findViewById(R.id.bill).isShown()
                    + order(i).findViewById(R.id.logistics).isShown() + order(i).findViewById(R.id.confirmReceive).isShown();
            // The expected string is built from the shop's data in the same order as shown:
            // agreement if dlht is non-empty, bill if dlfp is non-empty, logistics unless status
            // is 1, 2 or 5, confirm only for status 3; for dlht set, dlfp empty and status 4 it
            // reads truefalsetruefalse.
            assertEquals("order " + i, "" + !o.get("dlht").getAsString().isEmpty() + !o.get("dlfp").getAsString().isEmpty()
                    + !"125".contains(status) + status.equals("3"), shown);
        }
    }

    @Test
    public void noOrdersShowsTheEmptyView() throws Exception {
        // User 13800000006 has no orders, so the empty view shows and the list is hidden.
        open("13800000006", 0);
        waitFor(() -> activity.findViewById(R.id.order_nodata).isShown());
        assertFalse(list.isShown());
    }

    /**
     * Logs in before building, since the activity loads orders for the logged-in user as it
     * starts.
     */
    private void open(String phone, int orders) throws Exception {
        shop.login(phone);
        activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        list = activity.findViewById(R.id.order_recyclerview);
        if (orders > 0) {
            // Waits for the expected count and for the last row to be laid out, so order(i) is not
            // null for any i below orders; with 0 the caller does its own waiting.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == orders && order(orders - 1) != null);
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next screen
     * launched; if none was launched, intent is null and the test fails.
     */
    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Returns null for a position that is not laid out, which lets waitFor conditions simply stay
     * false.
     */
    private View order(int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * The id must name a TextView inside the given row.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
