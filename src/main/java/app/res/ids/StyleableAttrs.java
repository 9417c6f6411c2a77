/*
 * Pairs int arrays of attribute identifiers with int constants that name positions in those
 * arrays, each constant being the array's name plus a number equal to its own value. The
 * expression array[array_N] therefore yields the entry at position N, and that entry stays the
 * same only while the array keeps the order shown. Inserting, removing or reordering an element
 * shifts every later position and silently changes what the later constants select. Each array is
 * strictly ascending. Several identifiers appear in more than one array and have a separate
 * position in each, so a constant is only meaningful for the array it is named after.
 */
package app.res.ids;

// Attribute arrays and the index constants into them
public final class StyleableAttrs {

    /**
     * Eight entries, addressed by baseAttrs_0 through baseAttrs_7. The first value, 0x010100d4,
     * also opens editAttrs, but each array numbers its entries independently. The field is final,
     * but the array's elements are not: writing to an element changes it for every reader of this
     * field.
     */
    public static final int[] baseAttrs = {
            0x010100d4, 0x0101048f, 0x01010540, 0x7f04015e, 0x7f040174, 0x7f04025c, 0x7f04025d, 0x7f04035b
    };

    /**
     * Two entries, and both positions have a constant.
     */
    public static final int[] pairAttrs = {
            0x7f040255, 0x7f040256
    };

    /**
     * Seven entries, all reachable through sliderAttrs_0 to sliderAttrs_6.
     */
    public static final int[] sliderAttrs = {
            0x7f040044, 0x7f04004e, 0x7f040050, 0x7f0401cd, 0x7f040294, 0x7f0402d0, 0x7f0403f6
    };

    /**
     * Twelve entries, so toolbarAttrs_11 is the last valid position; reading position 12 would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] toolbarAttrs = {
            0x7f04004c, 0x7f04015e, 0x7f0401e6, 0x7f0401e9, 0x7f0401eb, 0x7f0401ec, 0x7f0401ef, 0x7f0401fb,
            0x7f0401fc, 0x7f0401fd, 0x7f040206, 0x7f0402a1
    };

    /**
     * Thirteen entries but only twelve constants: position 12, holding 0x7f04032e, has no name,
     * though it still counts toward the array's length.
     */
    public static final int[] switchAttrs = {
            0x01010440, 0x7f04004c, 0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d, 0x7f04005f,
            0x7f040060, 0x7f040061, 0x7f0401b5, 0x7f04032b, 0x7f04032e
    };

    /**
     * Forty-two entries. Example: textAppearanceAttrs_37 is 37, and counting rows of eight (0 to
     * 7, 8 to 15, and so on) puts 0x7f04032b at position 37. Position 38, holding 0x7f04032e, has
     * no constant, yet deleting it would shift what textAppearanceAttrs_39 to _41 read.
     */
    public static final int[] textAppearanceAttrs = {
            0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f, 0x0101014f, 0x010101e5, 0x7f040095,
            0x7f040096, 0x7f040099, 0x7f04009a, 0x7f04009d, 0x7f04009e, 0x7f04009f, 0x7f0400a2, 0x7f0400a3,
            0x7f0400a4, 0x7f0400a5, 0x7f0400a6, 0x7f0400a7, 0x7f0400a8, 0x7f0400ad, 0x7f0400ae, 0x7f0400af,
            0x7f0400b1, 0x7f0400d0, 0x7f0400d1, 0x7f0400d2, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400d6,
            0x7f040169, 0x7f0401c2, 0x7f0401d0, 0x7f0401d4, 0x7f040317, 0x7f04032b, 0x7f04032e, 0x7f040339,
            0x7f0403a9, 0x7f0403ad
    };

    /**
     * Seven entries. 0x7f040329 sits at position 4 here but at position 1 in fabAttrs, so the
     * position of an identifier depends on which array is read.
     */
    public static final int[] buttonAttrs = {
            0x7f040094, 0x7f0400a9, 0x7f0400aa, 0x7f0400ab, 0x7f040329, 0x7f04033f, 0x7f040340
    };

