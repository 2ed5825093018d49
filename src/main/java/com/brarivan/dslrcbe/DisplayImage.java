/*
 * Shows the picture at Global.currentImagePath above a three-column grid of apps from
 * Global.moreAppsList. Its buttons go back, share the picture through a chooser, send it to
 * WhatsApp, post a store link through the Facebook share dialog, or delete the file. onCreate must
 * bind the buttons before setImageSizes reads their layout params, and it sets mainLayout, which
 * anchors every Snackbar in onClick. A banner ad loads into the layout, and the shared
 * interstitial is recreated and shown as soon as it has loaded.
 */
package com.brarivan.dslrcbe;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class DisplayImage extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton;
    ImageView shareButton;
    ImageView facebookButton;
    ImageView whatsappButton;
    ImageView deleteButton;

    RecyclerView moreAppsList;
    LinearLayout mainLayout;

    ShareDialog shareDialog;
    CallbackManager callbackManager;

    MoreAppsAdapter moreAppsAdapter;
    LinearLayoutManager layoutManager;

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so catching
     * it gives the "no" answer; onClick asks this before targeting WhatsApp.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Makes every button a square whose side is 120/1280 of the screen height, in whole pixels: a
     * 1920 px tall screen gives 1920 * 120 / 1280 = 180 px, and an 800 px one gives 75. The params
     * are edited in place during onCreate, before the first layout, and the casts require each
     * button's parent to be a LinearLayout.
     */
    private void setImageSizes() {
        int sizev = getResources().getDisplayMetrics().heightPixels;
        // Multiplying before dividing keeps precision in integer math; dividing first would give
        // 1920 / 1280 = 1, then 120.
        sizev = (sizev * 120) / 1280;

        LinearLayout.LayoutParams lp;

        lp = (LinearLayout.LayoutParams) backButton.getLayoutParams();
        lp.height = sizev;
        lp.width = sizev;

        lp = (LinearLayout.LayoutParams) shareButton.getLayoutParams();
        lp.height = sizev;
        lp.width = sizev;

        lp = (LinearLayout.LayoutParams) facebookButton.getLayoutParams();
        lp.height = sizev;
        lp.width = sizev;

        lp = (LinearLayout.LayoutParams) whatsappButton.getLayoutParams();
        lp.height = sizev;
        lp.width = sizev;

        lp = (LinearLayout.LayoutParams) deleteButton.getLayoutParams();
        lp.height = sizev;
        lp.width = sizev;

    }

    private void bindButtons() {
        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);

        shareButton = (ImageView) findViewById(R.id.btnShare);
        shareButton.setOnClickListener(this);

        facebookButton = (ImageView) findViewById(R.id.btnFacebook);
        facebookButton.setOnClickListener(this);

        whatsappButton = (ImageView) findViewById(R.id.btnWhatsapp);
        whatsappButton.setOnClickListener(this);

        deleteButton = (ImageView) findViewById(R.id.btnDelete);
        deleteButton.setOnClickListener(this);

    }

    /**
     * Decodes the file at full resolution into the preview; when the file is absent the preview
     * keeps whatever the layout set.
     */
    private void loadImagePreview() {
        File f = new File(Global.currentImagePath);
        if (f.exists()) {
            // decodeFile returns null for a file it cannot decode, which leaves the preview empty.
            Bitmap b = BitmapFactory.decodeFile(f.getAbsolutePath());

            ImageView imgPreview = (ImageView) findViewById(R.id.imgbkg);
            imgPreview.setImageBitmap(b);

        }

    }

    /**
     * A send of a saved picture: a store link as text and the JPEG as the stream, a content Uri of
     * the app's FileProvider; starting the send grants the receiving app read access.
     */
    static Intent shareIntent(Context context, String path) {
        return new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.pipcamera&hl=en")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                        context.getPackageName() + ".fileprovider", new File(path)));
    }

    /**
     * The intent is built on the UI thread, so this may be called from any thread. It sends both a
     * store link as text and the JPEG, as a content Uri that the receiver may read, as the stream.
     */
    public void shareImage() {
        runOnUiThread(new Runnable() {
            public void run() {

                Intent sendIntent = shareIntent(DisplayImage.this, Global.currentImagePath);

                startActivity(Intent.createChooser(sendIntent, "Share Image by..."));

            }
        });
    }

    /**
     * Works like shareImage, but setPackage limits the chooser to the WhatsApp app; onClick calls
     * it only after isPackageInstalled confirms that app is present.
     */
    public void shareToWhatsapp() {
        runOnUiThread(new Runnable() {
            public void run() {

                Intent sendIntent = shareIntent(DisplayImage.this, Global.currentImagePath);

                sendIntent.setPackage("com.whatsapp");
                startActivity(Intent.createChooser(sendIntent, "Share Image by..."));

            }
        });
    }

    /**
     * Each tap builds a new dialog; when canShow is false nothing is shown, yet the callback below
     * is still registered.
     */
    public void shareToFacebook() {

        shareDialog = new ShareDialog(this);

        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // setContentUrl is called twice and the later call wins, so the content URL ends up as
            // the store page for this app's package.
            ShareLinkContent image = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(Global.currentImagePath))
                    .setContentTitle("PIP")
                    .setImageUrl(Uri.parse(Global.currentImagePath))
                    .setContentDescription("Description")
                    .setContentUrl(
                            Uri.parse(
                                    "https://play.google.com/store/apps/details?id="
                                            + getPackageName()))
                    .build();
            shareDialog.show(image);

        }

        // The callback handlers are empty, so success, cancel and error all end without any
        // feedback to the user.
        callbackManager = CallbackManager.Factory.create();
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View src) {
        // Dispatches on view id; each id belongs to one of the five buttons wired in bindButtons.
        switch (src.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnFacebook:
                shareToFacebook();
                break;
            case R.id.btnShare:
                shareImage();
                break;
            case R.id.btnWhatsapp:
                if (isPackageInstalled("com.whatsapp"))
                    shareToWhatsapp();
                else
                    Snackbar.make(mainLayout, "whatsapp is not installed", Snackbar.LENGTH_SHORT)
                            .show();
                break;
            case R.id.btnDelete:
                // Only the file is deleted; the bitmap already decoded into the preview stays on
                // screen after the file is gone.
                File f = new File(Global.currentImagePath);
                if (f.exists()) {
                    // On a failed delete the button stays active so the user can try again; break
                    // skips the success path.
                    if (!f.delete()) {
                        Snackbar.make(mainLayout, "Image could not be deleted.", Snackbar.LENGTH_SHORT)
                                .show();
                        break;
                    }
                    // After a successful delete the button stops taking clicks, so later taps on
                    // this screen do nothing.
                    deleteButton.setClickable(false);
                    Snackbar.make(mainLayout, "Image Delete Successfully.", Snackbar.LENGTH_SHORT)
                            .show();
                } else {
                    Snackbar.make(mainLayout, "Image not found.", Snackbar.LENGTH_SHORT)
                            .show();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.displayimage);

        // bindButtons must run before setImageSizes, which dereferences the button fields.
        bindButtons();
        loadImagePreview();

            /*** more appes ***/
        mainLayout = (LinearLayout) findViewById(R.id.mainactivity);
        moreAppsList = (RecyclerView) findViewById(R.id.rcMoreApps);
        // The adapter gets the shared Global.moreAppsList object itself. That list may still be
        // empty if the background fetch started in Global.onCreate has not finished.
        moreAppsAdapter = new MoreAppsAdapter(this, Global.moreAppsList);
        layoutManager = new GridLayoutManager(this, 3);
        moreAppsList.setLayoutManager(layoutManager);
        moreAppsList.setItemAnimator(new DefaultItemAnimator());
        moreAppsList.setAdapter(moreAppsAdapter);

        setImageSizes();

        // loadInterstitialAd replaces Global.interstitialAd with a new ad and starts its request.
        // The listener set next replaces the one set there, so the ad shows the moment it loads.
        Global.loadInterstitialAd(getApplicationContext());

        Global.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                Global.interstitialAd.show();

            }
        });

        AdView adView = (AdView) findViewById(R.id.ads);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.action_share:
                // Shares a plain-text store link for this package through a chooser titled with
                // the app name.
                ShareCompat.IntentBuilder.from(this)
                        .setText("http://play.google.com/store/apps/details?id="
                                + this.getApplicationContext().getPackageName())
                        .setType("text/plain")
                        .setChooserTitle(
                                this.getResources().getString(R.string.app_name))
                        .startChooser();
                break;
            case R.id.action_rate:
                // Tries the store app through a market: URI first. When no app handles it,
                // startActivity throws ActivityNotFoundException and the web store page opens
                // instead.
                try {
                    String packageName = this.getApplicationContext()
                            .getPackageName();
                    Uri marketUri = Uri.parse("market://details?id="
                            + packageName);
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                            marketUri);
                    // NO_HISTORY keeps the store screen out of this task's back stack once it is
                    // left, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate entry in
                    // recents.
                    marketIntent
                            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    // market is not installed
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id="
                                    + this.getApplicationContext()
                                    .getPackageName())));
                }
                break;
            case R.id.action_morefromus:
                this.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper")));
                break;
        }
        // Every branch falls through to the superclass, so its return value is what the menu
        // system sees, even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

}
