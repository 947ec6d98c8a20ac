package fr.braratec.octodroid.fragment;

import android.content.DialogInterface;

/**
 * "No" to saving before a profile switch: drops the changes and switches.
 */
public class SwitchCancelListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles fragment;

    private final int index;

    public SwitchCancelListener(FragmentOctoPrintProfiles fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentOctoPrintProfiles.switchProfile(fragment, index, false);
    }
}
