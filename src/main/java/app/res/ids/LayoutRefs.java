package app.res.ids;

// Single resource identifier
public final class LayoutRefs {
    /**
     * This is a compile-time constant, so callers get a copy of the value and must be rebuilt when
     * it changes.
     */
    public static final int rootLayoutId = 0x7f0f0000;
}
