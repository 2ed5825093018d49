/*
 * Lists the files of the PIPCollage folder on external storage, creating the folder if needed, and
 * shows them in descending name order in a GalleryAdapter grid. Tapping a cell opens ShareActivity
 * with the full path and name arrays plus the tapped index, so that screen gets the same sorted
 * list. The up arrow closes the screen, and the shared interstitial is reloaded here and shown
 * once it loads.
 */
package com.brarivan.dslrcbe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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

import com.google.android.gms.ads.AdListener;
import com.brarivan.dslrcbe.adapter.BackgroundResources;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class GalleryActivity extends AppCompatActivity {
    Toolbar toolbar;

    GridView galleryGrid;
    GalleryAdapter adapter;

    /**
     * Stays null when no external storage is mounted, which skips the listing below.
     */
    File galleryDir;

    ImageView blurLayer;

    LinearLayout bannerAd;

    private File[] files;
    // Empty until the folder is listed, so no card or no folder shows an empty grid.
    private String[] filePaths = {};
    private String[] fileNames = {};

    private void bindViews() {
        bannerAd = (LinearLayout) findViewById(R.id.BannerAd);
        galleryGrid = (GridView) findViewById(R.id.gallery_grid_view);
        blurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView or the framework throws, so this
        // runs ahead of super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Gallery");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bindViews();

        blurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        blurLayer.setImageResource(BackgroundResources.blurBackground);

        // Without mounted storage only a toast is shown; the grid is still built, from the empty
        // arrays.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                    .show();
        } else {
            galleryDir = new File(Environment.getExternalStorageDirectory(),
                    "PIPCollage/");
            // mkdirs does nothing when the folder already exists, and a failed create is caught by
            // the isDirectory test below.
            galleryDir.mkdirs();
        }

        if (galleryDir != null && galleryDir.isDirectory()) {
            files = galleryDir.listFiles();
            // listFiles gives null when the folder cannot be read.
            if (files == null) {
                files = new File[0];
            }

            filePaths = new String[files.length];
            fileNames = new String[files.length];

            // Each file gives its absolute path and its bare name at the same index, for example
            // ".../PIPCollage/b.jpg" and "b.jpg".
            for (int i = 0; i < files.length; i++) {
                filePaths[i] = files[i].getAbsolutePath();
                fileNames[i] = files[i].getName();
                Log.i("path", "" + filePaths[i]);
                Log.i("path", "" + fileNames[i]);
            }
        }

        // Paths are sorted by full path string in descending order, so names that sort later
        // appear first; the names, all in one folder, are sorted the same way to stay in step.
        Arrays.sort(filePaths, Collections.reverseOrder());
        Arrays.sort(fileNames, Collections.reverseOrder());

        adapter = new GalleryAdapter(getApplicationContext(), filePaths,
                fileNames);
        galleryGrid.setAdapter(adapter);

        galleryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long id) {
                // Open the selected image in ShareActivity
                Intent i = new Intent(getApplicationContext(),
                        ShareActivity.class);

                // position indexes the sorted arrays. For files a.jpg, c.jpg and b.jpg the order
                // is c, b, a, so tapping the first cell sends current = 0, meaning c.jpg.
                i.putExtra("FilePathStrings", filePaths);
                i.putExtra("FileNameStrings", fileNames);
                i.putExtra("current", position);

                startActivity(i);
            }
        });

        Global.loadInterstitialAd(getApplicationContext());

        Global.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Global.interstitialAd.show();
            }
        });

    }

    /**
     * Nothing is inflated, so the toolbar shows no menu items, only the up arrow enabled in
     * onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the up arrow enabled in onCreate; it finishes this screen rather
        // than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws the grid from the arrays built in onCreate. The folder is not listed again, so a
        // file added or removed elsewhere shows only after the activity is recreated.
        adapter.notifyDataSetChanged();
        galleryGrid.setAdapter(adapter);

    }

}
