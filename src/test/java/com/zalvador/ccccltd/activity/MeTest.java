/*
 * Tests the profile screen HomeMeAct and the screens it opens. The tests cover its header for
 * different accounts, logout after confirming, where each entry leads, collections with removal,
 * and agent and factory product lists. The helpers chain together: open builds an activity,
 * started takes the next started intent and checks its class, next does both, and shows taps every
 * list row and compares the goods ids opened, in order. The tall h1500dp screen lets a
 * RecyclerView bind all its rows at once, and one test overrides it with a short screen to force
 * rows to be reused.
 */
package com.zalvador.ccccltd.activity;

import static com.zalvador.ccccltd.R.id.*;
import static com.zalvador.ccccltd.ShopRule.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.ccccltd.ShopRule;
import com.zalvador.ccccltd.Utils.SPUtils;
import com.zalvador.ccccltd.constant.LData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class MeTest {

    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void agentOpensMeFromHomeAndLogsOutAfterAsking() throws Exception {
        shop.saveLogin("13800000001");
        MainActivity main = open(MainActivity.class, null);
        tap(main, home_login);
        HomeMeAct me = next(main, HomeMeAct.class);
        // texts joins the values with "|", so one string checks the name, phone, product label and
        // invite label together.
        assertEquals("华东建材经销部|13800000001|我的代理清单|邀请子账号", texts(me, me_name, me_tel, me_myProduct, me_invite_tv));
        tap(me, btn_login);
        // android.R.id.button2 is the dialog's negative button and button1 its positive, so the
        // first answer keeps the login and the second logs out.
        answer(android.R.id.button2);
        assertEquals("13800000001", LData.userInfo.getPhone());
        tap(me, btn_login);
        answer(android.R.id.button1);
        assertNull(LData.userInfo);
        assertEquals("", SPUtils.getInstance().getString(me, "userinfo"));
        // The empty middle field is the phone text, cleared on logout.
        assertEquals("请登录||请登录查看", texts(me, me_name, me_tel, me_myProduct));
        assertFalse(me.findViewById(me_invite).isShown());
    }

    @Test
    public void loggedOutEveryEntryOpensLogin() {
        HomeMeAct me = open(HomeMeAct.class, null);
        for (int id : new int[]{btn_login, me_name, me_back, me_suggest, me_about, ll_me_myProduct,
                me_collection, me_shoppingcar, me_order, me_search, me_address, me_safe, me_help}) {
            // While logged out, every entry must start LoginAct; started takes each intent, so
            // each tap is checked by itself.
            tap(me, id);
            started(me, LoginAct.class);
        }
    }

    @Test
    public void headerFollowsTypeAndMainAccount() throws Exception {
        // Each case gives a phone and the expected "product label|invite label"; the invite part
        // is empty when its row is hidden, as for the last account.
        for (String[] c : new String[][]{{"13800000003", "我上架的商品|邀请子账号"}, {"13800000005", "请登录查看|邀请用户"}, {"13800000002", "我的代理清单|"}}) {
            shop.login(c[0]);
            HomeMeAct me = open(HomeMeAct.class, null);
            assertEquals(c[1], texts(me, me_myProduct) + "|" + (me.findViewById(me_invite).isShown() ? texts(me, me_invite_tv) : ""));
        }
    }

    @Test
    public void entriesOpenTheirScreensAndUnbuiltOnesToast() throws Exception {
        shop.login("13800000001");
        HomeMeAct me = open(HomeMeAct.class, null);
        // Each row gives an entry id, the screen it should open and an optional url suffix; rows
        // of length two skip the url check.
        Object[][] entries = {{ll_me_myProduct, MyProductActivity.class}, {me_collection, CollectionActivity.class},
                {me_shoppingcar, ShoppingCarActivity.class}, {me_order, OrderActivity.class}, {me_search, SearchAct.class},
                {me_safe, AccountSafeActivity.class}, {me_address, AddressHtml5Act.class, "mobileUserAddress?userid=1"},
                {me_help, CommonHtml5Act.class, "mobileFeedBack?userid=1"}, {me_invite, CommonHtml5Act.class, "mobileInvite"}};
        for (Object[] e : entries) {
            tap(me, (Integer) e[0]);
            Intent intent = started(me, (Class<?>) e[1]);
            assertTrue(e.length == 2 || intent.getStringExtra("url").endsWith((String) e[2]));
        }
        for (int id : new int[]{me_suggest, me_about}) {
            // The reset makes sure the toast read belongs to this tap and not to an earlier one.
            ShadowToast.reset();
            tap(me, id);
            assertEquals("功能正在开发中...", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(me).getNextStartedActivity());
        }
    }

    @Test
    public void agentOpensItsCollectionFromMe() throws Exception {
        shop.login("13800000001");
        shows(fromMe(me_collection, CollectionActivity.class), collection_recyclerview, "2,6,10");
    }

    @Test
    public void longPressRemovesACollectedGoodsAfterConfirmAndNoneShowsEmpty() throws Exception {
        shop.login("13800000001");
        CollectionActivity collection = open(CollectionActivity.class, null);
        RecyclerView list = collection.findViewById(collection_recyclerview);
        // Row 1 is long-pressed twice: the first dialog is cancelled and the second confirmed, so
        // the list goes from "2,6,10" to "2,10", and the server's list loses id 6.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        answer(android.R.id.button2);
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        answer(android.R.id.button1);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shows(collection, collection_recyclerview, "2,10");
        assertFalse(shop.get("http://www.mall.example/xxyc/web/collection/weblist?userid=1").contains("\"id\":\"6\""));

        // An account without collections shows the no-data view and hides the list.
        shop.login("13800000006");
        CollectionActivity empty = open(CollectionActivity.class, null);
        waitFor(() -> empty.findViewById(collection_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(collection_recyclerview).getVisibility());
    }

    @Test
    public void agentOpensItsAgentGoodsFromMeAndACertificate() throws Exception {
        shop.login("13800000001");
        MyProductActivity goods = fromMe(ll_me_myProduct, MyProductActivity.class);
        shows(goods, myproduct_recyclerview, "1,2,3,5,10,11");
        RecyclerView list = goods.findViewById(myproduct_recyclerview);
        // Row 0's certificate button passes that goods' image url to the certificate screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(product_certi).performClick();
        Intent intent = started(goods, MyCertificateActivity.class);
        assertEquals("http://www.shop.example/img/cert1.png", intent.getStringExtra("imgurl"));
        MyCertificateActivity certificate = open(MyCertificateActivity.class, intent);
        assertEquals("我的证书", texts(certificate, base_title_center));
        waitFor(() -> ((ImageView) certificate.findViewById(certificate_img)).getDrawable() != null);

        // A "title" extra replaces the default title.
        intent.putExtra("title", "查看合同");
        assertEquals("查看合同", texts(open(MyCertificateActivity.class, intent), base_title_center));
    }

    @Test
    public void factoryListsItsOwnGoodsAndTheGoodsAppliedForOnce() throws Exception {
        shop.login("13800000003");
        MyProductActivity own = open(MyProductActivity.class, null);
        shows(own, myproduct_recyclerview, "1,2,3,4,5,6,7,8,9");

        // The agentList listType switches to the applied-for list with its own title, and the
        // order "1,2,3,5,4" is checked exactly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProductActivity.class).putExtra("listType", "agentList");
        MyProductActivity applied = open(MyProductActivity.class, intent);
        assertEquals("我的被代理清单", texts(applied, base_title_center));
        shows(applied, myproduct_recyclerview, "1,2,3,5,4");
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void factoryGoodsWithoutAPictureShowNoneInAReusedRow() throws Exception {
        // The ninth seeded goods (index 8) gets an empty cover image before logging in.
        shop.reseed(seed -> seed.getAsJsonArray("goods").get(8).getAsJsonObject().addProperty("coverimage", ""));
        shop.login("13800000003");
        RecyclerView list = open(MyProductActivity.class, null).findViewById(myproduct_recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 9);
        // On the short screen rows are reused while scrolling. Rows 0 to 7 must load a picture,
        // and row 8 must show none rather than keep the picture of the row it reuses.
        for (int i = 0; i < 9; i++) {
            list.scrollToPosition(i);
            int shown = i;
            waitFor(() -> list.findViewHolderForAdapterPosition(shown) != null);
            ImageView picture = list.findViewHolderForAdapterPosition(i).itemView.findViewById(product_img);
            if (i < 8) {
                waitFor(() -> picture.getDrawable() != null);
            } else {
                assertNull(picture.getDrawable());
            }
        }
    }

    /**
     * Opens the profile, taps the entry and builds the screen that it started.
     */
    static <T extends Activity> T fromMe(int entry, Class<T> screen) {
        HomeMeAct me = open(HomeMeAct.class, null);
        tap(me, entry);
        return next(me, screen);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen the activity started last. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // started both checks the class and removes the intent, so each started screen can be
        // followed only once.
        return open(screen, started(from, screen));
    }

    /**
     * Throws NullPointerException if the id is not in the activity's layout.
     */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps each row and checks the goods the taps open. */
    private static void shows(Activity activity, int listId, String goodsIds) {
        RecyclerView list = activity.findViewById(listId);
        // The row count comes from the expected list, so "2,6,10" means 3 rows.
        int count = goodsIds.split(",").length;
        // Waits for the adapter size and for the last row to be bound, which needs every row laid
        // out on screen.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(count - 1) != null);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each tap's GoodsInfoAct intent is taken at once, so the ids line up with row order.
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            ids.add(started(activity, GoodsInfoAct.class).getStringExtra("goodsId"));
        }
        assertEquals(goodsIds, String.join(",", ids));
    }

    private static void answer(int button) {
        // Taps the given button of the latest dialog and idles the looper; the dialog must then be
        // closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Joins each TextView's text with "|", so an empty text leaves two separators side by side.
     */
    static String texts(Activity activity, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(((TextView) activity.findViewById(id)).getText().toString());
        }
        return String.join("|", out);
    }
}
