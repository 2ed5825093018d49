/*
 * Covers the photo editor, FilterActivity, reached two ways: the photo-edit button with module 1,
 * and a PIP layout with module 2 and the tapped Position. Tests click filter buttons and save,
 * then decode the file at Global.currentImagePath and check its colours within tolerances. spread
 * measures how much green varies along a row, which tells the sharp striped photo from its blurred
 * copy.
 */
package com.brarivan.dslrcbe.edit;

import static com.brarivan.dslrcbe.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.brarivan.dslrcbe.DisplayImage;
import com.brarivan.dslrcbe.Global;
import com.brarivan.dslrcbe.MainActivity1;
import com.brarivan.dslrcbe.R;
import com.brarivan.dslrcbe.pip.PIPGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterActivityTest {

    /**
     * Max minus min green over x in [fromX, toX) on row y, from 0 for a flat row up to 255. For
     * example, a row alternating green 0 and 255 gives 255.
     */
    private static int spread(Bitmap picture, int y, int fromX, int toX) {
        int min = 255;
        int max = 0;
        for (int x = fromX; x < toX; x++) {
            int grey = Color.green(picture.getPixel(x, y));
            min = Math.min(min, grey);
            max = Math.max(max, grey);
        }
        return max - min;
    }

    @Test
    public void photoEditOpensThePickedPhotoAndSavesItGrey() throws Exception {
        // pick(0) selects this photo, as the path check below confirms.
        File photo = photo("red.png", Color.rgb(220, 30, 30));
        click(start(MainActivity1.class), R.id.photoedit);
        pick(0);

        FilterActivity edit = open(FilterActivity.class);
        assertEquals(photo.getAbsolutePath(), edit.getIntent().getStringExtra("image"));
        // Module 1 marks the plain edit flow; the PIP flow below carries 2.
        assertEquals(1, edit.getIntent().getIntExtra("module", 0));

        click(edit, R.id.filter_grey);
        click(edit, R.id.save);
        DisplayImage shown = open(DisplayImage.class);
        int pixel = decode(Global.currentImagePath).getPixel(100, 100);
        // Grey means the three channels lie within 8 of each other. Red above 40 rules out a black
        // result.
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.green(pixel)) < 8
                && Math.abs(Color.green(pixel) - Color.blue(pixel)) < 8 && Color.red(pixel) > 40);
        Bitmap preview = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.imgbkg)).getDrawable()).getBitmap();
        // The preview must match the saved file's pixel exactly, so the screen shows the filtered
        // picture, not the picked one.
        assertEquals(pixel, preview.getPixel(100, 100));
    }

    @Test
    public void sepiaTintsThePhotoAndOriginalUndoesAFilter() throws Exception {
        File photo = photo("red.png", Color.rgb(200, 60, 60));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)
                .putExtra("image", photo.getAbsolutePath()).putExtra("module", 1);
        // Built straight from an intent carrying the same extras the photo-edit flow sends, which
        // skips the home screen and the picker.
        FilterActivity edit = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        click(edit, R.id.filter_sepia);
        click(edit, R.id.save);
        int sepia = decode(Global.currentImagePath).getPixel(100, 100);
        // Sepia must order the channels red > green > blue, at least 10 apart. From rgb(200,60,60)
        // this means blue fell below green.
        assertTrue(Integer.toHexString(sepia), Color.red(sepia) > Color.green(sepia) + 10
                && Color.green(sepia) > Color.blue(sepia) + 10);

        click(edit, R.id.filter_grey);
        // Grey is applied and then undone. The next save must be back near rgb(200,60,60), so any
        // leftover sepia or grey fails the check.
        click(edit, R.id.filter_original);
        click(edit, R.id.save);
        int original = decode(Global.currentImagePath).getPixel(100, 100);
        assertTrue(Integer.toHexString(original), Math.abs(Color.red(original) - 200) < 10
                && Math.abs(Color.green(original) - 60) < 10);
    }

    /** The frame covers the middle two thirds; the sharp photo fills it less a border. */
    @Test
    public void pipSavesTheSharpPhotoInsideTheFrameOverItsBlurredCopy() throws Exception {
        stripes("stripes.png");
        click(start(MainActivity1.class), R.id.pip);
        tap((GridView) open(PIPGrid.class).findViewById(R.id.art_grid_view), 2);
        pick(0);

        FilterActivity edit = open(FilterActivity.class);
        assertEquals(2, edit.getIntent().getIntExtra("module", 0));
        assertEquals(2, edit.getIntent().getIntExtra("Position", -1));
        click(edit, R.id.save);
        open(DisplayImage.class);

        Bitmap saved = decode(Global.currentImagePath);
        assertEquals(320, saved.getWidth());
        // From x 80 to 240, row 160 lies inside the frame's opening, where the sharp stripes keep
        // a spread above 150. Rows 20 and 300 lie outside it, on the blurred copy, where the
        // spread stays under 40.
        assertTrue(spread(saved, 160, 80, 240) > 150);
        assertTrue(spread(saved, 20, 0, 320) < 40);
        assertTrue(spread(saved, 300, 0, 320) < 40);
        // x 58 on the middle row lands on the frame itself. Its green must be near the first pixel
        // of PIPGrid.FRAMES[2], the frame art of layout 2, which was the one tapped.
        int frame = Color.green(saved.getPixel(58, 160));
        int frameArt = Color.green(android.graphics.BitmapFactory.decodeResource(edit.getResources(),
                PIPGrid.FRAMES[2]).getPixel(0, 0));
        assertTrue(Math.abs(frame - frameArt) < 30);
    }
}
