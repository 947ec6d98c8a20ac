/*
 * Sends HTTP requests to a print server's REST API through OkHttp and wraps the outcome in the
 * small Result and Response objects, alongside static formatting helpers. sendCommand and
 * getResponse each build a fresh client per call. The client's hostname verifier, its
 * authenticator and the URL scheme depend on the profile's SSL flag and on stored credentials,
 * both read at call time. getResponse records whether the server answered through
 * Memory.setServerUp; toMBGB and timeToHumanRead later read that flag to decide whether to show
 * real values. checkIPWithServer runs getResponse against the "connection" endpoint and turns each
 * outcome into a localized message or a normalized printer state via updatePrinterState. A single
 * Toast is also held statically and shared through its getter and setter.
 */
package fr.braratec.octodroid.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.tool.NetworkTool;
import fr.braratec.octodroid.tool.NetworkTool.NetworkType;
import fr.braratec.octodroid.ui.dialog.Toast;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public abstract class Api
{
    /**
     * Both values are 10 seconds converted to milliseconds; every client built in sendCommand and
     * getResponse applies them to connect, read and write.
     */
    private static final int connectTimeoutMillis = (int) TimeUnit.SECONDS.toMillis(10);
    private static final int ioTimeoutMillis      = (int) TimeUnit.SECONDS.toMillis(10);

    /**
     * Shared across callers through setToast and getToast; the lint check for static fields that
     * may hold a context is suppressed for it.
     */
    @SuppressLint("StaticFieldLeak")
    private static Toast toast;

    public static Toast getToast()
    {
        return toast;
    }
    /**
     * Returns the value just stored so a caller can assign and use it in one expression.
     */
    public static Toast setToast(Toast inToast)
    {
        toast = inToast;
        return toast;
    }

    static String buildApiUrl(final String ip, final String api, final boolean inSSL)
    {
        String result;
        if(!inSSL)
        {
            if(ip.startsWith("https://"))
            {
                result = ip.replace("https://", "http://") + "/api/" + api;
            }
            else if(ip.startsWith("http://"))
            {
                result = ip + "/api/" + api;
            }
            else
            {
                result = "http://" + ip + "/api/" + api;
            }
        }
        else
        {
            if(ip.startsWith("http://"))
            {
                result = ip.replace("http://", "https://") + "/api/" + api;
            }
            else if(ip.startsWith("https://"))
            {
                result = ip + "/api/" + api;
            }
            else
            {
                result = "https://" + ip + "/api/" + api;
            }
        }
        return result;
    }

    /**
     * Applies the same scheme rule as buildApiUrl but adds no path; an address whose prefix
     * already matches inSSL is returned unchanged.
     */
    public static String formatIp(final String ip, final boolean inSSL)
    {
        String result = ip;
        if(!inSSL)
        {
            if(ip.startsWith("https://"))
            {
                result = ip.replace("https://", "http://");
            }
            else if(!ip.startsWith("http://"))
            {
                result = "http://" + ip;
            }
        }
        else
        {
            if(ip.startsWith("http://"))
            {
                result = ip.replace("http://", "https://");
            }
            else if(!ip.startsWith("https://"))
            {
                result = "https://" + ip;
            }
        }
        return result;
    }

    // Rounds to 2 decimals (half up)
    static double roundTwoDecimals(double d)
    {
        // Going through Double.toString keeps the decimal the user sees. For example, 2.675
        // becomes "2.675" and rounds half up to 2.68, whereas new BigDecimal(2.675) holds 2.67499…
        // and would give 2.67.
        return new BigDecimal(Double.toString(d)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Shorthand for a POST that reports failures to the user.
     */
    static Result sendCommand(final Context context, final String ip, final String key, final String cmd, final String body)
    {
        return sendCommand(context, ip, key, cmd, body, false, ApiSlicerProfileAction.POST);
    }

    /**
     * Succeeds only on a 2xx status, and the response body is never read. On failure, unless
     * isSilent is set, a ConnectionErrorRunnable is posted to the UI thread, but only when the
     * context is an Activity.
     */
    static Result sendCommand(final Context context, String ip, String key, String cmd, String body, boolean isSilent, int requestType)
    {
        boolean success = false;
        String errorMessage = null;
        Result apiResult;
        Log.v("Api", "sendCommand.cmd: " + cmd + ", body: " + body + " (ip: " + ip + ")");
        // A null or empty address fails at once, before any network work and without showing error
        // UI, even when the call is not silent.
        if(TextUtils.isEmpty(ip))
        {
            apiResult = new Result(success, "IP is empty");
            return apiResult;
        }
        // Stays -1 when no response arrives (an IOException), and that value is what
        // ConnectionErrorRunnable receives.
        int statusCode = -1;

        try
        {
            OkHttpClient.Builder builder = new OkHttpClient
                    .Builder()
                    .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                    .readTimeout(ioTimeoutMillis, TimeUnit.MILLISECONDS)
                    .writeTimeout(ioTimeoutMillis, TimeUnit.MILLISECONDS)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .addNetworkInterceptor(new SendCommandInterceptor());

            // Uses the same SSL flag that picks the URL scheme below, so the verifier is installed
            // exactly when the request goes over https.
            if(OctoPrintProfile.isEnableSSL())
            {
                builder.hostnameVerifier(new SslHostnameVerifier());
            }

            // OkHttp consults an authenticator when the server answers 401, so without stored
            // credentials a 401 goes straight to the status check.
            if(Memory.User.hasCredentials())
            {
                builder.authenticator(new CommandAuthenticator());
            }

            OkHttpClient client = builder.build();

            // Every request carries the API key, a JSON content type and a fixed user-agent
            // header.
            Request.Builder requestBuilder = new Request.Builder()

                    .url(buildApiUrl(ip, cmd, OctoPrintProfile.isEnableSSL()))
                    .addHeader("x-api-key", key)
                    .addHeader("content-type", "application/json")
                    .addHeader("user-agent", "Mozilla/5.0 (Windows; U; Windows NT 6.0; en-US; rv:1.9.0.10) Gecko/2009042316 Firefox/3.0.10 (.NET CLR 3.5.30729)");
            RequestBody requestBody = null;
            // A null or empty body means no request body is attached.
            if(!TextUtils.isEmpty(body))
            {
                requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
            }

            // OkHttp requires a body for POST, so an empty JSON body is substituted. A requestType
            // other than these three constants leaves the builder's default GET.
            if(requestType == ApiSlicerProfileAction.POST)
            {
                requestBuilder.post(requestBody != null ? requestBody : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ""));
            }
            else if(requestType == ApiSlicerProfileAction.PUT)
            {
                requestBuilder.put(requestBody);
            }
            else if(requestType == ApiSlicerProfileAction.DELETE)
            {
                if(requestBody != null)
                {
                    requestBuilder.delete(requestBody);
                }
                else
                {
                    requestBuilder.delete();
                }
            }

            // Sets the process-wide http.agent system property on every call, which affects other
            // HTTP clients in the same process too.
            System.setProperty("http.agent", "Mozilla/5.0 (Windows; U; Windows NT 6.0; en-US; rv:1.9.0.10) Gecko/2009042316 Firefox/3.0.10 (.NET CLR 3.5.30729)");

            Request request = requestBuilder.build();

            // execute() blocks until the response arrives or a timeout hits, so on Android this
            // must run off the main thread.
            okhttp3.Response response = client.newCall(request).execute();

            statusCode = response.code();
            // Only the status code is needed, so the response is closed immediately to release its
            // connection.
            response.close();

            // Redirects are followed, so only the final status counts. For example, 204 succeeds,
            // while a 401 that the authenticator could not resolve becomes "unexpected status
            // code: 401".
            if(statusCode < 200 || statusCode >= 300)
            {
                // something is odd because statusCode is not in [200..300).
                Log.e("Api", "sendCommand.http error with statusCode " + statusCode);

                errorMessage = "unexpected status code: " + statusCode;
            }
            else
            {
                success = true;
            }
        }
        catch(IOException e)
        {
            // failed to read answer from server
            Log.w("Api", "sendCommand.IOException: " + e.getMessage());
            errorMessage = e.getMessage();
        }

        if(!isSilent && !success)
        {
            // Looper.prepare throws if the thread already has a looper, hence the check. The error
            // itself is shown through the Activity's UI thread, and non-Activity contexts get no
            // message.
            if(Looper.myLooper() == null)
            {
                Looper.prepare();
            }
            if(context instanceof Activity)
            {
                ((Activity) context).runOnUiThread(new ConnectionErrorRunnable(context, statusCode));
            }
        }
        apiResult = new Result(success, errorMessage);
        return apiResult;
    }

    /**
     * Returns null when the address is empty, after marking the server down, so callers must check
     * for null. In checkIPWithServer that null leads to the catch-all "unknown problem" message.
     */
    static Response getResponse(final String ip, final String api, final String key)
    {
        Log.d("Api", "getResponse: ip: " + ip + ", api: " + api);
        Response apiResponse = null;
        if(TextUtils.isEmpty(ip))
        {
            Memory.setServerUp(false);
        }
        else
        {
            String urlString = buildApiUrl(ip, api, OctoPrintProfile.isEnableSSL());

            apiResponse = getResponse(urlString, key);
        }
        return apiResponse;
    }
    /**
     * Always returns a non-null Response. formatIp normalizes the scheme again, even for a URL
     * that buildApiUrl already built. Any HTTP answer, including an error status, marks the server
     * up; only an exception or a missing response marks it down.
     */
    static Response getResponse(final String urlString, final String key)
    {
        String urlTmp = formatIp(urlString, OctoPrintProfile.isEnableSSL());

        Log.d("Api", "getResponse: url: " + urlTmp);
        Response apiResponse = new Response();
        try
        {
            OkHttpClient.Builder builder = new OkHttpClient
                    .Builder()
                    .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                    .readTimeout(ioTimeoutMillis, TimeUnit.MILLISECONDS)
                    .writeTimeout(ioTimeoutMillis, TimeUnit.MILLISECONDS)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .addNetworkInterceptor(new GetResponseInterceptor());
            if(OctoPrintProfile.isEnableSSL())
            {
                builder.hostnameVerifier(new ResponseHostnameVerifier());
            }

            if(Memory.User.hasCredentials())
            {
                builder.authenticator(new ResponseAuthenticator());
            }

            OkHttpClient client = builder.build();

            Request request = new Request.Builder()
                    .url(urlTmp)
                    .addHeader("x-api-key", key)
                    .addHeader("content-type", "application/json")
                    .addHeader("user-agent", "Mozilla/5.0 (Windows; U; Windows NT 6.0; en-US; rv:1.9.0.10) Gecko/2009042316 Firefox/3.0.10 (.NET CLR 3.5.30729)")
                    .build();

            System.setProperty("http.agent", "Mozilla/5.0 (Windows; U; Windows NT 6.0; en-US; rv:1.9.0.10) Gecko/2009042316 Firefox/3.0.10 (.NET CLR 3.5.30729)");

            okhttp3.Response response = client.newCall(request).execute();
            if(response != null)
            {
                Log.d("Api", "getResponse.code: " + response.code() + " isRedirect: " + response.isRedirect());
                // Logs the body object's toString, not its content. body().string() reads the
                // whole stream and can be called only once, so the text is kept in
                // apiResponse.body.
                Log.d("Api", "getResponse.response: " + response.body().toString());
                apiResponse.body = response.body().string();
                if(response.code() >= 200 && response.code() < 300)
                {
                    Memory.setServerUp(true);
                }
                else
                {
                    // something is odd because statusCode is not in [200..300).

                    apiResponse.error = ApiError.fromHttpCode(response.code());

                    // The server answered, even with an error code, so it still counts as
                    // reachable.
                    Memory.setServerUp(true);
                }
            }
            else
            {
                Log.d("Api", "getResponse.response: response_none");
                // "response_none" and "response_exception" are sentinel bodies that
                // checkIPWithServer compares against by exact string.
                apiResponse.body = "response_none";
                Memory.setServerUp(false);
            }
        }
        catch(final Exception e)
        {
            Log.e("Api", "getResponse.Exception: " + e.getMessage());
            Log.d("Api", "getResponse.response: response_exception");
            apiResponse.body = "response_exception";
            apiResponse.extraMessage = e.getMessage();
            Memory.setServerUp(false);
        }

        Log.i("Api", "Connector2 (decode connections) getResponse.error: " + apiResponse.error);
        Log.i("Api", "Connector2 (decode connections) getResponse.body: " + apiResponse.body);
        Log.i("Api", "Connector2 (decode connections) getResponse.extraMessage: " + apiResponse.extraMessage);

        return apiResponse;
    }

    /**
     * Pinguer un serveur
     *
     * @param ip Adresse IP du serveur
     * @return
     *      0 : Server reachable
     *      -1 : Server not reachable within 5 seconds
     *      -2 : Cannot find the server
     *      -3 : Cannot reach the server
     */
    public static int isPingServer(final String ip)
    {
        // Blocks for name resolution plus up to 5000 ms for the reachability probe, so it must not
        // run on the main thread.
        try
        {
            InetAddress address = InetAddress.getByName(ip);
            if(address.isReachable(5000))
            {
                return 0;
            }
            else
            {

                return -1;
            }
        }
        catch(UnknownHostException e)
        {
            Log.e("Api", "Cannot find the server");
            return -2;
        }
        catch(IOException e)
        {
            Log.e("Api", "Cannot reach server");
            return -3;
        }
    }

    /**
     * The order of the checks matters. The sentinel bodies are tested first, then the key-related
     * texts in the body. Those come before the HTTP error code, so a body naming a key problem
     * gives the key-specific message whatever status came with it. Any exception, including a null
     * response or malformed JSON, yields the generic "unknown problem" message.
     */
    public static String checkIPWithServer(final Context context, final String ip, final String key)
    {
        String result;

        try
        {
            Response apiResponse = Api.getResponse(ip, "connection", key);

            Log.d("Api", "checkIPWithServer.getResponse: " + apiResponse);

            // Reached when the server answered with an empty body.
            if(TextUtils.isEmpty(apiResponse.body))
            {
                if(apiResponse.error != ApiError.HTTP_NO_ERROR)
                {
                    result = context.getString(R.string.toast_server_wrond_error_code, apiResponse.error.getMessage(context), apiResponse.error.code);
                }
                else
                {
                    result = context.getString(R.string.toast_server_unknow_ip);
                }
            }
            else if(apiResponse.body.equals("response_none"))
            {
                if(apiResponse.error != ApiError.HTTP_NO_ERROR)
                {
                    result = context.getString(R.string.toast_server_wrond_error_code, apiResponse.error.getMessage(context), apiResponse.error.code);
                }
                else
                {
                    result = context.getString(R.string.toast_server_bad_ip);
                }
            }
            else if(apiResponse.body.equals("response_exception"))
            {
                // Checking connectivity first reports a lost network rather than the raw exception
                // text.
                if(NetworkTool.getCurrentNetwork(context) == NetworkType.NONE)
                {
                    result = context.getString(R.string.toast_server_network_loss);
                }
                else if(apiResponse.error != ApiError.HTTP_NO_ERROR)
                {
                    result = context.getString(R.string.toast_server_wrond_error_code, apiResponse.error.getMessage(context), apiResponse.error.code);
                }
                else
                {
                    result = context.getString(R.string.toast_error_exception, apiResponse.extraMessage);
                }
            }
            else if(apiResponse.body.contains("Invalid API key"))
            {
                result = context.getString(R.string.toast_server_bad_key);
            }
            else if(apiResponse.body.contains("No API key provided"))
            {
                result = context.getString(R.string.toast_server_key_not_precised);
            }
            else if(apiResponse.error == ApiError.HTTP_ERROR_UNAUTHORIZED)
            {
                result = context.getString(R.string.toast_check_login_password);
            }
            else if(apiResponse.error != ApiError.HTTP_NO_ERROR)
            {
                result = context.getString(R.string.toast_server_wrond_error_code, apiResponse.error.getMessage(context), apiResponse.error.code);
            }
            else
            {
                // For example, {"current":{"state":"Printing from SD"}} is normalized to
                // "Printing", which becomes the returned string.
                final JSONObject jsonObject = new JSONObject(apiResponse.body);
                JSONObject objectTemp = jsonObject.getJSONObject("current");
                String status = objectTemp.getString("state");
                updatePrinterState(status);

                Log.d("Api", Memory.Connection.Current.state);

                result = Memory.Connection.Current.state;
            }
        }
        catch(final Exception e)
        {
            Log.e("Api", "checkIPWithServer.exception: " + e.getMessage());
            result = context.getString(R.string.toast_server_unknow_problem);
        }
        return result;
    }

    /**
     * Collapses raw server states into fewer display states. The connection-setup phases become
     * "Closed", and any state starting with "Error:", "Offline:" or "Unknown State:" becomes
     * "Printer connection error". For example, "Error: Timeout" maps to "Printer connection
     * error". Unlisted states pass through unchanged. A null state passes the equals checks and
     * then throws at the first startsWith.
     */
    static void updatePrinterState(@NonNull String state)
    {
        if("Printing from SD".equals(state))
        {
            Memory.Connection.Current.state = "Printing";
        }
        else if("Connecting".equals(state))
        {
            Memory.Connection.Current.state = "Closed";
        }
        else if("Detecting baudrate".equals(state))
        {
            Memory.Connection.Current.state = "Closed";
        }
        else if("Detecting serial port".equals(state))
        {
            Memory.Connection.Current.state = "Closed";
        }
        else if("Opening serial port".equals(state))
        {
            Memory.Connection.Current.state = "Closed";
        }
        else if(state.startsWith("Error:"))
        {
            Memory.Connection.Current.state = "Printer connection error";
        }
        else if(state.startsWith("Offline:"))
        {
            Memory.Connection.Current.state = "Printer connection error";
        }
        else if(state.startsWith("Unknown State:"))
        {
            Memory.Connection.Current.state = "Printer connection error";
        }
        else if("Transfering file to SD".equals(state))
        {
            Memory.Connection.Current.state = "Sending file to SD";
        }
        else
        {
            Memory.Connection.Current.state = state;
        }
    }

    /**
     * Tests the key by sending the G-code line M105, already wrapped in JSON quotes. Any exception
     * becomes a failed Result carrying the exception message.
     */
    public static Result checkAPIWithServer(final Context context, final String ip, final String key)
    {
        Result apiResult;
        try
        {
            apiResult = ApiSend.send_GCodeLines(context, ip, key, "\"M105\"", true);
        }
        catch(final Exception e)
        {
            Log.e("Api", "checkAPIWithServer.exception: " + e.getMessage());

            apiResult = new Result(false, e.getMessage());
        }

        return apiResult;
    }

    /**
     * Not a JSON parser. It strips every bracket, double quote, space and backslash, then splits
     * on commas, keeping trailing empty entries (limit -1). For example, ["a", "b c"] gives
     * {"a","bc"}, and "[]" gives a single empty string. A comma inside a value also splits it.
     */
    @Nullable
    public static String[] jsonArraytoStringArray(String jsonArray)
    {
        if(TextUtils.isEmpty(jsonArray))
        {
            return null;
        }

        String removeStartEndStuff = jsonArray.replaceAll("[\\[\\]\" ]", "");
        removeStartEndStuff = removeStartEndStuff.replaceAll("\\\\", "");
        return removeStartEndStuff.split(",", -1);
    }

    /**
     * Shows "-/-" while the server is marked down. Otherwise it converts bytes using 1024 and
     * truncates to two decimals. For example, 1572864 gives "1.5MB" and 512000 gives "500.0KB".
     * Larger sizes stay in MB, so 2 GiB gives "2048.0MB". If anything throws, the initial "0MB" is
     * returned.
     */
    public static String toMBGB(final double octets)
    {
        String mbgbString = "0MB";
        try
        {
            if(!Memory.isServerUp())
            {
                mbgbString = "-/-";
            }
            else
            {
                Double KB = octets / 1024;
                Double MB = KB / 1024;

                Double truncatedKB = truncateTwoDecimals(KB);
                Double truncatedMB = truncateTwoDecimals(MB);

                if(MB >= 1)
                {
                    mbgbString = truncatedMB.toString() + "MB";
                }
                else
                {
                    mbgbString = truncatedKB.toString() + "KB";
                }
            }
        }
        catch(final Exception ignored)
        {
        }

        return mbgbString;
    }

    private static double truncateTwoDecimals(double value)
    {
        // The long cast truncates toward zero. For example, 1.999 becomes 199 and then 1.99, and
        // -1.239 becomes -1.23.
        return ((long) (value * 100)) / (double) 100;
    }

    /**
     * Two null lists are equal, and a single null list is not equal to anything. Otherwise the
     * lists are compared position by position with equals, with nulls matching only nulls, so
     * order matters: [a,b] versus [b,a] is false, while [a,null] versus [a,null] is true.
     */
    public static boolean isSameList(@Nullable List<?> list1, @Nullable List<?> list2)
    {
        if(list1 == null && list2 == null)
        {
            return true;
        }
        if(list1 == null || list2 == null)
        {
            return false;
        }
        if(list1.size() == list2.size())
        {
            for(int i = 0 ; i < list1.size() ; i++)
            {
                if((list1.get(i) != null) || (list2.get(i) != null))
                {
                    if((list1.get(i) == null) && (list2.get(i) != null))
                    {
                        return false;
                    }
                    if((list1.get(i) != null) && (list2.get(i) == null))
                    {
                        return false;
                    }
                    if(!list1.get(i).equals(list2.get(i)))
                    {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static String timeToHumanRead(final double inTime)
    {
        String result = "-- : --";
        try
        {
            // A negative time or a server marked down keeps the "-- : --" placeholder. NaN passes
            // this test, and (int) NaN is 0, so NaN prints "00:00".
            if(Memory.isServerUp() && !(inTime < 0))
            {
                if(inTime == 0)
                {
                    result = "00:00";
                }
                else
                {
                    // The cast applies before the division, so fractions of a second are dropped.
                    // For example, 3725.9 gives 3725, then 1 hour, a remainder of 125, 2 minutes
                    // and 5 seconds, printed as "01:02:05". A value of 59 prints "00:59".
                    int hours = (int) inTime / 3600;
                    int remainder = (int) inTime - hours * 3600;
                    int mins = remainder / 60;
                    remainder = remainder - mins * 60;
                    int secs = remainder;
                    if(hours > 0)
                    {
                        result = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, mins, secs);
                    }
                    else
                    {
                        result = String.format(Locale.getDefault(), "%02d:%02d", mins, secs);
                    }
                }
            }
        }
        catch(final Exception ignored)
        {
        }

        return result;
    }

    /**
     * Reports only the largest non-zero unit. A month counts as 30 days and a year as 12 such
     * months (360 days). For example, 45 days gives month 1 and the singular month string, and 119
     * seconds gives minute 1. TimeUnit conversions truncate. A zero or negative difference
     * (newDate earlier) gives "just now".
     */
    public static String toDiffDate(final Context context, final long oldDate, final long newDate)
    {
        final long diff = newDate - oldDate;
        final long second = TimeUnit.MILLISECONDS.toSeconds(diff);
        final long minute = TimeUnit.MILLISECONDS.toMinutes(diff);
        final long hour = TimeUnit.MILLISECONDS.toHours(diff);
        final long day = TimeUnit.MILLISECONDS.toDays(diff);
        final long month = day / 30;
        final long year = month / 12;

        if(year > 0)
        {
            return context.getString((year > 1) ? R.string.years_ago : R.string.year_ago, year);
        }
        else if(month > 0)
        {
            return context.getString((month > 1) ? R.string.months_ago : R.string.month_ago, month);
        }
        else if(day > 0)
        {
            return context.getString((day > 1) ? R.string.days_ago : R.string.day_ago, day);
        }
        else if(hour > 0)
        {
            return context.getString((hour > 1) ? R.string.hours_ago : R.string.hour_ago, hour);
        }
        else if(minute > 0)
        {
            return context.getString((minute > 1) ? R.string.minutes_ago : R.string.minute_ago, minute);
        }
        else if(second > 0)
        {
            return context.getString((second > 1) ? R.string.seconds_ago : R.string.second_ago, second);
        }
        else
        {
            return context.getString(R.string.just_now);
        }
    }

    /**
     * With a context, the pattern comes from string resources chosen by the forced clock setting.
     * Without one, only TWENTY_FOUR gets a 24-hour day-first pattern, and every other setting uses
     * a 12-hour month-first pattern. The result is upper-cased in the default locale, which also
     * turns am/pm markers and month names to capitals.
     */
    public static String toDate(final Context context, final long date)
    {
        final SimpleDateFormat simpleDateFormat;
        if(context != null)
        {
            switch(AppConfig.getForceClock())
            {
                case TWELVE:
                    simpleDateFormat = new SimpleDateFormat(context.getString(R.string.toDateFormat_locale_short_12), Locale.getDefault());
                    break;
                case TWENTY_FOUR:
                    simpleDateFormat = new SimpleDateFormat(context.getString(R.string.toDateFormat_locale_short_24), Locale.getDefault());
                    break;
                default:
                    simpleDateFormat = new SimpleDateFormat(context.getString(R.string.toDateFormat_locale), Locale.getDefault());
                    break;
            }
        }
        else
        {
            switch(AppConfig.getForceClock())
            {
                case TWENTY_FOUR:
                    simpleDateFormat = new SimpleDateFormat("dd-MM-yy HH:mm", Locale.getDefault());
                    break;
                default:
                    simpleDateFormat = new SimpleDateFormat("MM-dd-yy hh:mm a", Locale.getDefault());
                    break;
            }
        }
        return simpleDateFormat.format(new Date(date)).toUpperCase(Locale.getDefault());
    }

    /**
     * Follows the same pattern selection and upper-casing as toDate, but for the time of day only,
     * with seconds.
     */
    public static String toTimeOfDay(final Context context, final long date)
    {
        final SimpleDateFormat simpleDateFormat;
        if(context != null)
        {
            switch(AppConfig.getForceClock())
            {
                case TWELVE:
                    simpleDateFormat = new SimpleDateFormat(context.getString(R.string.toTimeOfTheDay_12), Locale.getDefault());
                    break;
                case TWENTY_FOUR:
                    simpleDateFormat = new SimpleDateFormat(context.getString(R.string.toTimeOfTheDay_24), Locale.getDefault());
                    break;
                default:
                    simpleDateFormat = new SimpleDateFormat(context.getString(R.string.toTimeOfTheDay), Locale.getDefault());
                    break;
            }
        }
        else
        {
            switch(AppConfig.getForceClock())
            {
                case TWENTY_FOUR:
                    simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                    break;
                default:
                    simpleDateFormat = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());
                    break;
            }
        }
        return simpleDateFormat.format(new Date(date)).toUpperCase(Locale.getDefault());
    }

    public enum AfterSlicing
    {
        DO_NOTHING,
        SELECT,
        PRINT
    }

    /**
     * The defaults are an empty body, an empty message and HTTP_NO_ERROR. getResponse overwrites
     * the body with either the server's text or one of the sentinel strings. The constructor is
     * package-private, so only this package creates instances.
     */
    public static class Response
    {
        public String   body         = "";
        public String   extraMessage = "";
        public ApiError error        = ApiError.HTTP_NO_ERROR;

        Response()
        {

        }
    }

    public static class Result
    {
        public boolean success;
        public String  extraMessage;

        /**
         * A null or empty message is stored as "", so callers can use extraMessage without a null
         * check.
         */
        Result(final boolean inSuccess, final String inExtraMessage)
        {
            this.success = inSuccess;
            this.extraMessage = TextUtils.isEmpty(inExtraMessage) ? "" : inExtraMessage;
        }
    }
}