    public static final int[] chipAttrs = {
            0x7f0400cc, 0x7f0400cf
    };

    /**
     * Three entries. The middle value, 0x7f04028c, is also the only entry of imageAttrs, where it
     * sits at position 0 instead of 1.
     */
    public static final int[] cardAttrs = {
            0x7f0400cd, 0x7f04028c, 0x7f04032a
    };

    /**
     * Seventeen entries with a constant for every position from 0 to 16.
     */
    public static final int[] dialogAttrs = {
            0x7f0400db, 0x7f0400dc, 0x7f04010b, 0x7f040176, 0x7f040177, 0x7f040178, 0x7f040179, 0x7f04017a,
            0x7f04017b, 0x7f04017c, 0x7f040298, 0x7f040320, 0x7f040322, 0x7f04035c, 0x7f0403c2, 0x7f0403c3,
            0x7f0403cd
    };

    public static final int[] progressAttrs = {
            0x7f040215, 0x7f040216
    };

    /**
     * The first value is also the single entry of checkAttrs, and both arrays read it at position
     * 0.
     */
    public static final int[] tabAttrs = {
            0x7f040057, 0x7f040058
    };

    /**
     * Seventeen entries. Positions 13 and 14, holding 0x7f04032b and 0x7f04032e, have no constant,
     * so themeAttrs_15 and themeAttrs_16 point at the last two values only while those two unnamed
     * entries stay in place.
     */
    public static final int[] themeAttrs = {
            0x0101000e, 0x7f04004c, 0x7f04004d, 0x7f040062, 0x7f04015e, 0x7f040169, 0x7f040184, 0x7f040185,
            0x7f0401c2, 0x7f0401ce, 0x7f040297, 0x7f040302, 0x7f040317, 0x7f04032b, 0x7f04032e, 0x7f040339,
            0x7f0403f2
    };

    public static final int[] checkAttrs = {
            0x7f040057
    };

    public static final int[] menuAttrs = {
            0x7f0401f7, 0x7f040260
    };

    /**
     * Three entries: two low values followed by 0x7f0401b1, in ascending order like every array
     * here.
     */
    public static final int[] spinnerAttrs = {
            0x01010109, 0x01010200, 0x7f0401b1
    };

    public static final int[] dividerAttrs = {
            0x01010220
    };

    /**
     * Twenty-one entries. Positions 17 and 18 have no constant, and editAttrs_19 and editAttrs_20
     * read the last two values, 0x7f04035e and 0x7f04035f.
     */
    public static final int[] editAttrs = {
            0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x010101e5, 0x7f04004c, 0x7f04004d,
            0x7f040114, 0x7f04015e, 0x7f0401cf, 0x7f0401d1, 0x7f0401d2, 0x7f0401d3, 0x7f0401d5, 0x7f0401d6,
            0x7f040317, 0x7f04032b, 0x7f04032e, 0x7f04035e, 0x7f04035f
    };

    /**
     * Three entries. Its positions 1 and 2 hold values that are at positions 4 and 6 of
     * buttonAttrs.
     */
    public static final int[] fabAttrs = {
            0x7f040093, 0x7f040329, 0x7f040340
    };

    /**
     * Ten entries whose constants skip positions 0 and 5. As a result, rangeAttrs_1 reads the
     * second value, 0x7f040130, not the first value, 0x0101020d.
     */
    public static final int[] rangeAttrs = {
            0x0101020d, 0x7f040130, 0x7f040131, 0x7f040132, 0x7f040133, 0x7f0402ce, 0x7f040309, 0x7f04040a,
            0x7f04040b, 0x7f04040c
    };

