/*
 * Starts the home screen, MainActivity1, and checks where its buttons and the back key lead. The
 * first test draws the window's decor view into a bitmap and writes it to target/home.png. It then
 * clicks each button in a table and expects AppDriver's open to find the matching activity. The
 * second test walks through the exit screen, MoreApps: cancel returns home, and exit leaves
 * without starting anything.
 */
package com.brarivan.dslrcbe;

import static com.brarivan.dslrcbe.AppDriver.click;
import static com.brarivan.dslrcbe.AppDriver.next;
import static com.brarivan.dslrcbe.AppDriver.open;
import static com.brarivan.dslrcbe.AppDriver.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

import com.brarivan.dslrcbe.collage.FiveCollageGrid;
import com.brarivan.dslrcbe.collage.FourCollageGrid;
import com.brarivan.dslrcbe.collage.OneCollageGrid;
import com.brarivan.dslrcbe.collage.SixCollageGrid;
import com.brarivan.dslrcbe.collage.ThreeCollageGrid;
import com.brarivan.dslrcbe.collage.TwoCollageGrid;
import com.brarivan.dslrcbe.pip.PIPGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** Also the README's start command: it writes the home screen to target/home.png. */
    @Test
    public void homeShowsAndEachButtonOpensItsScreen() throws Exception {
        // Needed for the last table row: with no photo found, GalleryFinal.open reports failure
        // and never starts PhotoPickerActivity.
        AppDriver.photo("a.png", Color.RED);
        MainActivity1 home = start(MainActivity1.class);

        View screen = home.getWindow().getDecorView();
        // Sized from the laid-out decor view; createBitmap throws if the width or height is still
        // zero.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The target folder must already exist, since FileOutputStream does not create parent
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Each row pairs a button id with the activity it must open. The casts below rely on every
        // row holding an Integer, then an Activity class.
        Object[][] buttons = {
                {R.id.pip, PIPGrid.class}, {R.id.one, OneCollageGrid.class}, {R.id.two, TwoCollageGrid.class},
                {R.id.three, ThreeCollageGrid.class}, {R.id.four, FourCollageGrid.class},
                {R.id.five, FiveCollageGrid.class}, {R.id.Six, SixCollageGrid.class},
                {R.id.setting, Setting.class}, {R.id.photoedit, PhotoPickerActivity.class}};
        for (Object[] button : buttons) {
            click(home, (Integer) button[0]);
            @SuppressWarnings("unchecked")
            Activity opened = open((Class<Activity>) button[1]);
            // isShown proves the opened screen got a visible window, not merely that an intent was
            // sent.
            assertTrue(opened.getWindow().getDecorView().isShown());
        }
    }

    @Test
    public void backOpensTheExitScreenWhoseCancelReturnsHomeAndExitFinishes() {
        MainActivity1 home = start(MainActivity1.class);
        // Back finishes home, and open on the next line shows that it also started MoreApps as the
        // exit prompt.
        home.onBackPressed();
        assertTrue(home.isFinishing());

        MoreApps exit = open(MoreApps.class);
        click(exit, R.id.txtCancel);
        assertTrue(exit.isFinishing());
        // Called only for its check that cancel started MainActivity1.
        open(MainActivity1.class);

        // Started directly, so the exit button is tested apart from the back flow.
        exit = start(MoreApps.class);
        click(exit, R.id.txtExit);
        assertTrue(exit.isFinishing());
        // Exit starts no other screen, so next() yields nothing.
        assertNull(next());
        assertEquals("Do You Want To Exit PIP Collage ?",
                ((android.widget.TextView) exit.findViewById(R.id.txtMessage)).getText().toString());
    }
}
