// Stand-in for the GalleryFinal picker screen (not served by any registry here): a grid of the
// photos found, each thumbnail shown through the configured ImageLoader; a single pick returns on
// a tap, a multi pick collects up to its count and returns them on Done.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The colours and the three-column grid are fixed in this stub, and nothing is read from
 * ThemeConfig or FunctionConfig, so a theme changes nothing on this screen; GalleryFinal, unlike
 * this stub, colours its picker screen with the configured theme.
 */
public class PhotoPickerActivity extends Activity {
    static final String MULTI = "multi";
    private static final int THUMB_SIZE = 240;
    private static final int SELECTED_COLOR = 0xFF1E88E5;

    private final List<PhotoInfo> picked = new ArrayList<>();
    private List<String> photos;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = GalleryFinal.photos;
        final boolean multi = getIntent().getBooleanExtra(MULTI, false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setVisibility(multi ? View.VISIBLE : View.GONE);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver();
            }
        });
        root.addView(doneButton);

        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ThumbnailAdapter());
        PauseOnScrollListener pauseListener = GalleryFinal.coreConfig.pauseOnScrollListener;
        if (pauseListener != null) {
            pauseListener.setActivity(this);
            grid.setOnScrollListener(pauseListener);
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(photos.get(position));
                if (!multi) {
                    deliver();
                }
                grid.invalidateViews();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private int indexOf(String path) {
        for (int i = 0; i < picked.size(); i++) {
            if (picked.get(i).getPhotoPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private void toggle(String path) {
        int index = indexOf(path);
        if (index >= 0) {
            picked.remove(index);
        } else if (picked.size() < GalleryFinal.maxSize) {
            picked.add(new PhotoInfo(path));
        }
        showCount();
    }

    private void showCount() {
        doneButton.setText("Done (" + picked.size() + "/" + GalleryFinal.maxSize + ")");
    }

    private void deliver() {
        GalleryFinal.callback.onHanlderSuccess(GalleryFinal.requestCode, new ArrayList<>(picked));
        finish();
    }

    private class ThumbnailAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GFImageView view = convertView instanceof GFImageView ? (GFImageView) convertView
                    : new GFImageView(PhotoPickerActivity.this);
            view.setLayoutParams(new AbsListView.LayoutParams(THUMB_SIZE, THUMB_SIZE));
            view.setPadding(8, 8, 8, 8);
            String path = photos.get(position);
            // A picked photo is framed in blue, the others in grey.
            view.setBackgroundColor(indexOf(path) >= 0 ? SELECTED_COLOR : Color.LTGRAY);
            GalleryFinal.coreConfig.imageLoader.displayImage(PhotoPickerActivity.this, path, view,
                    new ColorDrawable(Color.DKGRAY), THUMB_SIZE, THUMB_SIZE);
            return view;
        }
    }
}
