// Stand-in for AndroidX AlertDialog under its shrunk name c; c.a is the same builder as AlertDialog.Builder.
package androidx.appcompat.app;

import android.content.Context;

public class c {

    public static class a extends AlertDialog.Builder {

        public a(Context context) {
            super(context);
        }
    }
}
