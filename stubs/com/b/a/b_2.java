// Stand-in for a rate prompt known here only by this short name (not served by any registry): it
// keeps its options, callback and screen, and never shows a prompt.
package com.b.a;

import android.content.Context;

public final class b_2 {
    static b_3 options;
    static a_2 callback;
    static Context context;

    public static void a(b_3 options) {
        b_2.options = options;
    }

    public static void a(a_2 callback) {
        b_2.callback = callback;
    }

    public static void a(Context context) {
        b_2.context = context;
    }

    public static class b_3 {
        final int first;
        final int second;

        public b_3(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    public interface a_2 {
        void a();

        void b();

        void c();
    }
}
