/*
 * Builds one square 1080-pixel collage in onCreate: the layout art fills the bitmap, then each
 * cell is painted white and covered by its photo, cropped to the cell's shape. Subclasses only
 * pass the cell count, and OneCollageFrame overrides paths(). The bitmap is kept in collage so
 * Save writes exactly what is shown. decode and saveAndShow are static and are also used by
 * ShareActivity and FilterActivity.
 */
package com.brarivan.dslrcbe.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brarivan.dslrcbe.DisplayImage;
import com.brarivan.dslrcbe.Global;
import com.brarivan.dslrcbe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Frame editor shared by the six collage grids: the tapped layout's art ("Position") behind the
 * frame's photo cells, filled with the picked photos ("Path") in order. Missing photos leave their
 * cells empty and extra ones are left out. Save writes the frame as a JPEG and opens DisplayImage.
 */
public abstract class CollageFrame extends AppCompatActivity {
    static final int SIZE = 1080;
    private static final int EMPTY_CELL_COLOR = Color.WHITE;

    private final int cells;
    Bitmap collage;

    CollageFrame(int cells) {
        this.cells = cells;
    }

    /**
     * The picked photos' paths, sent as a String[] by every grid but the one-photo one.
     */
    String[] paths() {
        return getIntent().getStringArrayExtra("Path");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_frame);

        // Position defaults to 0, the first layout; for a 3-cell frame at position 0 the art is
        // thumb_collage_3_1.
        collage = drawFrame(getIntent().getIntExtra("Position", 0), paths());
        ((ImageView) findViewById(R.id.frame)).setImageBitmap(collage);

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndShow(CollageFrame.this, collage);
            }
        });
    }

    /**
     * Cells go in rows of ceil(sqrt(cells)); the cells of a shorter last row share its whole width.
     */
    private Bitmap drawFrame(int position, String[] paths) {
        Bitmap frame = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        // getIdentifier returns 0 when no drawable has that name, and getDrawable cannot resolve
        // 0.
        Drawable art = getResources().getDrawable(getResources().getIdentifier(
                "thumb_collage_" + cells + "_" + (position + 1), "drawable", getPackageName()));
        art.setBounds(0, 0, SIZE, SIZE);
        art.draw(canvas);

        // For 5 cells: columns = ceil(2.24) = 3 and rows = (5 + 2) / 3 = 2. The first row has
        // three 360-pixel cells and the last row two 540-pixel cells, all 540 high.
        int columns = (int) Math.ceil(Math.sqrt(cells));
        int rows = (cells + columns - 1) / columns;
        // A 36-pixel gap inside each cell edge, so neighbouring photos sit 72 pixels apart and the
        // art shows between them.
        int margin = SIZE / 30;
        Paint emptyCell = new Paint();
        emptyCell.setColor(EMPTY_CELL_COLOR);
        for (int i = 0; i < cells; i++) {
            int row = i / columns;
            int cellWidth = SIZE / (row < rows - 1 ? columns : cells - row * columns);
            int cellHeight = SIZE / rows;
            int column = i % columns;
            // Cell 3 of 5 is row 1, column 0: (36, 576, 504, 1044).
            Rect cell = new Rect(column * cellWidth + margin, row * cellHeight + margin,
                    (column + 1) * cellWidth - margin, (row + 1) * cellHeight - margin);
            // Painted first so a cell without a photo still shows white over the art.
            canvas.drawRect(cell, emptyCell);
            if (i < paths.length) {
                drawCropped(canvas, decode(paths[i], SIZE), cell);
            }
        }
        return frame;
    }

    /**
     * Draws the middle of the photo that has the cell's shape, scaled to fill the cell.
     */
    private static void drawCropped(Canvas canvas, Bitmap photo, Rect cell) {
        // The larger ratio makes the photo cover the cell in both directions. A 1000 x 800 photo
        // in a 288 x 468 cell gives scale 0.585 and a 492 x 800 source rectangle starting at x
        // 254, so the sides are cut off.
        float scale = Math.max((float) cell.width() / photo.getWidth(),
                (float) cell.height() / photo.getHeight());
        int width = Math.round(cell.width() / scale);
        int height = Math.round(cell.height() / scale);
        int left = (photo.getWidth() - width) / 2;
        int top = (photo.getHeight() - height) / 2;
        canvas.drawBitmap(photo, new Rect(left, top, left + width, top + height), cell,
                new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    /**
     * Decodes a photo, halved as often as it stays at least maxSide on its longer side.
     */
    public static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // A 4000 x 3000 photo with maxSide 1080: 4000 / 2 = 2000 keeps going, and 4000 / 4 = 1000
        // stops. So inSampleSize is 2 and the result is about 2000 x 1500.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the picture as a JPEG to PIPCollage/ on external storage, makes it
     * Global.currentImagePath and opens DisplayImage on it.
     */
    public static void saveAndShow(Activity activity, Bitmap picture) {
        File dir = new File(Environment.getExternalStorageDirectory(), "PIPCollage");
        dir.mkdirs();
        File file;
        try {
            // createTempFile makes a new uniquely named file with this prefix and suffix on each
            // call, so earlier pictures are not overwritten.
            file = File.createTempFile("PIP_", ".jpg", dir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        } catch (IOException e) {
            Toast.makeText(activity, "The picture could not be saved.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after a successful write, so a failed save leaves the current path and
        // screen unchanged.
        Global.currentImagePath = file.getAbsolutePath();
        activity.startActivity(new Intent(activity, DisplayImage.class));
    }
}
