/*
 * Builds an ACTION_VIEW intent for the address held in the octoprint_profiles_help_url string
 * resource and starts it from the fragment. Whatever app handles such addresses opens it.
 */
package fr.braratec.octodroid.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import fr.braratec.printoid.wear.R;

/**
 * "More info" in the QR code help: opens the help page.
 */
public class HelpCancelListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles fragment;

    public HelpCancelListener(FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.octoprint_profiles_help_url))));
    }
}
