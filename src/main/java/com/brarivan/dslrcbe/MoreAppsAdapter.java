package com.brarivan.dslrcbe;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows each app of the more-apps list with its image from the more-apps server and its name; a
 * tap opens the app's store page.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder> {
    private Context context;
    private ArrayList<MoreAppItem> apps;

    public MoreAppsAdapter(Context context, ArrayList<MoreAppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bost, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // Final so the click listener keeps the item of this bind. A recycled holder gets a new
        // listener on its next bind, so a tap never opens the app of an earlier position.
        final MoreAppItem app = apps.get(position);
        holder.name.setText(app.getName());
        ImageLoader.getInstance().displayImage(Global.moreAppsBaseUrl + app.getImage(), holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + app.getPackageName())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Looks up the image and text views once per inflated view, so binds skip findViewById.
     */
    static class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        AppViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img_theme);
            name = (TextView) view.findViewById(R.id.IDText);
        }
    }
}
