/*
 * Lets the user create, edit, switch between and delete OctoPrint connection profiles from one
 * form, whose data lives in the static state of OctoPrintProfile. Profiles are loaded into that
 * state, copied into the form by fillFieldsFromProfile, and copied back by saveFieldsToProfile
 * before any change check, save, switch or quit. Unsaved edits raise a yes/no dialog whose
 * listeners are given this fragment. Scanning an API key by QR code leaves the fragment, so
 * onPause parks the unsaved form in the default preferences under "temp-" keys and onResume
 * restores it. Leaving ends in finishSettings, which handles the first launch and hands control
 * back to HomeActivity.
 */
package fr.braratec.octodroid.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.printoid.wear.R;
import fr.braratec.printoid.wear.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.qrcode.QrCodeScanner;
import fr.braratec.printoid.wear.tool.Vibration;
import fr.braratec.octodroid.tool.data.DataBackupAgent;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.printoid.wear.ui.ThemeManager;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;
import fr.braratec.octodroid.ui.dialog.Toast;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * One instance is the listener for its own buttons, editor actions and SSL toggle, so every
 * callback below first tells the views apart by comparing the event's view with the stored fields.
 */
public class FragmentOctoPrintProfiles extends Fragment implements View.OnClickListener,
                                                                   CompoundButton.OnCheckedChangeListener,
                                                                   TextView.OnEditorActionListener,
                                                                   OctoFragment {

    /**
     * Request code for "run-time" Camera permission.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3000;
    /**
     * Passed to ActivityCompat.requestPermissions with CAMERA_PERMISSION_REQUEST_CODE when the QR
     * button is pressed without the camera permission.
     */
    private static final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA,
    };


    //---------------------------------------------------------------------------------------------
    // Private attributes
    //---------------------------------------------------------------------------------------------
    private boolean         qrRequested;
    /**
     * Read once from a boolean resource in onCreate and exposed through isSshSupported.
     */
    private boolean         hasSshSupport;
    /**
     * When true, the next fillFieldsFromProfile leaves the form untouched and resets the flag to
     * false, so a skip lasts for one call only.
     */
    private boolean         skipFormReload;
    private boolean         showAdvancedFields;
    /**
     * Index last chosen through selectProfile or reload; finishSettings compares it with
     * initialProfileIndex to report whether the active profile changed.
     */
    private int             selectedProfileIndex;
    /**
     * Set only in reload, to the profile selected when the form was opened, as the baseline for
     * that comparison.
     */
    private int             initialProfileIndex;
    /**
     * API key taken from a scanned QR code, kept so that it survives the form refills done on
     * resume and on profile reload, and dropped once it has been put into the field or the
     * fragment resumes or pauses normally.
     */
    private String          pendingQrCode;
    private Vibration       vibration;
    /**
     * Boxed copy of the baud rate resource array; spinner positions index into it, so the spinner
     * order and this array must stay aligned.
     */
    private Integer[]       baudrates;
    /**
     * Holds app settings such as "first-launch" and "alert-ssl-issues"; defaultPrefs below holds
     * only the temporary QR round-trip state.
     */
    private SharedPreferences settings;
    private SharedPreferences defaultPrefs;


    //---------------------------------------------------------------------------------------------
    // Private UI attributes
    //---------------------------------------------------------------------------------------------
    private View                themeRoot;
    private View                expandedSection;
    private View                basicAuthSection;
    private View                advancedSection;
    private View                expandButton;
    private LinearLayout        profilesList;
    private TextView            statusText;
    private EditText            apiKeyField;
    private EditText            serverNameField;
    private EditText            lanIpField;
    private EditText            lanPortField;
    private EditText            wanIpField;
    private EditText            wanPortField;
    private EditText            sshLoginField;
    private EditText            sshPasswordField;
    private EditText            sshPortField;
    private EditText            basicAuthLoginField;
    private EditText            basicAuthPwdField;
    private Spinner             baudrateSpinner;
    private ImageView           qrCodeButton;
    private ImageView           deleteButton;
    private ImageView           saveButton;
    private ImageView           helpButton;
    private ToggleButton        basicAuthToggle;
    private ToggleButton        sslToggle;
    private HorizontalScrollView profilesScroll;


    /**
     * Gets both preference stores and the two feature flags before any view exists, because
     * onViewCreated and the click handlers read them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings        = PreferencesManager.getSettings(getContext());
        defaultPrefs    = PreferencesManager.getDefault(getContext());
        vibration       = new Vibration(getContext());
        // When false, expanding the form shows the advanced section as INVISIBLE rather than
        // VISIBLE, keeping its space but hiding it.
        showAdvancedFields = getResources().getBoolean(R.bool.show_extra_octoprint_profile_fields);
        hasSshSupport      = getResources().getBoolean(R.bool.ssh_support);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Only inflates and binds views here; listeners and data are set in onViewCreated, once
        // every field below is non-null.
        View view = inflater.inflate(R.layout.fragment_octoprint_profiles, container, false);

        themeRoot          = view.findViewById(R.id.themeRoot);
        statusText         = view.findViewById(R.id.status);
        profilesScroll     = view.findViewById(R.id.profilesScroll);
        profilesList       = view.findViewById(R.id.profilesList);
        qrCodeButton       = view.findViewById(R.id.qrCode);
        saveButton         = view.findViewById(R.id.save);
        helpButton         = view.findViewById(R.id.help);
        deleteButton       = view.findViewById(R.id.delete);
        serverNameField    = view.findViewById(R.id.serverNameField);
        lanIpField         = view.findViewById(R.id.lanIpField);
        wanIpField         = view.findViewById(R.id.wanIpField);
        lanPortField       = view.findViewById(R.id.lanPortField);
        wanPortField       = view.findViewById(R.id.wanPortField);
        apiKeyField        = view.findViewById(R.id.apiKey);
        sshLoginField      = view.findViewById(R.id.sshLogin);
        sshPasswordField   = view.findViewById(R.id.sshPassword);
        sshPortField       = view.findViewById(R.id.sshPort);
        baudrateSpinner    = view.findViewById(R.id.baudrate);
        sslToggle          = view.findViewById(R.id.sslToggle);
        basicAuthToggle    = view.findViewById(R.id.basicAuthToggle);
        basicAuthLoginField= view.findViewById(R.id.basicAuthLoginField);
        basicAuthPwdField  = view.findViewById(R.id.basicAuthPwdField);
        expandButton       = view.findViewById(R.id.expand);
        advancedSection    = view.findViewById(R.id.advancedSection);
        basicAuthSection   = view.findViewById(R.id.basicAuthSection);
        expandedSection    = view.findViewById(R.id.expandedSection);

        return view;
    }


    /**
     * Wires listeners, fills the spinner, then loads profiles and fills the form; the spinner
     * array must exist before fillFieldsFromProfile runs, because that method walks baudrates to
     * choose a position.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //-----------------------------------------------------------------------------------------
        // Init UI listeners
        //-----------------------------------------------------------------------------------------
        qrCodeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        serverNameField.setOnEditorActionListener(this);
        lanIpField.setOnEditorActionListener(this);
        wanIpField.setOnEditorActionListener(this);
        lanPortField.setOnEditorActionListener(this);
        wanPortField.setOnEditorActionListener(this);
        apiKeyField.setOnEditorActionListener(this);
        sshLoginField.setOnEditorActionListener(this);
        sshPasswordField.setOnEditorActionListener(this);
        sshPortField.setOnEditorActionListener(this);
        basicAuthLoginField.setOnEditorActionListener(this);
        basicAuthPwdField.setOnEditorActionListener(this);
        // Only the SSL toggle gets a checked-change listener, which is why only it is detached
        // around programmatic setChecked calls elsewhere.
        sslToggle.setOnCheckedChangeListener(this);


        //-----------------------------------------------------------------------------------------
        // Fill UI data
        //-----------------------------------------------------------------------------------------
        int[] baudratesArray = getResources().getIntArray(R.array.baudrates_array);
        // The int array is boxed one value at a time because the adapter takes an Integer[]; for
        // example, a resource of {115200, 250000} becomes {115200, 250000} as Integer objects at
        // positions 0 and 1.
        baudrates = new Integer[baudratesArray.length];
        for (int i=0; i<baudratesArray.length; i++) {
            baudrates[i] = baudratesArray[i];
        }

        TextSpinnerAdapter baudrateAdapter = new TextSpinnerAdapter(getActivity(), baudrates);
        baudrateSpinner.setAdapter(baudrateAdapter);


        //-----------------------------------------------------------------------------------------
        // Load profiles
        //-----------------------------------------------------------------------------------------
        OctoPrintProfile.load(getContext());
        refreshProfileList();
        fillFieldsFromProfile();


        //-----------------------------------------------------------------------------------------
        // Apply theme
        //-----------------------------------------------------------------------------------------
        ThemeManager.applyTheme(getContext(), themeRoot, AppConfig.getThemeIndex());
    }


    /**
     * Either restores the form parked by onPause for a QR scan, or clears all temporary keys so
     * that stale values from an earlier scan can never reappear.
     */
    @Override
    public void onResume() {
        super.onResume();

        //-----------------------------------------------------------------------------------------
        // QR Code reading done: refill all fields
        //-----------------------------------------------------------------------------------------
        if (defaultPrefs.getBoolean("qr-code-requested", false)) {
            serverNameField.setText(defaultPrefs.getString("temp-name", ""));
            wanIpField.setText(defaultPrefs.getString("temp-wan-ip", ""));
            lanIpField.setText(defaultPrefs.getString("temp-lan-ip", ""));
            // A stored port of 0 or less means the field was empty, so it is restored as an empty
            // field; for example 0 gives "" and 8080 gives "8080".
            lanPortField.setText(defaultPrefs.getInt("temp-lan-port", 0) <= 0? "" : String.valueOf(defaultPrefs.getInt("temp-lan-port", 0)));
            wanPortField.setText(defaultPrefs.getInt("temp-wan-port", 0) <= 0? "" : String.valueOf(defaultPrefs.getInt("temp-wan-port", 0)));
            // The stored value is a spinner position, not a baud rate, matching what onPause
            // wrote.
            baudrateSpinner.setSelection(defaultPrefs.getInt("temp-baudrate", 0));

            sshLoginField.setText(defaultPrefs.getString("temp-ssh-login", ""));
            sshPasswordField.setText(defaultPrefs.getString("temp-ssh-password", ""));
            sshPortField.setText(defaultPrefs.getInt("temp-ssh-port", 0) <= 0? "" : String.valueOf(defaultPrefs.getInt("temp-ssh-port", 0)));

            // Detaching the listener stops the restored state from popping up the SSL warning
            // dialog as if the user had tapped the toggle.
            sslToggle.setOnCheckedChangeListener(null);
            sslToggle.setChecked(defaultPrefs.getBoolean("temp-enable-ssl", false));
            sslToggle.setOnCheckedChangeListener(this);

            basicAuthToggle.setChecked(defaultPrefs.getBoolean("temp-enable-basic_auth", false));
            basicAuthLoginField.setText(defaultPrefs.getString("temp-basic-auth-login", ""));
            basicAuthPwdField.setText(defaultPrefs.getString("temp-basic-auth-pwd", ""));

            // The key comes from pendingQrCode, not from a temp preference, since onPause never
            // stores the key field.
            if (!TextUtils.isEmpty(pendingQrCode)) {
                apiKeyField.setText(pendingQrCode);
            }

            // Cleared right away so that a later resume, without a new scan, takes the else branch
            // and wipes the parked values.
            defaultPrefs.edit()
                .putBoolean("qr-code-requested", false)
                .apply();
        }

        else {
            defaultPrefs
                .edit()
                .putString("temp-name", "")
                .putString("temp-lan-ip", "")
                .putString("temp-wan-ip", "")
                .putInt("temp-lan-port", 0)
                .putInt("temp-wan-port", 0)
                .putString("temp-key", "")
                .putInt("temp-baudrate", 0)

                .putString("temp-ssh-login", "")
                .putString("temp-ssh-password", "")
                .putInt("temp-ssh-port", 0)

                .putBoolean("temp-enable-ssl", false)
                .putBoolean("temp-enable-basic_auth", false)
                .putString("temp-basic-auth-login", "")
                .putString("temp-basic-auth-pwd", "")

                .apply();

            // A normal resume drops any pending scanned key, so it cannot overwrite the API key of
            // whatever profile is shown later.
            pendingQrCode = null;
        }
    }


    /**
     * The editor is shared by both branches and applied once at the end, so the flag and all temp
     * values are written together.
     */
    @Override
    public void onPause() {
        super.onPause();

        SharedPreferences.Editor editor = defaultPrefs.edit();

        // The QR button sets qrRequested before the scanner activity starts, which pauses this
        // fragment, and a scanned code clears it. The unsaved form is copied into the default
        // preferences, and onResume restores it when "qr-code-requested" is true.
        if (qrRequested) {
            editor
                .putBoolean("qr-code-requested", true)
                .putString("temp-name", serverNameField.getText().toString())
                .putString("temp-lan-ip", lanIpField.getText().toString())
                .putString("temp-wan-ip", wanIpField.getText().toString())
                .putInt("temp-lan-port", parsePortOrZero(lanPortField.getText().toString()))
                .putInt("temp-wan-port", parsePortOrZero(wanPortField.getText().toString()))
                .putInt("temp-baudrate", baudrateSpinner.getSelectedItemPosition())

                .putString("temp-ssh-login", sshLoginField.getText().toString())
                .putString("temp-ssh-password", sshPasswordField.getText().toString())
                .putInt("temp-ssh-port", parsePortOrZero(sshPortField.getText().toString()));

            // Only a read happens here, so detaching the listener has no effect on the stored
            // value; the toggle's state is saved as shown.
            sslToggle.setOnCheckedChangeListener(null);
            editor.putBoolean("temp-enable-ssl", sslToggle.isChecked());
            sslToggle.setOnCheckedChangeListener(this);

            editor
                .putBoolean("temp-enable-basic_auth", basicAuthToggle.isChecked())
                .putString("temp-basic-auth-login", basicAuthLoginField.getText().toString())
                .putString("temp-basic-auth-pwd", basicAuthPwdField.getText().toString());
        }

        else {
            // Not leaving for a scan, so the temporary state is reset, with the same keys and
            // defaults as in onResume's else branch.
            editor
                .putBoolean("qr-code-requested", false)
                .putString("temp-name", "")
                .putString("temp-lan-ip", "")
                .putString("temp-wan-ip", "")
                .putInt("temp-lan-port", 0)
                .putInt("temp-wan-port", 0)
                .putString("temp-key", "")
                .putInt("temp-baudrate", 0)

                .putString("temp-ssh-login", "")
                .putString("temp-ssh-password", "")
                .putInt("temp-ssh-port", 0)

                .putBoolean("temp-enable-ssl", false)
                .putBoolean("temp-enable-basic_auth", false)
                .putString("temp-basic-auth-login", "")
                .putString("temp-basic-auth-pwd", "");

            pendingQrCode = null;
        }

        editor.apply();
    }


    /**
     * Rebuilds the row of profile cards from OctoPrintProfile: one numbered card per profile plus
     * a final "+" card; nothing is rebuilt while "first-launch" is still true, and only the status
     * text changes.
     */
    private void refreshProfileList() {

        // Fetched again if missing, because this can be reached through reloadProfileList or
        // reload.
        if (settings == null) {
            settings = PreferencesManager.getSettings(getContext());
        }

        // NOT valid yet.
        if (settings.getBoolean("first-launch", true)) {
            statusText.setText(getString(R.string.octoprint_profiles_first_launch));
        }

        // OK
        else {
            // At least one profile exists
            if (OctoPrintProfile.getProfilesCount() > 0) {
                statusText.setText(getString(R.string.octoprint_profiles_chose_title));
                profilesScroll.setVisibility(View.VISIBLE);
                // Old cards are removed first; without this each refresh would append a second
                // full set of cards.
                profilesList.removeAllViews();

                // Delete is offered only with two or more profiles, so the last remaining profile
                // can never be removed from this screen.
                if (OctoPrintProfile.getProfilesCount() > 1) {
                    deleteButton.setVisibility(View.VISIBLE);
                }

                else {
                    deleteButton.setVisibility(View.GONE);
                }

                final int selectedIndex = OctoPrintProfile.getSelectedProfileIndex();
                LayoutInflater inflater = getActivity().getLayoutInflater();

                // Add existing profiles
                for (int i=0; i<OctoPrintProfile.getProfilesCount(); i++) {
                    // Copied into a per-iteration variable so each card's listener gets its own
                    // index value.
                    int index = i;

                    CardView    profileCard = (CardView) inflater.inflate(R.layout.item_profile, profilesList, false);
                    TextView    nameTextView = profileCard.findViewById(R.id.name);

                    // Cards show 1-based numbers while listeners get the 0-based index; the first
                    // profile is labelled "1" and passes 0.
                    nameTextView.setText(String.valueOf(i+1));
                    nameTextView.setOnClickListener(new ProfileCardClickListener(this, index));
                    nameTextView.setSelected(i == selectedIndex);
                    profilesList.addView(profileCard);
                }

                // Add last card. '+'
                CardView    profileCard = (CardView) inflater.inflate(R.layout.item_profile, profilesList, false);
                TextView    nameTextView = profileCard.findViewById(R.id.name);

                nameTextView.setText("+");
                nameTextView.setOnClickListener(new AddProfileClickListener(this));
                profilesList.addView(profileCard);

                // Freshly inflated cards carry no theme yet, so the theme is applied to the list
                // after they are added.
                ThemeManager.applyTheme(getContext(), profilesList, AppConfig.getThemeIndex());
            }
        }
    }


    /**
     * Copies the form into the current profile, then compares with the stored data: without
     * changes it switches at once without saving; with changes it asks the user, and the yes and
     * no listeners get the fragment and the target index so they can switch with or without
     * saving.
     */
    public static void confirmSwitchProfile(final FragmentOctoPrintProfiles f,
                                            final int index) {

        f.saveFieldsToProfile();

        if (OctoPrintProfile.hasChanged()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    f.getContext(),
                    ThemeManager.getAlertDialogTheme(f.getContext(), AppConfig.getThemeIndex()));

            alertDialogBuilder.setTitle(f.getString(R.string.octoprint_profiles_confirm_change_title));
            alertDialogBuilder.setMessage(R.string.octoprint_profiles_confirm_change_content);

            alertDialogBuilder.setPositiveButton(android.R.string.yes, new SwitchConfirmListener(f, index));
            alertDialogBuilder.setNegativeButton(f.getString(android.R.string.no), new SwitchCancelListener(f, index));
            alertDialogBuilder.create().show();
        }

        else {
            f.selectProfile(index, false);
        }
    }


    /**
     * Static entry points that take the fragment give code holding only an instance reference
     * access to the private methods and fields below.
     */
    public static void switchProfile(FragmentOctoPrintProfiles f, int index, boolean save) {
        f.selectProfile(index, save);
    }


    public static void leaveSettings(FragmentOctoPrintProfiles f, boolean save) {
        f.finishSettings(save);
    }


    public static boolean isSshSupported(FragmentOctoPrintProfiles f) {
        return f.hasSshSupport;
    }


    /**
     * Stores the index on the fragment and returns the same value, so callers can use it in one
     * expression.
     */
    public static int setSelectedProfileIndex(FragmentOctoPrintProfiles f, int index) {
        f.selectedProfileIndex = index;
        return index;
    }


    public static void reloadFields(FragmentOctoPrintProfiles f) {
        f.fillFieldsFromProfile();
    }


    public static void reloadProfileList(FragmentOctoPrintProfiles f) {
        f.refreshProfileList();
    }


    public static void showHelp(FragmentOctoPrintProfiles f) {
        f.showQrHelpDialog();
    }


    public static SharedPreferences getSettings(FragmentOctoPrintProfiles f) {
        return f.settings;
    }


    /**
     * Switches the active profile: with save true the current edits are written and persisted
     * first; load then reads stored data back, which drops any unsaved edits when save is false,
     * before selecting index and redrawing form and list.
     */
    private void selectProfile(int index, boolean save) {

        // A scanned key belongs to the profile being left, so it is dropped before the new profile
        // fills the form.
        pendingQrCode = null;

        selectedProfileIndex = index;
        skipFormReload = false;

        if (save) {
            OctoPrintProfile.updateSelectedProfile(getContext());
            OctoPrintProfile.save(getContext());
        }

        OctoPrintProfile.load(getContext());
        OctoPrintProfile.selectProfile(getContext(), index);

        fillFieldsFromProfile();
        refreshProfileList();
    }


    /**
     * Copies every field of the selected profile into the form, writing "" for empty text and for
     * ports of 0 or less, so no value from a previously shown profile can remain in any field.
     */
    private void fillFieldsFromProfile() {

        if (!skipFormReload) {
            if (!TextUtils.isEmpty(OctoPrintProfile.getServerName())) {
                serverNameField.setText(OctoPrintProfile.getServerName());
            }

            else {
                serverNameField.setText("");
            }

            if (!TextUtils.isEmpty(OctoPrintProfile.getWanIp())) {
                wanIpField.setText(OctoPrintProfile.getWanIp());
            }

            else {
                wanIpField.setText("");
            }

            if (!TextUtils.isEmpty(OctoPrintProfile.getLanIp())) {
                lanIpField.setText(OctoPrintProfile.getLanIp());
            }

            else {
                lanIpField.setText("");
            }

            if (OctoPrintProfile.getLanPort() > 0) {
                lanPortField.setText(String.valueOf(OctoPrintProfile.getLanPort()));
            }

            else {
                lanPortField.setText("");
            }

            if (OctoPrintProfile.getWanPort() > 0) {
                wanPortField.setText(String.valueOf(OctoPrintProfile.getWanPort()));
            }

            else {
                wanPortField.setText("");
            }

            // A pending scanned key takes priority over the stored key once and is then consumed,
            // so a later refill shows the stored key again.
            if (!TextUtils.isEmpty(pendingQrCode)) {
                apiKeyField.setText(pendingQrCode);
                pendingQrCode = null;
            }

            else if (!TextUtils.isEmpty(OctoPrintProfile.getApiKey())) {
                apiKeyField.setText(OctoPrintProfile.getApiKey());
            }

            else {
                apiKeyField.setText("");
            }

            // Select matching baudrate
            boolean found = false;
            for (int i=0; i<baudrates.length && !found; i++) {
                if (baudrates[i] == OctoPrintProfile.getBaudrate()) {
                    baudrateSpinner.setSelection(i);
                    found = true;
                }
            }

            if (!found) {
                baudrateSpinner.setSelection(0);
            }

            if (!TextUtils.isEmpty(OctoPrintProfile.getSshLogin())) {
                sshLoginField.setText(OctoPrintProfile.getSshLogin());
            }

            else {
                sshLoginField.setText("");
            }

            if (!TextUtils.isEmpty(OctoPrintProfile.getSshPassword())) {
                sshPasswordField.setText(OctoPrintProfile.getSshPassword());
            }

            else {
                sshPasswordField.setText("");
            }

            // Port 22 is shown as an empty field, just like a missing port, because
            // saveFieldsToProfile turns an empty SSH port back into 22; a stored 22 thus survives
            // a load and save unchanged.
            if (OctoPrintProfile.getSshPort() > 0 && OctoPrintProfile.getSshPort() != 22) {
                sshPortField.setText(String.valueOf(OctoPrintProfile.getSshPort()));
            }

            else {
                sshPortField.setText("");
            }

            // Listener detached so that showing a profile does not trigger the SSL warning dialog.
            sslToggle.setOnCheckedChangeListener(null);
            sslToggle.setChecked(OctoPrintProfile.isEnableSSL());
            sslToggle.setOnCheckedChangeListener(this);

            // This toggle has no checked-change listener registered, so it can be set directly.
            basicAuthToggle.setChecked(OctoPrintProfile.isEnableBasicAuth());

            if (!TextUtils.isEmpty(OctoPrintProfile.getBasicAuthLogin())) {
                basicAuthLoginField.setText(OctoPrintProfile.getBasicAuthLogin());
            }

            else {
                basicAuthLoginField.setText("");
            }

            if (!TextUtils.isEmpty(OctoPrintProfile.getBasicAuthPwd())) {
                basicAuthPwdField.setText(OctoPrintProfile.getBasicAuthPwd());
            }

            else {
                basicAuthPwdField.setText("");
            }
        }

        else {
            // A skipped refill. The flag is cleared here so the next call refills the form from
            // the profile again.
            skipFormReload = false;
        }
    }


    /**
     * Every click gives haptic feedback before the view is identified.
     */
    @Override
    public void onClick(View view) {
        vibration.normal();

        if (view.equals(qrCodeButton)) {
            // Set before the permission check, so even a pause caused by the system permission
            // prompt parks the form for onResume.
            qrRequested = true;
            boolean permissionRequested = false;

            // Android 4.1 or above: do not start the QR code scanner unless user has granted the CAM permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                    // When the permission is missing the scanner is not started here; it is
                    // started later through onCameraPermission, using the same request code the
                    // result handling expects.
                    ActivityCompat.requestPermissions(
                        getActivity(),
                        cameraPermissions,
                        CAMERA_PERMISSION_REQUEST_CODE);

                    // Stop here
                    permissionRequested = true;
                }
            }

            if (!permissionRequested) {
                Intent i = new Intent(getContext(), QrCodeScanner.class);
                // Started from the activity, so the result is delivered to
                // the activity.
                getActivity().startActivityForResult(i, HomeActivity.QR_CODE_REQUEST_CODE);
            }

        } else if (view.equals(saveButton)) {
            // validateFields returns 0 when all checks pass, or else the string resource of the
            // first failing check, shown as the dialog message.
            int stringResId = validateFields();

            if (stringResId != 0) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        getContext(),
                        ThemeManager.getAlertDialogTheme(getContext(), AppConfig.getThemeIndex()));
                alertDialogBuilder.setTitle(R.string.octoprint_profiles_validation_error);
                alertDialogBuilder.setMessage(getString(stringResId));

                alertDialogBuilder.setPositiveButton(android.R.string.ok, new ValidationErrorOkListener(this));
                alertDialogBuilder.setNegativeButton(android.R.string.no, new ValidationErrorCancelListener(this));
                alertDialogBuilder.create().show();
            }

            else {
                // Save only shows the toast and persists when the form differs from stored data;
                // an unchanged form just leaves with finishSettings(false).
                saveFieldsToProfile();
                if (OctoPrintProfile.hasChanged()) {
                    OctoPrintProfile.updateSelectedProfile(getContext());

                    (new Toast(getActivity()))
                        .pop(R.string.octoprint_profiles_toast, 1);

                    finishSettings(true);
                } else {
                    finishSettings(false);
                }
            }
        } else if (view.equals(helpButton)) {
            showQrHelpDialog();
        } else if (view.equals(deleteButton)) {
            if (validateFields()!= 0) {
                OctoPrintProfile.deleteCurrentProfile(getContext());
                refreshProfileList();
                fillFieldsFromProfile();
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        getContext(),
                        ThemeManager.getAlertDialogTheme(getContext(), AppConfig.getThemeIndex()));

                alertDialogBuilder.setTitle(getString(R.string.octoprint_delete_confirm_title));
                alertDialogBuilder.setMessage(R.string.octoprint_delete_confirm_content);

                alertDialogBuilder.setNegativeButton(getString(android.R.string.no), new DeleteCancelListener(this));
                alertDialogBuilder.setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this));
                alertDialogBuilder.create().show();
            }
        } else if (view.equals(expandButton)) {
            // With the extra sections shown, the key field's keyboard action becomes Next, which
            // onEditorAction maps to moving focus to the basic-auth login; reload sets it back to
            // Done.
            apiKeyField.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            expandButton.setVisibility(View.GONE);
            basicAuthSection.setVisibility(View.VISIBLE);
            expandedSection.setVisibility(View.VISIBLE);
            advancedSection.setVisibility(showAdvancedFields? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton toggle, boolean isChecked) {
        // Shown on every change of the SSL toggle, on or off, unless the "alert-ssl-issues"
        // setting has been set to false, and never for programmatic changes because the listener
        // is detached around them.
        if (toggle.equals(sslToggle) && settings.getBoolean("alert-ssl-issues", true)) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    getActivity(),
                    ThemeManager.getAlertDialogTheme(getContext(), AppConfig.getThemeIndex())
            );

            alertDialogBuilder.setTitle(getString(R.string.ssl_warning_title));

            TextView tv = new DefaultTextView(getContext());

            SpannableString spannableString = new SpannableString(getString(R.string.ssl_warning_content));
            // Web addresses in the warning text become clickable spans, and LinkMovementMethod
            // below makes the taps open them.
            Linkify.addLinks(spannableString, Linkify.WEB_URLS);

            tv.setText(spannableString);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setTextColor(
                ThemeManager.getColorEquivalence(
                    getContext(),
                    R.color.textColorPrimary,
                    AppConfig.getThemeIndex()));

            // The same pixel padding is used on all four sides, because a bare custom view in a
            // dialog has no default padding.
            int padding = getResources().getDimensionPixelSize(R.dimen.padding_image);
            tv.setPadding(padding, padding, padding, padding);

            alertDialogBuilder.setView(tv);
            alertDialogBuilder.setPositiveButton(android.R.string.ok, new SslInfoOkListener(this));
            alertDialogBuilder.create().show();
        }
    }

    /**
     * Maps the keyboard's Next key to a fixed focus order (name, LAN IP, LAN port, WAN IP, WAN
     * port, key, basic-auth login and password, SSH login, password, port) and hides the keyboard
     * on Done; returning true marks the action as handled so the default action is not also run.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean result = false;

        if (view.equals(serverNameField) && actionId == EditorInfo.IME_ACTION_NEXT) {
            lanIpField.requestFocus();
            result = true;
        } else if (view.equals(lanIpField) && actionId == EditorInfo.IME_ACTION_NEXT) {
            lanPortField.requestFocus();
            result = true;
        } else if (view.equals(lanPortField) && actionId == EditorInfo.IME_ACTION_NEXT) {
            wanIpField.requestFocus();
            result = true;
        } else if (view.equals(wanIpField) && actionId == EditorInfo.IME_ACTION_NEXT) {
            wanPortField.requestFocus();
            result = true;
        } else if (view.equals(wanPortField) && actionId == EditorInfo.IME_ACTION_NEXT) {
            apiKeyField.requestFocus();
            result = true;
        } else if (view.equals(apiKeyField) && actionId == EditorInfo.IME_ACTION_NEXT) {
            basicAuthLoginField.requestFocus();
            result = true;
        } else if (view.equals(apiKeyField) && actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard();
            result = true;
        } else if (view.equals(basicAuthLoginField) && actionId == EditorInfo.IME_ACTION_NEXT) {
            basicAuthPwdField.requestFocus();
            result = true;
        } else if (view.equals(basicAuthPwdField) && actionId == EditorInfo.IME_ACTION_NEXT) {
            sshLoginField.requestFocus();
            result = true;
        } else if (view.equals(sshLoginField) && actionId == EditorInfo.IME_ACTION_NEXT) {
            sshPasswordField.requestFocus();
            result = true;
        } else if (view.equals(sshPasswordField) && actionId == EditorInfo.IME_ACTION_NEXT) {
            sshPortField.requestFocus();
            result = true;
        } else if (view.equals(sshPortField) && actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard();
            result = true;
        }

        return result;
    }

    /**
     * Does nothing when no view has focus, since the keyboard is hidden through the focused view's
     * window token.
     */
    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private int validateFields() {
        int     result = 0;
        boolean hasWanIp = false, hasLanIp = false;

        if (TextUtils.isEmpty(serverNameField.getText().toString())) {
            result = R.string.octoprint_profiles_validation_error_server_name;
        } else {
            String value = wanIpField.getText().toString();
            if (!TextUtils.isEmpty(value)) {
                hasWanIp = true;
            }
            value = lanIpField.getText().toString();
            if (!TextUtils.isEmpty(value)) {
                hasLanIp = true;
            }

            // No IP specified
            if (!hasWanIp && !hasLanIp) {
                result = R.string.octoprint_profiles_validation_error_both_ip_empty;
            }

            // Same LAN & WAN IP
            else if (hasLanIp && hasWanIp && lanIpField.getText().toString().equals(wanIpField.getText().toString())) {
                result = R.string.octoprint_profiles_validation_error_same_ip;
            }

            // Starts with 192.168.
            else if (hasWanIp && wanIpField.getText().toString().startsWith("192.168.")) {
                result = R.string.octoprint_profiles_validation_error_wan_ip;
            }

            // Ports: if any, have to be > 0
            else if (!TextUtils.isEmpty(lanPortField.getText().toString()) && parsePortOrZero(lanPortField.getText().toString()) <= 0) {
                result = R.string.octoprint_profiles_validation_error_port;
            } else if (!TextUtils.isEmpty(wanPortField.getText().toString()) && parsePortOrZero(wanPortField.getText().toString()) <= 0) {
                result = R.string.octoprint_profiles_validation_error_port;
            } else if (!TextUtils.isEmpty(sshPortField.getText().toString()) && parsePortOrZero(sshPortField.getText().toString()) <= 0) {
                result = R.string.octoprint_profiles_validation_error_port;
            }

            // Missing API Key
            else if (TextUtils.isEmpty(apiKeyField.getText().toString())) {
                result = R.string.octoprint_profiles_validation_error_key;
            }
        }

        return result;
    }

    /**
     * Returns the parsed integer, or 0 when the text is empty or not a number; "8080" gives 8080,
     * "" and "80a" give 0, and "-1" gives -1, left for callers to reject.
     */
    private static int parsePortOrZero(String value) {
        int result = 0;

        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException ignored) {
        }

        return result;
    }

    /**
     * Copies the form into OctoPrintProfile's current profile, trimming non-empty text; unparsable
     * or empty LAN and WAN ports become 0, while an unparsable or empty SSH port becomes 22.
     */
    private void saveFieldsToProfile() {
        String value = serverNameField.getText().toString();
        OctoPrintProfile.setServerName(TextUtils.isEmpty(value)? value : value.trim());

        value = lanIpField.getText().toString();
        OctoPrintProfile.setLanIp(TextUtils.isEmpty(value)? value : value.trim());

        value = wanIpField.getText().toString();
        OctoPrintProfile.setWanIp(TextUtils.isEmpty(value)? value : value.trim());

        value = lanPortField.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            value = value.trim();
            try {
                OctoPrintProfile.setLanPort(Integer.parseInt(value));
            } catch (NumberFormatException ignored) {
                OctoPrintProfile.setLanPort(0);
            }
        } else {
            OctoPrintProfile.setLanPort(0);
        }

        value = wanPortField.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            value = value.trim();
            try {
                OctoPrintProfile.setWanPort(Integer.parseInt(value));
            } catch (NumberFormatException ignored) {
                OctoPrintProfile.setWanPort(0);
            }
        } else {
            OctoPrintProfile.setWanPort(0);
        }

        value = apiKeyField.getText().toString();
        OctoPrintProfile.setApiKey(TextUtils.isEmpty(value)? value : value.trim());
        // The spinner position indexes baudrates directly, which relies on the adapter having been
        // built from that same array.
        OctoPrintProfile.setBaudrate(baudrates[baudrateSpinner.getSelectedItemPosition()]);

        String sshValue = sshLoginField.getText().toString();
        OctoPrintProfile.setSshLogin(TextUtils.isEmpty(sshValue)? sshValue : sshValue.trim());

        sshValue = sshPasswordField.getText().toString();
        OctoPrintProfile.setSshPassword(TextUtils.isEmpty(sshValue)? sshValue : sshValue.trim());

        sshValue = sshPortField.getText().toString();
        if (!TextUtils.isEmpty(sshValue)) {
            sshValue = sshValue.trim();
            try {
                OctoPrintProfile.setSshPort(Integer.parseInt(sshValue));
            } catch (NumberFormatException ignored) {
                OctoPrintProfile.setSshPort(22);
            }
        } else {
            OctoPrintProfile.setSshPort(22);
        }

        OctoPrintProfile.setEnableSSL(sslToggle.isChecked());
        OctoPrintProfile.setEnableBasicAuth(basicAuthToggle.isChecked());

        value = basicAuthLoginField.getText().toString();
        OctoPrintProfile.setBasicAuthLogin(TextUtils.isEmpty(value)? value : value.trim());

        value = basicAuthPwdField.getText().toString();
        OctoPrintProfile.setBasicAuthPwd(TextUtils.isEmpty(value)? value : value.trim());
    }

    /**
     * Stores the scanned key both in the field and in pendingQrCode, so the key is applied again
     * by onResume after the restore of the parked form, and clears qrRequested so the next pause
     * is treated as a normal one.
     */
    public void onQrCodeScanned(String data) {
        pendingQrCode = data;
        apiKeyField.setText(data);
        qrRequested = false;
    }


    //region OctoFragment interface -----------------------------------------------------------------
    @Override
    public void setPrinterState(String state) {
    }

    @Override
    public void setFullScreen(boolean fullscreen) {
    }

    /**
     * Always reports full screen for this fragment.
     */
    @Override
    public boolean isFullScreen() {
        return true;
    }
    //endregion


    public void reload(@NonNull Context context) {
        if (getContext() != null || isAdded()) {
            OctoPrintProfile.load(context);
            refreshProfileList();
            fillFieldsFromProfile();

            // Collapsed form: the key field is the last visible field, so its keyboard action
            // becomes Done.
            apiKeyField.setImeOptions(EditorInfo.IME_ACTION_DONE);

            expandButton.setVisibility(View.VISIBLE);
            basicAuthSection.setVisibility(View.GONE);
            advancedSection.setVisibility(View.GONE);
            expandedSection.setVisibility(View.GONE);

            selectedProfileIndex = initialProfileIndex = OctoPrintProfile.getSelectedProfileIndex();
        }
    }


    /**
     * Quitting follows the same pattern as switching: the form is copied into the profile first so
     * hasChanged can compare it, and only an unchanged form leaves without asking.
     */
    public void requestQuit() {
        saveFieldsToProfile();
        if (OctoPrintProfile.hasChanged()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), ThemeManager.getAlertDialogTheme(getContext(), AppConfig.getThemeIndex()));
            alertDialogBuilder.setTitle(R.string.octoprint_profiles_confirm_change_title);
            alertDialogBuilder.setMessage(getString(R.string.octoprint_profiles_confirm_change_content));

            alertDialogBuilder.setPositiveButton(android.R.string.yes, new QuitConfirmListener(this));
            alertDialogBuilder.setNegativeButton(android.R.string.no, new QuitCancelListener(this));
            alertDialogBuilder.create().show();
        } else {
            finishSettings(false);
        }
    }


    @SuppressLint("ApplySharedPref")
    private void finishSettings(boolean showNextInfoDialog) {
        // The selected profile index has changed
        boolean changed = initialProfileIndex != selectedProfileIndex?true:false;
        boolean mustImport = false;

        // Until the first completed exit, "first-launch" defaults to true; this branch clears it,
        // stamps the first configuration time, requests a backup and always saves and reloads the
        // profiles, whatever showNextInfoDialog says.
        if (settings.getBoolean("first-launch", true)) {

            // Consider this as the 'first-launch'
            settings
                .edit()
                .putBoolean("first-launch", false)
                .commit();

            settings
                .edit()
                .putLong("first-config-date", System.currentTimeMillis())
                .commit();

            // Create next backup
            DataBackupAgent.requestBackup(getContext());
            mustImport = true;

            OctoPrintProfile.save(getContext());
            OctoPrintProfile.load(getContext());
        }
        // Not the 'first-launch'
        else {
            // Outside the first launch, profiles are persisted only when the caller passes true,
            // as the save button does after changes; quitting unchanged passes false and writes
            // nothing.
            if (showNextInfoDialog) {
                OctoPrintProfile.save(getContext());
            }
        }

        ((HomeActivity) getActivity()).onLeavingOctoPrintProfilesSettings(changed, showNextInfoDialog, mustImport);
    }


    /**
     * Both buttons get listeners that receive this fragment, so the dialog's outcome is handled
     * outside this method.
     */
    private void showQrHelpDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getContext(),
                ThemeManager.getAlertDialogTheme(getContext(), AppConfig.getThemeIndex()));

        alertDialogBuilder.setTitle(R.string.octoprint_profiles_qr_help_title);
        alertDialogBuilder.setMessage(getString(R.string.octoprint_profiles_qr_help_content));

        alertDialogBuilder.setPositiveButton(android.R.string.ok, new HelpOkListener(this));
        alertDialogBuilder.setNegativeButton(R.string.more_info, new HelpCancelListener(this));
        alertDialogBuilder.create().show();
    }

    /**
     * Meant for the point after the camera permission result; it starts the scanner with the same
     * request code as the QR button path.
     */
    public void onCameraPermission(Context context) {
        Intent i = new Intent(context, QrCodeScanner.class);
        startActivityForResult(i, HomeActivity.QR_CODE_REQUEST_CODE);

    }
}
