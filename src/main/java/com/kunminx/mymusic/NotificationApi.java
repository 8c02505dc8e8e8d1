/*
 * Builds notification channels and a channel group with fixed ids, and forwards a few other calls
 * to the framework and to an ad video view. Q_MainActivity creates the download channel, sets its
 * description and registers it only on API level O or later. A channel joins a group only when the
 * id given in setChannelGroup matches the group's id, and both methods here fix the same value.
 */
package com.kunminx.mymusic;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioManager;
import android.webkit.WebSettings;

import com.unity3d.services.ads.video.VideoPlayerView;

public  abstract  class NotificationApi {
    public static NotificationChannel createDownloadChannel() {
        // Low importance shows download notifications without making them audibly intrusive.
        return new NotificationChannel("download","downloadMusic", NotificationManager.IMPORTANCE_LOW);
    }

    public static void setChannelDescription(NotificationChannel channel){
        channel.setDescription("download");
    }

    public static  void setChannelGroup(NotificationChannel channel){
        channel.setGroup("group_001");
    }
    /**
     * 通知渠道组
     */
    public static NotificationChannelGroup createChannelGroup(String groupName) {
        return new NotificationChannelGroup("group_001",groupName);
    }


    /**
     * Unlike createDownloadChannel, the id and the visible name come from the caller; importance
     * stays low, while createDefaultChannel below uses default importance.
     */
    public static NotificationChannel createChannel(CharSequence name, String channelId) {
        return new NotificationChannel(channelId,name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void clearAudioFocus(VideoPlayerView videoView){
        videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
    }

    public  static void requestAudioFocus(VideoPlayerView videoView){
        videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public static NotificationChannel createDefaultChannel(String name) {
        return new NotificationChannel("channel_001",name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void doNothing() {

    }

    public static void startForegroundService(Context context,Intent intent) {
        context.startForegroundService(intent);
    }

    public static void clipOutRect(Canvas canvas,RectF rectF){
        canvas.clipOutRect(rectF);
    }

    public static void disableSafeBrowsing(WebSettings webSettings){
        webSettings.setSafeBrowsingEnabled(false);
    }
}
