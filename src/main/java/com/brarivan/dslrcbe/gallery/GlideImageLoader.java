package com.brarivan.dslrcbe.gallery;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.e;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.e_2;
import com.brarivan.dslrcbe.R;

/**
 * Gallery image loader; it holds no fields, so the no-argument a() has nothing to release.
 */
public class GlideImageLoader implements e {

    @Override
    public void a() {

    }

    @Override
    public void a(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // Loads the local file without disk cache and skips the memory cache; the request is kept in the view's tag
        e_2.a(activity).a("file://" + path).a(defaultDrawable).b(defaultDrawable).a(width, height).a(com.bumptech.glide.load.b.b_2.NONE).a(true).a(new com.bumptech.glide.g.b.e<com.bumptech.glide.load.resource.a.b_2>(imageView) {
            @Override
            protected void a(com.bumptech.glide.load.resource.a.b_2 resource) {
                imageView.setImageDrawable(resource);
            }

            @Override
            public com.bumptech.glide.g.b_2 c() {
                // Must read the same key the setter writes, or Glide cannot find this view's
                // earlier request; a keyed tag leaves the plain tag free.
                return (com.bumptech.glide.g.b_2) imageView.getTag(R.id.adapter_item_tag_key);
            }

            @Override
            public void a(com.bumptech.glide.g.b_2 request) {
                imageView.setTag(R.id.adapter_item_tag_key, request);
            }
        });
    }
}
