package com.brarivan.dslrcbe.gallery;

import cn.finalteam.galleryfinal.f;

import com.squareup.picasso.Picasso;

public class PausableGalleryConfig extends f
{
    /**
     * Both flags go to the superclass unchanged and in the same order.
     */
    public PausableGalleryConfig(boolean pausedOnResume, boolean pauseOnScrolling)
    {
        super(pausedOnResume, pauseOnScrolling);
    }

    @Override
    public void b()
    {
        Picasso.with(a()).resumeTag(a());
    }

    @Override
    public void c()
    {
        Picasso.with(a()).pauseTag((Object) a());
    }
}
