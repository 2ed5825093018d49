// Stand-in for GalleryFinal's image loader contract (the picker is not served by any registry
// here): the picker shows each thumbnail through displayImage(activity, path, view, ...).
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

public interface ImageLoader {
    void clearMemoryCache();

    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);
}
