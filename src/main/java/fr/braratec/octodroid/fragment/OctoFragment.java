package fr.braratec.octodroid.fragment;

/**
 * A screen of the phone app that follows the printer state and may take the whole screen.
 */
public interface OctoFragment {

    void setPrinterState(String state);

    void setFullScreen(boolean fullscreen);

    boolean isFullScreen();
}
