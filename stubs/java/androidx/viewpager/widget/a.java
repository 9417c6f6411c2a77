// Stand-in for AndroidX's PagerAdapter under its shrunk name: d = getCount, h = instantiateItem, i = isViewFromObject, a = destroyItem.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class a {

    public abstract int d();

    public abstract Object h(ViewGroup container, int position);

    public abstract boolean i(View view, Object object);

    public abstract void a(ViewGroup container, int position, Object object);
}
