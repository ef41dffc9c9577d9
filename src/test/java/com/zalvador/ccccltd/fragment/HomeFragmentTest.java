/*
 * Drives MainActivity's home screen under Robolectric against the server that ShopRule serves,
 * using a saved login. The first page of products is fetched straight from that server and used as
 * the expected data. The test checks that the eight hot-product slots show those goods and that
 * loading more grows the product list. After every seeded goods entry loses its cover image, it
 * checks that a refresh shows rows without images. Each step waits on a condition through waitFor
 * before asserting, because the screen fills itself asynchronously.
 */
package com.zalvador.ccccltd.fragment;

import static com.zalvador.ccccltd.ShopRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.ShopRule;
import com.zalvador.ccccltd.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void agentSeesHotProductsAndTheListLoadsMore() throws Exception {
        // The login is saved before the activity is built, so it is already in place when the home
        // screen first loads.
        shop.saveLogin("13800000001");
        // This is page 1 with pageSize 10, read directly from the shop server as the reference
        // data for the slots checked below.
        JsonArray goods = JsonParser.parseString(shop.get("http://shop.example/web/product/jsonlist?pageNo=1&pageSize=10"))
                .getAsJsonObject().getAsJsonArray("data");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.home_productMore);
        // The list must hold exactly the ten items of page one before any slot is read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        // Only the first eight goods are checked: index i maps to slot i + 1, so goods 0 is
        // compared with hot_product1_name and hot_product1_price.
        for (int i = 0; i < 8; i++) {
            JsonObject item = goods.get(i).getAsJsonObject();
            TextView name = activity.findViewById(id(activity, "hot_product" + (i + 1) + "_name"));
            TextView price = activity.findViewById(id(activity, "hot_product" + (i + 1) + "_price"));
            assertEquals(item.get("name").getAsString(), name.getText().toString());
            // The shown price may carry text before the number, so only its end has to match the
            // server's price string.
            assertTrue(price.getText().toString().endsWith(item.get("price").getAsString()));
        }

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // A load-more adds four items, so the server's second page holds four goods here (10
        // becomes 14).
        waitFor(() -> list.getAdapter().getItemCount() == 14);

        // every goods loses its cover: the reloaded rows show none
        waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.product_img)).getDrawable() != null
                && refresh.getState() == RefreshState.None);
        // The reseed runs only once the first row has drawn an image and the layout is idle. The
        // null checks below therefore show that the refresh dropped images which had loaded.
        shop.reseed(seed -> seed.getAsJsonArray("goods").forEach(g -> g.getAsJsonObject().addProperty("coverimage", "")));
        refresh.autoRefresh();
        // A refresh goes back to the first page, so the count falls from 14 to 10.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        // Only the rows currently attached as children are checked, not every item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertNull(((ImageView) list.getChildAt(i).findViewById(R.id.product_img)).getDrawable());
        }
    }

    /**
     * The slot ids are built as strings, so they are resolved by name. getIdentifier gives 0 for a
     * name with no matching id.
     */
    private static int id(MainActivity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
