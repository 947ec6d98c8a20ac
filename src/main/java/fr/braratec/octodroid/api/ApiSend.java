/*
 * Builds OctoPrint REST request bodies for connection, printhead, job, temperature, fan, file,
 * timelapse, slicing, system and G-code actions, and hands most of them to sendCommand with the
 * server address and key read from Memory.User, returning only the result's success flag. Bodies
 * are assembled by string concatenation, so string arguments land in the JSON exactly as given and
 * numeric ones must already be valid JSON literals. File and timelapse deletion, upload and folder
 * creation instead set up their own loopj HTTP clients with the API key header, optional basic
 * auth and a timeout, and report outcomes through response handlers. The fan, feed rate and flow
 * rate helpers go through sendGcodeLines, which turns comma-separated input into a commands array.
 */
package fr.braratec.octodroid.api;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ApiSend extends Api {
  /**
   * Timeouts in milliseconds: 30 s gives 30000 for deletes and folder creation, 60 s gives 60000
   * for uploads; both fit easily in an int.
   */
  private static final int SHORT_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(30L);
  private static final int LONG_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(60L);

  /**
   * Callback handed by createFolder to CreateFolderResponseHandler; createFolder accepts null for
   * it.
   */
  public interface OnCommandListener {
    void onCommandSent(boolean success);
  }

  /**
   * Upload callbacks: uploadFile itself calls onFileUploadStart just before posting,
   * onFileUploadError(-1) when the file can't be read and onFileUploadError(415) for a refused
   * extension; the remaining calls come from FileUploadResponseHandler.
   */
  public interface OnFileUploadStatus {
    void onFileUploadError(int statusCode);

    void onFileUploadStart();

    void onProgress(int progress);

    void onFileUploaded();
  }

  /**
   * Connection API commands
   **/

  public static boolean connect(Context context, String save, String autoConnect, String baudrate, String printer) {
    // Slashes in the port are escaped, e.g. "/dev/ttyUSB0" becomes "\/dev\/ttyUSB0"; baudrate,
    // save and autoConnect are inserted unquoted, so they must be literals such as 115200, true or
    // false.
    String jsonBody = "{\n"
        + "  \"command\": \"connect\",\n"
        + "  \"port\": \"" + printer.replace("/", "\\/") + "\",\n"
        + "  \"baudrate\": " + baudrate + ",\n"
        + "  \"save\": " + save + ",\n"
        + "  \"autoconnect\": " + autoConnect + "\n"
        + "}";
    // Posts to the "connection" endpoint; the boolean is only the success field of the returned
    // result, as in every sendCommand-based method here.
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "connection", jsonBody).success;
  }

  public static boolean disconnect(Context context) {
    String jsonBody = "{\n"
        + "  \"command\": \"disconnect\"\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "connection", jsonBody).success;
  }

  /**
   * Printer API commands (printhead)
   **/

  public static boolean goX(Context context, String x) {
    // Jog body naming one axis; x is inserted unquoted, so "10" becomes the number 10. goZ and goY
    // differ only in the key.
    String jsonBody = "{\n"
        + "  \"command\": \"jog\",\n"
        + "  \"x\": " + x + "\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "printer/printhead", jsonBody).success;
  }

  public static boolean goZ(Context context, String z) {
    String jsonBody = "{\n"
        + "  \"command\": \"jog\",\n"
        + "  \"z\": " + z + "\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "printer/printhead", jsonBody).success;
  }

  public static boolean goY(Context context, String y) {
    String jsonBody = "{\n"
        + "  \"command\": \"jog\",\n"
        + "  \"y\": " + y + "\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "printer/printhead", jsonBody).success;
  }

  /**
   * Home bodies list axes as a JSON array; the five home methods differ only in which of x, y and
   * z appear.
   */
  public static boolean goHomeXYZ(Context context) {
    String jsonBody = "{\n"
        + "  \"command\": \"home\",\n"
        + "  \"axes\": [\"x\", \"y\", \"z\"]\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "printer/printhead", jsonBody).success;
  }

  public static boolean goHomeXY(Context context) {
    String jsonBody = "{\n"
        + "  \"command\": \"home\",\n"
        + "  \"axes\": [\"x\", \"y\"]\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "printer/printhead", jsonBody).success;
  }

  public static boolean goHomeY(Context context) {
    String jsonBody = "{\n"
        + "  \"command\": \"home\",\n"
        + "  \"axes\": [\"y\"]\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "printer/printhead", jsonBody).success;
  }

  public static boolean goHomeZ(Context context) {
    String jsonBody = "{\n"
        + "  \"command\": \"home\",\n"
        + "  \"axes\": [\"z\"]\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "printer/printhead", jsonBody).success;
  }

  public static boolean goHomeX(Context context) {
    String jsonBody = "{\n"
        + "  \"command\": \"home\",\n"
        + "  \"axes\": [\"x\"]\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "printer/printhead", jsonBody).success;
  }

  /**
   * Job API commands
   **/

  public static boolean stopPrint(Context context) {
    // Job actions post a bare command name to "job"; cancel, start and pause are the three built
    // here.
    String jsonBody = "{\n"
        + "  \"command\": \"cancel\"\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "job", jsonBody).success;
  }

  public static boolean startPrint(Context context) {
    String jsonBody = "{\n"
        + "  \"command\": \"start\"\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "job", jsonBody).success;
  }

  public static boolean pausePrint(Context context) {
    String jsonBody = "{\n"
        + "  \"command\": \"pause\"\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "job", jsonBody).success;
  }

  /**
   * Printer API commands (Bed/Extruders)
   **/

  public static boolean setBedTemperature(Context context, String temperature) {
    // The bed uses a single "target" number, while setExtTemperature nests values under "targets"
    // by tool name.
    String jsonBody = "{\n"
        + "  \"command\": \"target\",\n"
        + "  \"target\": " + temperature + "\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "printer/bed", jsonBody).success;
  }

  public static boolean setExtTemperature(Context context, int extruder, String temperature) {
    // Tool temperatures are keyed by "tool" plus the index, e.g. extruder 1 and "210" give
    // {"targets": {"tool1": 210}}.
    String jsonBody = "{\n"
        + "  \"command\": \"target\",\n"
        + "  \"targets\": {\n"
        + "    \"tool" + extruder + "\": " + temperature + "\n"
        + "  }\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "printer/tool", jsonBody).success;
  }

  public static boolean selectTool(Context context, int extruder) {
    // The tool name is quoted here, e.g. extruder 0 gives "tool": "tool0".
    String jsonBody = "{\n"
        + "  \"command\": \"select\",\n"
        + "  \"tool\": \"tool" + extruder + "\"\n"
        + "}";

    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "printer/tool", jsonBody).success;
  }

  public static boolean extrude(Context context, String length) {
    // length is inserted unquoted as the amount, so it must be a numeric literal.
    String jsonBody = "{\n"
        + "  \"command\": \"extrude\",\n"
        + "  \"amount\": " + length + "\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "printer/tool", jsonBody).success;
  }

  public static boolean setFanSpeed(Context context, int fanIdentifier, int speed) {
    // With more than one configured fan, the index is appended after the prefix from
    // AppConfig.getFanCountId(); if that returns "P", speed 255 and fan 1 give "M106 S255 P1".
    // Otherwise the index is dropped. Locale.US keeps the digits ASCII, and the surrounding quotes
    // in the format are kept by quote().
    if (AppConfig.getFansCount() > 1) {
      return sendCommandGcode(context, String.format(Locale.US, "\"M106 S%d %s%d\"", speed, AppConfig.getFanCountId(), fanIdentifier));
    } else {
      return sendCommandGcode(context, String.format(Locale.US, "\"M106 S%d\"", speed));
    }
  }

  public static boolean setFeedrate(Context context, int speed) {
    // M220 and M221 take a percentage in S, sent as one quoted command.
    return sendCommandGcode(context, String.format(Locale.US, "\"M220 S%d\"", speed));
  }

  public static boolean setFlowrate(Context context, int speed) {
    return sendCommandGcode(context, String.format(Locale.US, "\"M221 S%d\"", speed));
  }

  public static boolean sliceFile(final Context context, String filename, final String location, String nameSlicer, String nameGconde, String printerProfile, String qualityProfile, final Api.AfterSlicing after) {
    // The body is left open after "profile" so exactly one closing key follows: PRINT adds
    // "print": true, SELECT adds "select": true, and any other value, null included, adds
    // "select": false.
    String jsonBody = "{\n"
        + "  \"command\": \"slice\",\n"
        + "  \"slicer\": \"" + nameSlicer + "\",\n"
        + "  \"gcode\": \"" + nameGconde + "\",\n"
        + "  \"printerProfile\": \"" + printerProfile + "\",\n"
        + "  \"profile\": \"" + qualityProfile + "\",\n";
    if (after == Api.AfterSlicing.PRINT) {
      jsonBody += "  \"print\": true\n";
    } else if (after == Api.AfterSlicing.SELECT) {
      jsonBody += "  \"select\": true\n";
    } else {
      jsonBody += "  \"select\": false\n";
    }
    jsonBody += "}";

    // The target is files/<location>/<filename>, with filename placed in the path as given.
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "files/" + location + "/" + filename, jsonBody).success;
  }

  public static boolean sendTimelapseConfig(Context context, Memory.TimelapseConfig.Type type, int fps, int postroll, boolean retractZHop, int retractionInterval, double retractionHeight) {
    String json;

    // OFF sends only the type, with no trailing comma; every other type adds fps and postRoll with
    // a comma left open for the type-specific key.
    if (type == Memory.TimelapseConfig.Type.OFF) {
      json = "{\n"
          + "  \"type\":\"" + type.type + "\"\n";
    } else {
      json = "{\n"
          + "  \"type\":\"" + type.type + "\",\n";
      json += "  \"fps\":" + fps + ",\n";
      json += "  \"postRoll\":" + postroll + ",\n";
    }

    // TIMED fills capturePostRoll from retractZHop and interval from retractionInterval; ZHOP
    // fills retractionZHop from retractionHeight.
    if (type == Memory.TimelapseConfig.Type.TIMED) {
      json += "  \"capturePostRoll\":" + retractZHop + ",\n";
      json += "  \"interval\":" + retractionInterval + "\n";

    } else if (type == Memory.TimelapseConfig.Type.ZHOP) {
      json += "  \"retractionZHop\":" + retractionHeight + "\n";
    }

    json += "}";

    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "timelapse", json).success;
  }

  public static boolean renderTimelapse(Context context, @NonNull String timelapse) {
    String jsonBody = "{\n"
        + "  \"command\": \"render\"\n"
        + "}";

    // The timelapse name becomes the last path segment; the body carries only the render command.
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "timelapse/unrendered/" + timelapse, jsonBody).success;
  }

  public static boolean printFile(Context context, String filename, String location) {
    // "~" is percent-encoded before the name enters the URL path, e.g. "part~1.gcode" becomes
    // "part%7E1.gcode"; no other character is changed.
    if (filename.contains("~")) {
      filename = filename.replace("~", "%7E");
    }

    // select with print true asks the server to select and start the file; loadFile sends the same
    // body with print false.
    String jsonBody = "{\n"
        + "  \"command\": \"select\",\n"
        + "  \"print\": true\n"
        + "}";

    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "files/" + location + "/" + filename, jsonBody).success;
  }

  public static boolean loadFile(Context context, String filename, String location) {
    if (filename.contains("~")) {
      filename = filename.replace("~", "%7E");
    }
    String jsonBody = "{\n"
        + "  \"command\": \"select\",\n"
        + "  \"print\": false\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "files/" + location + "/" + filename, jsonBody).success;
  }

  public static boolean moveFile(Context context, String filename, String destination) {
    // The source is always under files/local; destination is quoted in the body.
    String jsonBody = "{\n"
        + "  \"command\": \"move\",\n"
        + "  \"destination\":\"" + destination + "\"\n"
        + "}";
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "files/local/" + filename, jsonBody).success;
  }

  public static boolean deleteFile(Context context, String filename, String location) {
    // A worker thread gets a Looper on its first call; a thread that has one keeps it.
    // deleteTimelapse does the same.
    if (Looper.myLooper() == null) {
      // Prepared before the SyncHttpClient below is created and used.
      Looper.prepare();
    }

    if (filename.contains("~")) {
      filename = filename.replace("~", "%7E");
    }

    // The key is sent twice: as the apikey query parameter and, unless the URL contains
    // "/apps/auth", as the X-Api-Key header.
    String url = buildApiUrl(Memory.User.getIp(), "files/" + location + "/" + filename + "?apikey=" + OctoPrintProfile.getApiKey(), OctoPrintProfile.isEnableSSL());

    // SyncHttpClient runs the request on the calling thread, so this method blocks until the
    // delete finishes or times out.
    SyncHttpClient client = new SyncHttpClient();
    client.addHeader("Content-Type", "application/json");

    if (!url.contains("/apps/auth"))
      client.addHeader("X-Api-Key", OctoPrintProfile.getApiKey());
    if (Memory.User.isBasicAuthEnabled())
      client.setBasicAuth(Memory.User.getBasicAuthUsername(), Memory.User.getBasicAuthPassword());
    client.setTimeout(SHORT_TIMEOUT);
    client.setResponseTimeout(SHORT_TIMEOUT);
    // The outcome reaches only DeleteFileResponseHandler; true is returned once the call returns,
    // whatever the server answered.
    client.delete(context, url, new DeleteFileResponseHandler(context));
    return true;
  }

  public static boolean deleteTimelapse(Context context, String filename) {
    if (Looper.myLooper() == null) {
      Looper.prepare();
    }

    // Same flow as deleteFile, but the path is timelapse/<filename> with no "~" replacement, and
    // DeleteTimelapseResponseHandler receives the outcome.
    String url = buildApiUrl(Memory.User.getIp(), "timelapse/" + filename + "?apikey=" + OctoPrintProfile.getApiKey(), OctoPrintProfile.isEnableSSL());

    SyncHttpClient client = new SyncHttpClient();
    client.addHeader("Content-Type", "application/json");

    if (!url.contains("/apps/auth"))
      client.addHeader("X-Api-Key", OctoPrintProfile.getApiKey());
    if (Memory.User.isBasicAuthEnabled())
      client.setBasicAuth(Memory.User.getBasicAuthUsername(), Memory.User.getBasicAuthPassword());
    client.setTimeout(SHORT_TIMEOUT);
    client.setResponseTimeout(SHORT_TIMEOUT);
    client.delete(context, url, new DeleteTimelapseResponseHandler(context));
    return true;
  }

  /**
   * FILE API commands
   **/
  public static void uploadFile(@NonNull Context context, @NonNull String ip, @NonNull String api, @NonNull File file, @Nullable String path, @NonNull String location, @Nullable OnFileUploadStatus listener) {
    // Creates a fresh client; the other overload takes a caller's client and changes its header,
    // timeouts and basic auth.
    uploadFile(context, new AsyncHttpClient(), ip, api, file, path, location, listener);
  }

  public static void uploadFile(@NonNull Context context, @NonNull AsyncHttpClient client, @NonNull String ip, @NonNull String api, @NonNull File file, @Nullable String path, @NonNull String location, @Nullable OnFileUploadStatus listener) {

    // Files other than .gcode, .gco or .stl are refused only when a listener can be told so
    if ((file.getName().toLowerCase(Locale.getDefault()).endsWith(".gcode") || file.getName().toLowerCase(Locale.getDefault()).endsWith(".gco")) || file.getName().toLowerCase(Locale.getDefault()).endsWith(".stl") || listener == null) {
        // Uses the api argument, not the key from OctoPrintProfile that the delete methods read.
        client.addHeader("X-Api-Key", api);
        client.setTimeout(LONG_TIMEOUT);
        client.setResponseTimeout(LONG_TIMEOUT);

        if (Memory.User.isBasicAuthEnabled()) {
            client.setBasicAuth(Memory.User.getBasicAuthUsername(), Memory.User.getBasicAuthPassword());
        }

        RequestParams params = new RequestParams();
        try {
            // put throws when the file can't be found; the listener then gets -1 and no request is
            // sent.
            params.put("file", file);
        } catch (FileNotFoundException e) {
            Log.e("ApiSend", "upload.FileNotFoundException: " + e.getMessage());
            if (listener != null)
                listener.onFileUploadError(-1);
            return;
        }

        // Null and empty paths are both skipped.
        if (!TextUtils.isEmpty(path)) {
            params.put("path", path);
        }

        if (listener != null) {
            // Fired before the POST, so it always comes ahead of any handler callback.
            listener.onFileUploadStart();
        }


        // Multipart POST to files/<location>; progress and completion flow through
        // FileUploadResponseHandler, which may receive a null listener.
        client.post(context, buildApiUrl(ip, "files/" + location, OctoPrintProfile.isEnableSSL()), params, new FileUploadResponseHandler(listener));
    } else {
        // Reached only with a non-null listener; 415 is the HTTP status for an unsupported media
        // type.
        listener.onFileUploadError(415);
    }

  }

  /**
   * FOLDER API commands
   **/
  public static void createFolder(@NonNull Activity activity, @NonNull String ip, @NonNull String api, @NonNull String folder, @Nullable String path, @Nullable OnCommandListener listener) {
    // Posts foldername and an optional path as form fields to files/local; the activity goes only
    // to the response handler.
    AsyncHttpClient client = new AsyncHttpClient();

    client.addHeader("X-Api-Key", api);
    client.setTimeout(SHORT_TIMEOUT);
    client.setResponseTimeout(SHORT_TIMEOUT);

    if (Memory.User.isBasicAuthEnabled()) {
      client.setBasicAuth(Memory.User.getBasicAuthUsername(), Memory.User.getBasicAuthPassword());
    }

    RequestParams params = new RequestParams();
    params.put("foldername", folder);

    if (!TextUtils.isEmpty(path)) {
      params.put("path", path);
    }

    client.post(buildApiUrl(ip, "files/local", OctoPrintProfile.isEnableSSL()), params, new CreateFolderResponseHandler(activity, listener));
  }

  /**
   * Slicing API commands
   **/

  public static boolean addSlicerProfile(@NonNull Context context, @NonNull String slicer, @NonNull String id, @NonNull String body) {
    // Profiles live at slicing/<slicer>/profiles/<id>; add sends body unchanged, delete passes a
    // null body, and both pass closeAfter false with their own ApiSlicerProfileAction.
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "slicing/" + slicer + "/profiles/" + id, body, false, ApiSlicerProfileAction.AddSlicerProfile).success;
  }

  public static boolean deleteSlicerProfile(@NonNull Context context, @NonNull String slicer, @NonNull String id) {
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), "slicing/" + slicer + "/profiles/" + id, null, false, ApiSlicerProfileAction.DeleteSlicerProfile).success;
  }

  /**
   * SYSTEM API commands
   **/
  public static boolean sendSystemCommand(Context context, String url) {
    // url is used directly as the endpoint path, with no body.
    return sendCommand(context, Memory.User.getIp(), Memory.User.getApi(), url, null).success;
  }

  /**
   * GCODE API command
   **/
  public static boolean sendCommandGcode(@NonNull Context context, @NonNull String code) {
    // Sends without closing afterwards; e.g. "G28" becomes {"command": "G28"}.
    return sendGcodeLines(context, Memory.User.getIp(), Memory.User.getApi(), code, false).success;
  }

  static Api.Result sendGcodeLines(Context context, String ip, String api, @NonNull String code, boolean closeAfter) {
    String json;

    // Any comma switches to the array form: "G28,G1 X10" gives commands ["G28", "G1 X10"]. Parts
    // are not trimmed, so a space after a comma stays in the command text.
    if (code.contains(",")) {
      String[] commands = code.split(",");
      String lines = "";

      for (int i = 0; i < commands.length; i++) {
        String command = commands[i];
        command = quote(command);

        // Only the last entry lacks a trailing comma, keeping the array valid.
        if (i < commands.length - 1) {
          lines += "    " + command + ",\n";
        } else {
          lines += "    " + command;
        }
      }
      json = "{\n"
          + "  \"commands\": [\n" + lines + "\n"
          + "  ]\n"
          + "}";

    } else {
      json = "{\n"
          + "  \"command\": " + quote(code) + "\n"
          + "}";
    }
    // Passes the caller's closeAfter through along with ApiSlicerProfileAction.PostGcodeCommands.
    return sendCommand(context, ip, api, "printer/command", json, closeAfter, ApiSlicerProfileAction.PostGcodeCommands);
  }

  /**
   * Adds a double quote only at an end that lacks one, so already quoted input such as
   * setFanSpeed's is left unchanged; quotes inside the text are not escaped.
   */
  private static String quote(String command) {
    if (!command.startsWith("\"")) {
      command = "\"" + command;
    }
    if (!command.endsWith("\"")) {
      command = command + "\"";
    }
    return command;
  }

}
