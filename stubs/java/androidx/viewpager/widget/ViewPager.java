// Stand-in for AndroidX's ViewPager: shows one page of its adapter at a time, changed by a swipe or setCurrentItem.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AndroidX, only the current page is ever instantiated, and listeners never get
 * onPageScrolled or onPageScrollStateChanged.
 */
public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final GestureDetector swipe;
    private PagerAdapter adapter;
    private int current;
    private Object page;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) {
                    return false;
                }
                setCurrentItem(current + (vx < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        drop();
        this.adapter = adapter;
        current = 0;
        if (adapter != null && adapter.getCount() > 0) {
            page = adapter.instantiateItem(this, 0);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // AndroidX clamps an out-of-range item to the first or last page; here it is ignored.
        if (adapter == null || item == current || item < 0 || item >= adapter.getCount()) {
            return;
        }
        drop();
        current = item;
        page = adapter.instantiateItem(this, item);
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(item);
        }
    }

    private void drop() {
        if (page != null) {
            adapter.destroyItem(this, current, page);
            page = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipe.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        swipe.onTouchEvent(event);
        return true;
    }
}