    /**
     * Ten entries. Positions 0 to 3 hold the same values as positions 1 to 4 of editAttrs, shifted
     * by one because editAttrs starts with an extra value.
     */
    public static final int[] scrollAttrs = {
            0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f0401e7, 0x7f0401f0, 0x7f0401f1, 0x7f0401f8,
            0x7f0401f9, 0x7f0401fd
    };

    /**
     * Same two values as boxAttrs, in the same order, so badgeAttrs_i and boxAttrs_i read equal
     * values. The two array literals create separate objects, so writing an element of one leaves
     * the other unchanged.
     */
    public static final int[] badgeAttrs = {
            0x7f040080, 0x7f0403f3
    };

    public static final int[] boxAttrs = {
            0x7f040080, 0x7f0403f3
    };

    /**
     * Holds 0x7f04032b and 0x7f04032e at positions 0 and 1, both named. In themeAttrs, editAttrs
     * and colorAttrs, neither of these values has a constant.
     */
    public static final int[] searchAttrs = {
            0x7f04032b, 0x7f04032e
    };

    public static final int[] navAttrs = {
            0x010104b6, 0x0101057f, 0x7f04025f
    };

    /**
     * Shares its last two values with navAttrs at the same positions, 1 and 2, but differs at
     * position 0.
     */
    public static final int[] listAttrs = {
            0x01010034, 0x0101057f, 0x7f04025f
    };

    public static final int[] gridAttrs = {
            0x7f0402c9
    };

    public static final int[] imageAttrs = {
            0x7f04028c
    };

    public static final int[] frameAttrs = {
            0x7f04005e
    };

    /**
     * Ten ascending values that skip 0x7f040114, which appears in editAttrs instead. Every
     * position has a constant.
     */
    public static final int[] stateAttrs = {
            0x7f04010f, 0x7f040110, 0x7f040111, 0x7f040112, 0x7f040113, 0x7f040115, 0x7f040116, 0x7f040117,
            0x7f040118, 0x7f040119
    };

    /**
     * Eight entries, all named. The value at position 4, 0x7f04004c, also occurs in toolbarAttrs,
     * switchAttrs, themeAttrs and editAttrs, each time at a different position.
     */
    public static final int[] chainAttrs = {
            0x0101011f, 0x7f040021, 0x7f040033, 0x7f040049, 0x7f04004c, 0x7f04004d, 0x7f04015e, 0x7f040292
    };

    /**
     * Twenty-six entries with a constant for each of positions 0 to 25. The values step by one
     * except between positions 22 and 23, where 0x7f040386 is absent.
     */
    public static final int[] motionAttrs = {
            0x7f04036f, 0x7f040370, 0x7f040371, 0x7f040372, 0x7f040373, 0x7f040374, 0x7f040375, 0x7f040376,
            0x7f040377, 0x7f040378, 0x7f040379, 0x7f04037a, 0x7f04037b, 0x7f04037c, 0x7f04037d, 0x7f04037e,
            0x7f04037f, 0x7f040380, 0x7f040381, 0x7f040382, 0x7f040383, 0x7f040384, 0x7f040385, 0x7f040387,
            0x7f040388, 0x7f040389
    };

    /**
     * Sixteen entries. The constants skip positions 11, 13 and 15, so appBarAttrs_14 is the
     * highest named position even though the array ends at 15.
     */
    public static final int[] appBarAttrs = {
            0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
            0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f0401a6, 0x7f0401af, 0x7f04038f, 0x7f0403ac
    };

    public static final int[] fontAttrs = {
            0x7f0403aa
    };

