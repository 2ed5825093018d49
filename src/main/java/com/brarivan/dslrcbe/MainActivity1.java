/*
 * Home screen whose buttons open the picture-in-picture grid, the one- to six-photo collage grids
 * or settings. The photo-edit button instead picks one photo with GalleryFinal and hands its path
 * to FilterActivity. A rewarded video is kept loaded for the back button: if it is ready, back
 * plays it; otherwise back opens the MoreApps exit screen and closes this one. This screen's own
 * interstitial is shown as soon as it loads, while the shared Global interstitial is only started
 * loading here.
 */
package com.brarivan.dslrcbe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.brarivan.dslrcbe.collage.FiveCollageGrid;
import com.brarivan.dslrcbe.collage.FourCollageGrid;
import com.brarivan.dslrcbe.collage.OneCollageGrid;
import com.brarivan.dslrcbe.collage.SixCollageGrid;
import com.brarivan.dslrcbe.collage.ThreeCollageGrid;
import com.brarivan.dslrcbe.collage.TwoCollageGrid;
import com.brarivan.dslrcbe.edit.FilterActivity;
import com.brarivan.dslrcbe.pip.PIPGrid;
import com.brarivan.dslrcbe.gallery.GlideImageLoader;
import com.brarivan.dslrcbe.gallery.PicassoPauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity1 extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {
    ImageView pipButton, photoEditButton, oneCollageButton, twoCollageButton, threeCollageButton, fourCollageButton, fiveCollageButton, sixCollageButton, settingButton;

    CoreConfig coreConfig;

    ImageLoader imageLoader;
    ThemeConfig themeConfig;
    PicassoPauseOnScrollListener pauseOnScrollListener;

    Integer cameraRequestCode, galleryRequestCode;

    /**
     * Holds the latest picker result; it is cleared before each refill so earlier picks never mix
     * in.
     */
    private List<PhotoInfo> selectedPhotos;

    InterstitialAd interstitialAd;
    AdRequest adRequest;

    FunctionConfig multiSelectConfig;
    FunctionConfig singleSelectConfig;

    /**
     * GalleryFinal reports back through this callback with the request code given to
     * openGallerySingle, which is ignored here. On failure the picker's message is shown as a
     * toast.
     */
    private GalleryFinal.OnHanlderResultCallback photoSelectionCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int reqeustCode, String errorMsg) {
            Toast.makeText(MainActivity1.this, errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                selectedPhotos.clear();
                selectedPhotos.addAll(resultList);

                // Success relies on at least one photo in the list; only the first path is passed
                // on, with module set to 1.
                String filePath = selectedPhotos.get(0).getPhotoPath();

                Intent intent = new Intent(MainActivity1.this, FilterActivity.class);
                intent.putExtra("image", filePath);
                intent.putExtra("module", 1);
                startActivity(intent);
            }
        }
    };

    private RewardedVideoAd rewardedVideoAd;

    /**
     * show is only called on a loaded ad. This runs from onAdLoaded, so the ad appears as soon as
     * the startup load finishes.
     */
    private void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void bindViews() {
        pipButton = (ImageView) findViewById(R.id.pip);
        photoEditButton = (ImageView) findViewById(R.id.photoedit);
        oneCollageButton = (ImageView) findViewById(R.id.one);
        twoCollageButton = (ImageView) findViewById(R.id.two);
        threeCollageButton = (ImageView) findViewById(R.id.three);
        fourCollageButton = (ImageView) findViewById(R.id.four);
        fiveCollageButton = (ImageView) findViewById(R.id.five);
        sixCollageButton = (ImageView) findViewById(R.id.Six);
        settingButton = (ImageView) findViewById(R.id.setting);

        pipButton.setOnClickListener(this);
        photoEditButton.setOnClickListener(this);
        oneCollageButton.setOnClickListener(this);
        twoCollageButton.setOnClickListener(this);
        threeCollageButton.setOnClickListener(this);
        fourCollageButton.setOnClickListener(this);
        fiveCollageButton.setOnClickListener(this);
        sixCollageButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
    }

    private void showRewardedVideo() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    /**
     * Requests a video only when none is loaded, so a second call while a video waits does not
     * replace it.
     */
    private void loadRewardedVideo() {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID",
                    new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b.a.a.a.c_2.a(this, new com.a.a.a_2());

        setContentView(R.layout.activity_main);

        // Starts the shared Global interstitial loading with no onAdLoaded listener, so this
        // screen never shows it.
        Global.loadInterstitialAd(this);

        bindViews();

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // The listener is set before the first load, so onRewardedVideoAdClosed can reload after
        // each viewing.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideo();

        cameraRequestCode = 1000;
        galleryRequestCode = 2000;

        themeConfig = new ThemeConfig.Builder()
                .a(getResources().getDrawable(R.drawable.background_image))
                .b(getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .build();

        imageLoader = new GlideImageLoader();

        pauseOnScrollListener = new PicassoPauseOnScrollListener(false, true);

        multiSelectConfig = new FunctionConfig.Builder()
                .d(true)
                .a(true)
                .c(true)
                .h(true)
                .e(false)
                .g(false)
                .a(10)
                .build();

        singleSelectConfig = new FunctionConfig.Builder()
                .d(true)
                .a(true)
                .c(true)
                .h(true)
                .e(false)
                .g(false)
                .build();

        selectedPhotos = new ArrayList<>();

        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_interstial));
        interstitialAd.loadAd(adRequest);

        // Shows this screen's interstitial the moment it finishes loading.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        com.b.a.b_2.a(new com.b.a.b_2.b_3(3, 5));
        com.b.a.b_2.a(new com.b.a.b_2.a_2() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }
        });

        com.b.a.b_2.a(this);
    }

    /**
     * The rewarded ad's resume, pause and destroy mirror the activity's lifecycle; destroy lets go
     * of this activity as its listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rewardedVideoAd.resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        rewardedVideoAd.pause(this);
    }

    @Override
    protected void onDestroy() {
        rewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // On the first back with a video ready, the video plays and this screen stays. Closing the
        // video triggers a reload, so the next back plays the new video if it has loaded, or goes
        // to MoreApps if not.
        if (rewardedVideoAd.isLoaded()) {
            showRewardedVideo();
        } else {
            // finish removes this screen, so MoreApps' Cancel starts a new instance rather than
            // returning to this one.
            startActivity(new Intent(MainActivity1.this, MoreApps.class));
            finish();
        }
    }

    @Override
    public void onClick(View src) {
        // Buttons are matched by reference against the fields set in bindViews; any other view is
        // ignored.
        if (src == pipButton) {
            startActivity(new Intent(MainActivity1.this, PIPGrid.class));
        } else if (src == oneCollageButton) {
            startActivity(new Intent(MainActivity1.this, OneCollageGrid.class));
        } else if (src == twoCollageButton) {
            startActivity(new Intent(MainActivity1.this, TwoCollageGrid.class));
        } else if (src == threeCollageButton) {
            startActivity(new Intent(MainActivity1.this, ThreeCollageGrid.class));
        } else if (src == fourCollageButton) {
            startActivity(new Intent(MainActivity1.this, FourCollageGrid.class));
        } else if (src == fiveCollageButton) {
            startActivity(new Intent(MainActivity1.this, FiveCollageGrid.class));
        } else if (src == sixCollageButton) {
            startActivity(new Intent(MainActivity1.this, SixCollageGrid.class));
        } else if (src == photoEditButton) {
            // The picker is configured again on every tap with the single-select options;
            // GalleryFinal.init must come before openGallerySingle uses that configuration.
            coreConfig = new CoreConfig.Builder(this, imageLoader, themeConfig)
                    .setFunctionConfig(singleSelectConfig)
                    .setPauseOnScrollListener(new PicassoPauseOnScrollListener(false, true))
                    .build();

            GalleryFinal.init(coreConfig);
            // galleryRequestCode (2000) is the code GalleryFinal passes back to
            // photoSelectionCallback.
            GalleryFinal.openGallerySingle(galleryRequestCode, photoSelectionCallback);

        } else if (src == settingButton) {
            startActivity(new Intent(MainActivity1.this, Setting.class));
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Reloading on close keeps a video ready for the next back press.
     * onRewardedVideoAdFailedToLoad does nothing, so after a failed load back goes to MoreApps.
     */
    @Override
    public void onRewardedVideoAdClosed() {

        loadRewardedVideo();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }
}
