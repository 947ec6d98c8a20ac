package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

/**
 * "Yes" to saving before leaving: saves and leaves.
 */
public class QuitConfirmListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles f;

    public QuitConfirmListener(FragmentOctoPrintProfiles f) {
        this.f = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentOctoPrintProfiles.leaveSettings(f, true);
    }
}
