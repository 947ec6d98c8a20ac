package fr.braratec.octodroid.fragment;

import android.view.View;

import fr.braratec.octodroid.config.OctoPrintProfile;

/**
 * The "+" card: switches to a new empty profile, asking first when the form has unsaved changes.
 */
public class AddProfileClickListener implements View.OnClickListener {

    private final FragmentOctoPrintProfiles fragment;

    public AddProfileClickListener(FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentOctoPrintProfiles.confirmSwitchProfile(fragment, OctoPrintProfile.getProfilesCount());
    }
}
