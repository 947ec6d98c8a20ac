package fr.braratec.octodroid.fragment;

import android.content.DialogInterface;

/**
 * "No" to a validation error: puts the stored profile back in the form.
 */
public class ValidationErrorCancelListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles fragment;

    public ValidationErrorCancelListener(FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentOctoPrintProfiles.reloadFields(fragment);
    }
}
