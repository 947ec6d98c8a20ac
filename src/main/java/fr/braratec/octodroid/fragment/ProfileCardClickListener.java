package fr.braratec.octodroid.fragment;

import android.view.View;

/**
 * A profile card: switches to its profile, asking first when the form has unsaved changes.
 */
public class ProfileCardClickListener implements View.OnClickListener {

    private final FragmentOctoPrintProfiles fragment;

    private final int index;

    public ProfileCardClickListener(FragmentOctoPrintProfiles fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        FragmentOctoPrintProfiles.confirmSwitchProfile(fragment, index);
    }
}
