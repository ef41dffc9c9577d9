/*
 * Exercises the cart tab of MainActivity under Robolectric against ShopRule's server, where the
 * logged-in user (userid 1) has three cart rows. The tests cover ordering the checked rows through
 * ToOrderAct into OrderActivity, and the logged-out screen with its login row and pageable
 * recommendations until a login_success event shows the cart. They also cover quantity changes by
 * buttons and by a typed dialog that reach the server, and deleting a row by long press only after
 * confirming. openCartTab or the logged-out test must set main and cart first, because every
 * helper reads those two fields.
 */
package com.zalvador.ccccltd.fragment;

import static com.zalvador.ccccltd.ShopRule.text;
import static com.zalvador.ccccltd.ShopRule.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.ShopRule;
import com.zalvador.ccccltd.activity.GoodsInfoAct;
import com.zalvador.ccccltd.activity.LoginAct;
import com.zalvador.ccccltd.activity.MainActivity;
import com.zalvador.ccccltd.activity.OrderActivity;
import com.zalvador.ccccltd.activity.ToOrderAct;
import com.zalvador.ccccltd.bean.MessageWrap;
import com.zalvador.ccccltd.constant.ConstantData;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCarFragmentTest {

    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Set at the start of each test (JUnit makes a fresh instance per test) and read by row, tap,
     * number and total.
     */
    private MainActivity main;
    private RecyclerView cart;

    @Test
    public void agentOrdersTheCheckedGoodsFromTheCartTab() throws Exception {
        openCartTab();
        // Checking rows 0 and 2 gives 160. This matches the third test, where all rows give 172
        // and dropping row 1 gives 160, so row 1 at quantity 1 is worth 12.
        tap(0, R.id.shoppingcar_checkbox);
        tap(2, R.id.shoppingcar_checkbox);
        assertEquals("￥160", total());
        main.findViewById(R.id.add_order).performClick();
        // getNextStartedActivity hands back the intent that add_order fired; it is reused to build
        // ToOrderAct so its extras carry over.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ToOrderAct.class.getName(), intent.getComponent().getClassName());

        ToOrderAct order = Robolectric.buildActivity(ToOrderAct.class, intent).setup().get();
        // Committing waits until the order screen has loaded the user's details into toorder_name.
        waitFor(() -> text(order.findViewById(R.id.toorder_name)).equals("张伟"));
        order.findViewById(R.id.commit_order).performClick();
        // After the commit, ToOrderAct finishes and opens OrderActivity. The cart then reloads
        // with only the unchecked row 1 left, so the ordered rows were removed from the server
        // cart.
        waitFor(order::isFinishing);
        assertEquals(OrderActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> cart.getAdapter().getItemCount() == 1);
        assertEquals("十字螺丝刀-PH2", text(row(0).findViewById(R.id.product_name)));
    }

    @Test
    public void loggedOutShowsTheLoginRowAndPagesRecommendedGoodsUntilLoginSucceeds() throws Exception {
        // There is no saveLogin here, unlike openCartTab, so the tab opens in its logged-out
        // state.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_car).performClick();
        // Idling the main looper runs the work posted by the tab switch before the fragment's
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recommend = main.findViewById(R.id.shoppingcar_recommend);
        waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getItemCount() == 10);
        View login = main.findViewById(R.id.shoppingcar_login);
        cart = main.findViewById(R.id.shopping_car);
        assertTrue(login.isShown());
        assertFalse(cart.isShown());
        // Select-all followed by ordering, with no cart rows shown, still gives the choose-goods
        // toast.
        main.findViewById(R.id.shoppingcar_selAll).performClick();
        main.findViewById(R.id.add_order).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        login.performClick();
        assertEquals(LoginAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SmartRefreshLayout refresh = main.findViewById(R.id.shoppingcar_RefreshLayout);
        refresh.autoLoadMore();
        // The recommendations page like the home list, growing from 10 to 14, and the wait also
        // needs the layout idle before rows are tapped.
        waitFor(() -> recommend.getAdapter().getItemCount() == 14 && refresh.getState() == RefreshState.None);
        // The item at position 11 opens goods info with goodsId 12.
        recommend.getLayoutManager().findViewByPosition(11).performClick();
        assertEquals("12", shadowOf(main).getNextStartedActivity().getStringExtra("goodsId"));

        // The test logs in on ShopRule's side and posts login_success itself, rather than running
        // LoginAct.
        shop.login("13800000001");
        EventBus.getDefault().post(MessageWrap.getInstance("login_success"));
        // The event must make the tab load the three cart rows and show the list in place of the
        // login row.
        waitFor(() -> cart.getAdapter() != null && cart.getAdapter().getItemCount() == 3 && cart.isShown());
        assertFalse(login.isShown());
    }

    @Test
    public void totalCountsCheckedRowsAndNumbersChangeOnServerAndScreen() throws Exception {
        openCartTab();
        // With nothing checked, ordering only shows the toast, and no activity starts.
        main.findViewById(R.id.add_order).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.shoppingcar_selAll).performClick();
        assertEquals("￥172", total());
        tap(1, R.id.shoppingcar_checkbox);
        assertEquals("￥160", total());

        // Row 1 is unchecked, so raising its number to 2 leaves the total at 160: only checked
        // rows count.
        tap(1, R.id.countUp);
        waitFor(() -> number(1).equals("2"));
        assertEquals("￥160", total());
        tap(1, R.id.countDown);
        waitFor(() -> number(1).equals("1"));
        // A countDown at 1 leaves the number at 1. settle waits for the request's dialog to close
        // before the number is read.
        tap(1, R.id.countDown);
        settle();
        assertEquals("1", number(1));
        // Row 0 is checked, so typing quantity 7 into it changes the total, to 335.
        type(0, "7");
        waitFor(() -> number(0).equals("7"));
        assertEquals("￥335", total());
        // A typed 0 is turned down and the row keeps 7.
        type(0, "0");
        settle();
        assertEquals("7", number(0));
        // The server agrees with the screen: cid 1 (row 0) has 7 and cid 2 (row 1) has 1, so both
        // kinds of edit were saved.
        String server = shop.get("http://shop.example/web/shoppcart/cartlist?userid=1");
        assertTrue(server.contains("\"cid\":\"1\",\"number\":\"7\"") && server.contains("\"cid\":\"2\",\"number\":\"1\""));
        // A second press of select-all clears every check, even though row 1 was already unchecked
        // by hand, so the total drops to 0.
        main.findViewById(R.id.shoppingcar_selAll).performClick();
        assertEquals("￥0", total());
    }

    @Test
    public void longPressDeletesOnlyAfterTheConfirm() throws Exception {
        openCartTab();
        tap(0, R.id.shoppingcar_checkbox);
        tap(1, R.id.shoppingcar_checkbox);
        row(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button cancels: once the dialog has closed, all three rows are still there.
        settle();
        assertEquals(3, cart.getAdapter().getItemCount());
        row(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, the row for cid 1 is gone from both the screen and the
        // server. The total is 0 although row 1 had been checked, so the reloaded cart starts with
        // nothing checked.
        waitFor(() -> cart.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shop.get("http://shop.example/web/shoppcart/cartlist?userid=1").contains("\"cid\":\"1\""));
        assertEquals("￥0", total());

        // Product 14 is added on the server directly. Posting ADD_SHOPPINGCAR is what the test
        // uses to make the tab reload, back to three rows.
        shop.get("http://shop.example/web/shoppcart/savecart?userid=1&productid=14&type=1&mainUser=1");
        EventBus.getDefault().post(MessageWrap.getInstance(ConstantData.ADD_SHOPPINGCAR));
        waitFor(() -> cart.getAdapter().getItemCount() == 3);
    }

    /**
     * The wait also needs row 2 to be laid out, because the helpers look rows up through
     * findViewByPosition, which gives null for rows not yet laid out.
     */
    private void openCartTab() throws Exception {
        shop.saveLogin("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_car).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cart = main.findViewById(R.id.shopping_car);
        waitFor(() -> cart.getAdapter() != null && cart.getAdapter().getItemCount() == 3 && row(2) != null);
    }

    /**
     * Tapping the quantity text opens the number dialog; the helper writes the value and presses
     * the right-hand button. The caller then waits for the result.
     */
    private void type(int position, String number) {
        tap(position, R.id.shoppingcar_no);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_number)).setText(number);
        dialog.findViewById(R.id.dialog_input_right).performClick();
    }

    private void tap(int position, int id) {
        row(position).findViewById(id).performClick();
    }

    /**
     * Returns the inner ll_product_item view, which is the target of clicks and long presses, or
     * null when that position is not laid out.
     */
    private View row(int position) {
        View row = cart.getLayoutManager().findViewByPosition(position);
        return row == null ? null : row.findViewById(R.id.ll_product_item);
    }

    private String number(int position) {
        return text(row(position).findViewById(R.id.shoppingcar_no));
    }

    private String total() {
        return text(main.findViewById(R.id.total_price));
    }

    /**
     * Reads the latest dialog, so a dialog must already have been shown earlier in the test.
     */
    private static void settle() {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
