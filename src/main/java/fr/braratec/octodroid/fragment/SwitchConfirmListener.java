/*
 * Holds the profile index chosen when the dialog was built. On the positive button it passes that
 * index, with true, to the fragment's switchProfile.
 */
package fr.braratec.octodroid.fragment;

import android.content.DialogInterface;

/**
 * "Yes" to saving before a profile switch: saves, then switches.
 */
public class SwitchConfirmListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles fragment;

    private final int index;

    public SwitchConfirmListener(FragmentOctoPrintProfiles fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentOctoPrintProfiles.switchProfile(fragment, index, true);
    }
}
