// Stand-in for Play services' Task under its shrunk name; com.google.android.gms.tasks.Task implements it.
package f.b.b.b.i;

import android.app.Activity;

public interface l_2<T> {
    boolean t();

    Exception o();

    T p();

    <X extends Throwable> T q(Class<X> type) throws X;

    l_2<T> c(f_2<T> listener);

    l_2<T> b(Activity activity, f_2<T> listener);
}
