/*
 * RecyclerView adapter for the message list. Each item_news row binds a SubNewsBean's title,
 * content and unread dot; each holder finds its views once.
 */
package com.zalvador.ccccltd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.bean.UserNewsBean;

import java.util.ArrayList;

/**
 * 我的消息列表：标题、内容，未读消息（isread为"0"）显示红点
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<UserNewsBean.SubNewsBean> list;

    public NewsAdapter(Context mContext, ArrayList<UserNewsBean.SubNewsBean> list) {
        this.mContext = mContext;
        // The list is kept as given, not copied, so the caller's later changes appear after a
        // notify call.
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies the item's layout params, and RecyclerView
        // attaches the view itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        UserNewsBean.SubNewsBean bean = list.get(position);
        holder.newsTitle.setText(bean.getTitle());
        holder.newsContent.setText(bean.getContent());
        // Only the exact string "0" shows the dot; null or any other value hides it.
        holder.newsUnread.setVisibility("0".equals(bean.getIsread()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView newsTitle;
        TextView newsContent;
        View newsUnread;

        public MyViewHolder(View view) {
            super(view);
            newsTitle = view.findViewById(R.id.news_title);
            newsContent = view.findViewById(R.id.news_content);
            newsUnread = view.findViewById(R.id.news_unread);
        }
    }
}
