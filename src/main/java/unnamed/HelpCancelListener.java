package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.printoid.wear.R;

/**
 * "More info" in the QR code help: opens the help page.
 */
public class HelpCancelListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles f;

    public HelpCancelListener(FragmentOctoPrintProfiles f) {
        this.f = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        f.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(f.getString(R.string.octoprint_profiles_help_url))));
    }
}
