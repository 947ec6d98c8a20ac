/*
 * Holds the integer identifiers of the app's colour resources as 653 constants, which code passes
 * to Android resource lookups and does not use as colour values directly. Every value shares the
 * 0x7f12 prefix, so the values differ only in their low 16 bits, which run from 0x0000 to 0x028c.
 * The fields are listed by name, not by number. Their numbers fall into two runs: 550 entries from
 * 0x7f120000 up to white at 0x7f120225, then 103 entries from 0x7f120226 to 0x7f12028c. The class
 * has no methods and no mutable state, and because every field is final, the constants can only be
 * read.
 */
package fr.braratec.octodroid;

/**
 * The class is final and holds only static final int fields set from literals, so each field is a
 * compile-time constant. javac copies the number into every class that reads it, and a field can
 * serve as a switch case label. A changed value reaches a caller only when that caller is
 * recompiled too. A stale caller keeps the old number and resolves whatever colour, if any, now
 * owns it.
 */
public final class R$color {
  /**
   * In the standard Android layout an ID splits into a package byte (0x7f), a type byte (0x12) and
   * a 16-bit entry index. Here 0x7f120226 gives entry 0x0226, which is 550. This first field by
   * name already sits in the upper run. accent_material_dark, further down the list, holds entry
   * 0x0005, so list position and ID size do not agree.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f120226;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f120227;
  public static final int abc_btn_colored_borderless_text_material = 0x7f120228;
  public static final int abc_btn_colored_text_material = 0x7f120229;
  public static final int abc_color_highlight_material = 0x7f12022a;
  public static final int abc_hint_foreground_material_dark = 0x7f12022b;
  public static final int abc_hint_foreground_material_light = 0x7f12022c;
  /**
   * This field and the three abc_search_url_text_ state entries take small entries 0x0001 to
   * 0x0004, while the abc_ names around them take entries from 0x0226 up. Neighbouring fields need
   * not have neighbouring IDs. Never derive one ID from another by adding an offset; always name
   * the field wanted.
   */
  public static final int abc_input_method_navigation_guard = 0x7f120001;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f12022d;
  public static final int abc_primary_text_disable_only_material_light = 0x7f12022e;
  public static final int abc_primary_text_material_dark = 0x7f12022f;
  public static final int abc_primary_text_material_light = 0x7f120230;
  /**
   * The bare abc_search_url_text is in the upper run at 0x0231, while its _normal, _pressed and
   * _selected forms below are in the lower run. The same split recurs for circular_button,
   * common_google_signin_btn_text_dark and _light, and switch_thumb_material_dark and _light. In
   * each case the unsuffixed name is the one with the larger number.
   */
  public static final int abc_search_url_text = 0x7f120231;
  public static final int abc_search_url_text_normal = 0x7f120002;
  public static final int abc_search_url_text_pressed = 0x7f120003;
  public static final int abc_search_url_text_selected = 0x7f120004;
  public static final int abc_secondary_text_material_dark = 0x7f120232;
  public static final int abc_secondary_text_material_light = 0x7f120233;
  /**
   * The seven abc_tint_ entries hold consecutive entries 0x0234 to 0x023a in name order. Their
   * adjacency is a fact of this listing, not a rule code may rely on.
   */
  public static final int abc_tint_btn_checkable = 0x7f120234;
  public static final int abc_tint_default = 0x7f120235;
  public static final int abc_tint_edittext = 0x7f120236;
  public static final int abc_tint_seek_thumb = 0x7f120237;
  public static final int abc_tint_spinner = 0x7f120238;
  public static final int abc_tint_switch_thumb = 0x7f120239;
  public static final int abc_tint_switch_track = 0x7f12023a;
  public static final int accent_material_dark = 0x7f120005;
  public static final int accent_material_light = 0x7f120006;
  public static final int action_button_background = 0x7f120007;
  public static final int alert_dialog_button_text = 0x7f120008;
  public static final int alert_dialog_message_text = 0x7f120009;
  public static final int alert_dialog_title_text = 0x7f12000a;
  public static final int ambient_mode_text = 0x7f12000b;
  /**
   * The five ap_ constants occupy consecutive entries 0x000c to 0x0010. Each is its own resource,
   * so changing the colour behind one leaves the others untouched.
   */
  public static final int ap_black = 0x7f12000c;
  public static final int ap_charcoal = 0x7f12000d;
  public static final int ap_gray = 0x7f12000e;
  public static final int ap_transparent = 0x7f12000f;
  public static final int ap_white = 0x7f120010;
  /**
   * background_color and background_color_translucent are separate IDs (0x0011 and 0x0012). Asking
   * for one never yields the other, whatever their names suggest.
   */
  public static final int background_color = 0x7f120011;
  public static final int background_color_translucent = 0x7f120012;
  public static final int background_floating_material_dark = 0x7f120013;
  public static final int background_floating_material_light = 0x7f120014;
  public static final int background_material_dark = 0x7f120015;
  public static final int background_material_light = 0x7f120016;
  public static final int background_menu_color = 0x7f120017;
  public static final int background_menu_item_color_1 = 0x7f120018;
  public static final int background_menu_item_color_2 = 0x7f120019;
  /**
   * black, black_54p and black_86p are three independent resources at 0x001a to 0x001c. Use the
   * names exactly as written when looking them up by string.
   */
  public static final int black = 0x7f12001a;
  public static final int black_54p = 0x7f12001b;
  public static final int black_86p = 0x7f12001c;
  public static final int blue = 0x7f12001d;
  public static final int bright_foreground_disabled_material_dark = 0x7f12001e;
  public static final int bright_foreground_disabled_material_light = 0x7f12001f;
  public static final int bright_foreground_inverse_material_dark = 0x7f120020;
  public static final int bright_foreground_inverse_material_light = 0x7f120021;
  public static final int bright_foreground_material_dark = 0x7f120022;
  public static final int bright_foreground_material_light = 0x7f120023;
  /**
   * btn_colored_background_material (0x023b) and button_icon_color (0x023c) belong to the upper
   * run. The button_ entries around them, 0x0024 to 0x0027, belong to the lower run, so one prefix
   * spans both runs.
   */
  public static final int btn_colored_background_material = 0x7f12023b;
  public static final int button_background_color = 0x7f120024;
  public static final int button_background_color_pressed = 0x7f120025;
  public static final int button_icon_color = 0x7f12023c;
  public static final int button_material_dark = 0x7f120026;
  public static final int button_material_light = 0x7f120027;
  /**
   * card_default_background is in the lower run at 0x0028, but card_grey_text_color and
   * card_text_color are in the upper run at 0x023d and 0x023e.
   */
  public static final int card_default_background = 0x7f120028;
  public static final int card_grey_text_color = 0x7f12023d;
  public static final int card_text_color = 0x7f12023e;
  /**
   * The nine cardview_ constants run consecutively from 0x0029 to 0x0031. They share a prefix with
   * the card_ fields above, but not a numbering.
   */
  public static final int cardview_color = 0x7f120029;
  public static final int cardview_color_category_translucent = 0x7f12002a;
  public static final int cardview_color_clear = 0x7f12002b;
  public static final int cardview_color_translucent = 0x7f12002c;
  public static final int cardview_dark_background = 0x7f12002d;
  public static final int cardview_light_background = 0x7f12002e;
  public static final int cardview_shadow_end_color = 0x7f12002f;
  public static final int cardview_shadow_start_color = 0x7f120030;
  public static final int cardview_tuto_color = 0x7f120031;
  /**
   * circular_button sits at 0x023f in the upper run, while its _disabled, _normal and _pressed
   * forms sit at 0x0032 to 0x0034 in the lower run.
   */
  public static final int circular_button = 0x7f12023f;
  public static final int circular_button_disabled = 0x7f120032;
  public static final int circular_button_normal = 0x7f120033;
  public static final int circular_button_pressed = 0x7f120034;
  /**
   * Each color_level name has the form color_level_, then a level, an optional alpha_ suffix, and
   * an optional theme_ suffix from 1 to 10. Every such group holds 11 fields: one without a theme
   * and ten with one. The family has 22 groups, so 242 fields fill entries 0x0035 to 0x0126 (294 −
   * 53 + 1 = 242).
   */
  public static final int color_level_0 = 0x7f120035;
  /**
   * Names sort as strings, so theme_10 falls between theme_1 and theme_2. Here theme_1 is 0x0036,
   * theme_10 is 0x0037 and theme_2 is 0x0038. Computing color_level_0 + 2 gives 0x0037, which is
   * theme_10 and not theme_2, so pick the theme field by name.
   */
  public static final int color_level_0_theme_1 = 0x7f120036;
  public static final int color_level_0_theme_10 = 0x7f120037;
  public static final int color_level_0_theme_2 = 0x7f120038;
  public static final int color_level_0_theme_3 = 0x7f120039;
  public static final int color_level_0_theme_4 = 0x7f12003a;
  public static final int color_level_0_theme_5 = 0x7f12003b;
  public static final int color_level_0_theme_6 = 0x7f12003c;
  public static final int color_level_0_theme_7 = 0x7f12003d;
  public static final int color_level_0_theme_8 = 0x7f12003e;
  public static final int color_level_0_theme_9 = 0x7f12003f;
  /**
   * String sorting also puts color_level_10 (0x0041) straight after color_level_1 (0x0040), while
   * color_level_2 lands at 0x008d. A level's digits therefore say nothing about its ID's size.
   */
  public static final int color_level_1 = 0x7f120040;
  public static final int color_level_10 = 0x7f120041;
  /**
   * Alpha suffixes exist only for some levels. Level 10 has 88, DD and EE; level 1 has BB and DD;
   * level 3 has 88 and DD; levels 2 and 5 have DD; level 8 has 88. Level 10 therefore spans 1 + 3
   * × 11 + 10 = 44 fields, 0x0041 to 0x006c.
   */
  public static final int color_level_10_alpha_88 = 0x7f120042;
  public static final int color_level_10_alpha_88_theme_1 = 0x7f120043;
  public static final int color_level_10_alpha_88_theme_10 = 0x7f120044;
  public static final int color_level_10_alpha_88_theme_2 = 0x7f120045;
  public static final int color_level_10_alpha_88_theme_3 = 0x7f120046;
  public static final int color_level_10_alpha_88_theme_4 = 0x7f120047;
  public static final int color_level_10_alpha_88_theme_5 = 0x7f120048;
  public static final int color_level_10_alpha_88_theme_6 = 0x7f120049;
  public static final int color_level_10_alpha_88_theme_7 = 0x7f12004a;
  public static final int color_level_10_alpha_88_theme_8 = 0x7f12004b;
  public static final int color_level_10_alpha_88_theme_9 = 0x7f12004c;
  public static final int color_level_10_alpha_DD = 0x7f12004d;
  public static final int color_level_10_alpha_DD_theme_1 = 0x7f12004e;
  public static final int color_level_10_alpha_DD_theme_10 = 0x7f12004f;
  public static final int color_level_10_alpha_DD_theme_2 = 0x7f120050;
  public static final int color_level_10_alpha_DD_theme_3 = 0x7f120051;
  public static final int color_level_10_alpha_DD_theme_4 = 0x7f120052;
  public static final int color_level_10_alpha_DD_theme_5 = 0x7f120053;
  public static final int color_level_10_alpha_DD_theme_6 = 0x7f120054;
  public static final int color_level_10_alpha_DD_theme_7 = 0x7f120055;
  public static final int color_level_10_alpha_DD_theme_8 = 0x7f120056;
  public static final int color_level_10_alpha_DD_theme_9 = 0x7f120057;
  public static final int color_level_10_alpha_EE = 0x7f120058;
  public static final int color_level_10_alpha_EE_theme_1 = 0x7f120059;
  public static final int color_level_10_alpha_EE_theme_10 = 0x7f12005a;
  public static final int color_level_10_alpha_EE_theme_2 = 0x7f12005b;
  public static final int color_level_10_alpha_EE_theme_3 = 0x7f12005c;
  public static final int color_level_10_alpha_EE_theme_4 = 0x7f12005d;
  public static final int color_level_10_alpha_EE_theme_5 = 0x7f12005e;
  public static final int color_level_10_alpha_EE_theme_6 = 0x7f12005f;
  public static final int color_level_10_alpha_EE_theme_7 = 0x7f120060;
  public static final int color_level_10_alpha_EE_theme_8 = 0x7f120061;
  public static final int color_level_10_alpha_EE_theme_9 = 0x7f120062;
  public static final int color_level_10_theme_1 = 0x7f120063;
  public static final int color_level_10_theme_10 = 0x7f120064;
  public static final int color_level_10_theme_2 = 0x7f120065;
  public static final int color_level_10_theme_3 = 0x7f120066;
  public static final int color_level_10_theme_4 = 0x7f120067;
  public static final int color_level_10_theme_5 = 0x7f120068;
  public static final int color_level_10_theme_6 = 0x7f120069;
  public static final int color_level_10_theme_7 = 0x7f12006a;
  public static final int color_level_10_theme_8 = 0x7f12006b;
  public static final int color_level_10_theme_9 = 0x7f12006c;
  /**
   * Level 1's alpha groups sort after all of level 10's fields because "1_" follows "10" in string
   * order. That puts color_level_1_alpha_BB at 0x006d, far from color_level_1 at 0x0040.
   */
  public static final int color_level_1_alpha_BB = 0x7f12006d;
  public static final int color_level_1_alpha_BB_theme_1 = 0x7f12006e;
  public static final int color_level_1_alpha_BB_theme_10 = 0x7f12006f;
  public static final int color_level_1_alpha_BB_theme_2 = 0x7f120070;
  public static final int color_level_1_alpha_BB_theme_3 = 0x7f120071;
  public static final int color_level_1_alpha_BB_theme_4 = 0x7f120072;
  public static final int color_level_1_alpha_BB_theme_5 = 0x7f120073;
  public static final int color_level_1_alpha_BB_theme_6 = 0x7f120074;
  public static final int color_level_1_alpha_BB_theme_7 = 0x7f120075;
  public static final int color_level_1_alpha_BB_theme_8 = 0x7f120076;
  public static final int color_level_1_alpha_BB_theme_9 = 0x7f120077;
  public static final int color_level_1_alpha_DD = 0x7f120078;
  public static final int color_level_1_alpha_DD_theme_1 = 0x7f120079;
  public static final int color_level_1_alpha_DD_theme_10 = 0x7f12007a;
  public static final int color_level_1_alpha_DD_theme_2 = 0x7f12007b;
  public static final int color_level_1_alpha_DD_theme_3 = 0x7f12007c;
  public static final int color_level_1_alpha_DD_theme_4 = 0x7f12007d;
  public static final int color_level_1_alpha_DD_theme_5 = 0x7f12007e;
  public static final int color_level_1_alpha_DD_theme_6 = 0x7f12007f;
  public static final int color_level_1_alpha_DD_theme_7 = 0x7f120080;
  public static final int color_level_1_alpha_DD_theme_8 = 0x7f120081;
  public static final int color_level_1_alpha_DD_theme_9 = 0x7f120082;
  /**
   * The ten theme forms of level 1 come only after both alpha groups, at 0x0083 to 0x008c. Within
   * a level, the plain themes sort after the alpha groups.
   */
  public static final int color_level_1_theme_1 = 0x7f120083;
  public static final int color_level_1_theme_10 = 0x7f120084;
  public static final int color_level_1_theme_2 = 0x7f120085;
  public static final int color_level_1_theme_3 = 0x7f120086;
  public static final int color_level_1_theme_4 = 0x7f120087;
  public static final int color_level_1_theme_5 = 0x7f120088;
  public static final int color_level_1_theme_6 = 0x7f120089;
  public static final int color_level_1_theme_7 = 0x7f12008a;
  public static final int color_level_1_theme_8 = 0x7f12008b;
  public static final int color_level_1_theme_9 = 0x7f12008c;
  /**
   * Level 2 has a single alpha group, DD, so level 2 spans 1 + 11 + 10 = 22 fields, 0x008d to
   * 0x00a2.
   */
  public static final int color_level_2 = 0x7f12008d;
  public static final int color_level_2_alpha_DD = 0x7f12008e;
  public static final int color_level_2_alpha_DD_theme_1 = 0x7f12008f;
  public static final int color_level_2_alpha_DD_theme_10 = 0x7f120090;
  public static final int color_level_2_alpha_DD_theme_2 = 0x7f120091;
  public static final int color_level_2_alpha_DD_theme_3 = 0x7f120092;
  public static final int color_level_2_alpha_DD_theme_4 = 0x7f120093;
  public static final int color_level_2_alpha_DD_theme_5 = 0x7f120094;
  public static final int color_level_2_alpha_DD_theme_6 = 0x7f120095;
  public static final int color_level_2_alpha_DD_theme_7 = 0x7f120096;
  public static final int color_level_2_alpha_DD_theme_8 = 0x7f120097;
  public static final int color_level_2_alpha_DD_theme_9 = 0x7f120098;
  public static final int color_level_2_theme_1 = 0x7f120099;
  public static final int color_level_2_theme_10 = 0x7f12009a;
  public static final int color_level_2_theme_2 = 0x7f12009b;
  public static final int color_level_2_theme_3 = 0x7f12009c;
  public static final int color_level_2_theme_4 = 0x7f12009d;
  public static final int color_level_2_theme_5 = 0x7f12009e;
  public static final int color_level_2_theme_6 = 0x7f12009f;
  public static final int color_level_2_theme_7 = 0x7f1200a0;
  public static final int color_level_2_theme_8 = 0x7f1200a1;
  public static final int color_level_2_theme_9 = 0x7f1200a2;
  public static final int color_level_3 = 0x7f1200a3;
  /**
   * Level 3 has two alpha groups, 88 then DD. It spans 33 fields, 0x00a3 to 0x00c3.
   */
  public static final int color_level_3_alpha_88 = 0x7f1200a4;
  public static final int color_level_3_alpha_88_theme_1 = 0x7f1200a5;
  public static final int color_level_3_alpha_88_theme_10 = 0x7f1200a6;
  public static final int color_level_3_alpha_88_theme_2 = 0x7f1200a7;
  public static final int color_level_3_alpha_88_theme_3 = 0x7f1200a8;
  public static final int color_level_3_alpha_88_theme_4 = 0x7f1200a9;
  public static final int color_level_3_alpha_88_theme_5 = 0x7f1200aa;
  public static final int color_level_3_alpha_88_theme_6 = 0x7f1200ab;
  public static final int color_level_3_alpha_88_theme_7 = 0x7f1200ac;
  public static final int color_level_3_alpha_88_theme_8 = 0x7f1200ad;
  public static final int color_level_3_alpha_88_theme_9 = 0x7f1200ae;
  public static final int color_level_3_alpha_DD = 0x7f1200af;
  public static final int color_level_3_alpha_DD_theme_1 = 0x7f1200b0;
  public static final int color_level_3_alpha_DD_theme_10 = 0x7f1200b1;
  public static final int color_level_3_alpha_DD_theme_2 = 0x7f1200b2;
  public static final int color_level_3_alpha_DD_theme_3 = 0x7f1200b3;
  public static final int color_level_3_alpha_DD_theme_4 = 0x7f1200b4;
  public static final int color_level_3_alpha_DD_theme_5 = 0x7f1200b5;
  public static final int color_level_3_alpha_DD_theme_6 = 0x7f1200b6;
  public static final int color_level_3_alpha_DD_theme_7 = 0x7f1200b7;
  public static final int color_level_3_alpha_DD_theme_8 = 0x7f1200b8;
  public static final int color_level_3_alpha_DD_theme_9 = 0x7f1200b9;
  public static final int color_level_3_theme_1 = 0x7f1200ba;
  public static final int color_level_3_theme_10 = 0x7f1200bb;
  public static final int color_level_3_theme_2 = 0x7f1200bc;
  public static final int color_level_3_theme_3 = 0x7f1200bd;
  public static final int color_level_3_theme_4 = 0x7f1200be;
  public static final int color_level_3_theme_5 = 0x7f1200bf;
  public static final int color_level_3_theme_6 = 0x7f1200c0;
  public static final int color_level_3_theme_7 = 0x7f1200c1;
  public static final int color_level_3_theme_8 = 0x7f1200c2;
  public static final int color_level_3_theme_9 = 0x7f1200c3;
  /**
   * Levels 4, 6, 7 and 9 and the dark level have no alpha groups. Asking for a name such as
   * color_level_4_alpha_DD finds no field here, and a lookup by that string finds no resource.
   */
  public static final int color_level_4 = 0x7f1200c4;
  public static final int color_level_4_theme_1 = 0x7f1200c5;
  public static final int color_level_4_theme_10 = 0x7f1200c6;
  public static final int color_level_4_theme_2 = 0x7f1200c7;
  public static final int color_level_4_theme_3 = 0x7f1200c8;
  public static final int color_level_4_theme_4 = 0x7f1200c9;
  public static final int color_level_4_theme_5 = 0x7f1200ca;
  public static final int color_level_4_theme_6 = 0x7f1200cb;
  public static final int color_level_4_theme_7 = 0x7f1200cc;
  public static final int color_level_4_theme_8 = 0x7f1200cd;
  public static final int color_level_4_theme_9 = 0x7f1200ce;
  /**
   * Level 5 has only the DD alpha group, like level 2, and spans 22 fields from 0x00cf to 0x00e4.
   */
  public static final int color_level_5 = 0x7f1200cf;
  public static final int color_level_5_alpha_DD = 0x7f1200d0;
  public static final int color_level_5_alpha_DD_theme_1 = 0x7f1200d1;
  public static final int color_level_5_alpha_DD_theme_10 = 0x7f1200d2;
  public static final int color_level_5_alpha_DD_theme_2 = 0x7f1200d3;
  public static final int color_level_5_alpha_DD_theme_3 = 0x7f1200d4;
  public static final int color_level_5_alpha_DD_theme_4 = 0x7f1200d5;
  public static final int color_level_5_alpha_DD_theme_5 = 0x7f1200d6;
  public static final int color_level_5_alpha_DD_theme_6 = 0x7f1200d7;
  public static final int color_level_5_alpha_DD_theme_7 = 0x7f1200d8;
  public static final int color_level_5_alpha_DD_theme_8 = 0x7f1200d9;
  public static final int color_level_5_alpha_DD_theme_9 = 0x7f1200da;
  public static final int color_level_5_theme_1 = 0x7f1200db;
  public static final int color_level_5_theme_10 = 0x7f1200dc;
  public static final int color_level_5_theme_2 = 0x7f1200dd;
  public static final int color_level_5_theme_3 = 0x7f1200de;
  public static final int color_level_5_theme_4 = 0x7f1200df;
  public static final int color_level_5_theme_5 = 0x7f1200e0;
  public static final int color_level_5_theme_6 = 0x7f1200e1;
  public static final int color_level_5_theme_7 = 0x7f1200e2;
  public static final int color_level_5_theme_8 = 0x7f1200e3;
  public static final int color_level_5_theme_9 = 0x7f1200e4;
  public static final int color_level_6 = 0x7f1200e5;
  public static final int color_level_6_theme_1 = 0x7f1200e6;
  public static final int color_level_6_theme_10 = 0x7f1200e7;
  public static final int color_level_6_theme_2 = 0x7f1200e8;
  public static final int color_level_6_theme_3 = 0x7f1200e9;
  public static final int color_level_6_theme_4 = 0x7f1200ea;
  public static final int color_level_6_theme_5 = 0x7f1200eb;
  public static final int color_level_6_theme_6 = 0x7f1200ec;
  public static final int color_level_6_theme_7 = 0x7f1200ed;
  public static final int color_level_6_theme_8 = 0x7f1200ee;
  public static final int color_level_6_theme_9 = 0x7f1200ef;
  public static final int color_level_7 = 0x7f1200f0;
  public static final int color_level_7_theme_1 = 0x7f1200f1;
  public static final int color_level_7_theme_10 = 0x7f1200f2;
  public static final int color_level_7_theme_2 = 0x7f1200f3;
  public static final int color_level_7_theme_3 = 0x7f1200f4;
  public static final int color_level_7_theme_4 = 0x7f1200f5;
  public static final int color_level_7_theme_5 = 0x7f1200f6;
  public static final int color_level_7_theme_6 = 0x7f1200f7;
  public static final int color_level_7_theme_7 = 0x7f1200f8;
  public static final int color_level_7_theme_8 = 0x7f1200f9;
  public static final int color_level_7_theme_9 = 0x7f1200fa;
  public static final int color_level_8 = 0x7f1200fb;
  /**
   * Level 8 has only the 88 alpha group and spans 22 fields from 0x00fb to 0x0110.
   */
  public static final int color_level_8_alpha_88 = 0x7f1200fc;
  public static final int color_level_8_alpha_88_theme_1 = 0x7f1200fd;
  public static final int color_level_8_alpha_88_theme_10 = 0x7f1200fe;
  public static final int color_level_8_alpha_88_theme_2 = 0x7f1200ff;
  public static final int color_level_8_alpha_88_theme_3 = 0x7f120100;
  public static final int color_level_8_alpha_88_theme_4 = 0x7f120101;
  public static final int color_level_8_alpha_88_theme_5 = 0x7f120102;
  public static final int color_level_8_alpha_88_theme_6 = 0x7f120103;
  public static final int color_level_8_alpha_88_theme_7 = 0x7f120104;
  public static final int color_level_8_alpha_88_theme_8 = 0x7f120105;
  public static final int color_level_8_alpha_88_theme_9 = 0x7f120106;
  public static final int color_level_8_theme_1 = 0x7f120107;
  public static final int color_level_8_theme_10 = 0x7f120108;
  public static final int color_level_8_theme_2 = 0x7f120109;
  public static final int color_level_8_theme_3 = 0x7f12010a;
  public static final int color_level_8_theme_4 = 0x7f12010b;
  public static final int color_level_8_theme_5 = 0x7f12010c;
  public static final int color_level_8_theme_6 = 0x7f12010d;
  public static final int color_level_8_theme_7 = 0x7f12010e;
  public static final int color_level_8_theme_8 = 0x7f12010f;
  public static final int color_level_8_theme_9 = 0x7f120110;
  public static final int color_level_9 = 0x7f120111;
  public static final int color_level_9_theme_1 = 0x7f120112;
  public static final int color_level_9_theme_10 = 0x7f120113;
  public static final int color_level_9_theme_2 = 0x7f120114;
  public static final int color_level_9_theme_3 = 0x7f120115;
  public static final int color_level_9_theme_4 = 0x7f120116;
  public static final int color_level_9_theme_5 = 0x7f120117;
  public static final int color_level_9_theme_6 = 0x7f120118;
  public static final int color_level_9_theme_7 = 0x7f120119;
  public static final int color_level_9_theme_8 = 0x7f12011a;
  public static final int color_level_9_theme_9 = 0x7f12011b;
  /**
   * The dark level sorts after every digit because 'd' follows '9', which makes it the last group
   * of the family, ending at color_level_dark_theme_9 = 0x0126.
   */
  public static final int color_level_dark = 0x7f12011c;
  public static final int color_level_dark_theme_1 = 0x7f12011d;
  public static final int color_level_dark_theme_10 = 0x7f12011e;
  public static final int color_level_dark_theme_2 = 0x7f12011f;
  public static final int color_level_dark_theme_3 = 0x7f120120;
  public static final int color_level_dark_theme_4 = 0x7f120121;
  public static final int color_level_dark_theme_5 = 0x7f120122;
  public static final int color_level_dark_theme_6 = 0x7f120123;
  public static final int color_level_dark_theme_7 = 0x7f120124;
  public static final int color_level_dark_theme_8 = 0x7f120125;
  public static final int color_level_dark_theme_9 = 0x7f120126;
  public static final int com_mixpanel_android_selected = 0x7f120127;
  /**
   * The two command_list_row_background_ fields are separate from the three list_row_background_
   * fields further down, even though their names overlap.
   */
  public static final int command_list_row_background_1 = 0x7f120128;
  public static final int command_list_row_background_2 = 0x7f120129;
  /**
   * The _dark, _light and _tint forms of the common_google_signin_btn_ names are in the upper run
   * (0x0240 to 0x0242). The _default, _disabled, _focused and _pressed forms are in the lower run
   * (0x012a to 0x0131).
   */
  public static final int common_google_signin_btn_text_dark = 0x7f120240;
  public static final int common_google_signin_btn_text_dark_default = 0x7f12012a;
  public static final int common_google_signin_btn_text_dark_disabled = 0x7f12012b;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f12012c;
  public static final int common_google_signin_btn_text_dark_pressed = 0x7f12012d;
  public static final int common_google_signin_btn_text_light = 0x7f120241;
  public static final int common_google_signin_btn_text_light_default = 0x7f12012e;
  public static final int common_google_signin_btn_text_light_disabled = 0x7f12012f;
  public static final int common_google_signin_btn_text_light_focused = 0x7f120130;
  public static final int common_google_signin_btn_text_light_pressed = 0x7f120131;
  public static final int common_google_signin_btn_tint = 0x7f120242;
  /**
   * current_ temperature colours exist for the bed and for heads 0 through 9, each with its own
   * ID. A head number must map to its field by name, because head IDs run from 0x0133 to 0x013e
   * with two extra entries in between.
   */
  public static final int current_bed_temperature_color = 0x7f120132;
  public static final int current_head0_temperature_color = 0x7f120133;
  /**
   * The extra weekness entries exist only for head0 and head6. They push head1 to 0x0135 and head7
   * to 0x013c, so head N is not current_head0 plus N. The weekness spelling also appears in
   * render_gcode_wallouter, render_stl_overhang and temperature_seekbar_end names, and string
   * lookups must match it exactly.
   */
  public static final int current_head0_temperature_weekness_color = 0x7f120134;
  public static final int current_head1_temperature_color = 0x7f120135;
  public static final int current_head2_temperature_color = 0x7f120136;
  public static final int current_head3_temperature_color = 0x7f120137;
  public static final int current_head4_temperature_color = 0x7f120138;
  public static final int current_head5_temperature_color = 0x7f120139;
  public static final int current_head6_temperature_color = 0x7f12013a;
  public static final int current_head6_temperature_weekness_color = 0x7f12013b;
  public static final int current_head7_temperature_color = 0x7f12013c;
  public static final int current_head8_temperature_color = 0x7f12013d;
  public static final int current_head9_temperature_color = 0x7f12013e;
  public static final int dark_blue = 0x7f12013f;
  public static final int dark_grey = 0x7f120140;
  public static final int dark_red = 0x7f120141;
  /**
   * Ten hues (apple through yellow) each have a plain and a _light field, and one extra
   * default_color_shadow has no _light form. That gives 21 fields from 0x0142 to 0x0156.
   */
  public static final int default_color_apple = 0x7f120142;
  public static final int default_color_apple_light = 0x7f120143;
  public static final int default_color_brown = 0x7f120144;
  public static final int default_color_brown_light = 0x7f120145;
  public static final int default_color_cyan = 0x7f120146;
  public static final int default_color_cyan_light = 0x7f120147;
  public static final int default_color_green = 0x7f120148;
  public static final int default_color_green_light = 0x7f120149;
  public static final int default_color_mauve = 0x7f12014a;
  public static final int default_color_mauve_light = 0x7f12014b;
  public static final int default_color_orange = 0x7f12014c;
  public static final int default_color_orange_light = 0x7f12014d;
  public static final int default_color_pink = 0x7f12014e;
  public static final int default_color_pink_light = 0x7f12014f;
  public static final int default_color_purple = 0x7f120150;
  public static final int default_color_purple_light = 0x7f120151;
  public static final int default_color_red = 0x7f120152;
  public static final int default_color_red_light = 0x7f120153;
  public static final int default_color_shadow = 0x7f120154;
  public static final int default_color_yellow = 0x7f120155;
  public static final int default_color_yellow_light = 0x7f120156;
  /**
   * Most design_ fields are in the lower run, but design_error (0x0243) and
   * design_tint_password_toggle (0x0244) are in the upper run.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f120157;
  public static final int design_error = 0x7f120243;
  public static final int design_fab_shadow_end_color = 0x7f120158;
  public static final int design_fab_shadow_mid_color = 0x7f120159;
  public static final int design_fab_shadow_start_color = 0x7f12015a;
  public static final int design_fab_stroke_end_inner_color = 0x7f12015b;
  public static final int design_fab_stroke_end_outer_color = 0x7f12015c;
  public static final int design_fab_stroke_top_inner_color = 0x7f12015d;
  public static final int design_fab_stroke_top_outer_color = 0x7f12015e;
  public static final int design_snackbar_background_color = 0x7f12015f;
  public static final int design_textinput_error_color_dark = 0x7f120160;
  public static final int design_textinput_error_color_light = 0x7f120161;
  public static final int design_tint_password_toggle = 0x7f120244;
  public static final int dialog_background = 0x7f120162;
  public static final int dialog_shade_background = 0x7f120163;
  public static final int dim_foreground_disabled_material_dark = 0x7f120164;
  public static final int dim_foreground_disabled_material_light = 0x7f120165;
  public static final int dim_foreground_material_dark = 0x7f120166;
  public static final int dim_foreground_material_light = 0x7f120167;
  public static final int disabled_text_light = 0x7f120168;
  public static final int dismiss_close = 0x7f120169;
  public static final int dismiss_close_pressed = 0x7f12016a;
  public static final int dismiss_overlay_bg = 0x7f12016b;
  public static final int edit_text_background_color = 0x7f12016c;
  /**
   * The fan seekbar has an enabled and a disabled set, each made of start, center and end fields.
   * Name order lists center first, so center holds the smallest ID. Do not read start, center and
   * end order from the numbers.
   */
  public static final int fan_disabled_seekbar_center_color = 0x7f12016d;
  public static final int fan_disabled_seekbar_end_color = 0x7f12016e;
  public static final int fan_disabled_seekbar_start_color = 0x7f12016f;
  public static final int fan_seekbar_center_color = 0x7f120170;
  public static final int fan_seekbar_end_color = 0x7f120171;
  public static final int fan_seekbar_start_color = 0x7f120172;
  /**
   * fingerprint_fail_color and fingerprint_success_color are adjacent entries 0x0173 and 0x0174.
   * Swapping one for the other at a call site would compile without complaint, since both are
   * plain ints.
   */
  public static final int fingerprint_fail_color = 0x7f120173;
  public static final int fingerprint_success_color = 0x7f120174;
  public static final int foreground_material_dark = 0x7f120175;
  public static final int foreground_material_light = 0x7f120176;
  public static final int frame_background_color = 0x7f120177;
  public static final int green = 0x7f120178;
  public static final int grey = 0x7f120179;
  public static final int highlighted_text_material_dark = 0x7f12017a;
  public static final int highlighted_text_material_light = 0x7f12017b;
  /**
   * The four icon_*_disabled and deactivated names share no numbering with icon_pressed beyond
   * sitting next to it. Each is a distinct ID from 0x017c to 0x0180.
   */
  public static final int icon_menu_deactivated = 0x7f12017c;
  public static final int icon_menu_disabled = 0x7f12017d;
  public static final int icon_nav_bar_disabled = 0x7f12017e;
  public static final int icon_panel_disabled = 0x7f12017f;
  public static final int icon_pressed = 0x7f120180;
  public static final int light_grey = 0x7f120181;
  /**
   * list_row_background_1 to _3 hold consecutive entries 0x0182 to 0x0184. With single-digit
   * suffixes, string order and numeric order agree here.
   */
  public static final int list_row_background_1 = 0x7f120182;
  public static final int list_row_background_2 = 0x7f120183;
  public static final int list_row_background_3 = 0x7f120184;
  /**
   * The material_grey_ fields sort as strings, so grey_50 (0x018c) falls between grey_300 (0x018b)
   * and grey_600 (0x018d), not before grey_100.
   */
  public static final int material_blue_grey_800 = 0x7f120185;
  public static final int material_blue_grey_900 = 0x7f120186;
  public static final int material_blue_grey_950 = 0x7f120187;
  public static final int material_deep_teal_200 = 0x7f120188;
  public static final int material_deep_teal_500 = 0x7f120189;
  public static final int material_grey_100 = 0x7f12018a;
  public static final int material_grey_300 = 0x7f12018b;
  public static final int material_grey_50 = 0x7f12018c;
  public static final int material_grey_600 = 0x7f12018d;
  public static final int material_grey_800 = 0x7f12018e;
  public static final int material_grey_850 = 0x7f12018f;
  public static final int material_grey_900 = 0x7f120190;
  /**
   * The md_ prefix groups seven constants from 0x0191 to 0x0197. As with every field here, each is
   * a lookup key and not a colour.
   */
  public static final int md_btn_selected = 0x7f120191;
  public static final int md_btn_selected_dark = 0x7f120192;
  public static final int md_divider_black = 0x7f120193;
  public static final int md_divider_white = 0x7f120194;
  public static final int md_edittext_error = 0x7f120195;
  public static final int md_material_blue_600 = 0x7f120196;
  public static final int md_material_blue_800 = 0x7f120197;
  /**
   * menu_icon_color_1 to _9 run from 0x0198 to 0x01a0. Because no suffix has two digits, _1 plus 8
   * does equal _9. That property holds only while the set stays below 10.
   */
  public static final int menu_icon_color_1 = 0x7f120198;
  public static final int menu_icon_color_2 = 0x7f120199;
  public static final int menu_icon_color_3 = 0x7f12019a;
  public static final int menu_icon_color_4 = 0x7f12019b;
  public static final int menu_icon_color_5 = 0x7f12019c;
  public static final int menu_icon_color_6 = 0x7f12019d;
  public static final int menu_icon_color_7 = 0x7f12019e;
  public static final int menu_icon_color_8 = 0x7f12019f;
  public static final int menu_icon_color_9 = 0x7f1201a0;
  /**
   * Its entry index is 0, yet the full value 0x7f120000 is nonzero. It is never confused with 0,
   * which Android resource calls treat as meaning no resource.
   */
  public static final int notification_action_color_filter = 0x7f120000;
  public static final int notification_icon_bg_color = 0x7f1201a1;
  public static final int notification_material_background_media_default_color = 0x7f1201a2;
  public static final int off_white = 0x7f1201a3;
  public static final int orange = 0x7f1201a4;
  /**
   * The primary_ material and text constants hold consecutive entries 0x01a5 to 0x01ae.
   * primary_text_dark and primary_text_light take separate entries within this range.
   */
  public static final int primary_dark_material_dark = 0x7f1201a5;
  public static final int primary_dark_material_light = 0x7f1201a6;
  public static final int primary_material_dark = 0x7f1201a7;
  public static final int primary_material_light = 0x7f1201a8;
  public static final int primary_text_dark = 0x7f1201a9;
  public static final int primary_text_default_material_dark = 0x7f1201aa;
  public static final int primary_text_default_material_light = 0x7f1201ab;
  public static final int primary_text_disabled_material_dark = 0x7f1201ac;
  public static final int primary_text_disabled_material_light = 0x7f1201ad;
  public static final int primary_text_light = 0x7f1201ae;
  /**
   * The three progress_bar_ fields and the two progress_dialog_ fields are adjacent but
   * independent, at 0x01af to 0x01b3.
   */
  public static final int progress_bar_background = 0x7f1201af;
  public static final int progress_bar_progress = 0x7f1201b0;
  public static final int progress_bar_secondary_progress = 0x7f1201b1;
  public static final int progress_dialog_message_text = 0x7f1201b2;
  public static final int progress_dialog_title_text = 0x7f1201b3;
  public static final int red = 0x7f1201b4;
  /**
   * render_ constants cover the box, the gcode path types, the stl states and the plate and faces,
   * at 0x01b5 to 0x01c6. Each gcode or stl kind has its own ID, so adding a kind means adding a
   * field rather than reusing one.
   */
  public static final int render_box_bg_color = 0x7f1201b5;
  public static final int render_gcode_fill_color = 0x7f1201b6;
  public static final int render_gcode_move_color = 0x7f1201b7;
  public static final int render_gcode_retract_color = 0x7f1201b8;
  public static final int render_gcode_skin_color = 0x7f1201b9;
  public static final int render_gcode_skirt_color = 0x7f1201ba;
  public static final int render_gcode_support_color = 0x7f1201bb;
  public static final int render_gcode_transparent_color = 0x7f1201bc;
  public static final int render_gcode_wallinner_color = 0x7f1201bd;
  public static final int render_gcode_wallouter_color = 0x7f1201be;
  public static final int render_gcode_wallouter_weakness_color = 0x7f1201bf;
  public static final int render_stl_normal_color = 0x7f1201c0;
  public static final int render_stl_out_color = 0x7f1201c1;
  public static final int render_stl_overhang_color = 0x7f1201c2;
  public static final int render_stl_overhang_weakness_color = 0x7f1201c3;
  public static final int render_stl_selected_color = 0x7f1201c4;
  public static final int render_witbox_faces_color = 0x7f1201c5;
  public static final int render_witbox_plate_color = 0x7f1201c6;
  public static final int ripple_material_dark = 0x7f1201c7;
  public static final int ripple_material_light = 0x7f1201c8;
  public static final int secondary_text_default_material_dark = 0x7f1201c9;
  public static final int secondary_text_default_material_light = 0x7f1201ca;
  public static final int secondary_text_disabled_material_dark = 0x7f1201cb;
  public static final int secondary_text_disabled_material_light = 0x7f1201cc;
  public static final int secondary_text_light = 0x7f1201cd;
  /**
   * selector_0, selector_1 and selector_10 hold 0x01ce, 0x01cf and 0x01d0, while selector_2 holds
   * 0x01da, because names sort as strings. The number in a selector's name cannot be turned into
   * its ID by adding it to selector_0.
   */
  public static final int selector_0 = 0x7f1201ce;
  public static final int selector_1 = 0x7f1201cf;
  public static final int selector_10 = 0x7f1201d0;
  public static final int selector_11 = 0x7f1201d1;
  public static final int selector_12 = 0x7f1201d2;
  public static final int selector_13 = 0x7f1201d3;
  public static final int selector_14 = 0x7f1201d4;
  public static final int selector_15 = 0x7f1201d5;
  public static final int selector_16 = 0x7f1201d6;
  public static final int selector_17 = 0x7f1201d7;
  public static final int selector_18 = 0x7f1201d8;
  public static final int selector_19 = 0x7f1201d9;
  public static final int selector_2 = 0x7f1201da;
  public static final int selector_20 = 0x7f1201db;
  public static final int selector_21 = 0x7f1201dc;
  public static final int selector_22 = 0x7f1201dd;
  public static final int selector_23 = 0x7f1201de;
  public static final int selector_24 = 0x7f1201df;
  public static final int selector_25 = 0x7f1201e0;
  public static final int selector_26 = 0x7f1201e1;
  public static final int selector_27 = 0x7f1201e2;
  public static final int selector_28 = 0x7f1201e3;
  public static final int selector_29 = 0x7f1201e4;
  public static final int selector_3 = 0x7f1201e5;
  public static final int selector_30 = 0x7f1201e6;
  public static final int selector_31 = 0x7f1201e7;
  public static final int selector_32 = 0x7f1201e8;
  public static final int selector_33 = 0x7f1201e9;
  public static final int selector_34 = 0x7f1201ea;
  public static final int selector_35 = 0x7f1201eb;
  public static final int selector_36 = 0x7f1201ec;
  public static final int selector_37 = 0x7f1201ed;
  /**
   * No selector_38 field exists between selector_37 and selector_39. Code that builds the names
   * selector_0 through selector_39 from a counter finds no field or resource for 38.
   */
  public static final int selector_39 = 0x7f1201ee;
  public static final int selector_4 = 0x7f1201ef;
  public static final int selector_5 = 0x7f1201f0;
  public static final int selector_6 = 0x7f1201f1;
  public static final int selector_7 = 0x7f1201f2;
  public static final int selector_8 = 0x7f1201f3;
  public static final int selector_9 = 0x7f1201f4;
  public static final int semitransparent_grey = 0x7f1201f5;
  public static final int separator_color = 0x7f1201f6;
  /**
   * slim_seekbar has only an enabled start, center and end set, unlike the fan and temperature
   * seekbars, which each also have a disabled set.
   */
  public static final int slim_seekbar_center_color = 0x7f1201f7;
  public static final int slim_seekbar_end_color = 0x7f1201f8;
  public static final int slim_seekbar_start_color = 0x7f1201f9;
  public static final int snackbar_action = 0x7f1201fa;
  public static final int snackbar_background = 0x7f1201fb;
  public static final int snackbar_text = 0x7f1201fc;
  public static final int spinner_dropdown_color = 0x7f1201fd;
  public static final int spinner_popup_color = 0x7f1201fe;
  public static final int status_bar_color = 0x7f1201ff;
  /**
   * switch_thumb_material_dark and _light (0x0245, 0x0246) are in the upper run. The disabled and
   * normal switch_thumb forms (0x0200 to 0x0203) are in the lower run.
   */
  public static final int switch_thumb_disabled_material_dark = 0x7f120200;
  public static final int switch_thumb_disabled_material_light = 0x7f120201;
  public static final int switch_thumb_material_dark = 0x7f120245;
  public static final int switch_thumb_material_light = 0x7f120246;
  public static final int switch_thumb_normal_material_dark = 0x7f120202;
  public static final int switch_thumb_normal_material_light = 0x7f120203;
  /**
   * target_ temperature colours cover the bed and heads 0 to 9, with no weekness entries. Here
   * target_head0 + N does give head N (0x0205 to 0x020e). That differs from the current_ set
   * above, which has gaps.
   */
  public static final int target_bed_temperature_color = 0x7f120204;
  public static final int target_head0_temperature_color = 0x7f120205;
  public static final int target_head1_temperature_color = 0x7f120206;
  public static final int target_head2_temperature_color = 0x7f120207;
  public static final int target_head3_temperature_color = 0x7f120208;
  public static final int target_head4_temperature_color = 0x7f120209;
  public static final int target_head5_temperature_color = 0x7f12020a;
  public static final int target_head6_temperature_color = 0x7f12020b;
  public static final int target_head7_temperature_color = 0x7f12020c;
  public static final int target_head8_temperature_color = 0x7f12020d;
  public static final int target_head9_temperature_color = 0x7f12020e;
  /**
   * The temperature seekbar has disabled and enabled start, center and end fields, plus an
   * end_weekness field that only the enabled set has.
   */
  public static final int temperature_disabled_seekbar_center_color = 0x7f12020f;
  public static final int temperature_disabled_seekbar_end_color = 0x7f120210;
  public static final int temperature_disabled_seekbar_start_color = 0x7f120211;
  public static final int temperature_seekbar_center_color = 0x7f120212;
  public static final int temperature_seekbar_end_color = 0x7f120213;
  public static final int temperature_seekbar_end_weekness_color = 0x7f120214;
  public static final int temperature_seekbar_start_color = 0x7f120215;
  /**
   * text_color_level_0 to _4 are five plain fields. Only level 4 has the extra alpha_D9 and
   * translucent forms, and no theme_ forms exist for any text level.
   */
  public static final int text_color_level_0 = 0x7f120216;
  public static final int text_color_level_1 = 0x7f120217;
  public static final int text_color_level_2 = 0x7f120218;
  public static final int text_color_level_3 = 0x7f120219;
  public static final int text_color_level_4 = 0x7f12021a;
  public static final int text_color_level_4_alpha_D9 = 0x7f12021b;
  public static final int text_color_level_4_translucent = 0x7f12021c;
  public static final int title_bar_color = 0x7f12021d;
  /**
   * toast_background, toast_stroke and toast_text are consecutive entries 0x021e to 0x0220, each
   * looked up on its own.
   */
  public static final int toast_background = 0x7f12021e;
  public static final int toast_stroke = 0x7f12021f;
  public static final int toast_text = 0x7f120220;
  public static final int tuto_background_color = 0x7f120221;
  /**
   * The three viewfinder_ fields hold 0x0222 to 0x0224, just before white closes the lower run.
   */
  public static final int viewfinder_border = 0x7f120222;
  public static final int viewfinder_laser = 0x7f120223;
  public static final int viewfinder_mask = 0x7f120224;
  /**
   * white holds entry 0x0225, which is 549, the last of the lower run. Entries 0 to 549 make 550
   * fields, and the next field by name starts the upper run at 550.
   */
  public static final int white = 0x7f120225;
  /**
   * Every widget_ field lies in the upper run, from 0x0247 to 0x028c. widget_button and the
   * menu_text, settings_hint, settings_text, settings_tip and spinner_text names each have ten
   * theme forms.
   */
  public static final int widget_button = 0x7f120247;
  public static final int widget_button_bar_text = 0x7f120248;
  public static final int widget_button_text = 0x7f120249;
  /**
   * As elsewhere, widget_button_theme_10 (0x024b) sorts between theme_1 (0x024a) and theme_2
   * (0x024c). Choose the themed field by name.
   */
  public static final int widget_button_theme_1 = 0x7f12024a;
  public static final int widget_button_theme_10 = 0x7f12024b;
  public static final int widget_button_theme_2 = 0x7f12024c;
  public static final int widget_button_theme_3 = 0x7f12024d;
  public static final int widget_button_theme_4 = 0x7f12024e;
  public static final int widget_button_theme_5 = 0x7f12024f;
  public static final int widget_button_theme_6 = 0x7f120250;
  public static final int widget_button_theme_7 = 0x7f120251;
  public static final int widget_button_theme_8 = 0x7f120252;
  public static final int widget_button_theme_9 = 0x7f120253;
  public static final int widget_menu_text = 0x7f120254;
  public static final int widget_menu_text_theme_1 = 0x7f120255;
  public static final int widget_menu_text_theme_10 = 0x7f120256;
  public static final int widget_menu_text_theme_2 = 0x7f120257;
  public static final int widget_menu_text_theme_3 = 0x7f120258;
  public static final int widget_menu_text_theme_4 = 0x7f120259;
  public static final int widget_menu_text_theme_5 = 0x7f12025a;
  public static final int widget_menu_text_theme_6 = 0x7f12025b;
  public static final int widget_menu_text_theme_7 = 0x7f12025c;
  public static final int widget_menu_text_theme_8 = 0x7f12025d;
  public static final int widget_menu_text_theme_9 = 0x7f12025e;
  /**
   * widget_password_text and widget_radiobutton_text have no theme forms. Neither do
   * widget_button_bar_text and widget_button_text above them, so a themed name built for these
   * finds nothing.
   */
  public static final int widget_password_text = 0x7f12025f;
  public static final int widget_radiobutton_text = 0x7f120260;
  /**
   * The three widget_settings_ kinds (hint, text and tip) each span 11 fields. For example, hint
   * runs from 0x0261 to 0x026b.
   */
  public static final int widget_settings_hint = 0x7f120261;
  public static final int widget_settings_hint_theme_1 = 0x7f120262;
  public static final int widget_settings_hint_theme_10 = 0x7f120263;
  public static final int widget_settings_hint_theme_2 = 0x7f120264;
  public static final int widget_settings_hint_theme_3 = 0x7f120265;
  public static final int widget_settings_hint_theme_4 = 0x7f120266;
  public static final int widget_settings_hint_theme_5 = 0x7f120267;
  public static final int widget_settings_hint_theme_6 = 0x7f120268;
  public static final int widget_settings_hint_theme_7 = 0x7f120269;
  public static final int widget_settings_hint_theme_8 = 0x7f12026a;
  public static final int widget_settings_hint_theme_9 = 0x7f12026b;
  public static final int widget_settings_text = 0x7f12026c;
  public static final int widget_settings_text_theme_1 = 0x7f12026d;
  public static final int widget_settings_text_theme_10 = 0x7f12026e;
  public static final int widget_settings_text_theme_2 = 0x7f12026f;
  public static final int widget_settings_text_theme_3 = 0x7f120270;
  public static final int widget_settings_text_theme_4 = 0x7f120271;
  public static final int widget_settings_text_theme_5 = 0x7f120272;
  public static final int widget_settings_text_theme_6 = 0x7f120273;
  public static final int widget_settings_text_theme_7 = 0x7f120274;
  public static final int widget_settings_text_theme_8 = 0x7f120275;
  public static final int widget_settings_text_theme_9 = 0x7f120276;
  public static final int widget_settings_tip = 0x7f120277;
  public static final int widget_settings_tip_theme_1 = 0x7f120278;
  public static final int widget_settings_tip_theme_10 = 0x7f120279;
  public static final int widget_settings_tip_theme_2 = 0x7f12027a;
  public static final int widget_settings_tip_theme_3 = 0x7f12027b;
  public static final int widget_settings_tip_theme_4 = 0x7f12027c;
  public static final int widget_settings_tip_theme_5 = 0x7f12027d;
  public static final int widget_settings_tip_theme_6 = 0x7f12027e;
  public static final int widget_settings_tip_theme_7 = 0x7f12027f;
  public static final int widget_settings_tip_theme_8 = 0x7f120280;
  public static final int widget_settings_tip_theme_9 = 0x7f120281;
  public static final int widget_spinner_text = 0x7f120282;
  public static final int widget_spinner_text_theme_1 = 0x7f120283;
  public static final int widget_spinner_text_theme_10 = 0x7f120284;
  public static final int widget_spinner_text_theme_2 = 0x7f120285;
  public static final int widget_spinner_text_theme_3 = 0x7f120286;
  public static final int widget_spinner_text_theme_4 = 0x7f120287;
  public static final int widget_spinner_text_theme_5 = 0x7f120288;
  public static final int widget_spinner_text_theme_6 = 0x7f120289;
  public static final int widget_spinner_text_theme_7 = 0x7f12028a;
  public static final int widget_spinner_text_theme_8 = 0x7f12028b;
  /**
   * This field holds the highest entry, 0x028c, which is 652. A new constant must not repeat any
   * value already used here, or two names would resolve to the same colour.
   */
  public static final int widget_spinner_text_theme_9 = 0x7f12028c;
}
