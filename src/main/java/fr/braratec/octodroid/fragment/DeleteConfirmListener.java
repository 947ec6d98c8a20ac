package fr.braratec.octodroid.fragment;

import android.content.DialogInterface;

import fr.braratec.octodroid.config.OctoPrintProfile;

/**
 * "Yes" to deleting the selected profile: deletes it and shows the one now selected.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles fragment;

    public DeleteConfirmListener(FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OctoPrintProfile.deleteCurrentProfile(fragment.getContext());
        FragmentOctoPrintProfiles.reloadProfileList(fragment);
        FragmentOctoPrintProfiles.reloadFields(fragment);
    }
}
