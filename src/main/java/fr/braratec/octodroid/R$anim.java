package fr.braratec.octodroid;

/**
 * anim resource
 */
public final class R$anim {
    /**
     * abc_fade_in
     */
    public final static int abc_fade_in = 2131034112;
    /**
     * abc_fade_out
     */
    public final static int abc_fade_out = 2131034113;
    /**
     * abc_grow_fade_in_from_bottom
     */
    public final static int abc_grow_fade_in_from_bottom = 2131034114;
    /**
     * abc_popup_enter
     */
    public final static int abc_popup_enter = 2131034115;
    /**
     * abc_popup_exit
     */
    public final static int abc_popup_exit = 2131034116;
    /**
     * abc_shrink_fade_out_from_bottom
     */
    public final static int abc_shrink_fade_out_from_bottom = 2131034117;
    /**
     * abc_slide_in_bottom
     */
    public final static int abc_slide_in_bottom = 2131034118;
    /**
     * abc_slide_in_top
     */
    public final static int abc_slide_in_top = 2131034119;
    /**
     * abc_slide_out_bottom
     */
    public final static int abc_slide_out_bottom = 2131034120;
    /**
     * abc_slide_out_top
     */
    public final static int abc_slide_out_top = 2131034121;
    /**
     * com_mixpanel_android_fade_in
     */
    public final static int com_mixpanel_android_fade_in = 2131034122;
    /**
     * com_mixpanel_android_fade_out
     */
    public final static int com_mixpanel_android_fade_out = 2131034123;
    /**
     * cycles_5
     */
    public final static int cycles_5 = 2131034124;
    /**
     * decelerate_cubic
     */
    public final static int decelerate_cubic = 2131034125;
    /**
     * design_bottom_sheet_slide_in
     */
    public final static int design_bottom_sheet_slide_in = 2131034126;
    /**
     * design_bottom_sheet_slide_out
     */
    public final static int design_bottom_sheet_slide_out = 2131034127;
    /**
     * design_fab_in
     */
    public final static int design_fab_in = 2131034128;
    /**
     * design_fab_out
     */
    public final static int design_fab_out = 2131034129;
    /**
     * design_snackbar_in
     */
    public final static int design_snackbar_in = 2131034130;
    /**
     * design_snackbar_out
     */
    public final static int design_snackbar_out = 2131034131;
    /**
     * fragment_enters_full_screen
     */
    public final static int fragment_enters_full_screen = 2131034132;
    /**
     * fragment_leaves_full_screen
     */
    public final static int fragment_leaves_full_screen = 2131034133;
    /**
     * generic_confirmation_generic_confirmation_animation
     */
    public final static int generic_confirmation_generic_confirmation_animation = 2131034134;
    /**
     * generic_confirmation_icon_animation
     */
    public final static int generic_confirmation_icon_animation = 2131034135;
    /**
     * left_enter_anim
     */
    public final static int left_enter_anim = 2131034136;
    /**
     * left_exit_anim
     */
    public final static int left_exit_anim = 2131034137;
    /**
     * open_on_phone_arrow_animation
     */
    public final static int open_on_phone_arrow_animation = 2131034138;
    /**
     * open_on_phone_path_1_animation
     */
    public final static int open_on_phone_path_1_animation = 2131034139;
    /**
     * open_on_phone_path_2_animation
     */
    public final static int open_on_phone_path_2_animation = 2131034140;
    /**
     * popup_enter
     */
    public final static int popup_enter = 2131034141;
    /**
     * popup_exit
     */
    public final static int popup_exit = 2131034142;
    /**
     * right_enter_anim
     */
    public final static int right_enter_anim = 2131034143;
    /**
     * right_exit_anim
     */
    public final static int right_exit_anim = 2131034144;
    /**
     * scale_in
     */
    public final static int scale_in = 2131034145;
    /**
     * scale_out
     */
    public final static int scale_out = 2131034146;
    /**
     * shake_anim
     */
    public final static int shake_anim = 2131034147;
    /**
     * title_bar_anim_in
     */
    public final static int title_bar_anim_in = 2131034148;
    /**
     * title_bar_anim_out
     */
    public final static int title_bar_anim_out = 2131034149;
}
