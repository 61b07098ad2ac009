/*
 * Static helpers with no shared state: date-time conversion and expiry checks, password case
 * checks, soft-keyboard control, network availability, email validation, raw-resource text
 * loading, sizing a RecyclerView to its content, and Snackbar display. The methods can be called
 * in any order. The converting helpers render in the system default zone, and day and month names
 * follow the default locale.
 */
package it.bratetro.winetplus.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class Utils {
    /**
     * Treats the argument as milliseconds since the epoch and shifts it into the system default
     * zone. Renders full weekday and month names, a two-digit day, a four-digit year and 24-hour
     * time. The result is also printed to standard output.
     */
    public static String displayConvertedLongTime(long dateTime) {
        // Convert Unix timestamp to LocalDateTime in system default timezone
        LocalDateTime localDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(dateTime), ZoneId.systemDefault());
        // Format the LocalDateTime
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEEE, MMMM dd yyyy, HH:mm");
        String formattedDateTime = localDateTime.format(formatter);
        System.out.println("Converted time: " + formattedDateTime);
        return formattedDateTime;
    }
    /**
     * Parses an ISO-8601 string with an offset, converts that same instant to the system zone and
     * renders it with an abbreviated weekday. Unparseable text returns null, so callers must
     * handle null; a null argument throws rather than being caught.
     */
    public static String displayConvertedTime(String dateTimeString) {
        String formattedDateTime = null;
        try {
            // Parse the input string to OffsetDateTime
            OffsetDateTime offsetDateTime = OffsetDateTime.parse(dateTimeString);

            // Convert OffsetDateTime to system default timezone
            LocalDateTime localDateTime = offsetDateTime.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEE, yyyy-MM-dd, HH:mm");
            formattedDateTime = localDateTime.format(formatter);

            System.out.println("Converted time: " + formattedDateTime);
        } catch (DateTimeParseException e) {
            System.err.println("Invalid date-time format. Please use the format: 2024-07-02T16:38:21.015+02:00");
        }
        return formattedDateTime;
    }
    /**
     * Parses a timestamp with no zone whose seconds carry one to three fractional digits, then
     * reformats it like displayConvertedTime but with no zone shift. Failure throws
     * IllegalArgumentException instead of returning null.
     */
    public static String  formatLocalDateTime(String dateTimeString) {
        // Define possible date-time formats
        String[] dateTimeFormats = {
                "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss.SS",
                "yyyy-MM-dd'T'HH:mm:ss.S"
        };

        LocalDateTime localDateTime = null;

        // Each pattern fixes an exact digit count, so the patterns are tried in turn and the first
        // match wins: seconds "21.015" match the first pattern and "21.01" only the second. No
        // fraction, more than three digits, or a trailing offset matches none of them.
        for (String format : dateTimeFormats) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
            try {
                localDateTime = LocalDateTime.parse(dateTimeString, formatter);
                break;
            } catch (DateTimeParseException ignored) {
                // Continue to the next format if parsing fails
            }
        }

        if (localDateTime == null) {
            throw new IllegalArgumentException("DateTime string could not be parsed: " + dateTimeString);
        }
        DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("EEE, yyyy-MM-dd, HH:mm");
        return localDateTime.format(outputFormatter);
    }
    /**
     * True when upper-casing changes the string, so it holds a character with an upper-case form.
     * "abc1" gives true; "ABC1" and "1234" give false. Uses the default locale; null throws.
     */
    public static boolean hasLowercase(String password) {
        return !password.equals(password.toUpperCase());
    }

    /**
     * Mirror of hasLowercase: "aB" gives true, while "ab" or digits alone give false.
     */
    public static boolean hasUppercase(String password) {
        return !password.equals(password.toLowerCase());
    }
    /**
     * The context must be an Activity or the cast throws. With no focused view there is no window
     * token, so nothing happens.
     */
    public static void hideKeyboard(Context context){
        // Check if a view has focus:
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Uses the given view's window token instead of an activity's focused view, so any Context
     * works; a null view is ignored.
     */
    public static void hideKeyboardInDialog(View view, Context context){
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    //This is a function to check if a date (MM/dd/yyyy hh:mm:ss a) is expired or not; decrease 2 Year.
    public static boolean isExpired(String dateTimeStr) {
        // True when the parsed moment minus two years is before now, which means the moment is
        // less than two years ahead or already past. A moment further ahead gives false.
        // Unparseable text also gives false.
        boolean isExpired = false;
        // parse string as date
        // write down the date format
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", java.util.Locale.getDefault());
        Date parsedDate = null;
        try {
            parsedDate = dateFormat.parse(dateTimeStr);
        } catch (java.text.ParseException e) {
            System.err.print(e.getMessage());
            return false;
        }
        Calendar currentDate = Calendar.getInstance();
        // Despite its name, this holds the parsed date, not the current one.
        Calendar currentDateMinus2Year = Calendar.getInstance();
        currentDateMinus2Year.setTime(parsedDate);
        currentDateMinus2Year.add(Calendar.YEAR,-2);
        if (currentDateMinus2Year.before(currentDate)) {
            isExpired = true;
        }
        return isExpired;
    }
    /**
     * Only the year is compared: any parsed year other than 2080 gives true, and 2080 gives false.
     * Unparseable text gives false.
     */
    public static boolean isLimitedDate(String dateTimeStr) {
        boolean isLimited = false;
        // parse string as date
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", java.util.Locale.getDefault());
        Date parsedDate = null;
        try {
            parsedDate = dateFormat.parse(dateTimeStr);
        } catch (java.text.ParseException e) {
            System.err.print(e.getMessage());
            return false;
        }
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(parsedDate);
        if (currentDate.get( Calendar.YEAR ) != 2080) {
            isLimited = true;
        }
        return isLimited;
    }
    /**
     * A null context or a missing ConnectivityManager leads to false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // On API 29 and up, only the active network's transport decides: cellular, Wi-Fi or
            // Ethernet gives true, and anything else, or no active network, gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //for 29 api and above
                Network nw = connectivityManager.getActiveNetwork();
                NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
                if (actNw != null) {
                    if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return true;
                    if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return true;
                    if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return true;
                }
            } else {
                //for below 29 api
                try {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        return true;
                    }
                } catch (Exception e) {
                    System.err.print(e.getMessage());
                }
            }
        }
        // Every negative path ends here, so each false result is logged.
        Log.i("update_statut", "Network is available : FALSE ");
        return false;
    }
    /**
     * The whole sequence must match the platform email pattern; a partial match is rejected.
     */
    public static boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    /**
     * Standalone entry point that prints isExpired for a fixed sample.
     */
    public static void main(String[] args) {
        String dateTimeStr = "12/31/2080 11:31:06 PM";
        boolean expired = isExpired(dateTimeStr);
        System.out.println("Is expired: " + expired);
    }
    /**
     * The int goes to openRawResource as a raw resource id. Lines are joined without separators,
     * so line breaks are dropped. On IOException the text read so far, possibly empty, is
     * returned. Bytes decode with the default charset.
     */
    public static String readHtmlTemplate(Context context, int fileName) {
        StringBuilder content = new StringBuilder();
        try (InputStream inputStream = context.getResources().openRawResource(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            System.err.print(e.getMessage());
        }
        return content.toString();
    }
    /**
     * Sets the layout height to the sum of the item heights: three items of 120 px give 360 px.
     * With no adapter nothing changes. A layout manager must be set or requireNonNull throws.
     */
    public static void setRecyclerViewHeightBasedOnItems(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int totalHeight = 0;

        if (adapter == null) return;

        for (int i = 0; i < adapter.getItemCount(); i++) {
            View listItem = Objects.requireNonNull(recyclerView.getLayoutManager()).findViewByPosition(i);
            // A position with no laid-out view gets a newly created and bound holder. It is
            // measured at the RecyclerView's exact width with unbounded height, so its full
            // content height counts.
            if (listItem == null) {
                // Create a new item view holder
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                listItem = holder.itemView;
                listItem.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }
            totalHeight += listItem.getMeasuredHeight();
        }

        // Reassigning the params through setLayoutParams requests a new layout with the fixed
        // height.
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = totalHeight;
        recyclerView.setLayoutParams(params);
    }
    /**
     * The context must be an Activity. This toggles the soft input, so a keyboard already showing
     * can be hidden instead.
     */
    public static void showKeyboard(Context context){
        // Check if a view has focus:
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInputFromWindow(view.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Shows the text for Snackbar's long duration, anchored through the given view.
     */
    public static void showSnackbar(View view, String response) {
        Snackbar.make(view, response, Snackbar.LENGTH_LONG).show();
    }

}
