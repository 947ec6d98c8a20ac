package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

/**
 * "OK" to the SSL warning: it is not shown again.
 */
public class SslInfoOkListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles f;

    public SslInfoOkListener(FragmentOctoPrintProfiles f) {
        this.f = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentOctoPrintProfiles.getSettings(f).edit().putBoolean("alert-ssl-issues", false).apply();
    }
}
