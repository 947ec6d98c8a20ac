/*
 * Runs the watch side of a phone-to-watch link for a printer controller: it connects a
 * GoogleApiClient to the Wearable API, builds a Messenger once connected, and when that Messenger
 * reports ready it sends a connect message to the phone and starts a seven-second guard. Messages
 * arriving from the phone are routed by path: live temperature and print data go to the matching
 * fragments, while the connect reply applies theme, language and printer settings, rebuilds the
 * pager columns and shows either the pager or an error. Command and file lists arrive as JSON
 * arrays. Image data items are decoded on a worker thread for the streaming fragment, which keeps
 * asking for frames only while its column is selected.
 */
package fr.braratec.printoid.wear;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.wearable.activity.WearableActivity;
import android.support.wearable.view.GridViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import fr.braratec.printoid.wear.activity.FileDetailsActivity;
import fr.braratec.printoid.wear.api.FileDetails;
import fr.braratec.printoid.wear.config.AppConfig;
import fr.braratec.printoid.wear.config.Command;
import fr.braratec.printoid.wear.fragment.FragmentCommands;
import fr.braratec.printoid.wear.fragment.FragmentError;
import fr.braratec.printoid.wear.fragment.FragmentFiles;
import fr.braratec.printoid.wear.fragment.FragmentJog;
import fr.braratec.printoid.wear.fragment.FragmentMenu;
import fr.braratec.printoid.wear.fragment.FragmentPrintInfos;
import fr.braratec.printoid.wear.fragment.FragmentStreaming;
import fr.braratec.printoid.wear.fragment.FragmentTemperatures;
import fr.braratec.printoid.wear.fragment.FragmentTemperaturesExtended1;
import fr.braratec.printoid.wear.fragment.FragmentTemperaturesExtended2;
import fr.braratec.printoid.wear.fragment.FragmentWear;
import fr.braratec.printoid.wear.tool.Vibration;
import fr.braratec.printoid.wear.ui.ThemeManager;
import fr.braratec.printoid.wearlibrary.api.Messenger;
import fr.braratec.printoid.wearlibrary.specific.MobileMessagePath;
import fr.braratec.printoid.wearlibrary.specific.WearMessagePath;
import fr.braratec.printoid.wearlibrary.specific.WearMessageSender;
import fr.braratec.printoid.wearlibrary.tool.LocaleTool;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The path and key names used unqualified in the switch statements below are inherited through
 * WearMessagePath and MobileMessagePath.
 */
