// Stand-in for AndroidX AlertDialog: its Builder (long and short method names) hands on to the platform builder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder p(CharSequence title) {
            setTitle(title);
            return this;
        }

        public Builder h(int message) {
            setMessage(message);
            return this;
        }

        public Builder i(CharSequence message) {
            setMessage(message);
            return this;
        }

        public Builder m(int text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        public Builder j(int text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        public android.app.AlertDialog q() {
            return show();
        }
    }
}
