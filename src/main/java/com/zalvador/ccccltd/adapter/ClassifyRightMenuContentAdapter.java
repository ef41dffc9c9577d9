/*
 * A RecyclerView adapter for the grid cells inside each right-menu row. Each cell shows a
 * ClassifyLevel's name and, when the entry has an image URL, a picture loaded with Glide. Tapping
 * a cell opens SearchAct with the entry's id under "catetype" and its name under "name".
 * ClassifyRightMenuAdapter creates it with a row's son list and calls updateData when that row is
 * rebound, which redraws every cell.
 */
package com.zalvador.ccccltd.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quabemex.utils.DisplayUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.activity.SearchAct;
import com.zalvador.ccccltd.bean.ClassifyBean;

import java.util.ArrayList;

public class ClassifyRightMenuContentAdapter extends RecyclerView.Adapter<ClassifyRightMenuContentAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<ClassifyBean.ClassifyLevel> list;

    public ClassifyRightMenuContentAdapter(Context mContext, ArrayList<ClassifyBean.ClassifyLevel> list) {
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
        // Inflated against parent without attaching, so the layout root's own sizing applies and
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_rightcontent, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ClassifyBean.ClassifyLevel classifyLevel = list.get(position);
        if (!TextUtils.isEmpty(classifyLevel.getName())) {
            holder.classifyContent.setText(classifyLevel.getName());
        } else {
            holder.classifyContent.setText("");
        }
        if (!TextUtils.isEmpty(classifyLevel.getImg())) {
            // The icon gets full width and a fixed height from DisplayUtils.dip2px(mContext, 60f).
            // centerCrop then fills that box and trims whatever overflows.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(mContext, 60f));
            holder.classifyIcon.setLayoutParams(params);
            Glide.with(mContext).load(classifyLevel.getImg()).centerCrop().into(holder.classifyIcon);
            // The container goes back to wrap-content height, undoing the 0 height that a bind
            // with no image may have left on this recycled holder.
            LinearLayout.LayoutParams paramszh = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.iconPar.setLayoutParams(paramszh);
        } else {
            // no image: the icon goes back to the layout's hidden 0dp container
            Glide.with(mContext).clear(holder.classifyIcon);
            holder.iconPar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        }

        // Each bind replaces the click listener, and the new one closes over this position's
        // entry, so a recycled cell never opens its previous entry.
        holder.itemPar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = classifyLevel.getId();
                Intent intent = new Intent(mContext, SearchAct.class);
                intent.putExtra("catetype",id);
                intent.putExtra("name",classifyLevel.getName());
                mContext.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid.
        return list == null ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classify_icon)
        ImageView classifyIcon;
        @BindView(R.id.classify_content)
        TextView classifyContent;
        @BindView(R.id.item_par)
        LinearLayout itemPar;
        @BindView(R.id.classify_icon_par)
        RelativeLayout iconPar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
