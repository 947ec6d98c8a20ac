package fr.braratec.octodroid;

/**
 * animator  resource
 */
public final class R$animator {
    /**
     * circular_image_button_anim
     */
    public final static int circular_image_button_anim = 2131099648;
    /**
     * com_mixpanel_android_slide_down
     */
    public final static int com_mixpanel_android_slide_down = 2131099649;
    /**
     * design_appbar_state_list_animator
     */
    public final static int design_appbar_state_list_animator = 2131099650;
}