    /**
     * Sixty-three entries. Example: colorAttrs_55 is 55, and counting rows of eight puts
     * 0x7f04034f at that position. Positions 53 and 54, holding 0x7f04032b and 0x7f04032e, have no
     * constant.
     */
    public static final int[] colorAttrs = {
            0x0101000e, 0x0101009a, 0x01010150, 0x7f040068, 0x7f040069, 0x7f04006a, 0x7f04006b, 0x7f04006c,
            0x7f04006d, 0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071, 0x7f040072, 0x7f04011b, 0x7f04011c,
            0x7f04011d, 0x7f04011e, 0x7f04011f, 0x7f040120, 0x7f040161, 0x7f040162, 0x7f040163, 0x7f040164,
            0x7f040165, 0x7f040166, 0x7f04016b, 0x7f04016c, 0x7f04016d, 0x7f04016e, 0x7f04016f, 0x7f040170,
            0x7f040171, 0x7f040175, 0x7f0401bd, 0x7f0401be, 0x7f0401bf, 0x7f0401c0, 0x7f0401c6, 0x7f0401c8,
            0x7f0401c9, 0x7f0401ca, 0x7f0402e4, 0x7f0402e5, 0x7f0402e6, 0x7f0402e7, 0x7f0402e8, 0x7f0402f1,
            0x7f0402f2, 0x7f0402f3, 0x7f0402fe, 0x7f0402ff, 0x7f040300, 0x7f04032b, 0x7f04032e, 0x7f04034f,
            0x7f040350, 0x7f040351, 0x7f040352, 0x7f040353, 0x7f040366, 0x7f040367, 0x7f040368
    };

    /**
     * Three entries, all named. The first value, 0x01010034, also starts textAppearanceAttrs and
     * listAttrs.
     */
    public static final int[] shapeAttrs = {
            0x01010034, 0x7f040167, 0x7f040168
    };

