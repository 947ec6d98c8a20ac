/*
 * Holds the int IDs of the app's fraction resources, used to look up drawer, confirmation-overlay
 * and navigation-drawer spacing values. Each value is an Android resource ID: the top byte 0x7f
 * marks the app package, the next byte (0x11) marks the fraction type, and the low bits give the
 * entry index.
 */
package fr.braratec.octodroid;

public final class R$fraction {
    /**
     * The entry indices run from 0x00 to 0x12 with no gaps or repeats, but the fields are not
     * listed in index order.
     */
    public static final int action_drawer_item_first_item_top_padding = 0x7f110002;
    public static final int action_drawer_item_last_item_bottom_padding = 0x7f110003;
    public static final int action_drawer_item_left_padding = 0x7f110004;
    public static final int action_drawer_item_right_padding = 0x7f110005;
    public static final int confirmation_overlay_margin_above_text = 0x7f110000;
    public static final int confirmation_overlay_margin_side = 0x7f110001;
    /**
     * These IDs are split by number of items and by row or orientation, so each drawer layout size
     * has its own fraction.
     */
    public static final int nav_drawer_margin_2_items = 0x7f110006;
    public static final int nav_drawer_margin_3_items = 0x7f110007;
    public static final int nav_drawer_margin_4_items_horizontal = 0x7f110008;
    public static final int nav_drawer_margin_4_items_vertical = 0x7f110009;
    public static final int nav_drawer_margin_5_items_horizontal_middle_row = 0x7f11000a;
    public static final int nav_drawer_margin_5_items_horizontal_outer_rows = 0x7f11000b;
    public static final int nav_drawer_margin_5_items_vertical = 0x7f11000c;
    public static final int nav_drawer_margin_6_items_horizontal = 0x7f11000d;
    public static final int nav_drawer_margin_6_items_vertical = 0x7f11000e;
    public static final int nav_drawer_margin_7_items_horizontal_middle_row = 0x7f11000f;
    public static final int nav_drawer_margin_7_items_horizontal_outer_rows = 0x7f110010;
    public static final int nav_drawer_margin_7_items_vertical = 0x7f110011;
    public static final int nav_drawer_text_margin = 0x7f110012;
}
