/*
 * Downloads a URL with an HTTP GET on an AsyncTask background thread into the local path that
 * SdkUtils.getDownloadPath gives for it. The bytes go into a ".tmp" sibling of that path, which is
 * renamed to the final name once the stream ends, and deleted after a non-200 response or an
 * exception. Percentages reach onProgressUpdate through publishProgress, and each one is passed to
 * callback.success on the UI thread. onPostExecute then sends 101, one above a full 100 percent,
 * for a finished download, or calls failure.
 */
package com.game.sdk.config;

import android.os.AsyncTask;

import com.game.sdk.callback.Callback;
import com.game.sdk.tool.SdkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * File download task
 */
public final class FileDownloadTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Both fields are set once in the constructor and read by the background download and the
     * UI-thread callbacks.
     */
    private String url = null;
    private Callback callback = null;

    /**
     * @param url      Resource address
     * @param callback Receives the progress and the result
     */
    public FileDownloadTask(String url, Callback callback) {
        super();
        this.url = url;
        this.callback = callback;
    }

    /**
     * Runs on the background thread; it returns true only after the response stream has been read
     * to its end, and false on a non-200 status or any exception.
     */
    private Boolean download() {
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        FileOutputStream fos = null;

        File tempFile = null;
        try {
            String destFile = SdkUtils.getDownloadPath(url);
            // Written to a temporary file that is renamed once the download is complete
            tempFile = new File(destFile + ".tmp");

            // A leftover ".tmp" from an earlier attempt is reused, and the non-appending
            // FileOutputStream below truncates it before writing.
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }

            SdkUtils.logError("Http", "-->DOWNLOAD 下载地址：" + url + " \n 本地地址：" + destFile + ".tmp");

            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            // Only the connect phase is bounded, at 5000 ms.
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
                fos = new FileOutputStream(tempFile);
                byte[] buffer = new byte[1024];
                int len = -1;
                // Running count of bytes written, kept as a float so the division below is not
                // integer division.
                float progress = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);

                    progress += len;
                    // Percent of the declared length. For example, 512000 of 1024000 bytes gives
                    // 50. With no declared length (-1) no progress is published.
                    if (conn.getContentLength() > 0) {
                        int percent = (int)((progress / (float) conn.getContentLength()) * 100);
                        SdkUtils.logError("Http", "-->DOWNLOAD 下载地址进度：" + percent);
                        publishProgress(percent);
                    }

                }
                // The rename happens only after read returns -1, so the final name never holds a
                // partial file from this loop.
                tempFile.renameTo(new File(destFile));
                return true;
            } else {
                // A non-200 status leaves the temp file removed and falls through to return false.
                tempFile.delete();
                SdkUtils.logError("Http", "-->DOWNLOAD 网络连接错误，下载失败！");
            }

        } catch (final Exception e) {
            e.printStackTrace();
            // tempFile is still null when getDownloadPath or the File construction throws.
            if (tempFile != null) {
                tempFile.delete();
            }
        } finally {
            try {
                if (conn != null) {
                    conn.disconnect();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached after a non-200 status or an exception, both reported as failure in
        // onPostExecute.
        return false;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return download();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is the percent published in download, from 0 up.
        callback.success(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            // 101 sits above the progress values, so the receiver can tell completion apart from a
            // progress update.
            this.callback.success(101);
        } else {
            this.callback.failure("下载失败");
        }
    }
}
