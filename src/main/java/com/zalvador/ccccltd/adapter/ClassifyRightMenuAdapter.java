/*
 * A RecyclerView adapter for the right-hand category panel, where each row shows a ClassifyLevel's
 * name above a nested three-column grid of its son entries. The row holder sets up the grid's
 * layout manager once, when the holder is created. onBindViewHolder gives that grid a
 * ClassifyRightMenuContentAdapter on first use and refreshes the same adapter through its
 * updateData afterwards. updateData on this adapter swaps the whole top-level list and redraws
 * every row.
 */
package com.zalvador.ccccltd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.bean.ClassifyBean;

import java.util.ArrayList;

public class ClassifyRightMenuAdapter extends RecyclerView.Adapter<ClassifyRightMenuAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<ClassifyBean.ClassifyLevel> list;

    public ClassifyRightMenuAdapter(Context mContext, ArrayList<ClassifyBean.ClassifyLevel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void updateData(ArrayList<ClassifyBean.ClassifyLevel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_classify_rightmenu, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ClassifyBean.ClassifyLevel bean = list.get(position);
        if (!TextUtils.isEmpty(bean.getName())) {
            holder.rightTitle.setText(bean.getName());
        } else {
            // Empty names clear the text, so a recycled row does not keep the title of the entry
            // it showed before.
            holder.rightTitle.setText("");
        }
        // The nested grid is created or refreshed when son has at least one entry, and emptied
        // otherwise, so a recycled row keeps no cells of its previous entry.
        if (bean.getSon() != null && bean.getSon().size() > 0) {
            if (holder.rightRecyclerview.getAdapter() == null) {
                ClassifyRightMenuContentAdapter adapter = new ClassifyRightMenuContentAdapter(mContext, bean.getSon());
                // The inner grid is kept out of nested scrolling, so scroll gestures go to the
                // outer list.
                holder.rightRecyclerview.setNestedScrollingEnabled(false);
                holder.rightRecyclerview.setAdapter(adapter);
            } else {
                // a recycled holder already has its content adapter; refresh that one
                ((ClassifyRightMenuContentAdapter) holder.rightRecyclerview.getAdapter()).updateData(bean.getSon());
            }

        } else {
            // With the adapter removed, getAdapter() returns null, so the next bind of this holder
            // with entries builds a fresh content adapter.
            holder.rightRecyclerview.setAdapter(null);
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.right_title)
        TextView rightTitle;
        @BindView(R.id.right_recyclerview)
        RecyclerView rightRecyclerview;
        @BindView(R.id.item_par)
        LinearLayout itemPar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Three columns: a son list with seven entries fills three grid rows of 3, 3 and 1
            // cells. Auto-measure lets the grid size its height to those rows inside the outer
            // item.
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            layoutManager.setAutoMeasureEnabled(true);
            rightRecyclerview.setLayoutManager(layoutManager);
        }
    }

    private OnrightItemCLickListener listener;

    public void setOnrightItemCLickListener(OnrightItemCLickListener listener) {
        this.listener = listener;
    }

    public interface OnrightItemCLickListener {
        void onRightItemCLick();
    }


}
