package fr.braratec.octodroid.fragment;

import android.content.DialogInterface;

/**
 * "OK" to the QR code help: closes the dialog.
 */
public class HelpOkListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles fragment;

    public HelpOkListener(FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
