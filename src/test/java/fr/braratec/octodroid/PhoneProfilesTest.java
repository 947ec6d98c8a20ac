/*
 * Robolectric tests of the phone's OctoPrint profiles screen, driven through Phone. They cover
 * saving on first launch, each validation message, switching, adding and deleting profiles with
 * save-or-discard prompts, the QR scanner round trip, the SSL warning, the help link, the
 * back-press prompt, the expanded sections with keyboard navigation, and the icon fallback. Each
 * test checks both the visible form and what was persisted, through the settings preferences or
 * OctoPrintProfile.load. The fill helper sets five form fields, and cards lists the profile cards
 * with a "*" on the selected one. The QR test builds a real camera frame so the scanner decodes
 * actual image data.
 */
package fr.braratec.octodroid;

import static fr.braratec.octodroid.Phone.NO;
import static fr.braratec.octodroid.Phone.YES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.qrcode.QrCodeScanner;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.IconChooserManager;
import fr.braratec.printoid.wear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric gives each test a fresh application, so the settings preferences start empty in
 * every test.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneProfilesTest {

    /**
     * This is the same application the activity runs in, so settings read through it show what the
     * screen saved.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Leaves the SSH and WAN port fields alone, so values typed there earlier stay in place across
     * fill calls.
     */
    private void fill(Phone phone, String name, String lanIp, String wanIp, String lanPort, String apiKey) {
        phone.type(R.id.serverNameField, name);
        phone.type(R.id.lanIpField, lanIp);
        phone.type(R.id.wanIpField, wanIp);
        phone.type(R.id.lanPortField, lanPort);
        phone.type(R.id.apiKey, apiKey);
    }

    /**
     * Reads each card's name view, adding "*" when it is selected. For example, ["1*", "2", "+"]
     * means two profiles with the first selected, followed by the add card.
     */
    private List<String> cards(Phone phone) {
        List<String> cards = new ArrayList<>();
        android.view.ViewGroup list = phone.view(R.id.profilesList);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            cards.add(name.getText() + (name.isSelected() ? "*" : ""));
        }
        return cards;
    }

    private void clickCard(Phone phone, int index) {
        android.view.ViewGroup list = phone.view(R.id.profilesList);
        // The click goes to the card's name view, which is where the screen listens.
        list.getChildAt(index).findViewById(R.id.name).performClick();
        Phone.idle();
    }

    @Test
    public void firstLaunchSavesTheProfileAndCloses() {
        Phone phone = new Phone();
        // With nothing stored, the status line shows the first-launch text.
        assertEquals(context.getString(R.string.octoprint_profiles_first_launch), phone.text(R.id.status));

        fill(phone, " Ender ", "10.0.0.5", "", "80", "ABC123");
        phone.click(R.id.save);

        assertFalse(PreferencesManager.getSettings(context).getBoolean("first-launch", true));
        // Saving also tells BackupManager that backed-up data changed.
        assertTrue(shadowOf(new BackupManager(context)).isDataChanged());
        // On first launch, a valid save closes the activity.
        assertTrue(phone.home.isFinishing());
        OctoPrintProfile.load(context);
        assertEquals(1, OctoPrintProfile.getProfilesCount());
        assertEquals("Ender", OctoPrintProfile.getServerName());
        assertEquals(80, OctoPrintProfile.getLanPort());
        assertEquals("ABC123", OctoPrintProfile.getApiKey());
    }

    @Test
    public void eachValidationRuleShowsItsMessageAndSavesNothing() {
        Phone phone = new Phone();
        // Each row holds server name, LAN IP, WAN IP, LAN port and API key, then the name of the
        // string resource the error dialog must show.
        String[][] cases = {
                {"", "10.0.0.5", "", "", "KEY", "octoprint_profiles_validation_error_server_name"},
                {"Ender", "", "", "", "KEY", "octoprint_profiles_validation_error_both_ip_empty"},
                {"Ender", "8.8.4.4", "8.8.4.4", "", "KEY", "octoprint_profiles_validation_error_same_ip"},
                {"Ender", "", "192.168.1.20", "", "KEY", "octoprint_profiles_validation_error_wan_ip"},
                {"Ender", "10.0.0.5", "", "0", "KEY", "octoprint_profiles_validation_error_port"},
                {"Ender", "10.0.0.5", "", "80", "", "octoprint_profiles_validation_error_key"}};
        // One Phone serves every row: answering YES leaves the activity open, and the next row's
        // fill overwrites the form.
        for (String[] item : cases) {
            fill(phone, item[0], item[1], item[2], item[3], item[4]);
            phone.click(R.id.save);
            // Resolving the resource by name lets the table hold plain strings. A name with no
            // match gives 0, and getString(0) then throws.
            int message = context.getResources().getIdentifier(item[5], "string", context.getPackageName());
            // The resource name is the assertion message, so a failure names its row.
            assertEquals(item[5], context.getString(message), phone.dialogMessage());
            phone.answer(YES);
        }
        // fill never touches the SSH port, so this -2 stays while the rest of the form is valid,
        // and it still brings up the port message.
        phone.type(R.id.sshPort, "-2");
        fill(phone, "Ender", "10.0.0.5", "", "80", "KEY");
        phone.click(R.id.save);
        assertEquals(context.getString(R.string.octoprint_profiles_validation_error_port), phone.dialogMessage());

        // "no" puts the stored (empty) profile back in the form
        phone.answer(NO);
        // With no profile stored yet, restoring the stored profile empties the server name.
        assertEquals("", phone.text(R.id.serverNameField));
        assertFalse(phone.home.isFinishing());
        // Nothing was saved, so the first-launch flag is still unset and reads as the default
        // true.
        assertTrue(PreferencesManager.getSettings(context).getBoolean("first-launch", true));
    }

    @Test
    public void profilesSwitchWithSaveOrDiscardAddAndDelete() {
        // Must come before new Phone() so the activity loads both profiles.
        Phone.stored("Ender", "Prusa");
        Phone phone = new Phone();
        assertEquals(context.getString(R.string.octoprint_profiles_chose_title), phone.text(R.id.status));
        assertEquals(Arrays.asList("1*", "2", "+"), cards(phone));
        assertEquals(View.VISIBLE, phone.view(R.id.delete).getVisibility());
        assertEquals("Ender", phone.text(R.id.serverNameField));

        // unsaved change, switch, "yes": saved, then the other profile shows
        phone.type(R.id.serverNameField, "Ender 3");
        clickCard(phone, 1);
        phone.answer(YES);
        assertEquals("Prusa", phone.text(R.id.serverNameField));
        assertEquals(Arrays.asList("1", "2*", "+"), cards(phone));

        // unsaved change, switch, "no": dropped
        phone.type(R.id.serverNameField, "Prusa MK4");
        clickCard(phone, 0);
        phone.answer(NO);
        assertEquals("Ender 3", phone.text(R.id.serverNameField));
        // The profiles are kept as JSON text under "octoprint-profiles", so a plain contains check
        // shows the saved name and the absence of the dropped edit.
        String stored = PreferencesManager.getSettings(context).getString("octoprint-profiles", "");
        assertTrue(stored.contains("\"Prusa\"") && !stored.contains("MK4"));

        // switching without changes does not ask
        AlertDialog asked = phone.dialog();
        clickCard(phone, 1);
        assertEquals(asked, phone.dialog());
        assertEquals("Prusa", phone.text(R.id.serverNameField));

        // "+" gives an empty profile
        clickCard(phone, 2);
        assertEquals("", phone.text(R.id.serverNameField));
        assertEquals(Arrays.asList("1", "2", "3*", "+"), cards(phone));

        // delete asks, then removes the selected profile
        clickCard(phone, 0);
        phone.answer(NO);
        phone.click(R.id.delete);
        assertEquals(context.getString(R.string.octoprint_delete_confirm_content), phone.dialogMessage());
        phone.answer(YES);
        assertEquals(Arrays.asList("1*", "+"), cards(phone));
        assertEquals("Prusa", phone.text(R.id.serverNameField));
        assertEquals(View.GONE, phone.view(R.id.delete).getVisibility());
    }

    /**
     * Builds an NV21-style YUV420 frame: width*height luma bytes followed by width*height/2 chroma
     * bytes. A QR code height/2 pixels square sits centred in it. For a 640x480 preview that is
     * 460800 bytes, with a 240x240 code at left 200 and top 120.
     */
    private byte[] qrFrame(String text, int width, int height) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height / 2, height / 2);
        byte[] frame = new byte[width * height * 3 / 2];
        // 0x80 is neutral chroma. Only the first width*height bytes (luma) are overwritten below,
        // so the colour planes stay grey.
        Arrays.fill(frame, (byte) 0x80);
        int left = (width - matrix.getWidth()) / 2, top = (height - matrix.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels outside the code's bounds, and unset modules inside them, are light.
                boolean dark = x >= left && y >= top && x < left + matrix.getWidth() && y < top + matrix.getHeight()
                        && matrix.get(x - left, y - top);
                // Dark modules get luma 0 and every other pixel gets 255, indexed row by row.
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void qrCodeScanFillsTheKeyAndKeepsTheForm() throws Exception {
        Phone phone = new Phone();
        phone.type(R.id.serverNameField, "Ender");
        phone.type(R.id.lanIpField, "10.0.0.5");
        // An out-of-range WAN port is left in the form; the round trip must still bring the other
        // fields back.
        phone.type(R.id.wanPortField, "99999999999");
        phone.click(R.id.qrCode);
        // The first QR click only asks for the camera permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(phone.home).getLastRequestedPermission().requestedPermissions[0]);

        // Robolectric does not call back on its own, so the test grants the permission and
        // delivers the result to the activity by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        phone.home.onRequestPermissionsResult(FragmentOctoPrintProfiles.CAMERA_PERMISSION_REQUEST_CODE,
                new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult started = shadowOf(phone.home).getNextStartedActivityForResult();
        assertEquals(QrCodeScanner.class.getName(), started.intent.getComponent().getClassName());
        // The home activity is paused and stopped as if the scanner covered it.
        phone.controller.pause().stop();

        // the scanner decodes the camera's frames
        QrCodeScanner scanner = Robolectric.buildActivity(QrCodeScanner.class, started.intent).setup().get();
        // The camera preview is the first child of the scanner's content view.
        SurfaceView preview = (SurfaceView) ((android.view.ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        // The fake surface holder never reports a surface, so the test calls each registered
        // surfaceCreated itself.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The scanner's camera field is read by reflection so the test can feed frames to that
        // camera.
        Field field = QrCodeScanner.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An all-zero frame holds no code, so the scanner keeps running.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertFalse(scanner.isFinishing());
        // A frame holding the code makes the scanner finish with RESULT_OK.
        shadowOf(camera).invokePreviewCallback(qrFrame("SCANNED-KEY", size.width, size.height));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // The result is delivered before start and resume, the same order the platform uses when
        // returning to an activity.
        shadowOf(phone.home).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        phone.controller.start().resume();
        Phone.idle();
        assertEquals("SCANNED-KEY", phone.text(R.id.apiKey));
        assertEquals("Ender", phone.text(R.id.serverNameField));
        assertEquals("10.0.0.5", phone.text(R.id.lanIpField));

        // once back, a typed key outlives the next pause
        phone.type(R.id.apiKey, "TYPED-KEY");
        // A pause and resume after the trip must not put the scanned key back over the typed one.
        phone.controller.pause().resume();
        assertEquals("TYPED-KEY", phone.text(R.id.apiKey));
    }

    @Test
    public void afterAQrTripDeleteAndCancelRefillTheForm() {
        Phone.stored("Cellar Anet", "Office Bambu");
        Phone phone = new Phone();
        // The second profile is selected, then a QR trip is made in which the camera is refused.
        clickCard(phone, 1);
        phone.click(R.id.qrCode);
        phone.home.onRequestPermissionsResult(FragmentOctoPrintProfiles.CAMERA_PERMISSION_REQUEST_CODE,
                new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        phone.controller.pause().resume();
        Phone.idle();

        // Deleting removes the selected second profile and fills the form with the first.
        phone.click(R.id.delete);
        phone.answer(YES);
        assertEquals(Arrays.asList("1*", "+"), cards(phone));
        assertEquals("Cellar Anet", phone.text(R.id.serverNameField));

        // An empty name fails validation, and NO puts the stored name back.
        phone.type(R.id.serverNameField, "");
        phone.click(R.id.save);
        phone.answer(NO);
        assertEquals("Cellar Anet", phone.text(R.id.serverNameField));
        // This second save has a valid form, so the stored name is still "Cellar Anet".
        phone.click(R.id.save);
        OctoPrintProfile.load(context);
        assertEquals("Cellar Anet", OctoPrintProfile.getServerName());
    }

    @Test
    public void sslWarningShowsUntilAcknowledged() {
        Phone phone = new Phone();
        ToggleButton ssl = phone.view(R.id.sslToggle);
        // The first toggle shows the SSL warning.
        ssl.performClick();
        AlertDialog warning = phone.dialog();
        assertEquals(context.getString(R.string.ssl_warning_title), shadowOf(warning).getTitle().toString());
        // Toggling again opens a new warning rather than leaving the old one.
        ssl.performClick();
        assertNotSame(warning, phone.dialog());
        phone.answer(YES);
        // YES stores alert-ssl-issues as false.
        assertFalse(PreferencesManager.getSettings(context).getBoolean("alert-ssl-issues", true));
        AlertDialog last = phone.dialog();
        ssl.performClick();
        // After that, toggling opens no new dialog.
        assertEquals(last, phone.dialog());
    }

    @Test
    public void helpOpensTheHelpPage() {
        Phone phone = new Phone();
        phone.click(R.id.help);
        assertEquals(context.getString(R.string.octoprint_profiles_qr_help_content), phone.dialogMessage());
        // The NO button of the help dialog is the one that opens the help page.
        phone.answer(NO);
        Intent page = shadowOf(phone.home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(context.getString(R.string.octoprint_profiles_help_url), page.getDataString());
    }

    @Test
    public void quittingWithUnsavedChangesAsks() {
        Phone.stored("Ender");
        Phone phone = new Phone();
        phone.type(R.id.serverNameField, "Ender 3");
        // Back with an edited name asks first; NO closes the screen and leaves the stored name as
        // it was.
        phone.home.onBackPressed();
        assertEquals(context.getString(R.string.octoprint_profiles_confirm_change_content), phone.dialogMessage());
        phone.answer(NO);
        assertTrue(phone.home.isFinishing());
        OctoPrintProfile.load(context);
        assertEquals("Ender", OctoPrintProfile.getServerName());

        phone = new Phone();
        phone.type(R.id.serverNameField, "Ender 3");
        phone.home.onBackPressed();
        // YES saves the edit and then closes the screen.
        phone.answer(YES);
        assertTrue(phone.home.isFinishing());
        OctoPrintProfile.load(context);
        assertEquals("Ender 3", OctoPrintProfile.getServerName());

        phone = new Phone();
        // Clearing the recorded dialogs lets the null check prove that back without changes closes
        // the screen without asking.
        ShadowAlertDialog.reset();
        phone.home.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(phone.home.isFinishing());
    }

    @Test
    public void expandShowsTheExtraSectionsAndTheKeyboardMovesThroughTheFields() {
        Phone phone = new Phone();
        EditText apiKey = phone.view(R.id.apiKey);
        assertEquals(View.GONE, phone.view(R.id.expandedSection).getVisibility());
        phone.click(R.id.expand);
        assertEquals(View.VISIBLE, phone.view(R.id.expandedSection).getVisibility());
        assertEquals(View.VISIBLE, phone.view(R.id.basicAuthSection).getVisibility());
        assertEquals(View.VISIBLE, phone.view(R.id.advancedSection).getVisibility());
        assertEquals(View.GONE, phone.view(R.id.expand).getVisibility());
        // Once the extra sections show, the API key's keyboard action moves on instead of
        // finishing.
        assertEquals(EditorInfo.IME_ACTION_NEXT, apiKey.getImeOptions());

        // This is the expected keyboard order, through both extra sections and ending at the SSH
        // port.
        int[] order = {R.id.serverNameField, R.id.lanIpField, R.id.lanPortField, R.id.wanIpField, R.id.wanPortField,
                R.id.apiKey, R.id.basicAuthLoginField, R.id.basicAuthPwdField, R.id.sshLogin, R.id.sshPassword, R.id.sshPort};
        // Each step sends NEXT from one field and checks focus on the next; "after i" names the
        // step that failed.
        for (int i = 0; i < order.length - 1; i++) {
            EditText field = phone.view(order[i]);
            field.onEditorAction(EditorInfo.IME_ACTION_NEXT);
            Phone.idle();
            assertTrue("after " + i, phone.view(order[i + 1]).isFocused());
        }
        InputMethodManager keyboard = (InputMethodManager) phone.home.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Showing the keyboard first makes its hiding on DONE something the test can observe.
        keyboard.showSoftInput(phone.view(R.id.sshPort), 0);
        // Robolectric's activity reports the focus only when told, as the device's window does
        shadowOf(phone.home).setCurrentFocus(phone.view(R.id.sshPort));
        ((EditText) phone.view(R.id.sshPort)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        Phone.idle();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void iconChooserFallsBackToTheFirstIcon() {
        assertEquals(R.drawable.automation_icon_2, shadowOf(IconChooserManager.getIcon(context, 2)).getCreatedFromResId());
        // Index 2 maps to icon 2, while index 9 falls back to icon 0.
        assertEquals(R.drawable.automation_icon_0, shadowOf(IconChooserManager.getIcon(context, 9)).getCreatedFromResId());
    }
}
