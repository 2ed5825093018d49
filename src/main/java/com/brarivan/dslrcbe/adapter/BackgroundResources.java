/*
 * Holds shared drawable ids as static fields; selectedBackground is the one mutable value and
 * starts equal to backgroundImage.
 */
package com.brarivan.dslrcbe.adapter;

import com.brarivan.dslrcbe.R;

/**
 * Drawables the screens show behind their content; Setting replaces selectedBackground, which the
 * two-, three- and six-photo collage grids show.
 */
public class BackgroundResources {
    public static final int backgroundImage = R.drawable.background_image;
    public static final int blurBackground = R.drawable.background_blur;
    public static int selectedBackground = R.drawable.background_image;
}
