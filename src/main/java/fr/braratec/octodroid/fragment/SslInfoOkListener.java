/*
 * Sets "alert-ssl-issues" to false in the preferences returned by the fragment's getSettings.
 * apply changes the in-memory value at once and writes the file in the background.
 */
package fr.braratec.octodroid.fragment;

import android.content.DialogInterface;

/**
 * "OK" to the SSL warning: it is not shown again.
 */
public class SslInfoOkListener implements DialogInterface.OnClickListener {

    private final FragmentOctoPrintProfiles fragment;

    public SslInfoOkListener(FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentOctoPrintProfiles.getSettings(fragment).edit().putBoolean("alert-ssl-issues", false).apply();
    }
}
