/*
 * Spaces the items of a RecyclerView grid evenly and can paint the gaps between them.
 * getItemOffsets reserves room around each item based on its span index. onDraw paints the divider
 * over each child's decorated bounds before the children draw, so only the reserved gaps stay
 * visible.
 */
package com.zalvador.ccccltd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 两列网格的间距，divider不为空时画在间隙里
 */
public class HomeGridViewDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels, converted from dp and rounded: 10 dp at density 3 gives 30.5, which truncates
     * to 30.
     */
    private final int spacing;
    private final Drawable divider;
    /**
     * Reused for every child in onDraw, so drawing allocates no Rect per frame.
     */
    private final Rect bounds = new Rect();

    public HomeGridViewDecoration(Context context, int spacingDp, Drawable divider) {
        this.spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Defaults for layout params that belong to neither grid manager: two spans, with every
        // item treated as the first column.
        int spanCount = 2;
        int spanIndex = 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
        } else if (params instanceof GridLayoutManager.LayoutParams) {
            spanIndex = ((GridLayoutManager.LayoutParams) params).getSpanIndex();
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        }
        // With spacing 30 and two spans, column 0 gets left 30 and right 15, and column 1 gets
        // left 15 and right 30, so both outer edges and the middle gap are 30. A position of -1 (a
        // view no longer in the adapter) gets no top space.
        int position = parent.getChildAdapterPosition(view);
        // 每列左右间距相等，首行上方也留间距
        outRect.left = spacing - spanIndex * spacing / spanCount;
        outRect.right = (spanIndex + 1) * spacing / spanCount;
        outRect.top = position >= 0 && position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // 画在格子下面，露出来的就是间隙
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getDecoratedBoundsWithMargins(parent.getChildAt(i), bounds);
            divider.setBounds(bounds);
            divider.draw(c);
        }
    }
}
