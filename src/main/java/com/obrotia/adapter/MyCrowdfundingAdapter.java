/*
 * Shows Raise entries as rows with an image, a title, an initiator name and an invested amount.
 * Rows reuse their views through a MyCrowdfundingViewHolder tag. The constructor casts the context
 * to Activity to fetch the full-screen ImageLoader2. Unlike the collection list, binding here has
 * no try, so a getter failure propagates to the list view.
 */
package com.obrotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.image.ImageLoader2;
import com.obrotia.pojo.Raise;

import java.util.List;

public class MyCrowdfundingAdapter extends BaseAdapter {

    private List<Raise> items;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader2 imageLoader;

    public MyCrowdfundingAdapter(Context context, List<Raise> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A Context that is not an Activity throws ClassCastException here.
        imageLoader = MyApplication.getFullScreenImageLoader((Activity) context);
    }

    @Override
    public int getCount() {
        // Both branches yield the list size; the list must be non-null.
        return items.isEmpty() ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCrowdfundingViewHolder holder;
        if (convertView == null) {
            holder = new MyCrowdfundingViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_lv_my_crowdfunding, null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.iv_avatar);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
            convertView.setTag(holder);
        } else {
            holder = (MyCrowdfundingViewHolder) convertView.getTag();
        }
        // Skips binding when the list is empty; getCount already returns 0 then, so this guard
        // matters only if the list empties between the count and the bind.
        if (!items.isEmpty()) {
              imageLoader.display(items.get(position).getImageUrl(), holder.imageView);
              holder.titleView.setText(items.get(position).getTitle());
              // The name and amount follow fixed labels. For example, an amount of 500 is shown as
              // the amount label followed by "￥500", and a null value shows as "null".
              holder.nameView.setText("发起人：" + items.get(position).getName());
              holder.amountView.setText("投资金额：￥" +items.get(position).getAmount());
        }
        return convertView;
    }

}
