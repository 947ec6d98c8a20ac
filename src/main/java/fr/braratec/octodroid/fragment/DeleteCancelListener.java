/*
 * Only dismisses the dialog, so the selected profile and the profile list stay as they were.
 */
package fr.braratec.octodroid.fragment;

import android.content.DialogInterface;

/**
 * "No" to deleting the selected profile: closes the dialog.
 */
public class DeleteCancelListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles fragment;

    public DeleteCancelListener(FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
