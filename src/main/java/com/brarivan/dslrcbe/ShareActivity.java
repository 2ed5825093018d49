/*
 * Shows one page per path from the intent, decoding each picture only when the pager creates its
 * page and dropping the view when the page is destroyed. The pager starts on the "current" index.
 * The Share button reads the pager's position at tap time, so it sends whichever picture was
 * swiped to.
 */
package com.brarivan.dslrcbe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarivan.dslrcbe.collage.CollageFrame;

/**
 * Pages through the saved pictures in "FilePathStrings", starting at "current"; Share sends the
 * picture shown.
 */
public class ShareActivity extends AppCompatActivity {
    /**
     * Pages are decoded near this size: a 4000-pixel-wide photo is halved once, to 2000.
     */
    private static final int MAX_SIDE = 1080;

    ViewPager pager;
    String[] filePaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);

        filePaths = getIntent().getStringArrayExtra("FilePathStrings");
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return filePaths.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so the view and the object are compared
                // by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ShareActivity.this);
                image.setImageBitmap(CollageFrame.decode(filePaths[position], MAX_SIDE));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Called after setAdapter, because the pager has no pages to move to before that; 0 opens
        // the first picture.
        pager.setCurrentItem(getIntent().getIntExtra("current", 0));

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = DisplayImage.shareIntent(ShareActivity.this, filePaths[pager.getCurrentItem()]);
                startActivity(Intent.createChooser(sendIntent, "Share Image by..."));
            }
        });
    }
}
