/*
 * Lists live broadcasts from a list of LiveBean.LiveSubBean, using two cell kinds chosen by each
 * item's status. getItemViewType maps status "0" to TYPE_LIVEING and every other status to
 * TYPE_LIVE. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills the holder according to its runtime class. Both kinds load the cover with Glide and, on
 * tap, open CommonHtml5Act with the item's view URL. The list is held by reference and must be
 * non-null, because getItemCount calls size() on it.
 */
package com.zalvador.ccccltd.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.activity.CommonHtml5Act;
import com.zalvador.ccccltd.bean.LiveBean;

import java.util.List;

public class LiveingRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<LiveBean.LiveSubBean> liveBeanDataList;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private int TYPE_LIVEING = 1;
    private int TYPE_LIVE=2;
    public LiveingRecyclerViewAdapter(Context context, List<LiveBean.LiveSubBean> liveBeanDataList) {
        this.context = context;
        this.liveBeanDataList = liveBeanDataList;
    }

    @Override
    public int getItemViewType(int position) {
        // "0".equals(...) lets a null status fall to TYPE_LIVE instead of throwing.
        if ("0".equals(liveBeanDataList.get(position).getStatus()))
        {
            return TYPE_LIVEING;
        }else {
            return TYPE_LIVE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_LIVEING (status "0") gets item_liveing with LiveingViewHolder; every other item gets
        // item_live with MyViewHolder.
        if (viewType == TYPE_LIVEING)
        {
            return new LiveingRecyclerViewAdapter.LiveingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_liveing, null));
        }else
            {

                return new LiveingRecyclerViewAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live, null));
            }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LiveBean.LiveSubBean liveSubBean = liveBeanDataList.get(position);
        // Dispatches on the holder's class rather than the view type. This works because
        // onCreateViewHolder always pairs TYPE_LIVEING with LiveingViewHolder and everything else
        // with MyViewHolder.
        if (holder instanceof MyViewHolder)
        {

            MyViewHolder myViewHolder=(MyViewHolder)holder;
            myViewHolder.itemLiveName.setText(liveSubBean.getTvtitle());
            // The start date is shown only when it is longer than 16 characters, as characters 5
            // to 15. For a value in yyyy-MM-dd HH:mm:ss form, this keeps MM-dd HH:mm.
            if (liveSubBean.getStartdate()!=null&&liveSubBean.getStartdate().length()>16){
                myViewHolder.itemLiveTime.setText("直播时间："+liveSubBean.getStartdate().substring(5, 16));
            }

            // Statuses "1" and "2" set both the label text and its background shape. A null or
            // unlisted status leaves the label as it was.
            if (liveSubBean.getStatus() != null) {
                if (liveSubBean.getStatus().equals("0")) {
                    myViewHolder.liveType.setText(liveSubBean.getTvtitle());
                } else if (liveSubBean.getStatus().equals("1")) {
                    myViewHolder.liveType.setText("未开始");
                    myViewHolder.liveType.setBackgroundResource(R.drawable.shape_forecast_bg);
                } else if (liveSubBean.getStatus().equals("2")) {
                    myViewHolder.liveType.setText("已结束");
                    myViewHolder.liveType.setBackgroundResource(R.drawable.shape_after_bg);
                }
            }


            //进入直播
            Glide.with(context).load(liveSubBean.getCoverimag()).into(myViewHolder.liveingIcon);
            // The listener captures this position's bean, so rebinding a recycled cell replaces it
            // with the new item's URL.
            myViewHolder.itemLiveing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String viewurl = liveSubBean.getViewurl();
                    Intent intent = new Intent(context, CommonHtml5Act.class);
                    intent.putExtra("url", viewurl)
                            .putExtra("title", "直播详情");
                    context.startActivity(intent);
                }
            });
        }else if (holder instanceof LiveingRecyclerViewAdapter.LiveingViewHolder){
            // The live cell shows only the cover image; title, time and status are not bound here.
            LiveingViewHolder viewHolder = (LiveingViewHolder)holder;
            Glide.with(context).load(liveSubBean.getCoverimag()).into(viewHolder.img);
            viewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String viewurl = liveSubBean.getViewurl();
                    Intent intent = new Intent(context, CommonHtml5Act.class);
                    intent.putExtra("url", viewurl)
                            .putExtra("title", "直播详情");
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return liveBeanDataList.size();
    }
    /**
     * Holder for item_live cells. ButterKnife.bind in the constructor fills its five fields
     * through LiveingRecyclerViewAdapter$MyViewHolder_ViewBinding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.liveing_icon)
        ImageView liveingIcon;
        @BindView(R.id.item_liveName)
        TextView itemLiveName;
        @BindView(R.id.item_liveTime)
        TextView itemLiveTime;
        @BindView(R.id.live_type)
        TextView liveType;
        @BindView(R.id.item_liveing)
        LinearLayout itemLiveing;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Holder for item_liveing cells, used for status "0". It holds only the clickable container
     * and the cover image.
     */
    public class LiveingViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_ll)
        RelativeLayout itemLl;
        @BindView(R.id.liveing_img)
        ImageView img;

        public LiveingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
