/*
 * Exit screen that asks whether to leave the app and shows the more-apps grid in three columns.
 * The back key is swallowed, so the user can leave only through its two buttons: Cancel reopens
 * MainActivity1, Exit just finishes. Each tap first shows the shared interstitial if it has
 * loaded, then starts a new one.
 */
package com.brarivan.dslrcbe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

public class MoreApps extends Activity implements View.OnClickListener {

    TextView exitButton, cancelButton, messageText;

    RecyclerView moreAppsList;
    MoreAppsAdapter moreAppsAdapter;
    RecyclerView.LayoutManager layoutManager;

    /**
     * Left empty, so back does nothing and the user must choose Exit or Cancel.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View src) {

        // The ad shown is the old instance. loadInterstitialAd then swaps in a new one with no
        // onAdLoaded listener, so that one waits for a later tap instead of showing itself.
        if (Global.interstitialAd != null && Global.interstitialAd.isLoaded()) {
            Global.interstitialAd.show();
            Global.loadInterstitialAd(getApplicationContext());
        } else {
            Global.loadInterstitialAd(getApplicationContext());
        }

        switch (src.getId()) {
            case R.id.txtCancel:
                Intent intent = new Intent(this, MainActivity1.class);
                startActivity(intent);
                finish();
                break;
            case R.id.txtExit:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreapps);

        exitButton = (TextView) findViewById(R.id.txtExit);
        exitButton.setOnClickListener(this);

        cancelButton = (TextView) findViewById(R.id.txtCancel);
        cancelButton.setOnClickListener(this);

        messageText = (TextView) findViewById(R.id.txtMessage);

            /*** more appes ***/
        moreAppsList = (RecyclerView) findViewById(R.id.rcMoreApps);
        moreAppsAdapter = new MoreAppsAdapter(this, Global.moreAppsList);
        layoutManager = new GridLayoutManager(this, 3);
        moreAppsList.setLayoutManager(layoutManager);
        moreAppsList.setItemAnimator(new DefaultItemAnimator());
        moreAppsList.setAdapter(moreAppsAdapter);

        // The listener set next makes the ad created here show as soon as it loads.
        Global.loadInterstitialAd(getApplicationContext());

        Global.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Global.interstitialAd.show();

            }
        });

        String msg = "Do You Want To Exit " + this.getResources().getString(R.string.app_name) + " ?";
        messageText.setText(msg);
    }
}
