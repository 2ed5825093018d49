/*
 * Runs when the app starts and keeps process-wide static state: an OkHttp client, the path of the
 * picture being viewed, the shared interstitial ad and the more-apps list. onCreate configures
 * Universal Image Loader and reads the more-apps image base URL from resources. It then starts a
 * background fetch that appends to moreAppsList. Screens pass that same list object to their
 * adapters.
 */
package com.brarivan.dslrcbe;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.brarivan.dslrcbe.network.ApiRequestFactory;
import com.brarivan.dslrcbe.network.RequestExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

public class Global extends Application {

    public static OkHttpClient httpClient;
    /**
     * DisplayImage previews, shares and deletes the file at this path.
     */
    public static String currentImagePath = "";

    public static InterstitialAd interstitialAd;

    public static ArrayList<MoreAppItem> moreAppsList;
    public static String moreAppsBaseUrl = "http://apps.example/images/upload/games_images/";

    /**
     * Each call replaces interstitialAd with a fresh instance, dropping any listener a caller set
     * on the old one. Callers that want the ad shown set their own listener after this returns.
     */
    public static void loadInterstitialAd(Context ctx) {

        interstitialAd = new InterstitialAd(ctx);
        interstitialAd.setAdUnitId(ctx.getResources().getString(R.string.interstitialid));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });

        // A fresh instance is not loaded yet, so the request is always sent.
        if (!interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // be found.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        b.a.a.a.c_2.a(this, new com.a.a.a_2());

        httpClient = new OkHttpClient();

        moreAppsList = new ArrayList<>();


        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        ImageLoaderConfiguration loader = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(displayOptions)
                .memoryCache(new WeakMemoryCache())
                .diskCacheSize(104857600).build();

        ImageLoader.getInstance().init(loader);

        moreAppsBaseUrl = getString(R.string.more_apps_image_url);

        // HttpUrl.get throws on a string that is not an http or https URL, so that resource must
        // hold one or onCreate fails.
        fetchMoreApps(HttpUrl.get(getString(R.string.more_apps_url)),
                ApiRequestFactory.createCategoryRequest(getResources().getInteger(R.integer.more_apps_category)));
    }

    /**
     * Sends the request to the more-apps server off the main thread and adds the apps of its reply
     * to moreAppsList on the main thread; with no server or a reply that is not a list of apps, the
     * list stays as it is.
     */
    static void fetchMoreApps(final HttpUrl url, final RequestBody request) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<MoreAppItem> apps = new ArrayList<>();
                try {
                    JSONArray reply = new JSONArray(RequestExecutor.executeRequest(httpClient, url, request));
                    for (int i = 0; i < reply.length(); i++) {
                        JSONObject app = reply.getJSONObject(i);
                        // An entry missing any of the three keys throws, and the catch drops the
                        // whole reply. With three entries where the second lacks "package",
                        // nothing is added.
                        apps.add(new MoreAppItem(app.getString("name"), app.getString("image"),
                                app.getString("package")));
                    }
                } catch (IOException | JSONException e) {
                    return;
                }
                // Only the main thread changes moreAppsList, so adapters reading it on that thread
                // never see it change mid-pass.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        moreAppsList.addAll(apps);
                    }
                });
            }
        }).start();
    }

}
