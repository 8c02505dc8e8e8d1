package com.kunminx.mymusic.q_util;

import androidx.lifecycle.ViewModel;

/**
 * A ViewModel for the downloaded screen; it holds no state.
 */
public class Q_DownloadedActivityViewModel extends ViewModel {

    public Q_DownloadedActivityViewModel() {
    }
}
