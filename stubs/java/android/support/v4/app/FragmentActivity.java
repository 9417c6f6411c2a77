// Stand-in for the support library's FragmentActivity: only so that Glide 3.7.0 compiles.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
