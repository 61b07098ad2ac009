package it.bratetro.winetplus.activities;

import android.app.Activity;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bridge that AndroidWebViewActivity adds to the device page as "AndroidInterface". When the
 * WebView starts a download, the activity calls the page's downloadFileFromUrl(url, filename);
 * the page fetches the file itself and hands its content back through saveFile.
 */
public class JavaScriptInterface {
    private static final String TAG = "JavaScriptInterface";

    private final Activity activity;

    public JavaScriptInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called from the page as AndroidInterface.saveFile(base64Data, fileName). base64Data is the
     * file content in Base64, either bare or as a data URL ("data:...;base64,..."). The file is
     * written to the app's Downloads folder on external storage, replacing a file of the same
     * name. Runs on the WebView's bridge thread, so the message is posted to the main thread.
     */
    @JavascriptInterface
    public void saveFile(String base64Data, String fileName) {
        String data = base64Data;
        // A data URL carries its Base64 content after the first comma.
        if (data.startsWith("data:")) {
            // Without a comma indexOf gives -1, so the substring starts at 0 and the whole string
            // is kept; "data:x;base64,QUJD" keeps "QUJD".
            data = data.substring(data.indexOf(',') + 1);
        }

        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        String message;
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // turns into the "not saved" message.
            outputStream.write(Base64.decode(data, Base64.DEFAULT));
            message = "File saved: " + file.getAbsolutePath();
            Log.i(TAG, message);
        } catch (IOException | IllegalArgumentException e) {
            message = "File not saved: " + fileName;
            Log.e(TAG, message + ", " + e.getMessage());
        }

        // message is assigned on two paths and so is not effectively final; the lambda captures
        // this copy.
        String text = message;
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_LONG).show());
    }
}
