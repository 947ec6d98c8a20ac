package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

/**
 * "No" to saving before leaving: leaves without saving.
 */
public class QuitCancelListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles f;

    public QuitCancelListener(FragmentOctoPrintProfiles f) {
        this.f = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentOctoPrintProfiles.leaveSettings(f, false);
    }
}
