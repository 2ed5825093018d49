package com.brarivan.dslrcbe;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import c.u;

import com.c.a.b.e_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Application subclass holding the process-wide state that the activities share through static
 * fields.
 */
public class Global extends Application {

    public static u imageLoaderHelper;
    public static String currentImagePath = "";

    public static InterstitialAd interstitialAd;

    public static ArrayList<MoreAppItem> moreAppsList;
    public static String moreAppsBaseUrl = "http://apps.example/images/upload/games_images/";

    /**
     * Each call creates a new InterstitialAd and overwrites the static field, which drops any
     * listener on the previous instance. Callers set their own listener afterwards. On a fresh
     * instance isLoaded is false, so a request is always sent.
     */
    public static void loadInterstitialAd(Context ctx) {

        interstitialAd = new InterstitialAd(ctx);
        interstitialAd.setAdUnitId(ctx.getResources().getString(R.string.interstitialid));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });

        if (!interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

    }

    /**
     * MultiDex.install runs here so secondary dex classes are loadable before onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        b.a.a.a.c_2.a(this, new com.a.a.a_2());

        imageLoaderHelper = new u();

        moreAppsList = new ArrayList<>();


        com.c.a.b.c_2 displayOptions = new com.c.a.b.c_2.a_2()
                .b(true)
                .a(true)
                .a(com.c.a.b.a.d_2.EXACTLY)
                .a(new com.c.a.b.c.b_2(300))
                .a();

        e_2 loader = new e_2.a_2(getApplicationContext()).a(displayOptions)
                .a(new com.c.a.a.b.a.c_2())
                .a(104857600).a();

        com.c.a.b.d_2.a().a(loader);
    }

}
