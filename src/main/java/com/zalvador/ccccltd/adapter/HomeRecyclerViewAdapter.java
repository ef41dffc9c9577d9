/*
 * Shows a grid of drawable images as clickable cells and rounds the cells that sit at the outer
 * corners of a four-column layout. The int array holds drawable resource ids, one per cell.
 * onCreateViewHolder inflates the cell layout, and onBindViewHolder sets the image and the corner
 * background. Every click goes to one optional OnItemClickListener, which is not told which cell
 * was tapped.
 */
package com.zalvador.ccccltd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvador.ccccltd.R;

public class HomeRecyclerViewAdapter extends RecyclerView.Adapter<HomeRecyclerViewAdapter.MyViewHolder> {
    private Context context;
    /**
     * Drawable resource ids, one per cell; a null array makes getItemCount report zero cells.
     */
    private int[] arr;
    public HomeRecyclerViewAdapter(Context context, int[] arr) {
        this.context=context;
        this.arr=arr;
    }

    //声明自定义的监听类
    HomeRecyclerViewAdapter.OnItemClickListener listener;

    //设置点击事件的方法
    public void setOnItemClickListener(HomeRecyclerViewAdapter.OnItemClickListener listener){
        // Replaces any earlier listener. Passing null makes clicks do nothing, because the click
        // handler checks for null.
        this.listener=listener;

    }

    /**
     * 创建一个监听回调类
     */
    public interface OnItemClickListener{


       /**
        * Takes no arguments, so the receiver cannot tell which cell was tapped.
        */
       public void onItemClick();

    }



    @Override
    public HomeRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.view_home_recyclerview,null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.homeBrand.setImageResource(arr[position]);
        // A recycled cell starts from the layout's plain white background.
        holder.homeBrand.setBackgroundResource(R.color.white);
        // Index 0 is the top-left cell and index 3 the top-right cell of the first row. Every
        // other cell goes through the bottom-row checks below. With exactly four items, the first
        // two branches take the single row's corners, so no bottom shape is applied.
        if (position == 0){
            holder.homeBrand.setBackground(context.getResources().getDrawable(R.drawable.shape_home_product_topleft));
        }else if (position == 3){
            holder.homeBrand.setBackground(context.getResources().getDrawable(R.drawable.shape_home_product_topright));
        }else {

            // the first cell of the last row of four: index 4 for 8 items
            if (position == (((arr.length % 4 == 0)?(arr.length / 4):(arr.length / 4 + 1)) - 1) * 4){
                holder.homeBrand.setBackground(context.getResources().getDrawable(R.drawable.shape_home_product_bottomleft));
            }else if (position == arr.length - 1){
                // The final cell gets the bottom-right shape only when the last row is full. For 7
                // items the last row starts at index 4, and index 6 sits in the third column, so
                // it keeps the white background.
                if (arr.length % 4 == 0){
                    holder.homeBrand.setBackground(context.getResources().getDrawable(R.drawable.shape_home_product_bottomright));
                }
            }
        }
        // A new listener is set on each bind and replaces the one left from the cell's previous
        // position.
        holder.homeBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return arr == null ? 0 : arr.length;
    }
    /**
     * ButterKnife.bind fills homeBrand from the inflated cell view, and this must happen before
     * onBindViewHolder touches the field.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_brand)
        ImageView homeBrand;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
