package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

/**
 * "OK" to a validation error: closes the dialog to let the form be corrected.
 */
public class ValidationErrorOkListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles f;

    public ValidationErrorOkListener(FragmentOctoPrintProfiles f) {
        this.f = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
