/*
 * A use case with untyped request and response that also observes a lifecycle; on resume and on
 * pause it reads the owner's current state and checks whether it has reached STARTED.
 */
package com.kunminx.mymusic.q_data.q_usecase;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.kunminx.mymusic.q_data.q_usecase.q_base.Q_UseCase;

public class Q_TestUseCase extends Q_UseCase<Object, Object> implements DefaultLifecycleObserver {

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        Lifecycle.State lifecycleState = owner.getLifecycle().getCurrentState();
        // isAtLeast(STARTED) holds for STARTED and RESUMED and fails for CREATED, INITIALIZED and
        // DESTROYED.
        boolean canResponse = lifecycleState.isAtLeast(Lifecycle.State.STARTED);

    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
        Lifecycle.State lifecycleState = owner.getLifecycle().getCurrentState();
        boolean canResponse = lifecycleState.isAtLeast(Lifecycle.State.STARTED);

    }
}