    // Indices into the arrays above
    public static final int baseAttrs_0 = 0;
    /**
     * Each constant equals the position it names, so baseAttrs_3 is 3 and selects the fourth
     * entry. As static final ints with constant initializers, these are compile-time constants
     * that other classes embed directly, so those classes must be recompiled if a value here
     * changes.
     */
    public static final int baseAttrs_1 = 1;
    public static final int baseAttrs_2 = 2;
    public static final int baseAttrs_3 = 3;
    public static final int baseAttrs_4 = 4;
    public static final int baseAttrs_5 = 5;
    public static final int baseAttrs_6 = 6;
    public static final int baseAttrs_7 = 7;
    /**
     * The pairAttrs constants cover both of its positions.
     */
    public static final int pairAttrs_0 = 0;
    public static final int pairAttrs_1 = 1;
    public static final int sliderAttrs_0 = 0;
    public static final int sliderAttrs_1 = 1;
    public static final int sliderAttrs_2 = 2;
    public static final int sliderAttrs_3 = 3;
    public static final int sliderAttrs_4 = 4;
    public static final int sliderAttrs_5 = 5;
    public static final int sliderAttrs_6 = 6;
    /**
     * Runs from 0 to 11 without gaps, matching the twelve entries of toolbarAttrs.
     */
    public static final int toolbarAttrs_0 = 0;
    public static final int toolbarAttrs_1 = 1;
    public static final int toolbarAttrs_2 = 2;
    public static final int toolbarAttrs_3 = 3;
    public static final int toolbarAttrs_4 = 4;
    public static final int toolbarAttrs_5 = 5;
    public static final int toolbarAttrs_6 = 6;
    public static final int toolbarAttrs_7 = 7;
    public static final int toolbarAttrs_8 = 8;
    public static final int toolbarAttrs_9 = 9;
    public static final int toolbarAttrs_10 = 10;
    public static final int toolbarAttrs_11 = 11;
    /**
     * Stops at 11, so the thirteenth switchAttrs entry has no counterpart here.
     */
    public static final int switchAttrs_0 = 0;
    public static final int switchAttrs_1 = 1;
    public static final int switchAttrs_2 = 2;
    public static final int switchAttrs_3 = 3;
    public static final int switchAttrs_4 = 4;
    public static final int switchAttrs_5 = 5;
    public static final int switchAttrs_6 = 6;
    public static final int switchAttrs_7 = 7;
    public static final int switchAttrs_8 = 8;
    public static final int switchAttrs_9 = 9;
    public static final int switchAttrs_10 = 10;
    public static final int switchAttrs_11 = 11;
    /**
     * The textAppearanceAttrs constants run contiguously from 0 to 37.
     */
    public static final int textAppearanceAttrs_0 = 0;
    public static final int textAppearanceAttrs_1 = 1;
    public static final int textAppearanceAttrs_2 = 2;
    public static final int textAppearanceAttrs_3 = 3;
    public static final int textAppearanceAttrs_4 = 4;
    public static final int textAppearanceAttrs_5 = 5;
    public static final int textAppearanceAttrs_6 = 6;
    public static final int textAppearanceAttrs_7 = 7;
    public static final int textAppearanceAttrs_8 = 8;
    public static final int textAppearanceAttrs_9 = 9;
    public static final int textAppearanceAttrs_10 = 10;
    public static final int textAppearanceAttrs_11 = 11;
    public static final int textAppearanceAttrs_12 = 12;
    public static final int textAppearanceAttrs_13 = 13;
    public static final int textAppearanceAttrs_14 = 14;
    public static final int textAppearanceAttrs_15 = 15;
    public static final int textAppearanceAttrs_16 = 16;
    public static final int textAppearanceAttrs_17 = 17;
    public static final int textAppearanceAttrs_18 = 18;
    public static final int textAppearanceAttrs_19 = 19;
    public static final int textAppearanceAttrs_20 = 20;
    public static final int textAppearanceAttrs_21 = 21;
    public static final int textAppearanceAttrs_22 = 22;
    public static final int textAppearanceAttrs_23 = 23;
    public static final int textAppearanceAttrs_24 = 24;
    public static final int textAppearanceAttrs_25 = 25;
    public static final int textAppearanceAttrs_26 = 26;
    public static final int textAppearanceAttrs_27 = 27;
    public static final int textAppearanceAttrs_28 = 28;
    public static final int textAppearanceAttrs_29 = 29;
    public static final int textAppearanceAttrs_30 = 30;
    public static final int textAppearanceAttrs_31 = 31;
    public static final int textAppearanceAttrs_32 = 32;
    public static final int textAppearanceAttrs_33 = 33;
    public static final int textAppearanceAttrs_34 = 34;
    public static final int textAppearanceAttrs_35 = 35;
    public static final int textAppearanceAttrs_36 = 36;
    public static final int textAppearanceAttrs_37 = 37;
    /**
     * Index 38 is skipped, so the sequence jumps from 37 to 39; each remaining constant still
     * names its own position.
     */
    public static final int textAppearanceAttrs_39 = 39;
    public static final int textAppearanceAttrs_40 = 40;
    public static final int textAppearanceAttrs_41 = 41;
    /**
     * Seven constants, one for each buttonAttrs entry.
     */
    public static final int buttonAttrs_0 = 0;
    public static final int buttonAttrs_1 = 1;
    public static final int buttonAttrs_2 = 2;
    public static final int buttonAttrs_3 = 3;
    public static final int buttonAttrs_4 = 4;
    public static final int buttonAttrs_5 = 5;
    public static final int buttonAttrs_6 = 6;
    public static final int chipAttrs_0 = 0;
    public static final int chipAttrs_1 = 1;
    public static final int cardAttrs_0 = 0;
    public static final int cardAttrs_1 = 1;
    public static final int cardAttrs_2 = 2;
    /**
     * The only block here for a large array that covers every position: 0 to 16 for seventeen
     * dialogAttrs entries.
     */
    public static final int dialogAttrs_0 = 0;
    public static final int dialogAttrs_1 = 1;
    public static final int dialogAttrs_2 = 2;
    public static final int dialogAttrs_3 = 3;
    public static final int dialogAttrs_4 = 4;
    public static final int dialogAttrs_5 = 5;
    public static final int dialogAttrs_6 = 6;
    public static final int dialogAttrs_7 = 7;
    public static final int dialogAttrs_8 = 8;
    public static final int dialogAttrs_9 = 9;
    public static final int dialogAttrs_10 = 10;
    public static final int dialogAttrs_11 = 11;
    public static final int dialogAttrs_12 = 12;
    public static final int dialogAttrs_13 = 13;
    public static final int dialogAttrs_14 = 14;
    public static final int dialogAttrs_15 = 15;
    public static final int dialogAttrs_16 = 16;
    public static final int progressAttrs_0 = 0;
    public static final int progressAttrs_1 = 1;
    public static final int tabAttrs_0 = 0;
    public static final int tabAttrs_1 = 1;
    /**
     * The themeAttrs constants begin at 0 and run contiguously to 12.
     */
    public static final int themeAttrs_0 = 0;
    public static final int themeAttrs_1 = 1;
    public static final int themeAttrs_2 = 2;
    public static final int themeAttrs_3 = 3;
    public static final int themeAttrs_4 = 4;
    public static final int themeAttrs_5 = 5;
    public static final int themeAttrs_6 = 6;
    public static final int themeAttrs_7 = 7;
    public static final int themeAttrs_8 = 8;
    public static final int themeAttrs_9 = 9;
    public static final int themeAttrs_10 = 10;
    public static final int themeAttrs_11 = 11;
    public static final int themeAttrs_12 = 12;
    /**
     * Jumps from 12 to 15, matching the two unnamed positions in themeAttrs.
     */
    public static final int themeAttrs_15 = 15;
    public static final int themeAttrs_16 = 16;
    /**
     * checkAttrs holds a single entry, so 0 is its only valid position.
     */
    public static final int checkAttrs_0 = 0;
    public static final int menuAttrs_0 = 0;
    public static final int menuAttrs_1 = 1;
    public static final int spinnerAttrs_0 = 0;
    public static final int spinnerAttrs_1 = 1;
    public static final int spinnerAttrs_2 = 2;
    public static final int dividerAttrs_0 = 0;
    /**
     * The editAttrs constants run contiguously from 0 to 16.
     */
    public static final int editAttrs_0 = 0;
    public static final int editAttrs_1 = 1;
    public static final int editAttrs_2 = 2;
    public static final int editAttrs_3 = 3;
    public static final int editAttrs_4 = 4;
    public static final int editAttrs_5 = 5;
    public static final int editAttrs_6 = 6;
    public static final int editAttrs_7 = 7;
    public static final int editAttrs_8 = 8;
    public static final int editAttrs_9 = 9;
    public static final int editAttrs_10 = 10;
    public static final int editAttrs_11 = 11;
    public static final int editAttrs_12 = 12;
    public static final int editAttrs_13 = 13;
    public static final int editAttrs_14 = 14;
    public static final int editAttrs_15 = 15;
    public static final int editAttrs_16 = 16;
    /**
     * Jumps from 16 to 19 over the two unnamed editAttrs entries.
     */
    public static final int editAttrs_19 = 19;
    public static final int editAttrs_20 = 20;
    public static final int fabAttrs_0 = 0;
    public static final int fabAttrs_1 = 1;
    public static final int fabAttrs_2 = 2;
    /**
     * The first rangeAttrs constant is 1, not 0, and rangeAttrs_5 is also absent.
     */
    public static final int rangeAttrs_1 = 1;
    public static final int rangeAttrs_2 = 2;
    public static final int rangeAttrs_3 = 3;
    public static final int rangeAttrs_4 = 4;
    public static final int rangeAttrs_6 = 6;
    public static final int rangeAttrs_7 = 7;
    public static final int rangeAttrs_8 = 8;
    public static final int rangeAttrs_9 = 9;
    /**
     * All ten scrollAttrs positions are named, from 0 to 9.
     */
    public static final int scrollAttrs_0 = 0;
    public static final int scrollAttrs_1 = 1;
    public static final int scrollAttrs_2 = 2;
    public static final int scrollAttrs_3 = 3;
    public static final int scrollAttrs_4 = 4;
    public static final int scrollAttrs_5 = 5;
    public static final int scrollAttrs_6 = 6;
    public static final int scrollAttrs_7 = 7;
    public static final int scrollAttrs_8 = 8;
    public static final int scrollAttrs_9 = 9;
    public static final int badgeAttrs_0 = 0;
    public static final int badgeAttrs_1 = 1;
    /**
     * Numbered the same as badgeAttrs_0 and badgeAttrs_1, but indexes boxAttrs.
     */
    public static final int boxAttrs_0 = 0;
    public static final int boxAttrs_1 = 1;
    public static final int searchAttrs_0 = 0;
    public static final int searchAttrs_1 = 1;
    /**
     * navAttrs and listAttrs each have three constants, numbered identically even though their
     * first entries differ.
     */
    public static final int navAttrs_0 = 0;
    public static final int navAttrs_1 = 1;
    public static final int navAttrs_2 = 2;
    public static final int listAttrs_0 = 0;
    public static final int listAttrs_1 = 1;
    public static final int listAttrs_2 = 2;
    public static final int gridAttrs_0 = 0;
    public static final int imageAttrs_0 = 0;
    public static final int frameAttrs_0 = 0;
    /**
     * Ten contiguous constants for the ten stateAttrs entries.
     */
    public static final int stateAttrs_0 = 0;
    public static final int stateAttrs_1 = 1;
    public static final int stateAttrs_2 = 2;
    public static final int stateAttrs_3 = 3;
    public static final int stateAttrs_4 = 4;
    public static final int stateAttrs_5 = 5;
    public static final int stateAttrs_6 = 6;
    public static final int stateAttrs_7 = 7;
    public static final int stateAttrs_8 = 8;
    public static final int stateAttrs_9 = 9;
    /**
     * Eight contiguous constants, one per chainAttrs entry.
     */
    public static final int chainAttrs_0 = 0;
    public static final int chainAttrs_1 = 1;
    public static final int chainAttrs_2 = 2;
    public static final int chainAttrs_3 = 3;
    public static final int chainAttrs_4 = 4;
    public static final int chainAttrs_5 = 5;
    public static final int chainAttrs_6 = 6;
    public static final int chainAttrs_7 = 7;
    /**
     * Twenty-six constants, from 0 to 25, for the motionAttrs entries.
     */
    public static final int motionAttrs_0 = 0;
    public static final int motionAttrs_1 = 1;
    public static final int motionAttrs_2 = 2;
    public static final int motionAttrs_3 = 3;
    public static final int motionAttrs_4 = 4;
    public static final int motionAttrs_5 = 5;
    public static final int motionAttrs_6 = 6;
    public static final int motionAttrs_7 = 7;
    public static final int motionAttrs_8 = 8;
    public static final int motionAttrs_9 = 9;
    public static final int motionAttrs_10 = 10;
    public static final int motionAttrs_11 = 11;
    public static final int motionAttrs_12 = 12;
    public static final int motionAttrs_13 = 13;
    public static final int motionAttrs_14 = 14;
    public static final int motionAttrs_15 = 15;
    public static final int motionAttrs_16 = 16;
    public static final int motionAttrs_17 = 17;
    public static final int motionAttrs_18 = 18;
    public static final int motionAttrs_19 = 19;
    public static final int motionAttrs_20 = 20;
    public static final int motionAttrs_21 = 21;
    public static final int motionAttrs_22 = 22;
    public static final int motionAttrs_23 = 23;
    public static final int motionAttrs_24 = 24;
    public static final int motionAttrs_25 = 25;
    /**
     * The appBarAttrs constants are contiguous from 0 to 10.
     */
    public static final int appBarAttrs_0 = 0;
    public static final int appBarAttrs_1 = 1;
    public static final int appBarAttrs_2 = 2;
    public static final int appBarAttrs_3 = 3;
    public static final int appBarAttrs_4 = 4;
    public static final int appBarAttrs_5 = 5;
    public static final int appBarAttrs_6 = 6;
    public static final int appBarAttrs_7 = 7;
    public static final int appBarAttrs_8 = 8;
    public static final int appBarAttrs_9 = 9;
    public static final int appBarAttrs_10 = 10;
    /**
     * After 10, only positions 12 and 14 are named.
     */
    public static final int appBarAttrs_12 = 12;
    public static final int appBarAttrs_14 = 14;
    /**
     * fontAttrs has one entry, so this is its only constant.
     */
    public static final int fontAttrs_0 = 0;
    /**
     * The colorAttrs constants run contiguously from 0 to 52.
     */
    public static final int colorAttrs_0 = 0;
    public static final int colorAttrs_1 = 1;
    public static final int colorAttrs_2 = 2;
    public static final int colorAttrs_3 = 3;
    public static final int colorAttrs_4 = 4;
    public static final int colorAttrs_5 = 5;
    public static final int colorAttrs_6 = 6;
    public static final int colorAttrs_7 = 7;
    public static final int colorAttrs_8 = 8;
    public static final int colorAttrs_9 = 9;
    public static final int colorAttrs_10 = 10;
    public static final int colorAttrs_11 = 11;
    public static final int colorAttrs_12 = 12;
    public static final int colorAttrs_13 = 13;
    public static final int colorAttrs_14 = 14;
    public static final int colorAttrs_15 = 15;
    public static final int colorAttrs_16 = 16;
    public static final int colorAttrs_17 = 17;
    public static final int colorAttrs_18 = 18;
    public static final int colorAttrs_19 = 19;
    public static final int colorAttrs_20 = 20;
    public static final int colorAttrs_21 = 21;
    public static final int colorAttrs_22 = 22;
    public static final int colorAttrs_23 = 23;
    public static final int colorAttrs_24 = 24;
    public static final int colorAttrs_25 = 25;
    public static final int colorAttrs_26 = 26;
    public static final int colorAttrs_27 = 27;
    public static final int colorAttrs_28 = 28;
    public static final int colorAttrs_29 = 29;
    public static final int colorAttrs_30 = 30;
    public static final int colorAttrs_31 = 31;
    public static final int colorAttrs_32 = 32;
    public static final int colorAttrs_33 = 33;
    public static final int colorAttrs_34 = 34;
    public static final int colorAttrs_35 = 35;
    public static final int colorAttrs_36 = 36;
    public static final int colorAttrs_37 = 37;
    public static final int colorAttrs_38 = 38;
    public static final int colorAttrs_39 = 39;
    public static final int colorAttrs_40 = 40;
    public static final int colorAttrs_41 = 41;
    public static final int colorAttrs_42 = 42;
    public static final int colorAttrs_43 = 43;
    public static final int colorAttrs_44 = 44;
    public static final int colorAttrs_45 = 45;
    public static final int colorAttrs_46 = 46;
    public static final int colorAttrs_47 = 47;
    public static final int colorAttrs_48 = 48;
    public static final int colorAttrs_49 = 49;
    public static final int colorAttrs_50 = 50;
    public static final int colorAttrs_51 = 51;
    public static final int colorAttrs_52 = 52;
    /**
     * Jumps from 52 to 55 over the two unnamed colorAttrs entries; the constants continue without
     * gaps to 62, the last position.
     */
    public static final int colorAttrs_55 = 55;
    public static final int colorAttrs_56 = 56;
    public static final int colorAttrs_57 = 57;
    public static final int colorAttrs_58 = 58;
    public static final int colorAttrs_59 = 59;
    public static final int colorAttrs_60 = 60;
    public static final int colorAttrs_61 = 61;
    public static final int colorAttrs_62 = 62;
    /**
     * The shapeAttrs constants cover all three of its positions.
     */
    public static final int shapeAttrs_0 = 0;
    public static final int shapeAttrs_1 = 1;
    public static final int shapeAttrs_2 = 2;
}
