package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

/**
 * "Yes" to deleting the selected profile: deletes it and shows the one now selected.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles f;

    public DeleteConfirmListener(FragmentOctoPrintProfiles f) {
        this.f = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OctoPrintProfile.deleteCurrentProfile(f.getContext());
        FragmentOctoPrintProfiles.reloadProfileList(f);
        FragmentOctoPrintProfiles.reloadFields(f);
    }
}
