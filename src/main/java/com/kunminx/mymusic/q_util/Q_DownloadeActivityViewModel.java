package com.kunminx.mymusic.q_util;

import androidx.lifecycle.ViewModel;

public class Q_DownloadeActivityViewModel extends ViewModel {

    public Q_DownloadeActivityViewModel() {
    }
}
