package fr.braratec.octodroid.fragment;

import android.content.DialogInterface;

/**
 * "OK" to a validation error: closes the dialog to let the form be corrected.
 */
public class ValidationErrorOkListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles fragment;

    public ValidationErrorOkListener(FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
