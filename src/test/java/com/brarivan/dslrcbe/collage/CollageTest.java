/*
 * Walks each collage flow. A grid screen lists layouts, a tap opens the photo picker, and the
 * picked photos reach the matching frame editor through the Position and Path extras. Six
 * solid-colour photos are written first so the picker lists known content, and picks are positions
 * in that list: pick(2) means the blue p2.png. Saving a frame leads to DisplayImage and
 * Global.currentImagePath, whose decoded pixels are compared with each cell's expected colour
 * within a tolerance.
 */
package com.brarivan.dslrcbe.collage;

import static com.brarivan.dslrcbe.AppDriver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.brarivan.dslrcbe.DisplayImage;
import com.brarivan.dslrcbe.Global;
import com.brarivan.dslrcbe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    /**
     * Index i is the colour of p<i>.png. The GalleryFinal stub sorts file names, so picker
     * position i gives that colour too.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    /**
     * Returns the absolute paths in colour order, which the Path extras are compared against.
     */
    private String[] photos() throws Exception {
        String[] paths = new String[COLORS.length];
        for (int i = 0; i < COLORS.length; i++) {
            paths[i] = photo("p" + i + ".png", COLORS[i]).getAbsolutePath();
        }
        return paths;
    }

    /**
     * Positions 0 to count-1, for example {0, 1, 2} for three, so a grid that needs n photos gets
     * the first n.
     */
    private static int[] firstPositions(int count) {
        int[] positions = new int[count];
        for (int i = 0; i < count; i++) {
            positions[i] = i;
        }
        return positions;
    }

    @Test
    public void eachGridShowsEightLayoutsAndOpensItsFrameEditorWithThePickedPhotos() throws Exception {
        String[] photos = photos();
        Class<?>[][] screens = {
                {OneCollageGrid.class, OneCollageFrame.class}, {TwoCollageGrid.class, TwoCollageFrame.class},
                {ThreeCollageGrid.class, ThreeCollageFrame.class}, {FourCollageGrid.class, FourCollageFrame.class},
                {FiveCollageGrid.class, FiveCollageFrame.class}, {SixCollageGrid.class, SixCollageFrame.class}};
        // n is both the photo count and, minus one, the row in screens.
        for (int n = 1; n <= 6; n++) {
            @SuppressWarnings("unchecked")
            Activity grid = start((Class<Activity>) screens[n - 1][0]);
            GridView layouts = (GridView) grid.findViewById(R.id.art_grid_view);
            assertEquals(8, layouts.getAdapter().getCount());

            // Any layout would do, but the one tapped, 5, must come back in the Position extra.
            tap(layouts, 5);
            pick(firstPositions(n));

            Intent frame = next();
            assertEquals(screens[n - 1][1].getName(), frame.getComponent().getClassName());
            assertEquals(5, frame.getIntExtra("Position", -1));
            // The one-photo frame receives Path as a single String, while the others receive a
            // String array, so the two are read differently.
            if (n == 1) {
                assertEquals(photos[0], frame.getStringExtra("Path"));
            } else {
                String[] expected = new String[n];
                // The first n photos, in the order firstPositions picks them.
                System.arraycopy(photos, 0, expected, 0, n);
                assertArrayEquals(expected, frame.getStringArrayExtra("Path"));
            }
        }
    }

    @Test
    public void whenThePickerFindsNoPhotoItsMessageShowsAndTheGridStays() {
        TwoCollageGrid grid = start(TwoCollageGrid.class);
        // No photos were written, so the picker stub reports failure. Its message appears as a
        // toast, nothing is launched, and the grid stays open.
        tap((GridView) grid.findViewById(R.id.art_grid_view), 0);
        assertEquals("No photo found", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        assertFalse(grid.isFinishing());
    }

    private static void assertColor(int expected, int actual) {
        // Each channel may differ by less than 40, which absorbs JPEG loss and scaling. The hex
        // value of the pixel is the failure message.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    private static Bitmap saveAndOpen(Activity frame) {
        // Saving is expected to open DisplayImage and leave the saved path in
        // Global.currentImagePath, which the next lines read.
        click(frame, R.id.save);
        open(DisplayImage.class);
        File saved = new File(Global.currentImagePath);
        // Saved pictures must land in PIPCollage, the folder the gallery lists.
        assertEquals("PIPCollage", saved.getParentFile().getName());
        return decode(saved.getAbsolutePath());
    }

    @Test
    public void theOnePhotoFrameSavesThePhotoInItsCell() throws Exception {
        photos();
        tap((GridView) start(OneCollageGrid.class).findViewById(R.id.art_grid_view), 0);
        pick(2);
        Bitmap saved = saveAndOpen(open(OneCollageFrame.class));
        // 540,540 lies inside the only cell, and blue is p2, the picked photo.
        assertColor(Color.BLUE, saved.getPixel(540, 540));
    }

    /** Three cells: two in the top row, one the width of the bottom row. */
    @Test
    public void theThreePhotoFrameSavesEachPhotoInItsCellInPickedOrder() throws Exception {
        photos();
        tap((GridView) start(ThreeCollageGrid.class).findViewById(R.id.art_grid_view), 7);
        // Picks blue, red, green in that order, so the cells must follow pick order, not file
        // order.
        pick(2, 0, 1);
        Bitmap saved = saveAndOpen(open(ThreeCollageFrame.class));
        // On a 1080-pixel side, 270 and 810 fall in the two top cells. The green at x 540 and at x
        // 100 shows the bottom cell spans the full width.
        assertColor(Color.BLUE, saved.getPixel(270, 270));
        assertColor(Color.RED, saved.getPixel(810, 270));
        assertColor(Color.GREEN, saved.getPixel(540, 810));
        assertColor(Color.GREEN, saved.getPixel(100, 810));
    }

    @Test
    public void anEmptyPickOpensTheFrameWithEmptyCellsOnTheLayoutArt() throws Exception {
        photos();
        tap((GridView) start(FourCollageGrid.class).findViewById(R.id.art_grid_view), 1);
        // An empty pick still opens the frame, with a zero-length Path array.
        pick();
        FourCollageFrame frame = open(FourCollageFrame.class);
        assertEquals(0, frame.getIntent().getStringArrayExtra("Path").length);
        Bitmap shown = ((BitmapDrawable) ((ImageView) frame.findViewById(R.id.frame)).getDrawable()).getBitmap();
        // Cell centres stay white with no photo in them. The corner at 5,5 must match the first
        // pixel of the layout art thumb_collage_4_2.
        assertColor(Color.WHITE, shown.getPixel(270, 270));
        assertColor(Color.WHITE, shown.getPixel(810, 810));
        int art = BitmapFactory.decodeResource(frame.getResources(), R.drawable.thumb_collage_4_2).getPixel(0, 0);
        assertColor(art, shown.getPixel(5, 5));
    }
}
