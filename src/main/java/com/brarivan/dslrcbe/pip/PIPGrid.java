/*
 * Lists the PIP frame drawables in a grid and remembers which one was tapped. The tap sets up
 * GalleryFinal and opens its single-photo picker. The picker's callback sends the chosen photo
 * path, module 2 and the remembered position to FilterActivity. FRAMES is public because
 * FilterActivity indexes it with the same position, so both must keep one order.
 */
package com.brarivan.dslrcbe.pip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.brarivan.dslrcbe.R;
import com.brarivan.dslrcbe.adapter.BackgroundResources;
import com.brarivan.dslrcbe.adapter.CollageAdapter;
import com.brarivan.dslrcbe.adapter.CollageItem;
import com.brarivan.dslrcbe.edit.FilterActivity;
import com.brarivan.dslrcbe.gallery.GlideImageLoader;
import com.brarivan.dslrcbe.gallery.PicassoPauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows eight PIP frames; a tap opens the gallery for one photo, which goes to FilterActivity with
 * module 2 and the tapped frame's "Position".
 */
public class PIPGrid extends AppCompatActivity {
    public static final Integer[] FRAMES = {
            R.drawable.pip_frame_1,
            R.drawable.pip_frame_2,
            R.drawable.pip_frame_3,
            R.drawable.pip_frame_4,
            R.drawable.pip_frame_5,
            R.drawable.pip_frame_6,
            R.drawable.pip_frame_7,
            R.drawable.pip_frame_8
    };

    /**
     * Set on each tap before the picker opens. The callback reads it later because GalleryFinal's
     * result carries no position.
     */
    Integer selectedPosition;

    private GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int requestCode, String errorMessage) {
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Only the first photo is used, since the picker was opened for a single pick.
            if (resultList != null) {
                Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                intent.putExtra("image", resultList.get(0).getPhotoPath());
                intent.putExtra("module", 2);
                // Position 3, for example, makes FilterActivity frame the photo with pip_frame_4.
                intent.putExtra("Position", selectedPosition);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so the no-title and fullscreen
        // setup comes before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_grid_one);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("PIP Frame");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((ImageView) findViewById(R.id.BackgroundBlurLayer)).setImageResource(BackgroundResources.backgroundImage);

        // One CollageItem per frame, in FRAMES order, so a grid position is also an index into
        // FRAMES.
        ArrayList<CollageItem> frames = new ArrayList<>();
        for (Integer frame : FRAMES) {
            CollageItem item = new CollageItem();
            item.setResourceId(frame);
            item.setCached(true);
            frames.add(item);
        }

        GridView gridview = (GridView) findViewById(R.id.art_grid_view);
        gridview.setAdapter(new CollageAdapter(getApplicationContext(), frames));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                selectedPosition = position;
                // GalleryFinal is configured again on every tap. GlideImageLoader is the picker's
                // image loader, and the listener pauses while scrolling but not on resume.
                GalleryFinal.init(new CoreConfig.Builder(getApplicationContext(), new GlideImageLoader(),
                        new ThemeConfig.Builder().build())
                        .setFunctionConfig(new FunctionConfig.Builder().build())
                        .setPauseOnScrollListener(new PicassoPauseOnScrollListener(false, true))
                        .build());
                // 1000 is the request code handed back to the callback, which does not check it.
                GalleryFinal.openGallerySingle(1000, galleryCallback);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the event still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
