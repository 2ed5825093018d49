/*
 * Test helpers for Robolectric. They write real image files to the shadow external storage, run
 * the main looper so posted work finishes, and follow the app from screen to screen. Each step
 * takes the next started intent and builds the activity it names. A typical test starts a screen,
 * taps a grid cell, opens the next screen and picks photos in the GalleryFinal picker.
 */
package com.brarivan.dslrcbe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Drives the app as a person would: photos on the device, screens opened from the intents the app starts. */
public final class AppDriver {

    /** A mounted external storage with a solid-colour 200 x 200 photo in DCIM/Camera. */
    public static File photo(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The file goes into DCIM/Camera, so the given name is the file name inside that folder.
        return write(bitmap, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + name));
    }

    /** Black and white vertical stripes, four pixels wide. */
    public static File stripes(String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        Paint black = new Paint();
        black.setColor(0xFF000000);
        // Steps of 8 draw a 4-pixel black band and leave 4 white, giving 40 black stripes across
        // 320 pixels. Unlike photo, this file goes straight into DCIM.
        for (int x = 0; x < 320; x += 8) {
            new Canvas(bitmap).drawRect(x, 0, x + 4, 320, black);
        }
        return write(bitmap, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name));
    }

    /**
     * Each test has a new external storage folder, but FileProvider keeps the roots it first read
     * in a static cache, so that cache is cleared with the storage mounted for a test.
     */
    public static File write(Bitmap bitmap, File file) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so decoded pixels match the colours drawn.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static Bitmap decode(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the main looper until the condition holds, or fails after five seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round moves the looper clock 50 ms and sleeps 20 ms of real time. So 250 rounds
        // cover 12.5 s of looper time and about 5 s of wall time, letting background threads
        // finish.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Asserting the condition once more reports a timeout as a plain test failure.
        assertEquals(true, condition.getAsBoolean());
    }

    /** The next activity the app started, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the next started activity, checking that it is of the given class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Class<T> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs the lifecycle up to resumed, with the started intent as the screen's intent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps the grid cell at the position with its own view, as a person would. */
    public static void tap(GridView grid, int position) {
        // Builds a fresh cell view from the adapter and passes the position as the id, as the grid
        // adapters here do for getItemId.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** Picks the photos at the positions in the picker the app opened; a multi pick ends on Done. */
    public static void pick(int... positions) {
        // The picker must be the very next started activity, or open fails.
        PhotoPickerActivity picker = open(PhotoPickerActivity.class);
        GridView grid = findGrid(picker.getWindow().getDecorView());
        for (int position : positions) {
            tap(grid, position);
        }
        // Done is pressed only while the picker is still open after the taps.
        if (!picker.isFinishing()) {
            // Done is taken to be the first child of the grid's parent layout.
            View done = ((ViewGroup) grid.getParent()).getChildAt(0);
            done.performClick();
            idle();
        }
    }

    private static GridView findGrid(View view) {
        // Searches depth-first and returns the first GridView in child order, or null if there is
        // none.
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView grid = findGrid(group.getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }

    /** The text of the snackbar the screen shows. */
    public static String snackbar(Activity screen) {
        // Idles first so a snackbar posted by the last action is on screen before its text is
        // read.
        idle();
        return ((TextView) screen.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }
}
