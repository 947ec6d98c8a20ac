/*
 * Wraps data backup and restore in storage-permission checks and reports the outcome in alert
 * dialogs. When the permission is held, backup and restore call DataBackupStorage synchronously,
 * map the returned Status to a string resource, show a themed result dialog and return true only
 * for OK or PARTIAL. When the permission is missing, they show a permission dialog whose OK and
 * Cancel buttons go to listener objects, then return false at once. Both dialog helpers take their
 * theme from ThemeManager for the current AppConfig theme index.
 */
package fr.braratec.octodroid.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.home.PermissionHelper;
import fr.braratec.octodroid.tool.data.DataBackupStorage;
import fr.braratec.octodroid.tool.data.DataBackupStorage.Status;

/**
 * Convenient class for data backup / restore management
 *
 */
public final class BackupManager {

  /**
   * Private constructor keeps the class static-only.
   */
  private BackupManager() {
    
  }

  /**
   * Backup all data.
   * @param activity    activity
   */
  public static boolean backup(@NonNull Activity activity) {
    // Delegates with askPermission false, so OK and PARTIAL results use the plain success
    // messages.
    return backup(activity, false);
  }

  /**
   * Backup all data.
   * @param activity        activity
   * @param askPermission   selects the result message variant
   */
  public static boolean backup(@NonNull Activity activity, boolean askPermission) {
    boolean backupDone = false;

    // Only the write permission is checked on this path, and the storage call finishes before any
    // dialog is built.
    if (PermissionHelper.hasWritePermission(activity)) {
      // permission granted
      Status backupStatus = DataBackupStorage.backup(activity);
      int messageId;

      // Example: with askPermission true and a PARTIAL status, the message is
      // dialog_backup_partial_nok_permission_ok; NOK and NOK_WRITE_PERMISSION ignore
      // askPermission.
      switch (backupStatus) {
        case OK:
          messageId = askPermission ? R.string.dialog_backup_nok_permission_ok : R.string.dialog_backup_ok;
          break;
        case PARTIAL:
          messageId = askPermission ? R.string.dialog_backup_partial_nok_permission_ok : R.string.dialog_backup_partial_ok;
          break;
        case NOK:
          messageId = R.string.dialog_backup_nok;
          break;
        case NOK_WRITE_PERMISSION:
          messageId = R.string.dialog_backup_nok_write_permission;
          break;
        // Statuses with no backup-specific text, and any other value, share the unknown message.
        case NOK_READ_PERMISSION:
        case NOK_NOTHING:
        default:
          messageId = R.string.dialog_backup_unknown;
          break;
      }

      // Display a dialog about backup result
      showResultDialog(activity, R.string.dialog_backup_title, messageId, false);

      // return backup status
      return backupStatus == Status.OK || backupStatus == Status.PARTIAL;
    } else {
      // request missing write permission
      PermissionHelper permissionHelper = new PermissionHelper(activity);
      // The builder is themed from the current theme index so the permission dialog matches the
      // result dialogs.
      AlertDialog.Builder builder       = new AlertDialog.Builder(activity,
          ThemeManager.getAlertDialogTheme(activity, AppConfig.getThemeIndex()));
      // The dialog is shown and the method goes on without waiting, so whatever follows a tap on
      // OK or Cancel happens in the listeners and never shows in the returned value.
      message(activity, builder, R.string.dialog_backup_permission_message,
          new WritePermissionListener(permissionHelper), new BackupCancelListener(activity));
    }
    // Reached only when the permission is missing, so a false result here means the permission
    // dialog was shown, not that a backup failed.
    return backupDone;
  }

  /**
   * Restore all data.
   * @param activity    activity
   */
  public static boolean restore(@NonNull Activity activity) {
    boolean restoreDone = false;

    // Restore checks the read permission, whereas backup checks the write permission.
    if (PermissionHelper.hasReadPermission(activity)) {
      // permission granted
      Status restoreStatus = DataBackupStorage.restore(activity);
      int messageId;
      boolean askRestart   = false;

      // Only OK and PARTIAL set askRestart, which is passed on to the result dialog's OK listener.
      switch (restoreStatus) {
        case OK:
          messageId = R.string.dialog_restore_ok;
          askRestart = true;
          break;
        case PARTIAL:
          messageId = R.string.dialog_restore_partial_ok;
          askRestart = true;
          break;
        case NOK:
          messageId = R.string.dialog_restore_nok;
          break;
        case NOK_NOTHING:
          messageId = R.string.dialog_restore_nok_nothing;
          break;
        case NOK_READ_PERMISSION:
          messageId = R.string.dialog_restore_nok_write_permission;
          break;
        case NOK_WRITE_PERMISSION:
        default:
          messageId = R.string.dialog_restore_unknown;
          break;
      }

      // Display a dialog about restore result
      showResultDialog(activity, R.string.dialog_restore_title, messageId, askRestart);

      // return restore status
      return restoreStatus == Status.OK || restoreStatus == Status.PARTIAL;
    } else {
      // request missing read permission
      PermissionHelper permissionHelper = new PermissionHelper(activity);
      AlertDialog.Builder builder       = new AlertDialog.Builder(activity,
          ThemeManager.getAlertDialogTheme(activity, AppConfig.getThemeIndex()));
      message(activity, builder, R.string.dialog_restore_permission_message,
          new ReadPermissionListener(permissionHelper), new RestoreCancelListener(activity));
    }
    // As with backup, false here means the permission request dialog is showing.
    return restoreDone;
  }


  /**
   * Show the permission request dialog.
   * @param activity      activity
   * @param messageId     the message id
   */
  private static void message(@NonNull Activity activity, @NonNull AlertDialog.Builder builder, @StringRes int messageId,
                              @NonNull DialogInterface.OnClickListener permissionListener,
                              @NonNull DialogInterface.OnClickListener cancelListener) {
    // The title is shared by the backup and restore requests; only the message and listeners
    // differ.
    builder.setTitle(activity.getString(R.string.dialog_permission_title));
    builder.setMessage(messageId);
    builder.setPositiveButton(android.R.string.ok, permissionListener);
    builder.setNegativeButton(android.R.string.cancel, cancelListener);
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  /**
   * Display an information dialog.
   * @param activity      activity related to the context
   * @param titleId       the title id
   * @param messageId     the message id
   * @param askRestart    should ask if the user want to restart the activity
   */
  private static void showResultDialog(@NonNull Activity activity, @StringRes int titleId, @StringRes int messageId, boolean askRestart) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity,
        ThemeManager.getAlertDialogTheme(activity, AppConfig.getThemeIndex()));
    builder.setTitle(activity.getString(titleId));
    builder.setMessage(messageId);
    // The listener receives askRestart and the activity, so any follow-up after a restore happens
    // when the user taps OK.
    builder.setPositiveButton(android.R.string.ok, new ResultDialogOkListener(askRestart, activity));
    AlertDialog dialog = builder.create();
    dialog.show();
  }
}
