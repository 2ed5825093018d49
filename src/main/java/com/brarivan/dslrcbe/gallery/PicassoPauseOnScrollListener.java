/*
 * Pauses Picasso requests tagged with the picker's activity while its list scrolls and resumes
 * them afterwards, through the gallery library's pause hooks.
 */
package com.brarivan.dslrcbe.gallery;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

import com.squareup.picasso.Picasso;

public class PicassoPauseOnScrollListener extends PauseOnScrollListener
{
    /**
     * Both flags go to the superclass unchanged and in the same order.
     */
    public PicassoPauseOnScrollListener(boolean pausedOnResume, boolean pauseOnScrolling)
    {
        super(pausedOnResume, pauseOnScrolling);
    }

    @Override
    public void resume()
    {
        // Only requests tagged with this same activity object are affected.
        Picasso.with(getActivity()).resumeTag(getActivity());
    }

    @Override
    public void pause()
    {
        Picasso.with(getActivity()).pauseTag(getActivity());
    }
}
