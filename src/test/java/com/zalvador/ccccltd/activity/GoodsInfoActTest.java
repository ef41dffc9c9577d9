/*
 * Exercises the goods detail screen under Robolectric against the shop run by ShopRule: what it
 * shows, how its images and recommendations page, collecting, the cart and buy now, agent
 * applications, auditing, and which buttons each kind of user gets. Tests log in by phone number,
 * open GoodsInfoAct with a "goodsId" extra and act on its views, dialogs and started intents.
 * Results are checked on screen, in the latest toast or dialog, and in the shop's own replies
 * fetched through shop.get, such as the detail JSON at VIEW. Drags are built from MotionEvents at
 * a fixed x.
 */
package com.zalvador.ccccltd.activity;

import static com.zalvador.ccccltd.ShopRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.ShopRule;
import com.zalvador.ccccltd.bean.ProductInfo;
import com.zalvador.ccccltd.fragment.GoodsInfoFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsInfoActTest {

    /**
     * Detail request for a goods id; the reply holds "detailinfo", and with "&userid=" appended it
     * also carries that user's "hasagent".
     */
    private static final String VIEW = "http://www.mall.example/app/web/product/viewjson?id=";

    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void showsTheGoodsAndSlidesToItsDetails() throws Exception {
        shop.login("13800000001");
        GoodsInfoAct act = open("1");
        assertEquals("两用扳手-17mm", text(act, R.id.tv_goods_title));
        assertEquals("35", text(act, R.id.tv_new_price));
        assertEquals("500", text(act, R.id.tv_stocknumber));
        ViewGroup tags = act.findViewById(R.id.goodsInfo_tags);
        // The tag strip holds four tags, the last of them "正品".
        assertEquals(4, tags.getChildCount());
        assertEquals("正品", ((TextView) tags.getChildAt(3)).getText().toString());
        assertEquals(5, pager(act, R.id.vp_item_goods_img).getAdapter().getCount());
        // The recommendation pager's first page wraps a GridView whose first cell is the first
        // recommended goods.
        GridView recommend = (GridView) ((ViewGroup) page(pager(act, R.id.vp_recommend), 0)).getChildAt(0);
        assertEquals("活动扳手", ((TextView) recommend.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString());

        ScrollView goods = act.findViewById(R.id.sv_goods_info);
        // The drag below starts with the goods scroll moved to its end.
        goods.scrollTo(0, goods.getChildAt(0).getHeight());
        View slide = act.findViewById(R.id.sv_switch);
        // An upward drag on sv_switch: a down at y 300, moves to 280, 200, 100 and 50, and an up
        // at 50, since the minus sign on -50 only marks the up.
        for (int y : new int[]{300, 280, 200, 100, 50, -50}) {
            slide.dispatchTouchEvent(event(y == 300 ? MotionEvent.ACTION_DOWN : y < 0 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, Math.abs(y)));
        }
        waitFor(() -> act.findViewById(R.id.fab_up_slide).getVisibility() == View.VISIBLE);
        // While the details are shown the content pager does not take a touch; after sliding back
        // it does, as the last line checks.
        assertFalse(act.vpContent.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10)));
        assertTrue(act.findViewById(R.id.product_standard).isShown());
        waitFor(() -> ((ImageView) act.findViewById(R.id.product_standard)).getDrawable() != null);
        act.findViewById(R.id.ll_goods_config).performClick();
        // Idling the main looper runs what the tab click posted before visibility is checked.
        shadowOf(act.getMainLooper()).idle();
        assertTrue(act.findViewById(R.id.product_config).isShown());
        assertFalse(act.findViewById(R.id.product_standard).isShown());
        waitFor(() -> ((ImageView) act.findViewById(R.id.product_config)).getDrawable() != null);
        act.findViewById(R.id.ll_goods_detail).performClick();
        shadowOf(act.getMainLooper()).idle();
        assertTrue(act.findViewById(R.id.product_standard).isShown());
        assertFalse(act.findViewById(R.id.product_config).isShown());

        act.findViewById(R.id.fab_up_slide).performClick();
        waitFor(() -> act.findViewById(R.id.fab_up_slide).getVisibility() != View.VISIBLE);
        assertTrue(act.vpContent.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10)));
    }

    @Test
    public void bannerTapOpensTheImagesAtThatOne() throws Exception {
        GoodsInfoAct act = open("1");
        ViewPager banner = pager(act, R.id.vp_item_goods_img);
        banner.setCurrentItem(2, false);
        shadowOf(act.getMainLooper()).idle();
        page(banner, 2).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(PhotoViewAct.class.getName(), intent.getComponent().getClassName());

        PhotoViewAct photos = Robolectric.buildActivity(PhotoViewAct.class, intent).setup().get();
        ViewPager pager = photos.findViewById(R.id.photoViewViewPager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(4);
        assertEquals(4, pager.getCurrentItem());
        photos.findViewById(R.id.closePhotoView).performClick();
        assertTrue(photos.isFinishing());
    }

    @Test
    public void collectsAndUncollects() throws Exception {
        shop.login("13800000001");
        GoodsInfoAct act = open("1");
        TextView collect = act.findViewById(R.id.add_collect);
        collect.performClick();
        waitFor(() -> collect.getText().toString().equals("已收藏"));
        // icon compares the drawable's resource id, so the left icon must switch together with the
        // label.
        assertEquals(R.drawable.icon_collection_sel, icon(collect));
        // The shop's collection list for user 1 must follow each toggle, not just the label.
        assertTrue(shop.get("http://www.mall.example/app/web/collection/weblist?userid=1").contains("两用扳手"));
        collect.performClick();
        waitFor(() -> collect.getText().toString().equals("收藏"));
        assertEquals(R.drawable.icon_collection_nor, icon(collect));
        assertFalse(shop.get("http://www.mall.example/app/web/collection/weblist?userid=1").contains("两用扳手"));

        // Goods 2 is already collected in the seed for this user, so it opens marked without any
        // tap.
        TextView collected = open("2").findViewById(R.id.add_collect);
        assertEquals("已收藏", collected.getText().toString());
        assertEquals(R.drawable.icon_collection_sel, icon(collected));
    }

    @Test
    public void agentAddsItsGoodsToTheCart() throws Exception {
        shop.login("13800000001");
        RecyclerView cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get().findViewById(R.id.shoppingcar_recyclerview);
        // The cart is opened first and left open, so the later wait for four rows shows that it
        // updates when goods are added from another screen.
        waitFor(() -> cart.getAdapter() != null && cart.getAdapter().getItemCount() == 3);
        GoodsInfoAct act = open("1");
        act.findViewById(R.id.add_shoppingcar).performClick();
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // (?s) lets .* cross line breaks, so the match finds the row with cid 1 and number 3
        // anywhere in the reply.
        assertTrue(shop.get("http://www.mall.example/app/web/shoppcart/cartlist?userid=1")
                .matches("(?s).*\"cid\":\"1\",\"number\":\"3\".*"));
        open("5").findViewById(R.id.add_shoppingcar).performClick();
        waitFor(() -> cart.getAdapter().getItemCount() == 4);
    }

    @Test
    public void buyNowOpensTheOrderWithThatGoodsOnly() throws Exception {
        shop.login("13800000001");
        GoodsInfoAct act = open("1");
        act.findViewById(R.id.buy_now).performClick();
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(ToOrderAct.class.getName(), intent.getComponent().getClassName());
        ProductInfo goods = ((ArrayList<ProductInfo>) intent.getSerializableExtra("productList")).get(0);
        // Buy now sends a single ProductInfo with id, cid and number "1" and checked true, so the
        // order holds this goods alone at its price of 35.
        assertEquals(Arrays.asList("1", "1", "1", true), Arrays.asList(goods.getId(), goods.getCid(), goods.getNumber(), goods.isChecked()));
        ToOrderAct order = Robolectric.buildActivity(ToOrderAct.class, intent).setup().get();
        assertEquals("￥35", ((TextView) order.findViewById(R.id.total_price)).getText().toString());

        // the goods is taken off the shop meanwhile: buy now says so and opens no order
        shop.reseed(seed -> seed.getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("id", "90"));
        act.findViewById(R.id.buy_now).performClick();
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void auditorPassesTheGoods() throws Exception {
        shop.login("13800000005");
        GoodsInfoAct act = open("13");
        act.findViewById(R.id.audit_success).performClick();
        waitFor(act::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        // A pass sets the goods' status to "4" in the shop, read back from its detail.
        assertEquals("4", detail("13").get("status").getAsString());
    }

    @Test
    public void auditorReturnsOnlyWithAReason() throws Exception {
        shop.login("13800000005");
        GoodsInfoAct act = open("14");
        act.findViewById(R.id.audit_back).performClick();
        // Confirming the return dialog with no reason toasts and keeps the screen open.
        positive();
        assertEquals("请输入退回原因", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        act.findViewById(R.id.audit_back).performClick();
        // The reason is typed into the first EditText found among the latest dialog's views.
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("图片不清晰");
        positive();
        waitFor(act::isFinishing);
        JsonObject goods = detail("14");
        // A return sets status "5" and stores the reason as auditDesc.
        assertEquals(Arrays.asList("5", "图片不清晰"), Arrays.asList(goods.get("status").getAsString(), goods.get("auditDesc").getAsString()));
    }

    @Test
    public void nonAgentAppliesAndThenOnlyWaits() throws Exception {
        shop.login("13800000001");
        GoodsInfoAct act = open("6");
        TextView add = act.findViewById(R.id.add_shoppingcar);
        assertEquals("申请代理", add.getText().toString());
        // Before applying, buy now only toasts and starts nothing.
        act.findViewById(R.id.buy_now).performClick();
        assertEquals("请先申请成为此商品代理商", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
        add.performClick();
        positive();
        waitFor(() -> add.getText().toString().equals("代理审核中"));
        // hasagent "2" for user 1 marks the application as pending in the shop.
        assertEquals("2", JsonParser.parseString(shop.get(VIEW + "6&userid=1")).getAsJsonObject().get("hasagent").getAsString());

        Dialog before = ShadowDialog.getLatestDialog();
        add.performClick();
        assertEquals("您的代理申请已发送，请等待管理员审批", ShadowToast.getTextOfLatestToast());
        // The same dialog object as before means that tapping while pending opens no new dialog,
        // only the toast.
        assertTrue(before == ShadowDialog.getLatestDialog());

        // Goods 4 also shows the pending label for this user.
        assertEquals("代理审核中", text(open("4"), R.id.add_shoppingcar));
    }

    @Test
    public void eachKindOfUserSeesItsOwnButtons() throws Exception {
        GoodsInfoAct guest = open("1");
        assertEquals("请登录查看", text(guest, R.id.tv_new_price));
        for (int id : new int[]{R.id.add_collect, R.id.add_shoppingcar, R.id.buy_now}) {
            guest.findViewById(id).performClick();
            // Each button sends a guest to LoginAct instead of acting, and the price reads as a
            // login prompt.
            assertEquals(LoginAct.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        }

        int[] shown = {R.id.bottomTools, R.id.tips, R.id.examProduct};
        String[] phones = {"13800000001", "13800000003", "13800000005"};
        // Rows follow phones and columns follow shown: the first user sees only bottomTools, the
        // second only tips, the third tips and examProduct.
        boolean[][] expected = {{true, false, false}, {false, true, false}, {false, true, true}};
        for (int u = 0; u < phones.length; u++) {
            shop.login(phones[u]);
            GoodsInfoAct act = open("1");
            assertEquals("35", text(act, R.id.tv_new_price));
            for (int i = 0; i < shown.length; i++) {
                // The message names the phone and the column, so a failing case can be told apart.
                assertEquals(phones[u] + " " + i, expected[u][i], act.findViewById(shown[i]).isShown());
            }
        }

        shop.login("13800000002");
        GoodsInfoAct sub = open("1");
        sub.findViewById(R.id.add_shoppingcar).performClick();
        // A sub-account is refused both the cart and buy now with the same toast, and no order
        // starts.
        assertEquals("子账号没有购买权限", ShadowToast.getTextOfLatestToast());
        sub.findViewById(R.id.buy_now).performClick();
        assertEquals("子账号没有购买权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sub).getNextStartedActivity());
    }

    @Test
    public void recommendedGoodsComeTwoToAPageAndHideWhenNone() throws Exception {
        GoodsInfoAct act = open("10");
        ViewPager recommend = pager(act, R.id.vp_recommend);
        // Goods 10 has one recommendation, so the pager has one page whose grid holds one cell,
        // priced as a login prompt for a guest and leading to goods 11.
        assertEquals(1, recommend.getAdapter().getCount());
        GridView grid = (GridView) ((ViewGroup) page(recommend, 0)).getChildAt(0);
        assertEquals(1, grid.getChildCount());
        assertEquals("请登录查看", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_goods_price)).getText().toString());
        grid.getChildAt(0).performClick();
        assertEquals("11", shadowOf(act).getNextStartedActivity().getStringExtra("goodsId"));

        // With no recommendations the whole block is gone, not just empty.
        assertEquals(View.GONE, open("5").findViewById(R.id.ll_recommend).getVisibility());

        // Each step adds one more goods and expects pages of at most two: 1 goods gives [1], 3
        // give [2, 1] and 5 give [2, 2, 1], so the last page holds the remainder.
        List<List<Integer>> expected = Arrays.asList(Arrays.asList(1), Arrays.asList(2), Arrays.asList(2, 1),
                Arrays.asList(2, 2), Arrays.asList(2, 2, 1));
        List<ProductInfo> goods = new ArrayList<>();
        for (List<Integer> sizes : expected) {
            goods.add(new ProductInfo());
            List<Integer> pages = new ArrayList<>();
            for (List<ProductInfo> page : GoodsInfoFragment.handleRecommendGoods(goods)) {
                pages.add(page.size());
            }
            assertEquals(sizes, pages);
        }
    }

    private JsonObject detail(String id) throws Exception {
        return JsonParser.parseString(shop.get(VIEW + id)).getAsJsonObject().getAsJsonObject("detailinfo");
    }

    private static GoodsInfoAct open(String goodsId) {
        Intent intent = new Intent().putExtra("goodsId", goodsId);
        GoodsInfoAct act = Robolectric.buildActivity(GoodsInfoAct.class, intent).setup().get();
        // Waiting until the title view exists lets the screen finish building its content before a
        // test reads it.
        waitFor(() -> act.findViewById(R.id.tv_goods_title) != null);
        return act;
    }

    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(GoodsInfoAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static ViewPager pager(GoodsInfoAct act, int id) {
        // The given id is a container whose first child is the ViewPager itself.
        return (ViewPager) ((ViewGroup) act.findViewById(id)).getChildAt(0);
    }

    /**
     * Finds a page by where it sits: ViewPager lays pages side by side one width apart, so on a
     * 720 wide pager page 2 starts at left 1440. It fails when that page is not laid out.
     */
    private static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == position * pager.getWidth()) {
                return child;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Depth-first search for the first EditText under view, or null when there is none; a view
     * that is not a group ends the loop at once.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int icon(TextView view) {
        // Index 0 of the compound drawables is the left one, and the shadow gives the resource it
        // was made from.
        return shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static MotionEvent event(int action, int y) {
        long now = SystemClock.uptimeMillis();
        // x is fixed at 100 and only y varies; the down time and the event time are the same
        // instant.
        return MotionEvent.obtain(now, now, action, 100, y, 0);
    }
}
