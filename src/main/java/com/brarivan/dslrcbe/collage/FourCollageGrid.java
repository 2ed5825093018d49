/*
 * Lists eight collage thumbnails and, once one is tapped and photos are picked, opens
 * FourCollageFrame with the layout position and the photo paths. onCreate builds the theme, loader
 * and function settings once. Every tap stores the position, wraps those settings in a fresh
 * GalleryFinal config and opens a multi-select gallery limited to four photos. The callback shared
 * by all sessions copies the result, converts it to file paths and starts the editor, and an
 * interstitial ad is requested and shown as soon as it loads.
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

public class FourCollageGrid extends AppCompatActivity {
    ImageView backgroundLayer;

    ImageLoader imageLoader;
    CoreConfig coreConfig;
    FunctionConfig functionConfig;
    ThemeConfig themeConfig;
    PicassoPauseOnScrollListener pauseOnScrollListener;

    LinearLayout bannerAd;

    Toolbar toolbar;
    /**
     * Index of the tapped thumbnail, 0 to 7; written before the gallery opens so the later
     * callback forwards the layout that was chosen.
     */
    Integer selectedPosition;
    Integer requestCode;

    //List of image resources.
    public Integer[] thumbnailIds = {
            R.drawable.thumb_collage_4_1,
            R.drawable.thumb_collage_4_2,
            R.drawable.thumb_collage_4_3,
            R.drawable.thumb_collage_4_4,
            R.drawable.thumb_collage_4_5,
            R.drawable.thumb_collage_4_6,
            R.drawable.thumb_collage_4_7,
            R.drawable.thumb_collage_4_8
    };

    /**
     * Initialised in onCreate, ahead of any tap, and refilled on each successful pick rather than
     * replaced.
     */
    private List<PhotoInfo> selectedImages;

    /**
     * Passed to every gallery session this screen opens; receives the chosen photos or an error
     * message.
     */
    private GalleryFinal.OnHanlderResultCallback galleryCallback =  new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int requestCode, String errorMessage)
        {
            // Only the message is shown; no screen is started and stored picks are unchanged.
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null list is skipped entirely, so FourCollageFrame is not started.
            if (resultList != null) {

                // Clearing first keeps paths from an earlier pick out of this launch.
                selectedImages.clear();
                selectedImages.addAll(resultList);

                // Array length equals the number of photos returned; e.g. four picks give four
                // paths in result order.
                String imagePaths[] = new String[selectedImages.size()];
                for (int i = 0; i < imagePaths.length; i++) {
                    imagePaths[i] = selectedImages.get(i).getPhotoPath();
                }

                Intent readyToEdit = new Intent(getApplicationContext(), FourCollageFrame.class);
                // Integer selectedPosition unboxes to an int extra; Position and Path must stay
                // the keys FourCollageFrame reads.
                readyToEdit.putExtra("Position", selectedPosition);
                readyToEdit.putExtra("Path", imagePaths);

                startActivity(readyToEdit);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requesting a window feature after content exists makes Android throw, hence this comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_grid_four);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        // Has to precede getSupportActionBar, which returns null until a toolbar is installed.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Four Frame");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        backgroundLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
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

        // Made once and shared by every config the click handler builds.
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

        gridview.setAdapter(new ResourceGridAdapter(getApplicationContext(), thumbnailIds));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                //Store collage frame id
                selectedPosition = position;

                // Rebuilt on every tap with a fresh PicassoPauseOnScrollListener.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new PicassoPauseOnScrollListener(false, true))
                        .build();

                // Installs this tap's config before the gallery opens, so the open call uses it.
                GalleryFinal.init(coreConfig);

                // At most four selections; e.g. tapping the first thumbnail has already stored
                // position 0.
                GalleryFinal.openGalleryMuti(requestCode, 4, galleryCallback);
            }
        });

        //Interstitial Ad
        Global.loadInterstitialAd(getApplicationContext());
        Global.loadInterstitialAd(getApplicationContext());
        // Attached immediately after the load request, so Global.interstitialAd must be non-null
        // by now.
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
        // Nothing is inflated, so the options menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the toolbar up arrow; finish leaves this screen, and super still
        // handles the event afterwards.
        if (id == android.R.id.home) {
            //Back
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
