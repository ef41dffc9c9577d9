/*
 * Feeds a list view with the left-hand category menu. Each row shows a ClassifyLevel's name, and
 * the row at selectIndex gets a white background. The list and the selected index are the only
 * state. updateData swaps the list and setItemSel moves the highlight, and both redraw every row
 * through notifyDataSetChanged, after which getView rebuilds each row from that state.
 */
package com.zalvador.ccccltd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.bean.ClassifyBean;

import java.util.ArrayList;

public class ClassifyLeftMenuAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ClassifyBean.ClassifyLevel> list;
    private int selectIndex;

    public ClassifyLeftMenuAdapter(Context mContext, ArrayList<ClassifyBean.ClassifyLevel> list, int selectIndex) {
        this.mContext = mContext;
        this.list = list;
        this.selectIndex = selectIndex;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row is built before data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView goes unused, so no row carries over
        // an earlier highlight and unselected rows need no background reset.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_classify_leftmenu, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tvTitle = view.findViewById(R.id.tv_menu);
        LinearLayout llPar = view.findViewById(R.id.item_par);
        tvTitle.setLayoutParams(params);
        final ClassifyBean.ClassifyLevel bean = list.get(position);
        if (!TextUtils.isEmpty(bean.getName())) {
            tvTitle.setText(bean.getName());
        }
        // Only an exact match is painted: after setItemSel(2), row 2 turns white, while an index
        // of -1 or one past the end leaves every row with the layout's own background.
        if (selectIndex == position) {
            llPar.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return view;
    }


    public void updateData(ArrayList<ClassifyBean.ClassifyLevel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItemSel(int position) {
        this.selectIndex = position;
        notifyDataSetChanged();
    }

}
