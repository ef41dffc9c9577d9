/*
 * Pages banner images in a ViewPager. It builds one view per drawable id up front and hands those
 * same views to the pager when asked. addView inflates and fills every page whenever the id array
 * is set, and updatePager swaps the array and tells the pager to refresh. instantiateItem attaches
 * a page and gives it a click handler. Tapping the page at index 1 or 2 opens CommonHtml5Act with
 * a title and a URL; other pages ignore taps.
 */
package com.zalvador.ccccltd.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.quabemex.utils.WLog;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.activity.CommonHtml5Act;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerAdapter extends PagerAdapter {
    @BindView(R.id.banner)
    ImageView banner;
    private Context context;
    private int[] list;
    /**
     * Prebuilt page views indexed by position. The constructor and updatePager both rebuild them
     * from list, so their count matches list.length after either call.
     */
    private List<View> views = new ArrayList<>();

    public HomeViewPagerAdapter(Context context, int[] list) {
        this.context = context;
        this.list = list;
        addView();
    }

    private void addView() {
        // Clearing first keeps the pages of an earlier array out of the list.
        views.clear();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < list.length; i++) {
            View inflate = inflater.inflate(R.layout.view_home_viewpager, null);
            ImageView banner = inflate.findViewById(R.id.banner);
            banner.setImageResource(list[i]);
            views.add(inflate);
        }

    }

    public void updatePager(final int[] list) {
        this.list = list;
        addView();
        // Runs after addView so that, when the pager reads the new count, the views already match
        // it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        WLog.v("listsize", "" + list.length);
        return list == null ? 0 : list.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the page object, so an identity
        // comparison is enough.
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(views.get(position));
        views.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击图片,跳转webview
                Intent intent = new Intent(context, CommonHtml5Act.class);
                String url;
                // The two branches differ only in the type query value: 1 for the page at index 1
                // and 0 for the page at index 2.
                if (position == 1) {
                    url = "http://portal.example/xxyc/mobile/register?type=" + "1";
                    intent.putExtra("title", "注册")
                            .putExtra("url", url);
                    context.startActivity(intent);
                } else if (position == 2) {
                    url = "http://portal.example/xxyc/mobile/register?type=" + "0";
                    intent.putExtra("title", "注册")
                            .putExtra("url", url);
                    context.startActivity(intent);
                }


            }
        });
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. It stays in views and is attached again when the page comes
        // back.
        container.removeView((View) object);


    }
}
