package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

/**
 * "OK" to the QR code help: closes the dialog.
 */
public class HelpOkListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles f;

    public HelpOkListener(FragmentOctoPrintProfiles f) {
        this.f = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
