/*
 * Downloads one URL to a local file on a background thread, reporting percent progress and the
 * outcome to an optional listener on the UI thread. The constructor fixes the source URL and
 * destination path. doInBackground streams the response body in 4 KB chunks, and its String result
 * is handed to onPostExecute, which picks the listener callback depending on whether that result
 * is null.
 */
package com.talravia.android.commons;

import android.content.Context;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {

    private Context context;
    private String filePath;
    private String url;
    private DownloadListener listener;

    public interface DownloadListener {
        void onProgress(int progress);

        void onSuccess(String path);

        void onFailure();
    }

    public DownloadTask(Context context, String filePath, String url) {
        this.context = context;
        this.filePath = filePath;
        this.url = url;
    }

    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // The local URL shadows the field of the same name and is built from it.
            URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save an error report instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // A status other than 200 gives this fixed message instead of an exception's text,
                // and it reaches onPostExecute like any other non-null result.
                return "\u4e0b\u8f7d\u5931\u8d25\uff01";
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();
            output = new FileOutputStream(this.filePath);

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // allow canceling
                if (isCancelled()) {
                    // Returning here still runs the finally block, which closes the output stream
                    // and disconnects.
                    input.close();
                    return null;
                }
                total += count;
                // publishing the progress....
                if (fileLength > 0) { // only if total length is known
                    // Example: with fileLength 200000 and total 50000, 50000 * 100 / 200000 = 25.
                    // total is a long, so total * 100 cannot overflow int for files past about 21
                    // MB.
                    publishProgress((int) (total * 100 / fileLength));
                }
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or an I/O error, becomes the exception's text
            // as the task result.
            return e.toString();
        } finally {
            // Close failures are swallowed so that the disconnect below still runs.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        // Normal completion, after the whole body has been written, returns null.
        return null;
    }

    /**
     * Can be set any time before the UI-thread callbacks run. While it is null, progress and the
     * result are not reported.
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    // A null result means the task ended without an error; otherwise it holds the error text
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (listener != null) {
            if (result == null) {
                listener.onFailure();
            } else {
                listener.onSuccess(result);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        if (listener != null) {
            // publishProgress is only called with one value, so index 0 is the percentage,
            // normally 0 to 100.
            listener.onProgress(progress[0]);
        }
    }
}
