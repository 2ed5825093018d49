// Stand-in for GalleryFinal's theme settings (the picker is not served by any registry here): the
// builder keeps what each setter is given.
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

/**
 * Nothing in this stub reads the values kept here, unlike GalleryFinal, which colours its picker
 * screens with them.
 */
public class ThemeConfig {
    final Builder values;

    ThemeConfig(Builder values) {
        this.values = values;
    }

    public static class Builder {
        Drawable firstDrawable, secondDrawable;
        int a, b, c, d, g;

        public Builder a(Drawable drawable) {
            firstDrawable = drawable;
            return this;
        }

        public Builder b(Drawable drawable) {
            secondDrawable = drawable;
            return this;
        }

        public Builder a(int color) {
            a = color;
            return this;
        }

        public Builder b(int color) {
            b = color;
            return this;
        }

        public Builder c(int color) {
            c = color;
            return this;
        }

        public Builder d(int color) {
            d = color;
            return this;
        }

        public Builder g(int color) {
            g = color;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
