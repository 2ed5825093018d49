/*
 * Checks the more-apps list against a local HTTP server, started once for the whole class on port
 * 8765 and serving the rows of a tab-separated app table. Results land in the static
 * Global.moreAppsList, so setup waits until it holds the two entries of the configured category.
 * The tests then render that list in MoreApps, or clear it and fetch again with other form bodies.
 * Because the list is shared static state, every test that fetches clears it first so its count
 * reflects only its own request.
 */
package com.brarivan.dslrcbe;

import static com.brarivan.dslrcbe.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivan.dslrcbe.network.ApiRequestFactory;
import com.brarivan.dslrcbe.network.RequestExecutor;
import com.sun.net.httpserver.HttpServer;

import moreapps.MoreAppsServer;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Paths;

/** The started app fetches from the server stand-in at the url and category of res/values. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreAppsTest {
    private static HttpServer server;
    /**
     * The endpoint read from resources, reused by the tests that call fetchMoreApps or
     * executeRequest themselves.
     */
    private HttpUrl url;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port must match the one in R.string.more_apps_url, or the list awaited in setup
        // never fills.
        server = MoreAppsServer.start(8765, Paths.get("stubs/moreapps/apps.tsv"));
    }

    @AfterClass
    public static void stopServer() {
        // A zero delay stops the server at once, freeing the port for later classes.
        server.stop(0);
    }

    @Before
    public void startFetchDone() throws Exception {
        url = HttpUrl.get(RuntimeEnvironment.getApplication().getString(R.string.more_apps_url));
        // Two is the size of the configured category in the table. The fetch runs off the main
        // thread, so the test waits for the list instead of reading it straight away.
        await(() -> Global.moreAppsList.size() == 2);
    }

    @Test
    public void moreAppsShowsTheConfiguredCategorysAppsWithTheirIconsAndATapOpensItsStorePage() throws Exception {
        RecyclerView apps = (RecyclerView) start(MoreApps.class).findViewById(R.id.rcMoreApps);
        assertEquals(2, apps.getChildCount());
        assertEquals("Photo Frames", ((TextView) apps.getChildAt(0).findViewById(R.id.IDText)).getText().toString());
        assertEquals("Blur Camera", ((TextView) apps.getChildAt(1).findViewById(R.id.IDText)).getText().toString());

        ImageView icon = (ImageView) apps.getChildAt(1).findViewById(R.id.img_theme);
        // The icon arrives after the row is shown, so the pixel check first waits for a
        // BitmapDrawable.
        await(() -> icon.getDrawable() instanceof BitmapDrawable);
        assertEquals(0xFF1976D2, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));

        apps.getChildAt(1).performClick();
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.blurcamera"), store.getData());
    }

    @Test
    public void anotherCategoryGetsOnlyItsApps() throws Exception {
        // Cleared first so the wait below counts only this fetch, not the two entries left by
        // setup.
        Global.moreAppsList.clear();
        // The form body for category 2, which the table gives a single app, hence the wait for
        // size 1.
        Global.fetchMoreApps(url, ApiRequestFactory.createCategoryRequest(2));
        await(() -> Global.moreAppsList.size() == 1);
        assertEquals("Puzzle Game", Global.moreAppsList.get(0).getName());
        assertEquals("puzzle_game.png", Global.moreAppsList.get(0).getImage());
        assertEquals("com.example.puzzlegame", Global.moreAppsList.get(0).getPackageName());
    }

    @Test
    public void anUnknownActionGetsTheErrorAndTheListStaysEmpty() throws Exception {
        FormBody unknown = new FormBody.Builder().add("action", "other").build();
        // executeRequest gives back the raw response body. For an action the server does not know,
        // that body contains "error".
        assertTrue(RequestExecutor.executeRequest(Global.httpClient, url, unknown).contains("error"));

        Global.moreAppsList.clear();
        Global.fetchMoreApps(url, unknown);
        // No condition turns true to wait on, so the test sleeps to let the fetch end, then idles
        // the main looper so any posted update has run before the size is read.
        Thread.sleep(300);
        idle();
        assertEquals(0, Global.moreAppsList.size());
    }
}
