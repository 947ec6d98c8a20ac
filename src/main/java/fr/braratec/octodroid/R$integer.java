/*
 * Holds the int IDs of the app's integer resources, such as animation durations, pulse, swipe and
 * rate-prompt settings, grid ratios and screen limits. Code passes these IDs to the resource
 * lookup to read the integer values. Every value has the 0x7f package byte and the 0x0e type byte.
 * The 41 entry indices run from 0x00 to 0x28, each used once, with no gaps.
 */
package fr.braratec.octodroid;

public final class R$integer {
    /**
     * The fields are not in index order: this block starts at 0x0c, while indices 0x00 to 0x0b
     * appear further down the class.
     */
    public static final int abc_config_activityDefaultDur = 0x7f0e000c;
    public static final int abc_config_activityShortDur = 0x7f0e000d;
    public static final int action_choose_expand_full_duration = 0x7f0e000e;
    public static final int action_chooser_anim_duration = 0x7f0e000f;
    public static final int action_chooser_bounce_delay = 0x7f0e0010;
    public static final int action_chooser_confirmation_duration = 0x7f0e0011;
    public static final int app_bar_elevation_anim_duration = 0x7f0e0012;
    public static final int bottom_sheet_slide_duration = 0x7f0e0013;
    public static final int cancel_button_image_alpha = 0x7f0e0014;
    public static final int config_pulse_count = 0x7f0e0015;
    public static final int config_pulse_count_large = 0x7f0e0016;
    public static final int config_pulse_duration = 0x7f0e0017;
    public static final int config_pulse_duration_large = 0x7f0e0018;
    public static final int config_pulse_repeat = 0x7f0e0019;
    public static final int config_rate_this_app_days = 0x7f0e001a;
    public static final int config_rate_this_app_launches = 0x7f0e001b;
    public static final int config_swipe_max_off_path = 0x7f0e001c;
    public static final int config_swipe_min_distance = 0x7f0e001d;
    public static final int config_swipe_threshold_velocity = 0x7f0e001e;
    /**
     * This field takes index 0x0b and fills the gap just below the first block, which starts at
     * 0x0c.
     */
    public static final int design_snackbar_text_max_lines = 0x7f0e000b;
    public static final int dialog_heigth_ratio = 0x7f0e0002;
    public static final int dialog_width_ratio = 0x7f0e0003;
    public static final int flavor_number_of_files_on_full_screen = 0x7f0e0004;
    public static final int flavor_number_of_files_on_screen = 0x7f0e0005;
    public static final int flavor_number_of_timelapse_on_full_screen = 0x7f0e0006;
    public static final int screen_max_number_of_commands_column = 0x7f0e0007;
    public static final int screen_max_number_of_commands_row = 0x7f0e0008;
    public static final int screen_presets_height_divider = 0x7f0e0009;
    public static final int screen_right_panel_max_number_of_commands_column = 0x7f0e000a;
    /**
     * The indices continue from 0x1f, so this block follows right after the first block, which
     * ends at 0x1e.
     */
    public static final int fading_text_timeout_ms = 0x7f0e001f;
    public static final int google_play_services_version = 0x7f0e0020;
    public static final int grid_controls_ratio = 0x7f0e0021;
    public static final int grid_files_ratio = 0x7f0e0022;
    public static final int grid_print_info_ratio = 0x7f0e0023;
    public static final int grid_temperature_ratio = 0x7f0e0024;
    public static final int hide_password_duration = 0x7f0e0025;
    public static final int max_temperature_historic_entries = 0x7f0e0026;
    public static final int show_password_duration = 0x7f0e0027;
    public static final int status_bar_notification_info_maxnum = 0x7f0e0028;
    /**
     * These last two fields take indices 0x00 and 0x01, the lowest indices in the class.
     */
    public static final int viewfinder_border_length = 0x7f0e0000;
    public static final int viewfinder_border_width = 0x7f0e0001;
}
