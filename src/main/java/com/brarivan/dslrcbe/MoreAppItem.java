/*
 * Holds one more-apps entry: MoreAppsAdapter appends the image file name to
 * Global.moreAppsBaseUrl, and the package name builds the store link.
 */
package com.brarivan.dslrcbe;

/**
 * One app of the more-apps list: its name, its image file on the more-apps server and its package.
 */
public class MoreAppItem {
    private String name;
    private String image;
    private String packageName;

    public MoreAppItem(String name, String image, String packageName) {
        this.name = name;
        this.image = image;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPackageName() {
        return packageName;
    }
}
