// Stand-in for net.lucode.hackware:MagicIndicator, which no registry serves (see README): own code, called members only.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MagicIndicator's CommonNavigator (the library is not served by any registry):
 * the adapter's titles in one row, each an equal share of the width, with the adapter's
 * indicator drawn over the row. Page events select, deselect and animate the titles.
 */
public class CommonNavigator extends FrameLayout {

    private final LinearLayout mTitleContainer;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private IPagerIndicator mIndicator;
    private float mLastScrollPosition;

    public CommonNavigator(Context context) {
        super(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Whether the strip scrolls along with the finger. The titles here always share the full
     * width, so the strip never scrolls and there is nothing for this to steer.
     */
    public void setFollowTouch(boolean followTouch) {
    }

    /**
     * Unlike the library, this does not accept a null adapter, and setting the same adapter again
     * rebuilds every title. The count is read only here, because nothing observes the adapter for
     * a data-set change.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mTitleContainer.removeAllViews();
        mTitles.clear();
        if (mIndicator instanceof View) {
            removeView((View) mIndicator);
        }
        Context context = getContext();
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            mTitles.add(title);
            mTitleContainer.addView((View) title,
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        mIndicator = adapter.getIndicator(context);
        if (mIndicator instanceof View) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The pager starts on page 0 without sending any event.
        onPageSelected(0);
        // The library instead reselects its current page after every layout while the pager is
        // idle. Here page 0 is picked once, so each new adapter starts on 0.
        onPageScrolled(0, 0f, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mIndicator == null) {
            return;
        }
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View title = mTitleContainer.getChildAt(i);
            bounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        mIndicator.onPositionDataProvide(bounds);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int total = mTitles.size();
        float scrollPosition = position + positionOffset;
        boolean leftToRight = scrollPosition >= mLastScrollPosition;
        mLastScrollPosition = scrollPosition;
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = mTitles.get(i);
            if (positionOffset == 0f) {
                // Settled on a page: it is fully entered, every other one fully left.
                if (i == position) {
                    title.onEnter(i, total, 1f, leftToRight);
                } else {
                    title.onLeave(i, total, 1f, leftToRight);
                }
            } else if (i == position) {
                if (leftToRight) {
                    title.onLeave(i, total, positionOffset, true);
                } else {
                    title.onEnter(i, total, 1f - positionOffset, false);
                }
            } else if (i == position + 1) {
                if (leftToRight) {
                    title.onEnter(i, total, positionOffset, true);
                } else {
                    title.onLeave(i, total, 1f - positionOffset, false);
                }
            } else {
                title.onLeave(i, total, 1f, leftToRight);
            }
        }
    }

    /**
     * Every other title gets onDeselected on each call. The library's helper skips titles it has
     * already deselected.
     */
    public void onPageSelected(int position) {
        for (int i = 0; i < mTitles.size(); i++) {
            if (i == position) {
                mTitles.get(i).onSelected(i, mTitles.size());
            } else {
                mTitles.get(i).onDeselected(i, mTitles.size());
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
