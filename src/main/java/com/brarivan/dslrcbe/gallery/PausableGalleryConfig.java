package com.brarivan.dslrcbe.gallery;

import cn.finalteam.galleryfinal.f;

import com.d.a.t;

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
        t.a(a()).b(a());
    }

    @Override
    public void c()
    {
        t.a(a()).a((Object) a());
    }
}
