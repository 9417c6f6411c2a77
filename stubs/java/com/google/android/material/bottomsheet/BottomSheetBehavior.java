// Stand-in for Material's BottomSheetBehavior: keeps the expanded/collapsed state of a bottom sheet view.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private static final Map<View, BottomSheetBehavior> SHEETS = new WeakHashMap<>();

    private int state = STATE_COLLAPSED;

    /**
     * Any view gets one; Material throws unless the view's CoordinatorLayout params carry one.
     */
    public static BottomSheetBehavior from(View view) {
        BottomSheetBehavior behavior = SHEETS.get(view);
        if (behavior == null) {
            SHEETS.put(view, behavior = new BottomSheetBehavior());
        }
        return behavior;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
