/*
 * Fills a GridView from an array of drawable ids, recycling item_bost cells and setting each
 * cell's img_theme to the id at its position.
 */
package com.brarivan.dslrcbe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid adapter with one cell per drawable id, shown in the order given.
 */
public class ResourceGridAdapter extends BaseAdapter {
    private Context context;
    private Integer[] resourceIds;

    public ResourceGridAdapter(Context context, Integer[] resourceIds) {
        this.context = context;
        this.resourceIds = resourceIds;
    }

    @Override
    public int getCount() {
        return resourceIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed drawable id itself, while getItemId returns only the position.
        return resourceIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflated only when the grid has no view to reuse; a reused view just gets its image
            // replaced below.
            view = LayoutInflater.from(context).inflate(R.layout.item_bost, parent, false);
        }
        ((ImageView) view.findViewById(R.id.img_theme)).setImageResource(resourceIds[position]);
        return view;
    }
}
