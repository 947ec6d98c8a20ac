/*
 * Hosts a single FragmentOctoPrintProfiles in home_container and passes it the events that reach a
 * fragment through its activity: the back key, the QR code scanner's result and the camera
 * permission answer. The fragment field is set in onCreate, so every later callback relies on
 * onCreate having run. Leaving the profile settings only finishes the activity, whatever flags are
 * passed.
 */
package fr.braratec.octodroid;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.qrcode.QrCodeScanner;
import fr.braratec.printoid.wear.R;
import fr.braratec.printoid.wear.config.AppConfig;

/**
 * Hosts the OctoPrint profiles screen.
 */
public class HomeActivity extends FragmentActivity {

    public static final int QR_CODE_REQUEST_CODE = 1994;

    private FragmentOctoPrintProfiles profiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.loadThemeIndex(this);
        setContentView(R.layout.activity_home);

        // After a recreation the fragment manager restores the earlier fragment, so it is looked
        // up first and a new one is added only when none exists, which avoids two stacked copies;
        // commitNow attaches it before onCreate returns.
        profiles = (FragmentOctoPrintProfiles) getSupportFragmentManager().findFragmentById(R.id.home_container);
        if (profiles == null) {
            profiles = new FragmentOctoPrintProfiles();
            getSupportFragmentManager().beginTransaction().add(R.id.home_container, profiles).commitNow();
        }
    }

    public void onLeavingOctoPrintProfilesSettings(boolean changed, boolean showNextInfoDialog, boolean mustImport) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the activity by itself; what happens
        // is left to requestQuit.
        profiles.requestQuit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner is started by the activity, or by the fragment, which marks the upper bits
        if ((requestCode & 0xffff) == QR_CODE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            profiles.onQrCodeScanned(data.getStringExtra(QrCodeScanner.EXTRA_TEXT));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a refused or empty answer does nothing.
        if (requestCode == FragmentOctoPrintProfiles.CAMERA_PERMISSION_REQUEST_CODE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            profiles.onCameraPermission(this);
        }
    }
}
