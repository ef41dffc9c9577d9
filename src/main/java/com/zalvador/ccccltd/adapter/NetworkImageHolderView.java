/*
 * Provides one page of a ConvenientBanner carousel that shows an image loaded from a URL string.
 * createView inflates the page layout and keeps its ImageView. UpdateUI then loads the given URL
 * into that view with Glide, so createView must run first on the same instance.
 */
package com.zalvador.ccccltd.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.zalvador.ccccltd.R;

public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;
    private View rootview;

    @Override
    public View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootview = inflater.inflate(R.layout.goods_item_head_img, null);
        imageView = rootview.findViewById(R.id.sdv_item_head_img);
        return rootview;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(Uri.parse(data)).into(imageView);
    }


}
