// Stand-in for GalleryFinal's photo model (the picker is not served by any registry here).
package cn.finalteam.galleryfinal.model;

/**
 * Holds only the path, unlike GalleryFinal's model, which also keeps an id and a size.
 */
public class PhotoInfo {
    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
