package fr.braratec.octodroid;

/**
 * bool  resource
 */
public final class R$bool {
    /**
     * abc_action_bar_embed_tabs
     */
    public final static int abc_action_bar_embed_tabs = 2131755008;
    /**
     * abc_allow_stacked_button_bar
     */
    public final static int abc_allow_stacked_button_bar = 2131755012;
    /**
     * abc_config_actionMenuItemAllCaps
     */
    public final static int abc_config_actionMenuItemAllCaps = 2131755013;
    /**
     * abc_config_closeDialogWhenTouchOutside
     */
    public final static int abc_config_closeDialogWhenTouchOutside = 2131755014;
    /**
     * abc_config_showMenuShortcutsWhenKeyboardPresent
     */
    public final static int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131755015;
    /**
     * action_choose_expand_selected
     */
    public final static int action_choose_expand_selected = 2131755009;
    /**
     * action_choose_symmetrical_dimen
     */
    public final static int action_choose_symmetrical_dimen = 2131755010;
    /**
     * alert_streaming
     */
    public final static int alert_streaming = 2131755016;
    /**
     * config_own_install
     */
    public final static int config_own_install = 2131755017;
    /**
     * config_show_intro_dialog_website
     */
    public final static int config_show_intro_dialog_website = 2131755018;
    /**
     * config_test_hmi
     */
    public final static int config_test_hmi = 2131755019;
    /**
     * config_test_unrendered_timelapses
     */
    public final static int config_test_unrendered_timelapses = 2131755020;
    /**
     * flavor_allow_feature_camera
     */
    public final static int flavor_allow_feature_camera = 2131755021;
    /**
     * flavor_allow_feature_command
     */
    public final static int flavor_allow_feature_command = 2131755022;
    /**
     * flavor_allow_feature_keyboard
     */
    public final static int flavor_allow_feature_keyboard = 2131755023;
    /**
     * flavor_allow_feature_multi_profile
     */
    public final static int flavor_allow_feature_multi_profile = 2131755024;
    /**
     * flavor_allow_feature_octoprint_web_interface
     */
    public final static int flavor_allow_feature_octoprint_web_interface = 2131755025;
    /**
     * flavor_allow_feature_render
     */
    public final static int flavor_allow_feature_render = 2131755026;
    /**
     * flavor_allow_rate_app
     */
    public final static int flavor_allow_rate_app = 2131755027;
    /**
     * flavor_check_if_trial_is_installed
     */
    public final static int flavor_check_if_trial_is_installed = 2131755028;
    /**
     * flavor_config_force_inverted_landscape
     */
    public final static int flavor_config_force_inverted_landscape = 2131755029;
    /**
     * flavor_config_force_landscape
     */
    public final static int flavor_config_force_landscape = 2131755030;
    /**
     * flavor_exit_on_back_pressed
     */
    public final static int flavor_exit_on_back_pressed = 2131755031;
    /**
     * flavor_premium_tutorial
     */
    public final static int flavor_premium_tutorial = 2131755032;
    /**
     * flavor_show_tutorial
     */
    public final static int flavor_show_tutorial = 2131755033;
    /**
     * flavor_trial_tutorial
     */
    public final static int flavor_trial_tutorial = 2131755034;
    /**
     * ignore_license
     */
    public final static int ignore_license = 2131755035;
    /**
     * md_is_tablet
     */
    public final static int md_is_tablet = 2131755011;
}
