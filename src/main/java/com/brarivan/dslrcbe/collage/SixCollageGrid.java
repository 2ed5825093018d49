/*
 * Shows eight six-photo layout thumbnails in a grid and, on a tap, records the thumbnail's index,
 * initialises GalleryFinal with a Glide loader plus the theme and function settings built in
 * onCreate, and opens its multi-select picker capped at six photos. The picker answers through
 * photoCallback, which turns the picked photos into a path array and starts SixCollageFrame with
 * the paths under "Path" and the tapped index under "Position". onCreate must finish before any
 * tap, because the click handler reads the loader and settings it creates. An interstitial ad is
 * requested at creation and shown as soon as it loads.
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

public class SixCollageGrid extends AppCompatActivity {
    Toolbar toolbar;
    FunctionConfig functionConfig;
    ThemeConfig themeConfig;
    ImageLoader imageLoader;
    PicassoPauseOnScrollListener pauseOnScrollListener;
    /**
     * Request code given to GalleryFinal; set to 1000 in onCreate and passed back to both callback
     * methods, neither of which checks it.
     */
    Integer requestCode;
    CoreConfig coreConfig;
    LinearLayout adContainer;
    ImageView backgroundLayer;

    /**
     * Index of the last tapped thumbnail, 0 to 7; it stays null until the first tap and is
     * forwarded as "Position" so the frame screen knows which layout was chosen.
     */
    Integer selectedPosition;


    /**
     * Photos from the latest successful pick; cleared and refilled on each result so an earlier
     * selection never mixes into a new one.
     */
    private List<PhotoInfo> selectedPhotos;
    /**
     * Drawable ids in grid order; a thumbnail's index here is the position sent to
     * SixCollageFrame, so reordering entries changes which layout each tap opens.
     */
    public Integer[] thumbnails = {
            R.drawable.thumb_collage_6_1,
            R.drawable.thumb_collage_6_2,
            R.drawable.thumb_collage_6_3,
            R.drawable.thumb_collage_6_4,
            R.drawable.thumb_collage_6_5,
            R.drawable.thumb_collage_6_6,
            R.drawable.thumb_collage_6_7,
            R.drawable.thumb_collage_6_8
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before super.onCreate and setContentView, since
        // window features cannot change once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_grid_six);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only because setSupportActionBar installed it
        // just above.
        getSupportActionBar().setTitle("Six Frame");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        backgroundLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        // The backdrop takes whatever background id the shared BackgroundResources field holds at
        // creation; later changes to it are not picked up here.
        backgroundLayer.setImageResource(BackgroundResources.selectedBackground);

        adContainer=(LinearLayout) findViewById(R.id.BannerAd);

        requestCode = 1000;

        // Built once per screen and reused for every picker launch through CoreConfig.
        themeConfig = new ThemeConfig.Builder()
                .a(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .b(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .build();

        imageLoader = new GlideImageLoader();
        pauseOnScrollListener = new PicassoPauseOnScrollListener(false, true);

        // Picker flags, likewise built once here and handed to each CoreConfig built on a tap.
        functionConfig = new FunctionConfig.Builder()
                .d(true)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .build();

        selectedPhotos = new ArrayList<PhotoInfo>();


        GridView gridView = (GridView) findViewById(R.id.art_grid_view);
        gridView.setAdapter(new ResourceGridAdapter(getApplicationContext(), thumbnails));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                selectedPosition = position;
                // GalleryFinal is re-initialised on every tap so the picker runs with this
                // screen's loader, theme and flags even if another screen initialised it in
                // between.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new PicassoPauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                // Pick up to six photos for the chosen layout
                GalleryFinal.openGalleryMuti(requestCode, 6, photoCallback);


            }
        });
        // The next line dereferences Global.interstitialAd, so it must be non-null once
        // loadInterstitialAd returns.
        Global.loadInterstitialAd(getApplicationContext());
        // Show the interstitial as soon as it has loaded
        Global.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                Global.interstitialAd.show();

            }

        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // No menu is inflated; returning true only lets the empty options menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow arrives as android.R.id.home; finishing returns to the screen
        // that launched this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The picker's error text is shown as a short toast and the stored selection is left
            // as it was.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {

            // A null result does nothing and no frame screen opens; an empty list still opens it
            // with a zero-length path array.
            if (resultList != null) {
                selectedPhotos.clear();
                selectedPhotos.addAll(resultList);

                // Paths keep the picker's order and the array length equals the number picked,
                // which can be below six: picking four photos gives paths[0] to paths[3].
                String[] paths = new String[selectedPhotos.size()];
                for (int i = 0; i < paths.length; i++)
                    paths[i] = selectedPhotos.get(i).getPhotoPath();

                // Hand the picked paths and the chosen layout to the frame editor
                Intent intent = new Intent(getApplicationContext(), SixCollageFrame.class);
                intent.putExtra("Position", selectedPosition);
                intent.putExtra("Path", paths);
                startActivity(intent);


            }
        }
    };


}
