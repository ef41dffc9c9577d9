/*
 * Drives MainActivity's home, categories and live tabs against ShopRule's fake shop. Each test
 * first fetches the data the tab will load, through data, sons and get, then builds the activity
 * and waits until the views match that data. openCategories and assertSections cover the two-pane
 * category tab: the left menu marks the chosen entry in white, and the right list shows its
 * sections and cells. tap clicks a view and checks which screen, if any, was launched. reseed
 * edits the shop's data in the middle of a test so that a pull to refresh must show the change.
 */
package com.zalvador.ccccltd.fragment;

import static com.zalvador.ccccltd.ShopRule.text;
import static com.zalvador.ccccltd.ShopRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.ShopRule;
import com.zalvador.ccccltd.activity.ClassifyAct;
import com.zalvador.ccccltd.activity.CommonHtml5Act;
import com.zalvador.ccccltd.activity.DownLoadHtml5Act;
import com.zalvador.ccccltd.activity.HomeMeAct;
import com.zalvador.ccccltd.activity.LoginAct;
import com.zalvador.ccccltd.activity.MainActivity;
import com.zalvador.ccccltd.activity.NewsCenterActivity;
import com.zalvador.ccccltd.activity.ScanActivity;
import com.zalvador.ccccltd.activity.SearchAct;
import com.zalvador.ccccltd.constant.ConstantData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseTabsTest {

    @Rule
    public ShopRule shop = new ShopRule();

    private MainActivity main;

    @Test
    public void homeEntriesOpenTheirScreensAndTheBannerMarksItsDot() {
        // Built without any login, so entries that need a user lead to the login screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] entries = {R.id.home_search, R.id.home_login, R.id.home_saoyisao, R.id.home_news, R.id.home_registerFac,
                R.id.home_registerAgent, R.id.home_planShow, R.id.home_downLoad, R.id.cerDownload, R.id.home_togoods};
        Class<?>[] screens = {SearchAct.class, HomeMeAct.class, LoginAct.class, LoginAct.class, CommonHtml5Act.class,
                CommonHtml5Act.class, CommonHtml5Act.class, DownLoadHtml5Act.class, DownLoadHtml5Act.class, ClassifyAct.class};
        // Entries and screens are paired by index; while logged out, scan and news both open
        // LoginAct, and the login entry opens HomeMeAct.
        for (int i = 0; i < entries.length; i++) {
            Intent opened = tap(main.findViewById(entries[i]), screens[i]);
            // The two register entries share a title and differ by type: i 4 gives type 1 and i 5
            // gives type 0.
            if (i == 4 || i == 5) {
                assertEquals("注册", opened.getStringExtra("title"));
                assertTrue(opened.getStringExtra("url").endsWith("register?type=" + (5 - i)));
            }
        }
        RecyclerView brands = main.findViewById(R.id.home_recyclerview);
        // Eight brand cells are laid out in two rows of four.
        waitFor(() -> brands.getChildCount() == 8);
        // two rows of four: the first cell of the second row has the rounded bottom-left corner
        float[] corners = ((GradientDrawable) brands.getChildAt(4).findViewById(R.id.home_brand).getBackground()).getCornerRadii();
        // getCornerRadii holds x and y pairs for top-left, top-right, bottom-right and
        // bottom-left, so index 6 is the bottom-left x radius and index 0 the top-left one.
        assertTrue(corners[6] > 0 && corners[0] == 0);
        tap(brands.getChildAt(7).findViewById(R.id.home_brand), ClassifyAct.class);
        // An entry with no screen opens nothing and shows the ConstantData.BUILDING toast.
        tap(main.findViewById(R.id.home_unknown), null);
        assertEquals(ConstantData.BUILDING, ShadowToast.getTextOfLatestToast());

        ViewPager pager = main.findViewById(R.id.home_viewpager);
        ViewGroup dots = main.findViewById(R.id.home_viewpager_indicator);
        assertEquals(3, dots.getChildCount());
        // Pages are set from last to first without animation, so every dot is checked after the
        // pager moves away from it, including the move back to page 0.
        for (int page = 2; page >= 0; page--) {
            pager.setCurrentItem(page, false);
            for (int i = 0; i < 3; i++) {
                assertEquals(i == page, dots.getChildAt(i).isSelected());
            }
        }
        // Logged out, the marquee has no notices and the unread badge is hidden.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.marqueeView)).getChildCount());
        assertFalse(main.findViewById(R.id.home_notRead).isShown());
    }

    @Test
    public void loggedInHomeShowsNoticesAndUnreadCountAndOpensNewsAndScan() throws Exception {
        // The login is saved before the activity is built, so home loads this user's notices when
        // it starts.
        shop.saveLogin("13800000001");
        JsonArray news = data("http://www.trade-service.example/xxyc/web/message/listjson?userid=1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup marquee = main.findViewById(R.id.marqueeView);
        waitFor(() -> marquee.getChildCount() == news.size());
        int unread = 0;
        for (int i = 0; i < news.size(); i++) {
            assertEquals(get(news, i, "title"), text(marquee.getChildAt(i)));
            // The badge counts the notices whose isread is 0.
            unread += get(news, i, "isread").equals("0") ? 1 : 0;
        }
        assertTrue(main.findViewById(R.id.home_notRead).isShown());
        assertEquals(String.valueOf(unread), text(main.findViewById(R.id.home_notRead)));
        // Once logged in, news and scan open their own screens rather than login.
        tap(main.findViewById(R.id.home_news), NewsCenterActivity.class);
        tap(main.findViewById(R.id.home_saoyisao), ScanActivity.class);
    }

    @Test
    public void categoriesShowSectionsAndACellSearchesItsGoods() throws Exception {
        JsonArray levels = openCategories();
        ListView left = main.findViewById(R.id.left_menu);
        for (int i = 0; i < levels.size(); i++) {
            assertEquals(get(levels, i, "name"), text(left.getChildAt(i).findViewById(R.id.tv_menu)));
        }
        assertSections(levels, 0);
        // performItemClick takes the row, its position and its id; entry 1 must then be the only
        // one marked.
        left.performItemClick(left.getChildAt(1), 1, 1);
        assertSections(levels, 1);

        JsonArray cells = sons(sons(levels, 1), 0);
        // tap returns the intent the cell launched, and SearchAct is built from it so it searches
        // that cell's goods.
        SearchAct search = Robolectric.buildActivity(SearchAct.class, tap(cell(0, 0), SearchAct.class)).setup().get();
        // The shop lists goods by the cell's id passed as catetype; the screen must show the same
        // goods in the same order.
        JsonArray goods = data("http://shop.example/web/product/jsonlist?catetype=" + get(cells, 0, "id"));
        RecyclerView list = search.findViewById(R.id.search_recyclerview);
        waitFor(() -> list.getChildCount() == goods.size());
        assertEquals(get(cells, 0, "name"), text(search.findViewById(R.id.search_content)));
        for (int i = 0; i < goods.size(); i++) {
            // startsWith allows the row to show more after the goods name.
            assertTrue(text(list.getChildAt(i).findViewById(R.id.product_name)).startsWith(get(goods, i, "name")));
        }
    }

    @Test
    public void pullToRefreshReloadsAndMarksTheFirstEntry() throws Exception {
        JsonArray levels = openCategories();
        ListView left = main.findViewById(R.id.left_menu);
        left.performItemClick(left.getChildAt(2), 2, 2);
        assertSections(levels, 2);
        ((SmartRefreshLayout) main.findViewById(R.id.classify_RefreshLayout)).autoRefresh();
        // A pull to refresh reloads and marks entry 0 again, even though entry 2 was chosen.
        assertSections(levels, 0);

        // the shop lists no categories now: the tab shows none
        SmartRefreshLayout refresh = main.findViewById(R.id.classify_RefreshLayout);
        // The first refresh must finish before the shop changes and the second refresh starts.
        waitFor(() -> refresh.getState() == RefreshState.None);
        shop.reseed(seed -> seed.add("categories", new JsonArray()));
        refresh.autoRefresh();
        RecyclerView right = main.findViewById(R.id.right_content);
        // With no categories on the shop, both panes end up empty.
        waitFor(() -> left.getChildCount() == 0 && right.getChildCount() == 0);
    }

    @Test
    @Config(qualifiers = "h400dp")
    public void sectionRowsReusedWhileScrollingShowOnlyTheirOwnCells() throws Exception {
        // the first entry gets four more sections with cells, then four without any
        shop.reseed(seed -> {
            // Eight copies of the first section are added to entry 0; deepCopy keeps each copy
            // separate, and the last four lose their cells.
            JsonArray sections = seed.getAsJsonArray("categories").get(0).getAsJsonObject().getAsJsonArray("son");
            for (int i = 0; i < 8; i++) {
                JsonObject section = sections.get(0).getAsJsonObject().deepCopy();
                section.addProperty("name", "小类" + i);
                if (i >= 4) {
                    section.add("son", new JsonArray());
                }
                sections.add(section);
            }
        });
        JsonArray sections = sons(openCategories(), 0);
        RecyclerView right = main.findViewById(R.id.right_content);
        // At 400dp only some sections fit, so scrolling binds later sections to recycled rows; a
        // row that showed cells must show none for an empty section.
        for (int s = 0; s < sections.size(); s++) {
            right.scrollToPosition(s);
            shadowOf(Looper.getMainLooper()).idle();
            View row = right.getLayoutManager().findViewByPosition(s);
            assertEquals(get(sections, s, "name"), text(row.findViewById(R.id.right_title)));
            assertEquals("section " + s, sons(sections, s).size(), ((ViewGroup) row.findViewById(R.id.right_recyclerview)).getChildCount());
        }
    }

    @Test
    public void liveTabListsTheShownShowsAndOpensTheirPages() throws Exception {
        JsonArray shows = new JsonArray();
        // Shows with status 3 are left out, since the tab does not list them.
        for (JsonElement show : data("http://www.portal.example/xxyc/web/tvinfolist")) {
            if (!show.getAsJsonObject().get("status").getAsString().equals("3")) {
                shows.add(show);
            }
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_live).performClick();
        // The live fragment's views exist only after the tab click, so the test waits for the list
        // and then for its adapter.
        waitFor(() -> main.findViewById(R.id.live_Recyclerview) != null);
        RecyclerView list = main.findViewById(R.id.live_Recyclerview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(shows.size(), list.getAdapter().getItemCount());
        // Labels are indexed by status; status 0 rows skip the text checks, so index 0 is unused.
        String[] labels = {null, "未开始", "已结束"};
        for (int i = 0; i < shows.size(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            // findViewHolderForAdapterPosition finds the row bound to position i after the scroll
            // has been laid out.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            int status = Integer.parseInt(get(shows, i, "status"));
            if (status > 0) {
                assertEquals(get(shows, i, "tvtitle"), text(row.findViewById(R.id.item_liveName)));
                assertEquals(labels[status], text(row.findViewById(R.id.live_type)));
                // The time shown drops the first five characters of startdate and anything after
                // the sixteenth.
                assertEquals("直播时间：" + get(shows, i, "startdate").substring(5, 16), text(row.findViewById(R.id.item_liveTime)));
            }
            // Status 0 rows open from item_ll, the others from item_liveing; both open the detail
            // page with the show's viewurl.
            Intent page = tap(row.findViewById(status == 0 ? R.id.item_ll : R.id.item_liveing), CommonHtml5Act.class);
            assertEquals("直播详情", page.getStringExtra("title"));
            assertEquals(get(shows, i, "viewurl"), page.getStringExtra("url"));
        }

        // show 2 ends on the server: a pull to refresh shows it ended
        shop.reseed(seed -> seed.getAsJsonArray("shows").get(1).getAsJsonObject().addProperty("status", "2"));
        ((SmartRefreshLayout) main.findViewById(R.id.live_RefreshLayout)).autoRefresh();
        // Waits until row 1 is rebound with the refreshed status, since the refresh reply comes
        // back later.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null
                && text(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.live_type)).equals("已结束"));
    }

    private JsonArray openCategories() throws Exception {
        // Fetched before the activity is built, so the expected entries are known when the tab
        // loads.
        JsonArray levels = data("http://www.shop.example/xxyc/web/product/allCateList");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_classify).performClick();
        // The classify tab's views exist only after the click, so the test waits for the menu and
        // then for one row per level.
        waitFor(() -> main.findViewById(R.id.left_menu) != null && ((ListView) main.findViewById(R.id.left_menu)).getChildCount() == levels.size());
        return levels;
    }

    /** The right side lists the entry's sections with their cells; only that entry is marked (white). */
    private void assertSections(JsonArray levels, int entry) {
        JsonArray sections = sons(levels, entry);
        RecyclerView right = main.findViewById(R.id.right_content);
        // Waiting also for the first title and the mark keeps content from the previously chosen
        // entry from passing for the new one.
        waitFor(() -> right.getChildCount() == sections.size() && marked(entry)
                && get(sections, 0, "name").equals(text(right.getChildAt(0).findViewById(R.id.right_title))));
        for (int s = 0; s < sections.size(); s++) {
            assertEquals(get(sections, s, "name"), text(right.getChildAt(s).findViewById(R.id.right_title)));
            JsonArray cells = sons(sections, s);
            // Counts a section's cells through the parent of its first cell, so every section
            // checked here must have at least one cell.
            assertEquals(cells.size(), ((ViewGroup) cell(s, 0).getParent()).getChildCount());
            for (int c = 0; c < cells.size(); c++) {
                assertEquals(get(cells, c, "name"), text(cell(s, c).findViewById(R.id.classify_content)));
            }
        }
        // Every other entry must be unmarked, so a mark left from an earlier entry fails the test.
        for (int i = 0; i < levels.size(); i++) {
            assertEquals("entry " + i, i == entry, marked(i));
        }
    }

    private boolean marked(int entry) {
        View row = ((ListView) main.findViewById(R.id.left_menu)).getChildAt(entry);
        // The row's background color is white only for the marked entry.
        return ((ColorDrawable) row.findViewById(R.id.item_par).getBackground()).getColor() == Color.WHITE;
    }

    private View cell(int section, int cell) {
        RecyclerView right = main.findViewById(R.id.right_content);
        // Works by child index, so it covers only sections and cells that are laid out.
        return ((ViewGroup) right.getChildAt(section).findViewById(R.id.right_recyclerview)).getChildAt(cell);
    }

    private JsonArray data(String url) throws Exception {
        // Every shop reply used here keeps its list under data.
        return JsonParser.parseString(shop.get(url)).getAsJsonObject().getAsJsonArray("data");
    }

    private static JsonArray sons(JsonArray array, int i) {
        // Nested levels of categories are listed under son.
        return array.get(i).getAsJsonObject().getAsJsonArray("son");
    }

    private static String get(JsonArray array, int i, String key) {
        // Every field is read as a string, numbers included.
        return array.get(i).getAsJsonObject().get(key).getAsString();
    }

    /** Taps the view; the screen it opens must be that one (none for null). */
    private Intent tap(View view, Class<?> screen) {
        view.performClick();
        // getNextStartedActivity removes what it returns, so each tap sees only the screen its own
        // click opened.
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Comparing names with null on both sides makes a null screen assert that nothing was
        // opened.
        assertEquals(screen == null ? null : screen.getName(), opened == null ? null : opened.getComponent().getClassName());
        return opened;
    }
}