public class MainWearActivity extends WearableActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        MessageApi.MessageListener,
        DataApi.DataListener,
        Messenger.WearMessageListener,
        WearMessagePath,
        MobileMessagePath,
        GridViewPager.OnPageChangeListener,
        FragmentStreaming.OnRequestNextFrameListener {

    private static final String TAG = "MainWearActivity";

    /**
     * Time allowed between sending the connect message in onWearMessageReady and receiving the
     * phone's connect reply before the timeout error is shown.
     */
    private static final long CONNECT_TIMEOUT_DELAY_MS = TimeUnit.SECONDS.toMillis(7);

    private GridViewPager      mGridViewPager;
    private ViewGroup          mContainer;
    /**
     * Stays visible until a connect reply arrives or showError hides it.
     */
    private View               mRlLoadingContainer;
    /**
     * Hosts the FragmentError placed by showError; it is shown in place of the pager, never
     * alongside it.
     */
    private FrameLayout        mFlErrorContainer;

    private SharedPreferences  mSettings;
    private GoogleApiClient    mGoogleApiClient;
    private Messenger          mMessenger;
    /**
     * Main-thread handler; the only work it carries is the connect guard, and onDestroy clears
     * everything queued on it.
     */
    private Handler            mHandler;
    private Vibration          mVibration;

    /**
     * The order of this list is the pager's column order. buildFragmentList refills it, but the
     * fragment instances below stay the same, so updates sent to a fragment that is currently left
     * out of the list are kept rather than lost.
     */
    private List<FragmentWear> mFragmentList;
    private FragmentMenu       mMenuFragment;
    private FragmentJog        mJogFragment;
    private FragmentPrintInfos mPrintInfosFragment;
    private FragmentTemperatures mTemperaturesFragment;
    private FragmentTemperaturesExtended1 mTemperaturesFragmentExt1;
    private FragmentTemperaturesExtended2 mTemperaturesFragmentExt2;
    private FragmentFiles      mFilesFragment;
    private FragmentCommands   mCommandsFragment;
    private FragmentStreaming  mStreamingFragment;

    /**
     * True only while the selected column holds the streaming fragment; onRequestNextFrame sends
     * nothing when it is false, which stops the frame loop after the user swipes away.
     */
    private boolean            mStreamingSelected;
    /**
     * Makes the temperatures warning appear at most once for the life of this activity instance.
     */
    private boolean            mWarningSliderShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.d(TAG, "onCreate");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.wear_activity_main);

        // Enables Always-on
        setAmbientEnabled();

        mHandler         = new Handler();
        mVibration       = new Vibration(this);
        // Private preferences holding "theme-index" and "language-index", both written when the
        // phone's connect reply is handled.
        mSettings        = getSharedPreferences("settings", MODE_PRIVATE);
        mContainer       = findViewById(R.id.container);
        mRlLoadingContainer = findViewById(R.id.rl_loading_container);
        mGridViewPager   = findViewById(R.id.gridViewPager);
        mFlErrorContainer   = findViewById(R.id.fl_error_container);

        // create fragments
        mMenuFragment        = new FragmentMenu();
        mJogFragment         = new FragmentJog();
        mPrintInfosFragment  = new FragmentPrintInfos();
        mTemperaturesFragment= new FragmentTemperatures();
        mTemperaturesFragmentExt1= new FragmentTemperaturesExtended1();
        mTemperaturesFragmentExt2= new FragmentTemperaturesExtended2();
        mFilesFragment       = new FragmentFiles();
        mCommandsFragment    = new FragmentCommands();
        mStreamingFragment   = new FragmentStreaming();

        // Starts with an extension count of 1, so neither extended temperature column is included
        // until the phone sends its configuration.
        buildFragmentList(1);

        // create API client and connect
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Wearable.API)
                .build();
        // Connection is asynchronous: the outcome arrives in onConnected, onConnectionFailed or
        // onConnectionSuspended.
        mGoogleApiClient.connect();

        // Apply theme
        ThemeManager.applyTheme(this, mContainer, getThemeIndex());

    }

    /**
     * Builds the pager columns from the extruder count. Menu is always column 0 and print infos
     * column 1, which goToPage(1) relies on. For example, an extCount of 3 adds Ext1 after the
     * temperatures page, and an extCount of 7 adds Ext1 and Ext2. With 7 extruders and streaming
     * enabled there are nine columns; with one extruder and streaming disabled there are six.
     */
    private void buildFragmentList(int extCount){
        // Reuses the same list object when it already exists, clearing it instead of replacing it.
        if(mFragmentList == null){
            mFragmentList = new ArrayList<>();
        }else{
            mFragmentList.clear();
        }

        mFragmentList.add(mMenuFragment);
        mFragmentList.add(mPrintInfosFragment);
        mFragmentList.add(mJogFragment);
        mFragmentList.add(mTemperaturesFragment);
        // Ext1 shows extruders 2 to 5, so it is only needed past two extruders; Ext2 shows
        // extruders 6 to 9, so it is only needed past six.
        if(extCount > 2){
            mFragmentList.add(mTemperaturesFragmentExt1);
        }
        if(extCount > 6){
            mFragmentList.add(mTemperaturesFragmentExt2);
        }
        mFragmentList.add(mFilesFragment);
        mFragmentList.add(mCommandsFragment);
        // The streaming column, when enabled by the resource flag, is always the last one.
        if(getResources().getBoolean(R.bool.config_allow_feature_streaming)){
            mFragmentList.add(mStreamingFragment);
        }

    }

    @Override
    protected void onDestroy() {
        // Drops a pending connect guard so it cannot call showError on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        Wearable.MessageApi.removeListener(mGoogleApiClient, this);
        Wearable.DataApi.removeListener(mGoogleApiClient, this);
        // Tells the phone the watch is leaving, using the same connect message sent with true in
        // onWearMessageReady.
        WearMessageSender.sendConnectMessage(mMessenger, false);
        if(mGoogleApiClient.isConnected()){
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onEnterAmbient(Bundle ambientDetails) {
        super.onEnterAmbient(ambientDetails);
        updateAmbiantDisplay();
    }

    @Override
    public void onUpdateAmbient() {
        super.onUpdateAmbient();
        updateAmbiantDisplay();
    }

    @Override
    public void onExitAmbient() {
        updateAmbiantDisplay();
        super.onExitAmbient();
    }

    private void updateAmbiantDisplay() {
        if (isAmbient()) {
        }
    }

    public SharedPreferences getSettings() {
        return mSettings;
    }

    /**
     * The stored value is the phone's theme ordinal plus one, so 0 means no theme has been
     * received yet.
     */
    public int getThemeIndex(){
        return getSettings().getInt("theme-index", 0);

    }

    /**
     * Google API
     */

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d(TAG, "onConnected");

        // prepare Messenger
        mMessenger = new Messenger(mGoogleApiClient, this);

        // add listeners
        Wearable.MessageApi.addListener(mGoogleApiClient, this);
        // From this point on, phone messages reach onMessageReceived and data item changes reach
        // onDataChanged.
        Wearable.DataApi.addListener(mGoogleApiClient, this);

    }
    @Override
    public void onWearMessageReady(){
        Log.d(TAG, "onWearMessageReady");
        // Announces the watch to the phone; the phone's answer is the MOBILE_CONNECT_MSG branch of
        // onMessageReceived.
        WearMessageSender.sendConnectMessage(mMessenger, true);
        // Removing the callback before posting keeps only one guard pending, so each ready call
        // restarts the seven-second window.
        mHandler.removeCallbacks(mConnectGuardRunnerRunnable);
        mHandler.postDelayed(mConnectGuardRunnerRunnable, CONNECT_TIMEOUT_DELAY_MS);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");
        // Both failure callbacks replace the pager or loading view with the error screen.
        showError(R.string.google_api_connection_error_title, R.string.google_api_connection_failed_msg);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended");
        showError(R.string.google_api_connection_error_title, R.string.google_api_connection_suspended_msg);
    }

    /**
     * Google API Wearable
     */

    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        String event = messageEvent.getPath();
        // Every handled path carries a serialized DataMap as its payload.
        DataMap dataMap = DataMap.fromByteArray(messageEvent.getData());

        Log.d(TAG, "onMessageReceived: " + event);

        // Paths not listed below are ignored.
        switch (event) {
            case MOBILE_INFO_PATH:
                // Every key in an info message is optional, and only keys that are present change
                // anything. The server status goes to each fragment currently in the pager list.
                if (dataMap.containsKey(MOBILE_INFO_SERVER_STATUS)) {
                    String serverState = dataMap.getString(MOBILE_INFO_SERVER_STATUS);
                    for(FragmentWear fragment: mFragmentList){
                        fragment.setPrinterState(serverState);
                    }
                }
                // Extruders 0 and 1 and the bed go to the main temperatures fragment. EXT2 to EXT5
                // go to Ext1 slots 0 to 3, and EXT6 to EXT9 go to Ext2 slots 0 to 3. For example,
                // EXT7 becomes Ext2 slot 1.
                if (dataMap.containsKey(MOBILE_INFO_EXT0_CURRENT_TEMP)) {
                    float curTemp = dataMap.getFloat(MOBILE_INFO_EXT0_CURRENT_TEMP);
                    mTemperaturesFragment.setCurrentExt0(curTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT1_CURRENT_TEMP)) {
                    float curTemp = dataMap.getFloat(MOBILE_INFO_EXT1_CURRENT_TEMP);
                    mTemperaturesFragment.setCurrentExt1(curTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT2_CURRENT_TEMP)) {
                    float curTemp = dataMap.getFloat(MOBILE_INFO_EXT2_CURRENT_TEMP);
                    mTemperaturesFragmentExt1.setCurrentExtAt(0, curTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT3_CURRENT_TEMP)) {
                    float curTemp = dataMap.getFloat(MOBILE_INFO_EXT3_CURRENT_TEMP);
                    mTemperaturesFragmentExt1.setCurrentExtAt(1, curTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT4_CURRENT_TEMP)) {
                    float curTemp = dataMap.getFloat(MOBILE_INFO_EXT4_CURRENT_TEMP);
                    mTemperaturesFragmentExt1.setCurrentExtAt(2, curTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT5_CURRENT_TEMP)) {
                    float curTemp = dataMap.getFloat(MOBILE_INFO_EXT5_CURRENT_TEMP);
                    mTemperaturesFragmentExt1.setCurrentExtAt(3, curTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT6_CURRENT_TEMP)) {
                    float curTemp = dataMap.getFloat(MOBILE_INFO_EXT6_CURRENT_TEMP);
                    mTemperaturesFragmentExt2.setCurrentExtAt(0, curTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT7_CURRENT_TEMP)) {
                    float curTemp = dataMap.getFloat(MOBILE_INFO_EXT7_CURRENT_TEMP);
                    mTemperaturesFragmentExt2.setCurrentExtAt(1, curTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT8_CURRENT_TEMP)) {
                    float curTemp = dataMap.getFloat(MOBILE_INFO_EXT8_CURRENT_TEMP);
                    mTemperaturesFragmentExt2.setCurrentExtAt(2, curTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT9_CURRENT_TEMP)) {
                    float curTemp = dataMap.getFloat(MOBILE_INFO_EXT9_CURRENT_TEMP);
                    mTemperaturesFragmentExt2.setCurrentExtAt(3, curTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_BED_CURRENT_TEMP)) {
                    float curTemp = dataMap.getFloat(MOBILE_INFO_BED_CURRENT_TEMP);
                    mTemperaturesFragment.setCurrentBed(curTemp);
                }

                // Target temperatures use the same extruder-to-fragment slot mapping as the
                // current temperatures above.
                if (dataMap.containsKey(MOBILE_INFO_EXT0_TARGET_TEMP)) {
                    float targTemp = dataMap.getFloat(MOBILE_INFO_EXT0_TARGET_TEMP);
                    mTemperaturesFragment.setTargetExt0(targTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT1_TARGET_TEMP)) {
                    float targTemp = dataMap.getFloat(MOBILE_INFO_EXT1_TARGET_TEMP);
                    mTemperaturesFragment.setTargetExt1(targTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT2_TARGET_TEMP)) {
                    float targTemp = dataMap.getFloat(MOBILE_INFO_EXT2_TARGET_TEMP);
                    mTemperaturesFragmentExt1.setTargetExtAt(0, targTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT3_TARGET_TEMP)) {
                    float targTemp = dataMap.getFloat(MOBILE_INFO_EXT3_TARGET_TEMP);
                    mTemperaturesFragmentExt1.setTargetExtAt(1, targTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT4_TARGET_TEMP)) {
                    float targTemp = dataMap.getFloat(MOBILE_INFO_EXT4_TARGET_TEMP);
                    mTemperaturesFragmentExt1.setTargetExtAt(2, targTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT5_TARGET_TEMP)) {
                    float targTemp = dataMap.getFloat(MOBILE_INFO_EXT5_TARGET_TEMP);
                    mTemperaturesFragmentExt1.setTargetExtAt(3, targTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT6_TARGET_TEMP)) {
                    float targTemp = dataMap.getFloat(MOBILE_INFO_EXT6_TARGET_TEMP);
                    mTemperaturesFragmentExt2.setTargetExtAt(0, targTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT7_TARGET_TEMP)) {
                    float targTemp = dataMap.getFloat(MOBILE_INFO_EXT7_TARGET_TEMP);
                    mTemperaturesFragmentExt2.setTargetExtAt(1, targTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT8_TARGET_TEMP)) {
                    float targTemp = dataMap.getFloat(MOBILE_INFO_EXT8_TARGET_TEMP);
                    mTemperaturesFragmentExt2.setTargetExtAt(2, targTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_EXT9_TARGET_TEMP)) {
                    float targTemp = dataMap.getFloat(MOBILE_INFO_EXT9_TARGET_TEMP);
                    mTemperaturesFragmentExt2.setTargetExtAt(3, targTemp);
                }
                if (dataMap.containsKey(MOBILE_INFO_BED_TARGET_TEMP)) {
                    float targTemp = dataMap.getFloat(MOBILE_INFO_BED_TARGET_TEMP);
                    mTemperaturesFragment.setTargetBed(targTemp);
                }

                // The two progress values are doubles, while remaining time and print time are
                // read as ints.
                if (dataMap.containsKey(MOBILE_INFO_PRINT_TIME_PROGRESS)) {
                    double printTimeProgress = dataMap.getDouble(MOBILE_INFO_PRINT_TIME_PROGRESS);
                    mPrintInfosFragment.setTimeProgress(printTimeProgress);
                }
                if (dataMap.containsKey(MOBILE_INFO_PRINT_GCODE_PROGRESS)) {
                    double printGcodeProgress = dataMap.getDouble(MOBILE_INFO_PRINT_GCODE_PROGRESS);
                    mPrintInfosFragment.setGcodeProgress(printGcodeProgress);
                }
                if (dataMap.containsKey(MOBILE_INFO_PRINT_REMAINING_TIME)) {
                    int printRemainingTime = dataMap.getInt(MOBILE_INFO_PRINT_REMAINING_TIME);
                    mPrintInfosFragment.setRemainingTime(printRemainingTime);
                }
                if (dataMap.containsKey(MOBILE_INFO_PRINT_TIME)) {
                    int printTime = dataMap.getInt(MOBILE_INFO_PRINT_TIME);
                    mPrintInfosFragment.setPrintTime(printTime);
                }
                if (dataMap.containsKey(MOBILE_INFO_PRINT_FILE)) {
                    String printFile = dataMap.getString(MOBILE_INFO_PRINT_FILE);
                    mPrintInfosFragment.setPrintFile(printFile);
                }

                break;
            case MOBILE_CONNECT_PATH:
                // check if this message is the first to connect, or the result of the printer connect request
                if(dataMap.containsKey(MOBILE_CONNECT_MSG)){
                    // Any reply cancels the timeout guard, even one that reports no connection.
                    mHandler.removeCallbacks(mConnectGuardRunnerRunnable);
                    boolean connected = dataMap.getBoolean(MOBILE_CONNECT_MSG);
                    // The language, sort method and theme arrive as enum ordinals and must be
                    // valid indexes into their enum's values(). Sort method and theme fall back to
                    // ordinal 0 when their keys are absent.
                    LocaleTool.Language language = LocaleTool.Language.values()[dataMap.getInt(MOBILE_CONFIG_LANGUAGE)];
                    int extCount = dataMap.getInt(MOBILE_CONFIG_EXT_COUNT);
                    boolean hotBed = dataMap.getBoolean(MOBILE_CONFIG_ENABLE_HOT_BED);
                    int maxFan = dataMap.getInt(MOBILE_CONFIG_MAX_FAN);
                    int maxExt0 = dataMap.getInt(MOBILE_CONFIG_MAX_EXT0);
                    int maxExt1 = dataMap.getInt(MOBILE_CONFIG_MAX_EXT1);
                    int maxExt2 = dataMap.getInt(MOBILE_CONFIG_MAX_EXT2);
                    int maxExt3 = dataMap.getInt(MOBILE_CONFIG_MAX_EXT3);
                    int maxExt4 = dataMap.getInt(MOBILE_CONFIG_MAX_EXT4);
                    int maxExt5 = dataMap.getInt(MOBILE_CONFIG_MAX_EXT5);
                    int maxExt6 = dataMap.getInt(MOBILE_CONFIG_MAX_EXT6);
                    int maxExt7 = dataMap.getInt(MOBILE_CONFIG_MAX_EXT7);
                    int maxExt8 = dataMap.getInt(MOBILE_CONFIG_MAX_EXT8);
                    int maxExt9 = dataMap.getInt(MOBILE_CONFIG_MAX_EXT9);
                    int maxBed = dataMap.getInt(MOBILE_CONFIG_MAX_BED);
                    boolean invertX = dataMap.getBoolean(MOBILE_CONFIG_INVERT_X);
                    boolean invertY = dataMap.getBoolean(MOBILE_CONFIG_INVERT_Y);
                    boolean invertZ = dataMap.getBoolean(MOBILE_CONFIG_INVERT_Z);
                    AppConfig.SortMethod sortMethod = AppConfig.SortMethod.values()[dataMap.getInt(MOBILE_CONFIG_SORT_METHOD, 0)];
                    AppConfig.Theme theme = AppConfig.Theme.values()[dataMap.getInt(MOBILE_CONFIG_THEME_ORDINAL, 0)];

                    // apply theme
                    getSettings().edit().putInt("theme-index", theme.ordinal() + 1).commit();
                    ThemeManager.applyTheme(this, mContainer, theme.ordinal() + 1);

                    // apply language
                    LocaleTool.updateLocale(this, language.getLocale());
                    getSettings().edit().putInt("language-index", language.ordinal()).commit();

                    // configure fragments
                    mMenuFragment.setExtCount(extCount);
                    mJogFragment.setInvertions(invertX, invertY, invertZ);
                    mTemperaturesFragment.setConfiguration(extCount, hotBed, maxFan, maxExt0, maxExt1, maxBed);
                    mTemperaturesFragmentExt1.setConfiguration(extCount, maxExt2, maxExt3, maxExt4, maxExt5);
                    mTemperaturesFragmentExt2.setConfiguration(extCount, maxExt6, maxExt7, maxExt8, maxExt9);
                    mFilesFragment.setSortMethod(sortMethod);

                    Log.i(TAG, "Printoid has connected OctoPrint: "+ connected);
                    // The loading view is hidden whether or not the phone reached OctoPrint.
                    mRlLoadingContainer.setVisibility(View.GONE);

                    // build fragment list with ext number configuration
                    buildFragmentList(extCount);

                    if (connected) {
                        mFlErrorContainer.setVisibility(View.GONE);
                        mGridViewPager.setVisibility(View.VISIBLE);
                        // A new adapter is built on every connect reply from the freshly rebuilt
                        // list, so column count changes take effect.
                        mGridViewPager.setAdapter(new GridViewPagerAdapter(getFragmentManager(), mFragmentList));
                        mGridViewPager.setOnPageChangeListener(this);
                    } else {
                        // When the phone reports no connection, the pager stays hidden and the
                        // error screen is shown.
                        showError(R.string.error_octoprint_connection_title, R.string.error_octoprint_connection_msg);
                    }

                }else if(dataMap.containsKey(MOBILE_CONNECT_PRINTER_MSG)){

                    // Matching flags update the menu: both true means connected and both false
                    // means disconnected. A request flag of true with no connection shows the
                    // connection error, and the opposite case shows the disconnection error.
                    boolean request    = dataMap.getBoolean(MOBILE_CONNECT_PRINTER_RQST_MSG);
                    boolean connection = dataMap.getBoolean(MOBILE_CONNECT_PRINTER_MSG);

                    if(request && connection){
                        mMenuFragment.onPrinterConnection(true);
                    }else if(!request && !connection){
                        mMenuFragment.onPrinterConnection(false);
                    }else if(request) {
                        showError(R.string.printer_connection_error_title, R.string.printer_connection_error_msg);
                    }else{
                        showError(R.string.printer_disconnection_error_title, R.string.printer_disconnection_error_msg);
                    }
                }
                break;

            case MOBILE_EVENT_PATH:
                if (dataMap.containsKey(MOBILE_EVENT_PRINT_ENDED)) {
                    dataMap.getBoolean(MOBILE_EVENT_PRINT_ENDED);
                }
                break;

            // Expects a JSON array of objects, each with name, command and an integer type. Any
            // JSONException discards the whole update, so the commands fragment keeps its previous
            // list.
            case MOBILE_COMMANDS_PATH:
                try {
                    String jSonArray = dataMap.getString(MOBILE_COMMANDS_ARRAY);
                    ArrayList<Command> commandList = new ArrayList<>();
                    JSONArray arr = new JSONArray(jSonArray);

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        Command command = new Command();

                        command.name = obj.getString("name");
                        command.command = obj.getString("command");
                        // The type is an ordinal and must index into Command.Type.values().
                        command.type = Command.Type.values()[obj.getInt("type")];
                        commandList.add(command);
                    }

                    mCommandsFragment.setCommands(commandList);

                } catch (JSONException e) {
                    Log.e(TAG, "onMessageReceived.MOBILE_COMMANDS_ARRAY.JSONException:", e);
                }
                break;

            // Each object must have all thirteen fields read below. One missing or mistyped field
            // throws JSONException, which drops the entire list, not just that file.
            case MOBILE_FILES_PATH:
                if(dataMap.containsKey(MOBILE_FILES_ARRAY)){
                    try {
                        String jSonArray = dataMap.getString(MOBILE_FILES_ARRAY);
                        ArrayList<FileDetails> fileList = new ArrayList<>();
                        JSONArray arr = new JSONArray(jSonArray);

                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);
                            FileDetails file = new FileDetails();

                            file.setName(obj.getString("name"));
                            file.setType(obj.getString("type"));
                            file.setPath(obj.getString("path"));
                            file.setOrigin(obj.getString("origin"));
                            // Size, length and volume are read as doubles and narrowed to float.
                            file.setSize((float) obj.getDouble("size"));
                            file.setDate(obj.getLong("date"));
                            file.setLength((float) obj.getDouble("length"));
                            file.setVolume((float) obj.getDouble("volume"));
                            file.setEstimatedPrintTime(obj.getInt("estimatedPrintTime"));
                            file.setNumberFailure(obj.getInt("numberFailure"));
                            file.setNumberSuccess(obj.getInt("numberSuccess"));
                            file.setLastPrintDate(obj.getLong("lastPrintDate"));
                            file.setLastPrintSucceed(obj.getBoolean("lastPrintSucceed"));

                            fileList.add(file);
                        }

                        mFilesFragment.setFiles(fileList);

                    } catch (JSONException e) {
                        Log.e(TAG, "onMessageReceived.MOBILE_FILES_ARRAY.JSONException:", e);
                    }
                }
                break;
        }

    }

    /**
     * Pager page change listeners
     */

    @Override
    public void onPageScrolled(int row, int column, float rowOffset, float columnOffset, int rowOffsetPixels, int columnOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Compares the fragment at the selected column against the streaming and temperatures
     * fragments. Selecting the temperatures column shows its warning only the first time.
     */
    @Override
    public void onPageSelected(int row, int column) {
        // find if the streaming fragment is on current position
        boolean selected = false;

        for(int i = 0 ; i < mFragmentList.size() ; i++){
            if(mFragmentList.get(column).equals(mStreamingFragment)) {
                selected = true;
                break;
            }else if(mFragmentList.get(column).equals(mTemperaturesFragment)){
                if(!mWarningSliderShown) {
                    mTemperaturesFragment.showWarning();
                    mWarningSliderShown = true;
                }
                break;
            }
        }

        // Any column other than streaming sets this to false, which stops frame requests.
        mStreamingSelected = selected;

        // Selecting the streaming column sends the first frame request. setBitmap later receives
        // this activity as its OnRequestNextFrameListener.
        if(getResources().getBoolean(R.bool.config_allow_feature_streaming) && mStreamingSelected){
            onRequestNextFrame();
        }
    }

    /**
     * DataApi
     */

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        Log.d(TAG, "onDataChanged: " + dataEventBuffer);

        for (DataEvent event : dataEventBuffer) {
            // Only changed items are handled; deleted items and paths other than IMAGES_PATH are
            // ignored, as are images when streaming is disabled.
            if (event.getType() == DataEvent.TYPE_CHANGED) {

                // DataItem changed
                DataItem item = event.getDataItem();

                if (item.getUri().getPath().equals(IMAGES_PATH)) {
                    if(getResources().getBoolean(R.bool.config_allow_feature_streaming)) {
                        final DataMapItem dataMapItem = DataMapItem.fromDataItem(item);
                        final Asset profileAsset = dataMapItem.getDataMap().getAsset(IMAGE);
                        // loadBitmapFromAsset blocks on a connect and an await, so it runs on a
                        // new thread. The result is posted back to the UI thread before the
                        // fragment gets it, and that result may be null.
                        new Thread() {
                            @Override
                            public void run() {
                                final Bitmap bmp = loadBitmapFromAsset(profileAsset);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mStreamingFragment.setBitmap(bmp, MainWearActivity.this);
                                    }
                                });
                            }
                        }.start();
                    }
                }
            }
        }
    }

    @Override
    public void onRequestNextFrame() {
        // Sends nothing once the user has left the streaming column, so the request chain stops
        // there.
        if(mStreamingSelected) {
            WearMessageSender.sendRequestStreamingFrameCommand(getMessenger());
        }
    }
    /**
     * Blocking helper that must not run on the main thread. It throws on a null asset. It returns
     * null if the client cannot connect within 3000 ms or no stream is available, and otherwise
     * returns whatever decodeStream produces.
     */
    public Bitmap loadBitmapFromAsset(Asset asset) {
        if (asset == null) {
            throw new IllegalArgumentException("Asset must be non-null");
        }

        ConnectionResult result =
                mGoogleApiClient.blockingConnect(3000, TimeUnit.MILLISECONDS);
        if (!result.isSuccess()) {
            return null;
        }
        // convert asset into a file descriptor and block until it's ready
        InputStream assetInputStream = Wearable.DataApi.getFdForAsset(
                mGoogleApiClient, asset).await().getInputStream();

        if (assetInputStream == null) {
            Log.e(TAG, "Requested an unknown Asset.");
            return null;
        }
        // decode the stream into a bitmap
        Bitmap bitmap = BitmapFactory.decodeStream(assetInputStream);
        try {
            assetInputStream.close();
        } catch (IOException ignored) {
        }
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file details result. After handing it to the files fragment, a "load"
        // or "print" action jumps to the print infos column.
        if(requestCode == FileDetailsActivity.FILE_DETAILS_ACTIVITY_CODE){
            mFilesFragment.onFileResult(resultCode, data);
            if(data != null && data.getExtras() != null){
                // A missing action defaults to an empty string, which matches no case, so the
                // pager stays where it is.
                String action = data.getExtras().getString(WEAR_FILES_ACTION, "");
                switch(action){
                    case WEAR_FILES_ACTION_LOAD:
                    case WEAR_FILES_ACTION_PRINT:
                        // Column 1 is always the print infos fragment, per buildFragmentList.
                        goToPage(1);
                        break;
                }
            }
        }
    }

    /**
     * Vibrates, hides the loading view and pager, and puts a new FragmentError in the error
     * container. The title and message strings are passed under the "title" and "message" keys.
     * Each call replaces the error fragment already shown.
     */
    private void showError(@StringRes int title, @StringRes int message){
        mVibration.error();
        mRlLoadingContainer.setVisibility(View.GONE);
        mGridViewPager.setVisibility(View.GONE);
        mFlErrorContainer.setVisibility(View.VISIBLE);

        FragmentError errorFragment = new FragmentError();
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(title));
        bundle.putString("message", getString(message));
        errorFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(mFlErrorContainer.getId(), errorFragment).commit();

    }

    /**
     * Column change in row 0. It does nothing while the pager is hidden, that is during loading or
     * on the error screen.
     */
    public void goToPage(int page){
        if(mGridViewPager.getVisibility() == View.VISIBLE) {
            mGridViewPager.setCurrentItem(0, page);
        }
    }

    /**
     * Fires CONNECT_TIMEOUT_DELAY_MS after onWearMessageReady unless a connect reply or onDestroy
     * removed it first. Removing its own callbacks also drops any duplicate still queued.
     */
    private Runnable mConnectGuardRunnerRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(mConnectGuardRunnerRunnable);
            showError(R.string.google_api_connection_error_title, R.string.google_api_connection_failed_timeout_msg);
        }
    };

    /**
     * Null until onConnected has run.
     */
    public Messenger getMessenger(){
        return mMessenger;
    }
}
