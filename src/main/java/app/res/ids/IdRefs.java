/*
 * Two integer identifier constants that other code refers to by name.
 */
package app.res.ids;

// Resource identifiers
public final class IdRefs {
    public static final int firstId = 0x7f0a0002;
    public static final int secondId = 0x7f0a000f;
}
