/*
 * Offers eight collage thumbnails and, after one is tapped and a single photo picked, opens
 * OneCollageFrame with the layout position and that photo's path. onCreate sets up the theme,
 * loader and function settings. Each tap saves its position, builds a new GalleryFinal config from
 * those settings and opens the gallery in single-pick mode. The shared callback reads the first
 * returned photo and starts the editor, and onCreate also requests an interstitial ad that is
 * shown once it loads.
 */
package com.brarivan.dslrcbe.collage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.android.gms.ads.AdListener;
import com.brarivan.dslrcbe.Global;
import com.brarivan.dslrcbe.R;
import com.brarivan.dslrcbe.ResourceGridAdapter;
import com.brarivan.dslrcbe.adapter.BackgroundResources;
import com.brarivan.dslrcbe.gallery.GlideImageLoader;
import com.brarivan.dslrcbe.gallery.PicassoPauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class OneCollageGrid extends AppCompatActivity {
    ImageView backgroundLayer;

    ImageLoader imageLoader;
    CoreConfig coreConfig;
    FunctionConfig functionConfig;
    ThemeConfig themeConfig;
    PicassoPauseOnScrollListener pauseOnScrollListener;

    Toolbar toolbar;
    /**
     * Position of the tapped thumbnail, 0 to 7; assigned before the gallery opens so the callback
     * sends the chosen layout.
     */
    Integer selectedPosition;
    Integer requestCode;

    LinearLayout bannerAd;

    //List of image resources.
    public Integer[] thumbnailIds = {
            R.drawable.thumb_collage_1_1,
            R.drawable.thumb_collage_1_2,
            R.drawable.thumb_collage_1_3,
            R.drawable.thumb_collage_1_4,
            R.drawable.thumb_collage_1_5,
            R.drawable.thumb_collage_1_6,
            R.drawable.thumb_collage_1_7,
            R.drawable.thumb_collage_1_8
    };

    /**
     * Set up in onCreate before the gallery can be opened, and refilled with each successful
     * result.
     */
    private List<PhotoInfo> selectedImages;

    /**
     * Used by every single-pick session opened from this screen; gets the result list or an error
     * message.
     */
    private GalleryFinal.OnHanlderResultCallback galleryCallback =  new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int requestCode, String errorMessage)
        {
            // Shows the error text only; nothing is launched.
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null result is ignored and no editor starts.
            if (resultList != null) {

                selectedImages.clear();
                selectedImages.addAll(resultList);

                // Only the first result is used; a non-null but empty list would make get(0) throw
                // IndexOutOfBoundsException.
                String imagePath = selectedImages.get(0).getPhotoPath();

                Intent readyToEdit = new Intent(getApplicationContext(), OneCollageFrame.class);
                readyToEdit.putExtra("Position", selectedPosition);
                // Path travels as a single String here, whereas the multi-photo grids send a
                // String array under the same key.
                readyToEdit.putExtra("Path", imagePath);

                startActivity(readyToEdit);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features can only be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_grid_one);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        // getSupportActionBar returns null until this call installs the toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("One Frame");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Background
        backgroundLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        // The background drawable id comes from a static field that the other grid screens also
        // read.
        backgroundLayer.setImageResource(BackgroundResources.backgroundImage);

        //Banner Ad
        bannerAd = (LinearLayout) findViewById(R.id.BannerAd);

        //Grid view.
        GridView gridview = (GridView) findViewById(R.id.art_grid_view);

        //Request code passed to the gallery
        requestCode = 1000;

        //UI Config
        themeConfig = new ThemeConfig.Builder().a(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .b(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK).build();

        //Image Loader configuration
        imageLoader = new GlideImageLoader();

        //Gallery Config configuration
        pauseOnScrollListener = new PicassoPauseOnScrollListener(false, true);

        functionConfig = new FunctionConfig.Builder()
                .d(true)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false).build();

        //List of images.
        selectedImages = new ArrayList<>();

        // Tap positions index thumbnailIds, so they range from 0 to 7.
        gridview.setAdapter(new ResourceGridAdapter(getApplicationContext(), thumbnailIds));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                //Store collage frame id
                selectedPosition = position;

                // A new session per tap, each with a new PicassoPauseOnScrollListener.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new PicassoPauseOnScrollListener(false, true))
                        .build();

                // Must precede the open call so the gallery uses the config just built.
                GalleryFinal.init(coreConfig);

                // Single-pick mode; the callback still receives a list, of which index 0 is read.
                GalleryFinal.openGallerySingle(requestCode, galleryCallback);
            }
        });

        //Interstitial Ad
        Global.loadInterstitialAd(getApplicationContext());
        // Attached right after the load request, so Global.interstitialAd must already be
        // non-null.
        Global.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                //Display interstitial
                Global.interstitialAd.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, leaving the options menu empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow reports android.R.id.home; finish closes this screen, and the event still
        // reaches super.
        if (id == android.R.id.home) {
            //Back
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
