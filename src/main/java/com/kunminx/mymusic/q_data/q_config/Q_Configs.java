/*
 * The music download path is the app cache directory plus a slash, fixed once when the class
 * loads.
 */
package com.kunminx.mymusic.q_data.q_config;

import com.kunminx.architecture.utils.Utils;

public abstract class Q_Configs {

    /**
     * 音乐下载路径
     */
    public static final String MUSIC_DOWNLOAD_PATH =
            Utils.getApp().getCacheDir().getAbsolutePath() + "/";

}
