package fr.braratec.octodroid.tool.data;

import android.app.backup.BackupManager;
import android.content.Context;

/**
 * Backups of the app's data.
 */
public final class DataBackupAgent {

    private DataBackupAgent() {
    }

    /**
     * Tells Android's backup manager that the data changed, so a backup is made.
     */
    public static void requestBackup(Context context) {
        new BackupManager(context).dataChanged();
    }
}
