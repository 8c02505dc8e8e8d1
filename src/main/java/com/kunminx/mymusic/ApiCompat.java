/*
 * Collects one-line static forwarders to Android framework calls on StaticLayout.Builder,
 * LayerDrawable, PlaybackParams, MediaDrm and permission requests, so callers reach those methods
 * through this class. Each method holds no state and only passes its arguments on, sometimes with
 * a fixed layer index or request code. Q_MainActivity calls requestMainPermissions only after
 * checking for API level M or later.
 */
package com.kunminx.mymusic;

import android.Manifest;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaDrm;
import android.media.PlaybackParams;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.Gravity;

import com.kunminx.mymusic.q_util.Q_PermissionsActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;

public abstract class ApiCompat {

    /**
     * The StaticLayout.Builder setters here change the builder in place, and the builder they
     * return is dropped, so the caller keeps using its own reference.
     */
    public static void setHyphenationFrequency(StaticLayout.Builder sb, int flags){
        sb.setHyphenationFrequency(flags);
    }

    public static void setDefaultLayerGravity(LayerDrawable layerDrawable) {
        // Targets index 1, the second layer, so the drawable needs at least two layers;
        // setLayerSize below uses the same index.
        layerDrawable.setLayerGravity(1, Gravity.CENTER);

    }

    public static void setLayerSize(LayerDrawable layerDrawable,int width,int height){
        layerDrawable.setLayerSize(1,width,height);
    }
    public static void allowDefaults(PlaybackParams playbackParams) {
        playbackParams.allowDefaults();
    }

    public static void setKeyStatusListener(MediaDrm mediaDrm, MediaDrm.OnKeyStatusChangeListener eventListener) {
        mediaDrm.setOnKeyStatusChangeListener(eventListener,null);
        }

    public static void setLineSpacing(StaticLayout.Builder sb, float spacingAdd, float spacingMult){
        sb.setLineSpacing(spacingAdd,spacingMult);
    }

    public static void setMaxLines(StaticLayout.Builder sb,int maxLines) {
        sb.setMaxLines(maxLines);
    }

    public static void setAlignment(StaticLayout.Builder sb, Layout.Alignment alignment) {
        sb.setAlignment(alignment);
    }

    public static void setEllipsize(StaticLayout.Builder sb, TextUtils.TruncateAt ellipsize) {
        sb.setEllipsize(ellipsize);
    }

    public static void setIncludePad(StaticLayout.Builder sb, boolean includePad) {
        sb.setIncludePad(includePad);
    }

    public static int checkWriteStoragePermission(Q_PermissionsActivity activity) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for write access to
        // external storage.
        return  activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestMainPermissions(Q_MainActivity activity, String[] permissions) {
        // Each request method uses its own request code, and that code comes back in the
        // activity's onRequestPermissionsResult, so the handler there must compare against it.
        activity.requestPermissions(permissions , 1950);

    }

    public static void requestStoragePermissions(Q_PermissionsActivity activity, String[] permissions) {
        activity.requestPermissions(permissions ,1949);
    }

    public static void requestBridgePermissions(BridgeActivity activity, String[] permissions) {
        activity.requestPermissions(permissions,2);

    }
}
