package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

/**
 * "No" to deleting the selected profile: closes the dialog.
 */
public class DeleteCancelListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles f;

    public DeleteCancelListener(FragmentOctoPrintProfiles f) {
        this.f = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
