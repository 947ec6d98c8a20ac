package unnamed;

import android.view.View;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

/**
 * The "+" card: switches to a new empty profile, asking first when the form has unsaved changes.
 */
public class AddProfileClickListener implements View.OnClickListener {

    private final FragmentOctoPrintProfiles f;

    public AddProfileClickListener(FragmentOctoPrintProfiles f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        FragmentOctoPrintProfiles.confirmSwitchProfile(f, OctoPrintProfile.getProfilesCount());
    }
}
