/*
 * Drives the shopping cart screen against ShopRule's fake shop: checking rows, changing numbers,
 * deleting by long press, settling, and reloading on an EventBus message. open logs in, builds the
 * activity and waits until the wanted rows are laid out. The row helper then returns the inner
 * product view of a position, where the taps and touches are sent. Totals and shop contents are
 * read back to confirm each step.
 */
package com.zalvador.ccccltd.activity;

import static com.zalvador.ccccltd.ShopRule.text;
import static com.zalvador.ccccltd.ShopRule.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.ShopRule;
import com.zalvador.ccccltd.bean.MessageWrap;
import com.zalvador.ccccltd.bean.ProductInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * 1200dp is tall enough for all three cart rows to be laid out without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ShoppingCarActivityTest {

    @Rule
    public ShopRule shop = new ShopRule();

    private ShoppingCarActivity activity;
    private RecyclerView cart;

    @Test
    public void agentChecksGoodsAndSettlesFromTheCartScreen() throws Exception {
        open("13800000001", 3);
        // Only row 2 is checked, so the total holds just that line.
        row(2).findViewById(R.id.shoppingcar_checkbox).performClick();
        assertEquals("￥90", text(activity.findViewById(R.id.total_price)));
        activity.findViewById(R.id.add_order).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToOrderAct.class.getName(), intent.getComponent().getClassName());
        // The whole cart goes to the order screen with each item's checked flag, not only the
        // checked items.
        List<ProductInfo> goods = (List<ProductInfo>) intent.getExtras().getSerializable("productList");
        assertTrue(goods.get(2).isChecked() && !goods.get(0).isChecked() && !goods.get(1).isChecked());
    }

    @Test
    public void rowsChangeTotalAndNumberAndAreDeletedAfterTheConfirm() throws Exception {
        open("13800000001", 3);
        activity.findViewById(R.id.shoppingcar_selAll).performClick();
        assertEquals("￥172", text(activity.findViewById(R.id.total_price)));
        row(0).findViewById(R.id.countUp).performClick();
        waitFor(() -> text(row(0).findViewById(R.id.shoppingcar_no)).equals("3"));
        // Tapping the number opens an input dialog; the right button sends the typed number, and
        // the row updates once the shop replies.
        row(2).findViewById(R.id.shoppingcar_no).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_input_number)).setText("4");
        input.findViewById(R.id.dialog_input_right).performClick();
        waitFor(() -> text(row(2).findViewById(R.id.shoppingcar_no)).equals("4"));
        assertEquals("￥189", text(activity.findViewById(R.id.total_price)));

        // a long press asks to delete and, once the finger lifts, opens nothing
        long down = SystemClock.uptimeMillis();
        row(1).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling one second on the main looper passes the long-press timeout, so the long click
        // fires before the finger lifts and the following UP must not count as a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(1).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button deletes row 1 on the shop, which is cid 2, and the cart reloads with
        // two rows.
        waitFor(() -> cart.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shop.get("http://shop.example/web/shoppcart/cartlist?userid=1").contains("\"cid\":\"2\""));
        assertEquals("￥0", text(activity.findViewById(R.id.total_price)));
        // the reloaded rows are unchecked, so 全选 selects them all again
        activity.findViewById(R.id.shoppingcar_selAll).performClick();
        assertEquals("￥177", text(activity.findViewById(R.id.total_price)));
    }

    @Test
    public void anEmptyCartShowsTheEmptyViewAndRefreshesOnAddOrder() throws Exception {
        // User 13800000006 has an empty cart, so the empty view shows and settling is refused with
        // a toast.
        open("13800000006", 0);
        waitFor(() -> activity.findViewById(R.id.shoppingcar_nodata_act).isShown());
        activity.findViewById(R.id.add_order).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Goods are added on the shop behind the screen's back; the add_order message makes the
        // screen reload and swap the empty view for the list.
        shop.get("http://shop.example/web/shoppcart/savecart?userid=6&productid=12&type=1&mainUser=1");
        EventBus.getDefault().post(MessageWrap.getInstance("add_order"));
        waitFor(() -> cart.getAdapter() != null && cart.getAdapter().getItemCount() == 1 && cart.isShown());
        assertFalse(activity.findViewById(R.id.shoppingcar_nodata_act).isShown());
    }

    /**
     * With rows at 0 the caller waits on its own condition.
     */
    private void open(String phone, int rows) throws Exception {
        shop.login(phone);
        activity = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        cart = activity.findViewById(R.id.shoppingcar_recyclerview);
        if (rows > 0) {
            waitFor(() -> cart.getAdapter() != null && cart.getAdapter().getItemCount() == rows && row(rows - 1) != null);
        }
    }

    private View row(int position) {
        View row = cart.getLayoutManager().findViewByPosition(position);
        // Returns null when the position is not laid out so waitFor conditions stay false instead
        // of throwing.
        return row == null ? null : row.findViewById(R.id.ll_product_item);
    }
}
