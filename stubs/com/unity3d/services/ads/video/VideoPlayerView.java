// Stand-in for the Unity Ads SDK's VideoPlayerView (no registry serves it): a plain VideoView,
// which already has the setAudioFocusRequest(int) that NotificationApi calls.
package com.unity3d.services.ads.video;

import android.content.Context;
import android.widget.VideoView;

/**
 * Unlike Unity's, reports no playback events.
 */
public class VideoPlayerView extends VideoView {
    public VideoPlayerView(Context context) {
        super(context);
    }
}
