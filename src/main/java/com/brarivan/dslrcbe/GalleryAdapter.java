/*
 * Binds a grid of saved pictures: each cell gets the file's name and a 300 x 300 centre-cropped
 * Picasso thumbnail loaded from the file path. Cells are recycled, so both views are rebound on
 * every call.
 */
package com.brarivan.dslrcbe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Grid adapter with one cell per saved file: its thumbnail and, in txt_path, its name.
 */
public class GalleryAdapter extends BaseAdapter {
    /**
     * Thumbnails are decoded at this square size, so a large photo never loads at full resolution
     * into a small cell.
     */
    private static final int THUMBNAIL_SIZE = 300;

    private Context context;
    /**
     * paths sets the count; names must have at least as many entries, matched to paths by index.
     */
    private String[] paths;
    private String[] names;

    public GalleryAdapter(Context context, String[] paths, String[] names) {
        this.context = context;
        this.paths = paths;
        this.names = names;
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    @Override
    public Object getItem(int position) {
        return paths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.txt_path)).setText(names[position]);
        Picasso.with(context).load(new File(paths[position])).resize(THUMBNAIL_SIZE, THUMBNAIL_SIZE)
                .centerCrop().into((ImageView) view.findViewById(R.id.img_theme));
        return view;
    }
}
