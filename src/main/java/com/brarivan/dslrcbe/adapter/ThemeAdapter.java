/*
 * Turns a caller-supplied list of ThemeItem entries into item_bost rows for a list or grid. Every
 * row's thumbnail gets a transparent background. Cached items also get a circle-cropped image,
 * which Picasso loads by using the item's id as a drawable resource id.
 */
package com.brarivan.dslrcbe.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class ThemeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ThemeItem> items;

    public ThemeAdapter(Context context, ArrayList<ThemeItem> items) {
        this.context = context;
        // Held by reference; getCount and getView read the caller's list directly, so both see its
        // current contents.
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

    ThemeViewHolder holder;
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        holder = new ThemeViewHolder();

        View rowView = layoutInflator.inflate(R.layout.item_bost, null);
        holder.thumbnail = (ImageView) rowView.findViewById(R.id.img_theme);
        holder.idText = (TextView) rowView.findViewById(R.id.IDText);
        rowView.setTag(holder);

        // Set before the optional load, so uncached rows still get a transparent background.
        holder.thumbnail.setBackgroundColor(Color.TRANSPARENT);

        // The Boolean is unboxed, so setCached must have run for every item or this throws
        // NullPointerException.
        if (items.get(position).isCached()) {
            Picasso.with(context).load(items.get(position).getId().intValue()).transform(new CropCircleTransformation()).into(holder.thumbnail);
        }

        return rowView;
    }

    static class ThemeViewHolder {
        ImageView thumbnail;
        TextView idText;
    }
}
