package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

/**
 * "No" to a validation error: puts the stored profile back in the form.
 */
public class ValidationErrorCancelListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles f;

    public ValidationErrorCancelListener(FragmentOctoPrintProfiles f) {
        this.f = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentOctoPrintProfiles.reloadFields(f);
    }
}
