/*
 * Holds search-page state as two final observables for data binding: a flag starting false and an
 * asset path string starting null.
 */
package com.kunminx.mymusic.q_bridge.q_state;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class Q_SearchViewModel extends ViewModel {


    /**
     * 标记是否已经初始化搜索页面的 Tab 和页面
     */
    public final ObservableBoolean initTabAndPage = new ObservableBoolean();

    public final ObservableField<String> pageAssetPath = new ObservableField<>();

}
