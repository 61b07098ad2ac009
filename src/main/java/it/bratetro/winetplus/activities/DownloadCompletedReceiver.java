package it.bratetro.winetplus.activities;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import it.bratetro.winetplus.constans.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Receives DownloadManager.ACTION_DOWNLOAD_COMPLETE for the guide PDF that WinetBaseActivity
 * enqueued. A successful download is copied to filesDir under Constants.FILE_NAME, where
 * WinetBaseActivity looks for it before downloading again, and opened through the activity's
 * openPDF. The receiver unregisters itself once the download has ended, since WinetBaseActivity
 * registers it again for every new download.
 */
public class DownloadCompletedReceiver extends BroadcastReceiver {
    private static final String TAG = "DownloadCompleted";

    /**
     * context is the activity the receiver was registered on.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()))
            return;

        // A missing extra gives -1, which matches no download, so isSuccessful reports failure.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // Unregistered before the status check, so a failed download also ends this registration;
        // WinetBaseActivity registers again for the next download.
        context.unregisterReceiver(this);

        if (!isSuccessful(downloadManager, downloadId)) {
            Log.e(TAG, "Download " + downloadId + " failed.");
            return;
        }

        File file = new File(context.getFilesDir(), Constants.FILE_NAME);
        try (ParcelFileDescriptor descriptor = downloadManager.openDownloadedFile(downloadId);
             InputStream inputStream = new FileInputStream(descriptor.getFileDescriptor());
             OutputStream outputStream = new FileOutputStream(file)) {
            // read returns -1 only at end of stream; a short read writes just the bytes it got.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "Copy of download " + downloadId + " failed: " + e.getMessage());
            // A partial copy is removed, because WinetBaseActivity would otherwise find the file
            // under this name and skip the next download.
            file.delete();
            return;
        }

        Log.d(TAG, "Guide saved to " + file.getAbsolutePath());
        if (context instanceof WinetBaseActivity)
            ((WinetBaseActivity) context).openPDF(file);
    }

    /**
     * True when DownloadManager reports the download as successful.
     */
    private static boolean isSuccessful(DownloadManager downloadManager, long downloadId) {
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                return status == DownloadManager.STATUS_SUCCESSFUL;
            }
        }
        // No row for the id, as with -1, counts as a failure.
        return false;
    }
}
