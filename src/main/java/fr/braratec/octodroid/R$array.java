package fr.braratec.octodroid;

/**
 * array  resource
 */
public final class R$array {
    /**
     * after_slicing_array
     */
    public final static int after_slicing_array = 2131492864;
    /**
     * baudrates_array
     */
    public final static int baudrates_array = 2131492871;
    /**
     * color_chooser_array
     */
    public final static int color_chooser_array = 2131492872;
    /**
     * command_types_array
     */
    public final static int command_types_array = 2131492873;
    /**
     * icon_chooser_no_selector_array
     */
    public final static int icon_chooser_no_selector_array = 2131492874;
    /**
     * keyboard_type_array
     */
    public final static int keyboard_type_array = 2131492875;
    /**
     * progress_spinner_sequence
     */
    public final static int progress_spinner_sequence = 2131492876;
    /**
     * refresh_background_array
     */
    public final static int refresh_background_array = 2131492877;
    /**
     * refresh_foreground_array
     */
    public final static int refresh_foreground_array = 2131492878;
    /**
     * render_mode_array
     */
    public final static int render_mode_array = 2131492865;
    /**
     * render_mode_gcode_array
     */
    public final static int render_mode_gcode_array = 2131492866;
    /**
     * screen_orientations_array
     */
    public final static int screen_orientations_array = 2131492867;
    /**
     * setting_force_clock_array
     */
    public final static int setting_force_clock_array = 2131492868;
    /**
     * setting_sound_array
     */
    public final static int setting_sound_array = 2131492869;
    /**
     * slicer_combing_array
     */
    public final static int slicer_combing_array = 2131492879;
    /**
     * slicer_platform_adhesion_array
     */
    public final static int slicer_platform_adhesion_array = 2131492880;
    /**
     * slicer_support_array
     */
    public final static int slicer_support_array = 2131492881;
    /**
     * slicer_support_dual_extrusion_array
     */
    public final static int slicer_support_dual_extrusion_array = 2131492882;
    /**
     * slicer_support_type_array
     */
    public final static int slicer_support_type_array = 2131492883;
    /**
     * sort_method_array
     */
    public final static int sort_method_array = 2131492884;
    /**
     * streaming_method_array
     */
    public final static int streaming_method_array = 2131492870;
    /**
     * streaming_rotations_array
     */
    public final static int streaming_rotations_array = 2131492885;
    /**
     * streaming_snapshot_fps
     */
    public final static int streaming_snapshot_fps = 2131492886;
    /**
     * theme_colors_array
     */
    public final static int theme_colors_array = 2131492887;
    /**
     * themes_array
     */
    public final static int themes_array = 2131492888;
    /**
     * timelapse_type_array
     */
    public final static int timelapse_type_array = 2131492889;
    /**
     * titlebar_change_delay_array
     */
    public final static int titlebar_change_delay_array = 2131492890;
}
