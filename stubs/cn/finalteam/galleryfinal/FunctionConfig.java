// Stand-in for GalleryFinal's function settings (the picker is not served by any registry here):
// the builder keeps what each setter is given.
package cn.finalteam.galleryfinal;

/**
 * Nothing in this stub reads these flags or this count, unlike GalleryFinal, whose picker follows
 * its function settings.
 */
public class FunctionConfig {
    final Builder values;

    FunctionConfig(Builder values) {
        this.values = values;
    }

    public static class Builder {
        final boolean[] flags = new boolean[8];
        int count;

        private Builder set(int index, boolean value) {
            flags[index] = value;
            return this;
        }

        public Builder a(boolean value) {
            return set(0, value);
        }

        public Builder b(boolean value) {
            return set(1, value);
        }

        public Builder c(boolean value) {
            return set(2, value);
        }

        public Builder d(boolean value) {
            return set(3, value);
        }

        public Builder e(boolean value) {
            return set(4, value);
        }

        public Builder f(boolean value) {
            return set(5, value);
        }

        public Builder g(boolean value) {
            return set(6, value);
        }

        public Builder h(boolean value) {
            return set(7, value);
        }

        public Builder a(int count) {
            this.count = count;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
