/*
 * Downloads one song to external storage: set context, URL and title with the chained setters,
 * then call download, which builds the target path, prepares a notification and starts a
 * FileDownloader task. The task's listener updates the notification on progress, completion and
 * failure and forwards each step to the abstract hooks. The notification id is the task id, so the
 * progress and final notices of one download replace each other. All three setters must run before
 * download.
 */
package com.kunminx.mymusic.q_util;

import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.music.downloader.free.dddpui.R;

/**
 * Downloads one song with FileDownloader into the folder the Downloaded screen lists, shows the
 * progress on the "download" notification channel and says when it is done or failed. Subclasses
 * hear the same steps through the on* hooks.
 */
public abstract class Q_MusicDownloader {

    /**
     * Appended to the external storage root; the title plus ".mp3" becomes the file name.
     */
    public static final String DOWNLOAD_DIR = "/Music/AFreeMusic/ADownloadMusic1/";

    public Context context;
    public String downloadUrl;
    public String title;

    public Q_MusicDownloader setContext(Context context) {
        this.context = context;
        return this;
    }

    public Q_MusicDownloader setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public Q_MusicDownloader setTitle(String title) {
        this.title = title;
        return this;
    }

    public abstract void onFileDownloadStarted();

    public abstract void onDownloading(int totalSizeFinal, int bytes_total);

    public abstract void onDownloadComplete(String path);

    public abstract void onDownloadError();

    public void download() {
        // Two downloads with the same title target the same file.
        final String path = Environment.getExternalStorageDirectory() + DOWNLOAD_DIR + title + ".mp3";
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8 and later the "download" channel must exist for this notification to show;
        // setOnlyAlertOnce keeps later progress updates silent.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download")
                .setSmallIcon(R.drawable.q_download_ico)
                .setContentTitle(title)
                .setOnlyAlertOnce(true);
        // FileDownloader calls the listener on the main thread.
        FileDownloader.getImpl().create(downloadUrl).setPath(path).setListener(new FileDownloadListener() {
            // pending, paused and warn are left empty, so those states change neither the
            // notification nor the hooks.
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void started(BaseDownloadTask task) {
                onFileDownloadStarted();
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // An unknown total (0 or less) makes the bar indeterminate. Example: 1,000,000 of
                // 4,000,000 bytes shows a quarter-full bar.
                builder.setProgress(totalBytes, soFarBytes, totalBytes <= 0).setContentText("Downloading");
                manager.notify(task.getId(), builder.build());
                // The hook gets the total first and the bytes so far second.
                onDownloading(totalBytes, soFarBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Max 0 with indeterminate false removes the bar from the notification.
                builder.setProgress(0, 0, false).setContentText("Download Complete");
                manager.notify(task.getId(), builder.build());
                // Lets the media store, which the Downloaded screen reads, know the new file.
                MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
                onDownloadComplete(path);
                new Q_ToastUtilsRunnable().run();
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                builder.setProgress(0, 0, false).setContentText("Download failed");
                manager.notify(task.getId(), builder.build());
                onDownloadError();
                Q_ToastUtils.show("Download failed");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }
}
