/*
 * Shows eight collage thumbnails in a grid and passes the tapped layout, plus the photos picked
 * for it, to FiveCollageFrame. onCreate prepares the theme, image loader and function settings.
 * Each tap records its grid position, builds a GalleryFinal config from those settings and opens a
 * multi-pick gallery capped at five photos. The shared callback turns the result into an array of
 * file paths and starts the editor, while onCreate also requests an interstitial ad that is shown
 * once loaded.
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

public class FiveCollageGrid extends AppCompatActivity {
    ImageView backgroundLayer;

    ImageLoader imageLoader;
    CoreConfig coreConfig;
    FunctionConfig functionConfig;
    ThemeConfig themeConfig;
    PicassoPauseOnScrollListener pauseOnScrollListener;

    Toolbar toolbar;
    /**
     * Grid position of the last tapped thumbnail, 0 to 7; set before the gallery opens so the
     * result callback forwards the matching layout.
     */
    Integer selectedPosition;
    Integer requestCode;

    LinearLayout bannerAd;

    //List of image resources.
    public Integer[] thumbnailIds = {
            R.drawable.thumb_collage_5_1,
            R.drawable.thumb_collage_5_2,
            R.drawable.thumb_collage_5_3,
            R.drawable.thumb_collage_5_4,
            R.drawable.thumb_collage_5_5,
            R.drawable.thumb_collage_5_6,
            R.drawable.thumb_collage_5_7,
            R.drawable.thumb_collage_5_8
    };

    /**
     * Created in onCreate before any tap can open the gallery, then reused: each successful pick
     * replaces its contents.
     */
    private List<PhotoInfo> selectedImages;

    /**
     * One callback serves every gallery session opened here; GalleryFinal hands it either the
     * picked photos or an error message.
     */
    private GalleryFinal.OnHanlderResultCallback galleryCallback =  new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int requestCode, String errorMessage)
        {
            // Failure only shows the message; nothing is launched and earlier state stays as it
            // was.
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null result launches nothing and leaves selectedImages untouched.
            if (resultList != null) {

                selectedImages.clear();
                selectedImages.addAll(resultList);

                // Example: three photos returned give a three-element array, each entry the
                // PhotoInfo file path in result order.
                String imagePaths[] = new String[selectedImages.size()];
                for (int i = 0; i < imagePaths.length; i++) {
                    imagePaths[i] = selectedImages.get(i).getPhotoPath();
                }

                Intent readyToEdit = new Intent(getApplicationContext(), FiveCollageFrame.class);
                // selectedPosition unboxes to an int extra; the keys Position and Path must match
                // what FiveCollageFrame reads.
                readyToEdit.putExtra("Position", selectedPosition);
                readyToEdit.putExtra("Path", imagePaths);

                startActivity(readyToEdit);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added or Android throws, so this
        // precedes super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_grid_five);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        // Must run before getSupportActionBar, which would otherwise return null on the next line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Five Frame");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        backgroundLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        backgroundLayer.setImageResource(BackgroundResources.backgroundImage);

        //Banner Ad
        bannerAd = (LinearLayout) findViewById(R.id.BannerAd);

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

        //Grid view.
        GridView gridview = (GridView) findViewById(R.id.art_grid_view);
        gridview.setAdapter(new ResourceGridAdapter(getApplicationContext(), thumbnailIds));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                //Store collage frame id
                selectedPosition = position;

                // A new session is built on every tap, each with its own PicassoPauseOnScrollListener.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new PicassoPauseOnScrollListener(false, true))
                        .build();

                // init must come before the open call so the gallery uses the config built for
                // this tap.
                GalleryFinal.init(coreConfig);

                // Allows up to five picks; tapping the third thumbnail, for example, has already
                // set selectedPosition to 2 before this runs.
                GalleryFinal.openGalleryMuti(requestCode, 5, galleryCallback);
            }
        });

        //Interstitial Ad
        Global.loadInterstitialAd(getApplicationContext());
        // The listener is attached right after the load request, so Global.interstitialAd must
        // already exist when this line runs.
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
        // Returns true without adding items, so the options menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow arrives as android.R.id.home; finish closes this screen, and the
        // event still goes on to super.
        if (id == android.R.id.home) {
            //Back
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
