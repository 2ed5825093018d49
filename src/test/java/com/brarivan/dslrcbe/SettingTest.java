/*
 * Drives the Setting screen and the gallery it leads to. The first test taps a theme and checks
 * that a later collage grid shows it as its background, so the choice outlives the finished
 * Setting screen. The gallery tests write JPEGs under PIPCollage, open GalleryActivity through the
 * my-gallery button, then tap into ShareActivity. ShareActivity receives every path and name and
 * pages to the tapped picture.
 */
package com.brarivan.dslrcbe;

import static com.brarivan.dslrcbe.AppDriver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivan.dslrcbe.collage.TwoCollageGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingTest {

    @Test
    public void aChosenThemeIsTheBackgroundThatACollageGridShows() {
        Setting setting = start(Setting.class);
        // Position 2 is the third theme, hence theme_3 below; picking it also finishes the screen.
        tap((GridView) setting.findViewById(R.id.theme_grid), 2);
        assertTrue(setting.isFinishing());

        ImageView background = (ImageView) start(TwoCollageGrid.class).findViewById(R.id.BackgroundBlurLayer);
        // getCreatedFromResId tells which drawable resource the background came from, without
        // comparing pixels.
        assertEquals(R.drawable.theme_3, shadowOf(background.getDrawable()).getCreatedFromResId());
    }

    /** The gallery lists PIPCollage/ last name first, each under its own name; ShareActivity shares the picture it shows. */
    @Test
    public void myGalleryOpensASavedPictureAndSharesTheOneSwipedTo() throws Exception {
        String[] saved = new String[3];
        for (String name : new String[] {"b", "c", "a"}) {
            // Files are written as b, c, a, but saved[] is indexed by position in "cba". So saved
            // holds c, b, a, the reverse name order the gallery must list.
            saved["cba".indexOf(name)] = write(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888),
                    new File(Environment.getExternalStorageDirectory(), "PIPCollage/PIP_" + name + ".jpg")).getAbsolutePath();
        }
        click(start(Setting.class), R.id.my_gallery);
        // open finds the GalleryActivity started by the click.
        GridView grid = (GridView) open(GalleryActivity.class).findViewById(R.id.gallery_grid_view);
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // getView with a null convertView builds each row afresh, so the text comes from the
            // adapter, not from a laid-out grid.
            assertEquals(new File(saved[i]).getName(), ((TextView) grid.getAdapter().getView(i, null, grid)
                    .findViewById(R.id.txt_path)).getText().toString());
        }

        tap(grid, 1);
        ShareActivity share = open(ShareActivity.class);
        // ShareActivity gets every path in gallery order, not just the tapped one.
        assertArrayEquals(saved, share.getIntent().getStringArrayExtra("FilePathStrings"));
        assertEquals(3, share.getIntent().getStringArrayExtra("FileNameStrings").length);
        ViewPager pager = (ViewPager) share.findViewById(R.id.pager);
        // The pager opens on the tapped item, index 1, which is PIP_b.
        assertEquals(1, pager.getCurrentItem());

        // Index 2 is PIP_a. The share must follow the page now shown, not the one first tapped.
        pager.setCurrentItem(2);
        click(share, R.id.share);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Uri.parse("content://com.brarivan.dslrcbe.fileprovider/PIPCollage/PIP_a.jpg"),
                sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/jpeg", sent.getType());
    }

    /** With no card, or a file where the PIPCollage folder should be, the gallery opens empty. */
    @Test
    public void myGalleryOpensEmptyWithNoCardOrNoFolder() throws Exception {
        // With storage unmounted, the gallery must open with no items.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(0, ((GridView) start(GalleryActivity.class).findViewById(R.id.gallery_grid_view)).getAdapter().getCount());

        // A plain file takes the folder's name, so there is no directory to list and the gallery
        // must still open empty.
        write(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), new File(Environment.getExternalStorageDirectory(), "PIPCollage"));
        assertEquals(0, ((GridView) start(GalleryActivity.class).findViewById(R.id.gallery_grid_view)).getAdapter().getCount());
    }
}
