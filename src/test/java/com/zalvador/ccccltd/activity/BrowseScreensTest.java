/*
 * Checks the goods search screens, the home entries that lead to them and the HTML5 pages under
 * Robolectric, against the shop run by ShopRule. Before ShopRule starts, the moreGoods rule writes
 * an enlarged copy of the seed data and points the "shop.data" property at it, so paging has more
 * than one page to show. Search tests compare what each screen lists with what shop.get returns
 * for the same keyword and page. The HTML5 tests read the shadow WebView for the loaded URL, its
 * WebViewClient for link handling and its "android" JavaScript interface, whose methods are called
 * by reflection.
 */
package com.zalvador.ccccltd.activity;

import static com.zalvador.ccccltd.ShopRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.ShopRule;
import com.zalvador.ccccltd.bean.MessageWrap;
import com.zalvador.ccccltd.constant.XxycHttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseScreensTest {

    /** The seed with ten more wrenches (a second page for 扳手) and a switch (the recommended 交换机). */
    @Rule(order = 0)
    public ExternalResource moreGoods = new ExternalResource() {
        @Override
        protected void before() throws Exception {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(
                    Paths.get("stubs/shopserver/shop-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray goods = seed.getAsJsonArray("goods");
            // Eleven copies of the first seeded goods are appended with ids 100 to 110: i from 0
            // to 9 gives ten copies under the first name, and i equal to 10 gives the single one
            // under the second.
            for (int i = 0; i <= 10; i++) {
                // deepCopy keeps each copy apart from the original and from the others, so
                // changing its id and name touches only the copy.
                JsonObject item = goods.get(0).getAsJsonObject().deepCopy();
                item.addProperty("id", String.valueOf(100 + i));
                item.addProperty("name", i < 10 ? "套筒扳手" : "千兆交换机");
                goods.add(item);
            }
            // The enlarged seed goes to a temporary file that is deleted when the JVM exits; the
            // file under stubs is only read.
            File file = File.createTempFile("shop-data", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
            System.setProperty("shop.data", file.getPath());
        }

        @Override
        protected void after() {
            // Removes the override once the test is done.
            System.clearProperty("shop.data");
        }
    };

    @Rule(order = 1)
    public ShopRule shop = new ShopRule();

    private static final String PAGE = "http://www.portal.example/xxyc/mobile/page";
    private static final String LINK = "http://www.portal.example/xxyc/mobile/plan-1.pdf";

    /**
     * Last MessageWrap seen on the default EventBus, set by onMessage once a test registers this
     * instance.
     */
    private MessageWrap posted;

    @Subscribe
    public void onMessage(MessageWrap wrap) {
        posted = wrap;
    }

    @Test
    public void searchFromHomeListsGoodsAndOpensOne() throws Exception {
        fromHome(R.id.home_search, SearchAct.class);
    }

    @Test
    public void classifySearchFromHomeListsGoodsAndOpensOne() throws Exception {
        fromHome(R.id.home_togoods, ClassifyAct.class);
    }

    @Test
    public void searchRules() throws Exception {
        rules(SearchAct.class, R.id.search_productnodata);
    }

    @Test
    public void classifySearchRules() throws Exception {
        rules(ClassifyAct.class, R.id.nodata);
    }

    private void fromHome(int entry, Class<? extends Activity> page) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home entry's tap must start the given page, and that same intent then builds the
        // page, so the page sees exactly what home sent.
        Activity screen = Robolectric.buildActivity(page, is(tap(main, main.findViewById(entry)), page)).setup().get();
        type(screen, "螺丝刀");
        JsonArray goods = assertLists(screen, "螺丝刀", 1);
        // Child 1 is the second goods on page one, so the id the shop lists second must arrive as
        // "goodsId".
        Intent info = is(tap(screen, list(screen).getChildAt(1).findViewById(R.id.ll_product_item)), GoodsInfoAct.class);
        assertEquals(goods.get(1).getAsJsonObject().get("id").getAsString(), info.getStringExtra("goodsId"));
    }

    private void rules(Class<? extends Activity> page, int nodata) throws Exception {
        Activity screen = open(page, null, null);
        assertFalse(screen.findViewById(R.id.history_title).isShown());
        // A search with an empty box starts nothing and only toasts, and the recommendation and
        // history area stays shown.
        assertNull(tap(screen, screen.findViewById(R.id.search)));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.recommend_history).isShown());
        // a pull with nothing to search for ends at once
        SmartRefreshLayout refresh = screen.findViewById(R.id.classify_RefreshLayout);
        refresh.autoRefresh();
        // Checked before waiting, so the test knows the refresh really started before it sees it
        // end.
        assertNotEquals(RefreshState.None, refresh.getState());
        waitFor(() -> refresh.getState() == RefreshState.None);

        type(screen, "扳手");
        assertLists(screen, "扳手", 1);
        // a failed load ends its indicator, and the next load asks for that page again
        shop.offline(true);
        // While offline the next page fails; after going back online the load asks for page 2
        // again, so the list then equals pages 1 and 2 together.
        refresh.autoLoadMore();
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals("获取数据失败，请稍候重试", ShadowToast.getTextOfLatestToast());
        shop.offline(false);
        refresh.autoLoadMore();
        assertLists(screen, "扳手", 2);
        // This load finds no third page; half a second later the list must still match two pages,
        // so an empty page neither adds rows nor clears them.
        refresh.autoLoadMore();
        long later = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > later);
        assertLists(screen, "扳手", 2);
        type(screen, "无此商品");
        assertLists(screen, "无此商品", 1);
        // A keyword with no hits hides the list and shows the page's no-data view; the next search
        // with hits hides that view again.
        assertTrue(screen.findViewById(nodata).isShown());
        type(screen, "螺母");
        assertLists(screen, "螺母", 1);
        assertFalse(screen.findViewById(nodata).isShown());

        Activity again = open(page, null, null);
        ViewGroup history = again.findViewById(R.id.ll_history);
        // History lists the keywords newest first, so the third entry is the earliest keyword
        // searched.
        assertEquals(Arrays.asList("螺母", "无此商品", "扳手"), texts(history));
        history.getChildAt(2).performClick();
        assertLists(again, "扳手", 1);
        // Clearing is checked on a newly opened page, since history outlives the activity that
        // made it.
        again.findViewById(R.id.clear_history).performClick();

        Activity cleared = open(page, null, null);
        assertFalse(cleared.findViewById(R.id.history_title).isShown());
        assertEquals(0, texts(cleared.findViewById(R.id.ll_history)).size());
        ViewGroup recommend = cleared.findViewById(R.id.fluidLayout_recommend);
        recommend.getChildAt(0).performClick();
        // Tapping the first recommended tag searches for that tag's own text.
        assertLists(cleared, texts(recommend).get(0), 1);

        // exactly ten hits: the empty second page ends paging and keeps them listed
        type(cleared, "套筒");
        assertLists(cleared, "套筒", 1);
        ((SmartRefreshLayout) cleared.findViewById(R.id.classify_RefreshLayout)).autoLoadMore();
        long loaded = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > loaded);
        // The list stays visible and the no-data view stays hidden, so an empty page after exactly
        // ten hits does not count as no results.
        assertTrue(list(cleared).isShown());
        assertFalse(cleared.findViewById(nodata).isShown());
    }

    private static void type(Activity screen, String keyword) {
        ((TextView) screen.findViewById(R.id.search_content)).setText(keyword);
        screen.findViewById(R.id.search).performClick();
    }

    /**
     * Fetches pages 1 to pages, ten goods each, for the keyword from the shop and joins their
     * "data" arrays, then waits until the screen lists the same number; for a keyword with no hits
     * the list must be hidden instead. With 14 hits and pages 2, the two fetches give 10 and 4
     * goods and the screen must show 14 rows.
     */
    private JsonArray assertLists(Activity screen, String keyword, int pages) throws Exception {
        JsonArray goods = new JsonArray();
        for (int page = 1; page <= pages; page++) {
            goods.addAll(JsonParser.parseString(shop.get("http://shop.example/web/product/jsonlist?pageSize=10&pageNo=" + page
                    + "&name=" + URLEncoder.encode(keyword, "UTF-8"))).getAsJsonObject().getAsJsonArray("data"));
        }
        RecyclerView list = list(screen);
        waitFor(() -> goods.size() == 0 ? !list.isShown() : list.getAdapter() != null && list.getAdapter().getItemCount() == goods.size());
        assertEquals(keyword, ((TextView) screen.findViewById(R.id.search_content)).getText().toString());
        // Only the children laid out on screen are compared by adapter position, as name and spec
        // joined by "-"; rows off screen are checked by count alone.
        for (int i = 0; i < list.getChildCount() && goods.size() > 0; i++) {
            JsonObject item = goods.get(list.getChildAdapterPosition(list.getChildAt(i))).getAsJsonObject();
            assertEquals(item.get("name").getAsString() + "-" + item.get("spec").getAsString(),
                    ((TextView) list.getChildAt(i).findViewById(R.id.product_name)).getText().toString());
        }
        return goods;
    }

    private static List<String> texts(ViewGroup tags) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            texts.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.search_recyclerview);
    }

    private static Intent is(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent tap(Activity screen, View view) {
        // Clicks the view and pops the intent of the next started activity, or null when the click
        // started nothing.
        view.performClick();
        // getNextStartedActivity removes the intent it returns, so each start is seen once.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void planShowSendsItsLinksToTheDownloadPageWhichHandsThemToABrowser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonHtml5Act plan = Robolectric.buildActivity(CommonHtml5Act.class, tap(main, main.findViewById(R.id.home_planShow))).setup().get();
        assertShows(plan, "方案展示", XxycHttpUrl.Url_Plan);

        Intent next = is(tapLink(plan), DownLoadHtml5Act.class);
        assertEquals(LINK, next.getStringExtra("url"));
        DownLoadHtml5Act download = Robolectric.buildActivity(DownLoadHtml5Act.class, next).setup().get();

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        // Registers a browser able to view the link, so the download page has somewhere to send
        // it; without it the package manager offers nothing, which the next test relies on.
        shadowOf(download.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)), browser);
        Intent chooser = tapLink(download);
        // The link comes wrapped in a chooser whose inner intent views the link itself.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(LINK), view.getData());
    }

    @Test
    public void linksWithoutABrowserOrOutsidePlanShow() {
        DownLoadHtml5Act download = open(DownLoadHtml5Act.class, "下载", PAGE);
        // With no browser registered no activity starts, and the page toasts instead.
        assertNull(tapLink(download));
        assertEquals("请下载浏览器", ShadowToast.getTextOfLatestToast());

        // A CommonHtml5Act opened under another title sends the same link on to a new
        // CommonHtml5Act rather than to the download page.
        assertEquals(LINK, is(tapLink(open(CommonHtml5Act.class, "直播详情", PAGE)), CommonHtml5Act.class).getStringExtra("url"));
    }

    @Test
    public void pagesLoadUnderTheirTitleAndTheirBridgesOpenGoodsToastAndClose() throws Exception {
        // Registering this instance lets onMessage catch what selComplete posts on the default
        // bus.
        EventBus.getDefault().register(this);
        for (Class<? extends Activity> page : List.of(CommonHtml5Act.class, DownLoadHtml5Act.class, AddressHtml5Act.class)) {
            // A page opened without a title shows a default title, and one without a URL loads
            // nothing, so its last loaded URL stays null.
            assertShows(open(page, null, PAGE), "详情页", PAGE);
            assertShows(open(page, "标题", null), "标题", null);
            Activity titled = open(page, "标题", PAGE);
            assertShows(titled, "标题", PAGE);
            titled.findViewById(R.id.base_title_left).performClick();
            assertTrue(titled.isFinishing());

            Activity screen = open(page, "标题", PAGE);
            call(screen, "toProductDetail", "3");
            assertEquals("3", is(shadowOf(screen).getNextStartedActivity(), GoodsInfoAct.class).getStringExtra("goodsId"));
            call(screen, "showToast", "已保存 " + page.getSimpleName());
            assertEquals("已保存 " + page.getSimpleName(), ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
            // Only CommonHtml5Act is expected to close on registCompleted; the other two close on
            // selComplete after posting the chosen id with message "sel_add_ok".
            if (page == CommonHtml5Act.class) {
                call(screen, "registCompleted");
            } else {
                posted = null;
                call(screen, "selComplete", "2");
                assertEquals("sel_add_ok", posted.message);
                assertEquals("2", posted.content);
            }
            assertTrue(screen.isFinishing());
        }
    }

    private static <T extends Activity> T open(Class<T> page, String title, String url) {
        // Null title or URL extras are still put, so the page gets the keys with null values.
        return Robolectric.buildActivity(page, new Intent().putExtra("title", title).putExtra("url", url)).setup().get();
    }

    private static void assertShows(Activity screen, String title, String url) {
        assertEquals(title, ((TextView) screen.findViewById(R.id.base_title_center)).getText().toString());
        // A null URL here means the page never loaded anything.
        assertEquals(url, shadowOf(web(screen)).getLastLoadedUrl());
    }

    private static Intent tapLink(Activity screen) {
        WebView web = web(screen);
        // The page's WebViewClient must take the link over instead of letting the WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, LINK));
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Invokes every public method of that name on the "android" bridge with the strings as
     * arguments; the arguments must fit each such method, or invoke throws.
     */
    private static void call(Activity screen, String method, String... args) throws Exception {
        Object bridge = shadowOf(web(screen)).getJavascriptInterface("android");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                // The cast passes the strings as separate arguments rather than as one array
                // argument.
                m.invoke(bridge, (Object[]) args);
            }
        }
    }

    private static WebView web(Activity screen) {
        return screen.findViewById(R.id.WebView);
    }
}
