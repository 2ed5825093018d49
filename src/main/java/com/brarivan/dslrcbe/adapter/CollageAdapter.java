/*
 * Turns a caller-supplied list of CollageItem entries into views for a list or grid, inflating one
 * item_bost row per position. A row's thumbnail is filled only when its item is flagged cached:
 * Picasso loads the item's resource id as a drawable and crops it to a circle, while other rows
 * keep the image view as inflated.
 */
package com.brarivan.dslrcbe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;
import com.brarivan.dslrcbe.R;

import java.util.ArrayList;

public class CollageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CollageItem> items;

    public CollageAdapter(Context context, ArrayList<CollageItem> items) {
        this.context = context;
        // Kept by reference, so getCount always reflects the caller's current list size.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    CollageViewHolder holder;
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        holder = new CollageViewHolder();

        View rowView = layoutInflator.inflate(R.layout.item_bost, null);
        holder.thumbnail = (ImageView) rowView.findViewById(R.id.img_theme);
        holder.idText = (TextView) rowView.findViewById(R.id.IDText);
        rowView.setTag(holder);

        // isCached returns a Boolean that is unboxed here, so each item needs setCached called
        // first or this line throws NullPointerException.
        if (items.get(position).isCached()) {
            Picasso.with(context).load(items.get(position).getResourceId().intValue()).transform(new CropCircleTransformation()).into(holder.thumbnail);
        }

        return rowView;
    }

    static class CollageViewHolder {
        ImageView thumbnail;
        TextView idText;
    }
}
