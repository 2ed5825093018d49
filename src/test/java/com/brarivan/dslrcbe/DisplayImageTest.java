/*
 * Drives the saved-picture screen, DisplayImage, against a known file. Before each test, setup
 * writes a blue 120×80 JPEG into PIPCollage on external storage and points the static
 * Global.currentImagePath at it. Each test then starts the screen, clicks its buttons or menu
 * items, and reads back three things: the intents it launched through AppDriver's next(), the
 * snackbar text, and whether the file still exists.
 */
package com.brarivan.dslrcbe;

import static com.brarivan.dslrcbe.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisplayImageTest {
    /**
     * Kept so the delete test can check the file on disk after the screen removes it.
     */
    private File picture;

    @Before
    public void savedPicture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The PIPCollage/saved.jpg location matters: assertSharesThePicture expects exactly this
        // path inside the FileProvider content Uri, so moving the file breaks every share check.
        picture = write(bitmap, new File(Environment.getExternalStorageDirectory(), "PIPCollage/saved.jpg"));
        // The field is static and outlives a screen, so it must be set before each start(). The
        // width of 120 asserted later shows the screen displays this file.
        Global.currentImagePath = picture.getAbsolutePath();
    }

    /** The intent the chooser was opened with. */
    private static Intent chosen() {
        // Fails unless the launched intent is a chooser, then returns the send intent it wraps
        // under EXTRA_INTENT.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Receiving apps get the saved JPEG as a content Uri of the app's FileProvider. */
    private static void assertSharesThePicture(Intent share) {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // The path part mirrors the file's place under external storage, PIPCollage/saved.jpg,
        // behind the app's fileprovider authority.
        assertEquals(Uri.parse("content://com.brarivan.dslrcbe.fileprovider/PIPCollage/saved.jpg"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void showsThePictureSharesItToAnyAppOrToWhatsAppWhenInstalledAndBackLeaves() {
        DisplayImage screen = start(DisplayImage.class);
        // A width of 120 matches the bitmap written in setup, so the view holds that picture and
        // not some default. The height check below guards against a view laid out at zero size.
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgbkg)).getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        assertTrue(screen.findViewById(R.id.imgbkg).getHeight() > 0);

        click(screen, R.id.btnShare);
        Intent share = chosen();
        assertSharesThePicture(share);

        click(screen, R.id.btnWhatsapp);
        // With no WhatsApp package known to the package manager, the screen only shows this
        // snackbar. The null from next() shows no intent was launched, unlike the installed case
        // below.
        assertEquals("whatsapp is not installed", snackbar(screen));
        assertEquals(null, next());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering a PackageInfo with Robolectric's package manager is what flips the same
        // button from the snackbar to a share.
        shadowOf(screen.getPackageManager()).installPackage(whatsapp);
        click(screen, R.id.btnWhatsapp);
        share = chosen();
        // The send intent is pinned to WhatsApp by package name but otherwise carries the same
        // picture as the generic share.
        assertEquals("com.whatsapp", share.getPackage());
        assertSharesThePicture(share);

        click(screen, R.id.btnBack);
        // Back ends the screen instead of starting another one.
        assertTrue(screen.isFinishing());
    }

    /** The host's part: the manifest's init provider runs and INTERNET is granted. */
    @Test
    public void facebookShareStartsFacebookActivity() {
        // Both steps must come before the click, since start and click happen in one expression on
        // the next line.
        Robolectric.buildContentProvider(FacebookInitProvider.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        click(start(DisplayImage.class), R.id.btnFacebook);
        assertEquals(FacebookActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void deleteRemovesThePictureAndSaysSoThenSaysItIsNotFound() {
        DisplayImage screen = start(DisplayImage.class);
        click(screen, R.id.btnDelete);
        // The file itself is gone, not just hidden from the screen.
        assertFalse(picture.exists());
        assertEquals("Image Delete Successfully.", snackbar(screen));

        // Global.currentImagePath still names the deleted file, so the second start drives the
        // not-found branch of the same button.
        screen = start(DisplayImage.class);
        click(screen, R.id.btnDelete);
        assertEquals("Image not found.", snackbar(screen));
    }

    @Test
    public void menuSharesTheAppRatesItAndShowsMoreFromUs() {
        DisplayImage screen = start(DisplayImage.class);
        // clickMenuItem fires the options-item handler directly, so no menu has to be opened
        // first.
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = chosen();
        // The app is shared as its Play Store web page, built from the package name.
        assertEquals("http://play.google.com/store/apps/details?id=com.brarivan.dslrcbe",
                share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(screen).clickMenuItem(R.id.action_rate);
        // Rating uses the market: scheme with the same package id, whereas the share above sends
        // the http page.
        assertEquals(Uri.parse("market://details?id=com.brarivan.dslrcbe"), next().getData());

        shadowOf(screen).clickMenuItem(R.id.action_morefromus);
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper"), next().getData());
    }
}
