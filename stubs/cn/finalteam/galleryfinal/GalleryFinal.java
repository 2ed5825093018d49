// Stand-in for the GalleryFinal photo picker (not served by any registry here): it lists the image
// files in the DCIM and Pictures folders of external storage on its own picker screen and hands
// the picked photos to the caller's callback with its request code.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryFinal {
    static CoreConfig coreConfig;
    static int requestCode;
    static int maxSize;
    static List<String> photos;
    static OnHanlderResultCallback callback;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /** Single pick: the first tapped photo is the result. */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, 1, false, callback);
    }

    /** Multi pick: up to maxSize photos, in the order tapped, when the done control is pressed. */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        open(requestCode, maxSize, true, callback);
    }

    private static void open(int code, int max, boolean multi, OnHanlderResultCallback resultCallback) {
        List<String> found = findPhotos();
        if (found.isEmpty()) {
            resultCallback.onHanlderFailure(code, "No photo found");
            return;
        }
        photos = found;
        requestCode = code;
        maxSize = max;
        callback = resultCallback;
        Context context = coreConfig.context;
        context.startActivity(new Intent(context, PhotoPickerActivity.class)
                .putExtra(PhotoPickerActivity.MULTI, multi)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static List<String> findPhotos() {
        List<String> photos = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photos);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photos);
        return photos;
    }

    private static void collect(File dir, List<String> photos) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, photos);
            } else if (file.getName().toLowerCase().matches(".+\\.(jpe?g|png|webp|bmp|gif)")) {
                photos.add(file.getAbsolutePath());
            }
        }
    }
}
