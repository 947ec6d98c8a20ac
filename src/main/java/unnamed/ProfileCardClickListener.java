package unnamed;

import android.view.View;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

/**
 * A profile card: switches to its profile, asking first when the form has unsaved changes.
 */
public class ProfileCardClickListener implements View.OnClickListener {

    private final FragmentOctoPrintProfiles f;

    private final int index;

    public ProfileCardClickListener(FragmentOctoPrintProfiles f, int index) {
        this.f = f;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        FragmentOctoPrintProfiles.confirmSwitchProfile(f, index);
    }
}
