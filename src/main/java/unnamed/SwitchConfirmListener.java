package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

/**
 * "Yes" to saving before a profile switch: saves, then switches.
 */
public class SwitchConfirmListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles f;

    private final int index;

    public SwitchConfirmListener(FragmentOctoPrintProfiles f, int index) {
        this.f = f;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentOctoPrintProfiles.switchProfile(f, index, true);
    }
}
