/*
 * mVersion counts setValue calls. Each observer is wrapped with its own last-seen count, which
 * starts at the count when observe was called.
 */
package com.kunminx.architecture.bridge.callback;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData for events: an observer sees only the values set after it started observing, never a
 * value that was set before.
 */
public class UnPeekLiveData<T> extends MutableLiveData<T> {
    private int mVersion;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int startVersion = mVersion;
        super.observe(owner, new Observer<T>() {
            int seen = startVersion;

            @Override
            public void onChanged(T t) {
                // Example: the value is set three times, then observe is called, so seen is 3. The
                // replayed value finds mVersion 3 and is dropped; the next setValue makes it 4 and
                // passes.
                if (mVersion > seen) {
                    seen = mVersion;
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }
}
