/*
 * An empty ViewModel subclass with no state or behaviour of its own.
 */
package com.kunminx.mymusic.q_bridge.q_request;

import androidx.lifecycle.ViewModel;

public class Q_MusicRequestViewModel extends ViewModel {

}
