// Stand-in for a crash reporter known here only by this short name (not served by any registry):
// it keeps what it is given and reports nothing.
package b.a.a.a;

import android.content.Context;

public final class c_2 {
    static Context context;
    static Object[] kits;

    public static void a(Context context, Object... kits) {
        c_2.context = context;
        c_2.kits = kits;
    }
}
