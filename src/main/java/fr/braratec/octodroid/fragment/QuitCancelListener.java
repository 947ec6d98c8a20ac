/*
 * Answers the negative button of the save-before-leaving dialog by calling the fragment's
 * leaveSettings with false.
 */
package fr.braratec.octodroid.fragment;

import android.content.DialogInterface;

/**
 * "No" to saving before leaving: leaves without saving.
 */
public class QuitCancelListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles fragment;

    public QuitCancelListener(FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentOctoPrintProfiles.leaveSettings(fragment, false);
    }
}
