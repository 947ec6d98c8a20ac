/*
 * Answers the positive button of the save-before-leaving dialog by calling the fragment's
 * leaveSettings with true.
 */
package fr.braratec.octodroid.fragment;

import android.content.DialogInterface;

/**
 * "Yes" to saving before leaving: saves and leaves.
 */
public class QuitConfirmListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles fragment;

    public QuitConfirmListener(FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentOctoPrintProfiles.leaveSettings(fragment, true);
    }
}
