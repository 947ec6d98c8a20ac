/*
 * Shows one file's details on the watch and lets the user pick an action for it, returning that
 * choice to the activity that started it. onCreate takes the file from the launching intent's
 * extras, fills in the name, estimated print time and filament length, then enables the four
 * action buttons according to the printer state passed as "state". onClick vibrates, puts the file
 * and the chosen action into a result intent with RESULT_OK, and finishes. The saved theme is
 * applied last, to the root container.
 */
package fr.braratec.printoid.wear.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.braratec.printoid.wear.R;
import fr.braratec.printoid.wear.api.Api;
import fr.braratec.printoid.wear.api.FileDetails;
import fr.braratec.printoid.wear.api.OctoPrintStatus;
import fr.braratec.printoid.wear.tool.Vibration;
import fr.braratec.printoid.wear.ui.ThemeManager;
import fr.braratec.printoid.wearlibrary.specific.WearMessagePath;

public class FileDetailsActivity extends WearableActivity implements View.OnClickListener, OctoPrintStatus, WearMessagePath {

    private ImageView mIvLoadFile;
    private ImageView mIvPrintFile;
    private ImageView mIvDownloadFile;
    private ImageView mIvDeleteFile;

    private Vibration mVibration;

    private FileDetails mSelectedFile;

    public static final int FILE_DETAILS_ACTIVITY_CODE = 1234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // With no intent, no extras or no file there is nothing to show or return, so the activity
        // closes before any layout is set.
        if (getIntent() == null) {
            finish();
            return;
        }

        final Bundle extras = getIntent().getExtras();
        if (extras == null) {

            finish();
            return;

        }

        mSelectedFile = (FileDetails) extras.getSerializable(WEAR_FILES_FILE);
        if (mSelectedFile == null) {

            finish();
            return;

        }

        // Build layout
        setContentView(R.layout.wear_activity_file);

        mVibration = new Vibration(this);

        ViewGroup container = findViewById(R.id.container);
        TextView tvFileName = findViewById(R.id.tv_file_name);
        TextView tvEstimatedTime = findViewById(R.id.tv_estimated_time);
        TextView tvFilamentLength = findViewById(R.id.tv_filament_length);

        mIvLoadFile = findViewById(R.id.iv_load_file);
        mIvPrintFile = findViewById(R.id.iv_print_file);
        mIvDownloadFile = findViewById(R.id.iv_download_file);
        mIvDeleteFile = findViewById(R.id.iv_delete_file);

        mIvLoadFile.setOnClickListener(this);
        mIvPrintFile.setOnClickListener(this);
        mIvDownloadFile.setOnClickListener(this);
        mIvDeleteFile.setOnClickListener(this);

        tvFileName.setText(mSelectedFile.getName());

        // A time of zero or less means no estimate, so the "empty" text is shown instead of a
        // formatted duration.
        if (mSelectedFile.getEstimatedPrintTime() > 0) {
            tvEstimatedTime.setText(getString(R.string.print_time, Api.timeToHumanRead(mSelectedFile.getEstimatedPrintTime())));
        } else {
            tvEstimatedTime.setText(getString(R.string.print_time_empty));
        }
        // Filament length follows the same rule: zero or less shows the "empty" text.
        if (mSelectedFile.getLength() > 0) {
            tvFilamentLength.setText(getString(R.string.filament_length, mSelectedFile.getLength()));
        } else {
            tvFilamentLength.setText(getString(R.string.filament_length_empty));
        }

        final String state = extras.getString("state");

        // All three flags start true, so with no "state" extra every button stays enabled.
        boolean enableDownload = true;
        boolean enableFileActions = true;
        boolean enableFileDeletion = true;

        // The null check is needed because a switch on a null String throws NullPointerException.
        if (state != null) {
            // Cases match the OctoPrintStatus strings. For example, "Closed" allows download and
            // delete but not load or print, "Printing" or "Paused" allows only download, and any
            // other string, including SENDING_FILE and ERROR, disables everything.
            switch (state) {
                case SERVER_OFFLINE:
                    enableDownload = false;
                    enableFileActions = false;
                    enableFileDeletion = false;
                    break;
                case PRINTER_DISCONNECTED:
                    enableDownload = true;
                    enableFileActions = false;
                    enableFileDeletion = true;
                    break;
                case OPERATIONAL:
                    enableDownload = true;
                    enableFileActions = true;
                    enableFileDeletion = true;
                    break;
                case PRINTING:
                case PAUSED:
                    enableDownload = true;
                    enableFileActions = false;
                    enableFileDeletion = false;
                    break;
                default:
                    enableDownload = false;
                    enableFileActions = false;
                    enableFileDeletion = false;
                    break;
            }
        }

        // Load and print share one flag, so they are always enabled together.
        mIvLoadFile.setEnabled(enableFileActions);
        mIvPrintFile.setEnabled(enableFileActions);
        mIvDownloadFile.setEnabled(enableDownload);
        mIvDeleteFile.setEnabled(enableFileDeletion);

        tvFileName.requestFocus();

        // The theme index comes from the "theme-index" setting, with 0 when it is unset.
        ThemeManager.applyTheme(this, container, getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("theme-index", 0));

    }

    @Override
    public void onClick(View v) {

        // Every click vibrates, including on a view that matches none of the buttons.
        mVibration.normal();

        // The file is always sent back so the caller knows which file the action applies to.
        Intent intent = new Intent();
        intent.putExtra(WEAR_FILES_FILE, mSelectedFile);

        // If the clicked view is none of the four buttons, the result carries the file but no
        // action extra, and is still returned as RESULT_OK.
        if (v.equals(mIvLoadFile)) {

            intent.putExtra(WEAR_FILES_ACTION, WEAR_FILES_ACTION_LOAD);

        } else if (v.equals(mIvPrintFile)) {

            intent.putExtra(WEAR_FILES_ACTION, WEAR_FILES_ACTION_PRINT);

        } else if (v.equals(mIvDownloadFile)) {

            intent.putExtra(WEAR_FILES_ACTION, WEAR_FILES_ACTION_DOWNLOAD);

        } else if (v.equals(mIvDeleteFile)) {

            intent.putExtra(WEAR_FILES_ACTION, WEAR_FILES_ACTION_DELETE);

        }

        setResult(Activity.RESULT_OK, intent);
        // Finishing here hands the result back to the caller right away; the user makes only one
        // choice per opening.
        finish();

    }

}
