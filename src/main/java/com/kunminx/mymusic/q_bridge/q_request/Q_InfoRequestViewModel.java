/*
 * A ViewModel holding one public Q_TestUseCase reference, null until a caller sets it.
 */
package com.kunminx.mymusic.q_bridge.q_request;

import androidx.lifecycle.ViewModel;

import com.kunminx.mymusic.q_data.q_usecase.Q_TestUseCase;

public class Q_InfoRequestViewModel extends ViewModel {
    public Q_TestUseCase mTestUseCase;


}
