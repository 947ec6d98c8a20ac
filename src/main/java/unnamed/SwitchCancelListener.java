package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

/**
 * "No" to saving before a profile switch: drops the changes and switches.
 */
public class SwitchCancelListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles f;

    private final int index;

    public SwitchCancelListener(FragmentOctoPrintProfiles f, int index) {
        this.f = f;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentOctoPrintProfiles.switchProfile(f, index, false);
    }
}
