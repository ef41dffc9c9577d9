/*
 * Drives the order confirmation screen, which receives the cart as a serializable productList with
 * checked flags, exactly as the cart screen sends it. open reads user 1's cart from the shop, sets
 * the flags and builds ToOrderAct; tests then wait for the default address to load before acting.
 * They cover choosing an address through the address web page's JavaScript interface, changing
 * numbers, submitting, and the cases where submitting is refused. After each step, the shop's cart
 * and order list are read back.
 */
package com.zalvador.ccccltd.activity;

import static com.zalvador.ccccltd.ShopRule.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quabemex.utils.GsonUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.ShopRule;
import com.zalvador.ccccltd.bean.ProductInfo;
import com.zalvador.ccccltd.bean.ProductListBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ToOrderActTest {

    @Rule
    public ShopRule shop = new ShopRule();

    private ToOrderAct activity;

    @Test
    public void agentPicksAnotherAddressAndSubmitsTheOrder() throws Exception {
        shop.login("13800000001");
        // Goods 0 and 2 are checked, and only those two are listed and counted in the total.
        open(true, false, true);
        waitFor(() -> text(R.id.toorder_name).equals("张伟"));
        assertEquals("江苏省 南京市 玄武区 中山路100号", text(R.id.toorder_address));
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("￥160", text(R.id.total_price));

        activity.findViewById(R.id.sel_address).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("收货地址", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("url").endsWith("mobileUserAddress?userid=1"));
        // The address page is built from the same intent the order screen launched, and
        // selComplete is called on its JavaScript interface named android, as the page's script
        // would.
        AddressHtml5Act page = Robolectric.buildActivity(AddressHtml5Act.class, intent).setup().get();
        WebView web = page.findViewById(R.id.WebView);
        ((AddressHtml5Act.JavaScriptinterface) shadowOf(web).getJavascriptInterface("android")).selComplete("2");
        // Choosing address 2 closes the page, and the order screen then shows that address.
        assertTrue(page.isFinishing());
        waitFor(() -> text(R.id.toorder_name).equals("李娜"));
        assertEquals("上海市 浦东新区 世纪大道200号3楼", text(R.id.toorder_address));

        // Submitting closes this screen, opens the order list, stores the order on the shop with
        // address 2 and status 1, and removes the two submitted goods from the cart, leaving one.
        activity.findViewById(R.id.commit_order).performClick();
        waitFor(activity::isFinishing);
        assertEquals("生成订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shop.get("http://shop.example/web/orderInfo/jsonlist?userid=1").contains("\"addressid\":\"2\",\"status\":\"1\""));
        assertEquals(1, GsonUtils.parser(shop.get("http://shop.example/web/shoppcart/cartlist?userid=1"), ProductListBean.class).getData().size());
    }

    @Test
    public void numberChangesReachTheCheckedGoodsOnly() throws Exception {
        shop.login("13800000001");
        // Goods 1 and 2 are checked, so row 0 here is goods 1, which is cid 2.
        open(false, true, true);
        waitFor(() -> text(R.id.toorder_name).equals("张伟"));
        assertEquals("￥102", text(R.id.total_price));
        row(0).findViewById(R.id.countUp).performClick();
        // One step up moves the total from 102 to 114, so that line costs 12 for each piece.
        waitFor(() -> text(R.id.total_price).equals("￥114"));
        assertEquals(2, list().getAdapter().getItemCount());

        row(1).findViewById(R.id.shoppingcar_no).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_input_number)).setText("6");
        input.findViewById(R.id.dialog_input_right).performClick();
        waitFor(() -> text(R.id.total_price).equals("￥132"));
        // The unchecked cid 1 keeps number 2, cid 2 went up by one to 2, and cid 3 took the typed
        // 6.
        String cart = shop.get("http://shop.example/web/shoppcart/cartlist?userid=1");
        assertTrue(cart.contains("\"cid\":\"1\",\"number\":\"2\"") && cart.contains("\"cid\":\"2\",\"number\":\"2\"")
                && cart.contains("\"cid\":\"3\",\"number\":\"6\""));
    }

    @Test
    public void withoutAnAddressItOffersToAddOneAndARefusedOrderStays() throws Exception {
        shop.login("13800000002");
        // User 2 has no address, so the screen offers add_address instead of sel_address; the
        // goods still come from user 1's cart, since open always reads that cart.
        open(true, false, false);
        waitFor(() -> activity.findViewById(R.id.add_address).isShown());
        assertFalse(activity.findViewById(R.id.sel_address).isShown());
        activity.findViewById(R.id.add_address).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressHtml5Act.class.getName(), intent.getComponent().getClassName());
        assertEquals("添加收货地址", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("url").endsWith("mobileAddAddress?userid=2"));
        // Submitting without an address is refused on the screen with a toast and the screen stays
        // open.
        activity.findViewById(R.id.commit_order).performClick();
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        shop.login("13800000001");
        open(true, false, false);
        waitFor(() -> text(R.id.toorder_name).equals("张伟"));
        // With an address present, cid 1 is deleted on the shop behind the screen's back, so the
        // shop refuses the submit and nothing else is opened.
        shop.get("http://shop.example/web/shoppcart/deletecartinfo?cid=1");
        activity.findViewById(R.id.commit_order).performClick();
        waitFor(() -> "购物车中没有此商品，请刷新购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Flags are set on the first checked.length goods in cart order; the cart must hold at least
     * that many.
     */
    private void open(boolean... checked) throws Exception {
        ArrayList<ProductInfo> goods = GsonUtils.parser(shop.get("http://shop.example/web/shoppcart/cartlist?userid=1"),
                ProductListBean.class).getData();
        for (int i = 0; i < checked.length; i++) {
            goods.get(i).setChecked(checked[i]);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("productList", goods);
        activity = Robolectric.buildActivity(ToOrderAct.class, new Intent().putExtras(bundle)).setup().get();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.toorder_recyclerview);
    }

    /**
     * Expects the row to be laid out; the product item inside it carries the number controls.
     */
    private View row(int position) {
        return list().getLayoutManager().findViewByPosition(position).findViewById(R.id.ll_product_item);
    }

    /**
     * Reads the text of a view on this screen through ShopRule.text.
     */
    private String text(int id) {
        return ShopRule.text(activity.findViewById(id));
    }
}
