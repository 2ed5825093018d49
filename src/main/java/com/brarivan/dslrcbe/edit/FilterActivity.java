/*
 * Decodes the photo once and previews filters by setting a colour filter on the ImageView, leaving
 * the bitmap untouched so filters never stack. Each filter button replaces the shared ColorMatrix.
 * Save bakes that matrix into a new bitmap and, when "module" is 2, builds the PIP picture from
 * it. The result then goes to CollageFrame.saveAndShow.
 */
package com.brarivan.dslrcbe.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.brarivan.dslrcbe.R;
import com.brarivan.dslrcbe.collage.CollageFrame;
import com.brarivan.dslrcbe.pip.PIPGrid;

/**
 * Shows the photo in "image" with a colour filter (original, grey, sepia). Save writes the filtered
 * photo for module 1, or for module 2 the PIP picture: the filtered photo sharp inside the PIP
 * frame at "Position", over a blurred full-size copy of itself.
 */
public class FilterActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int MAX_SIDE = 1080;
    /** Each halving averages 2 x 2 pixels; four of them blur over 16 pixels. */
    private static final int BLUR_HALVINGS = 4;

    Bitmap photo;
    ImageView preview;
    ColorMatrix filter = new ColorMatrix();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        photo = CollageFrame.decode(getIntent().getStringExtra("image"), MAX_SIDE);
        preview = (ImageView) findViewById(R.id.frame);
        preview.setImageBitmap(photo);

        findViewById(R.id.filter_original).setOnClickListener(this);
        findViewById(R.id.filter_grey).setOnClickListener(this);
        findViewById(R.id.filter_sepia).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
    }

    @Override
    public void onClick(View src) {
        switch (src.getId()) {
            case R.id.filter_original:
                filter.reset();
                break;
            case R.id.filter_grey:
                // setSaturation sets the whole matrix, so choosing grey after sepia drops the
                // tint.
                filter.setSaturation(0);
                break;
            case R.id.filter_sepia:
                filter.setSaturation(0);
                ColorMatrix tint = new ColorMatrix();
                // Scales green and blue after greying: a grey 200 becomes (200, 170, 130), a warm
                // brown.
                tint.setScale(1f, 0.85f, 0.65f, 1f);
                filter.postConcat(tint);
                break;
            case R.id.save:
                Bitmap filtered = filtered();
                // Any module other than 2, including the default 1, saves the filtered photo as it
                // is; Position defaults to 0, the first frame.
                CollageFrame.saveAndShow(this, getIntent().getIntExtra("module", 1) == 2
                        ? pip(filtered, PIPGrid.FRAMES[getIntent().getIntExtra("Position", 0)]) : filtered);
                // Returns so that pressing Save does not reapply the preview filter.
                return;
        }
        preview.setColorFilter(new ColorMatrixColorFilter(filter));
    }

    private Bitmap filtered() {
        Bitmap out = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(filter));
        new Canvas(out).drawBitmap(photo, 0, 0, paint);
        return out;
    }

    /**
     * The PIP frame covers the middle two thirds of the blurred copy; the sharp photo fills the
     * frame less its border.
     */
    private Bitmap pip(Bitmap sharp, int frameId) {
        int width = sharp.getWidth();
        int height = sharp.getHeight();
        Bitmap blurred = sharp;
        for (int i = 0; i < BLUR_HALVINGS; i++) {
            // A 1080 x 810 photo shrinks to 540 x 405, 270 x 202, 135 x 101 and 67 x 50; max(1,
            // ...) keeps a tiny photo from reaching a zero size.
            blurred = Bitmap.createScaledBitmap(blurred, Math.max(1, blurred.getWidth() / 2),
                    Math.max(1, blurred.getHeight() / 2), true);
        }
        // Scaling back up spreads each small pixel over about 16. The copy is mutable because a
        // Canvas can only draw into a mutable bitmap.
        Bitmap out = Bitmap.createScaledBitmap(blurred, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);

        // For 1080 x 810 this is (180, 135, 900, 675).
        Rect frameRect = new Rect(width / 6, height / 6, width * 5 / 6, height * 5 / 6);
        Drawable frame = getResources().getDrawable(frameId);
        frame.setBounds(frameRect);
        frame.draw(canvas);

        int border = Math.min(width, height) / 30;
        // The border there is 27 pixels, so the sharp photo is scaled whole, without cropping,
        // into (207, 162, 873, 648).
        frameRect.inset(border, border);
        canvas.drawBitmap(sharp, null, frameRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
