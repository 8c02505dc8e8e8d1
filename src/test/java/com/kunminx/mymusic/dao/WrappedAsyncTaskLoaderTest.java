/*
 * Drives a loader that counts its background loads through start, stop, content change and reset,
 * checking which calls deliver the cached result and which start a new load. Results are posted to
 * the main looper, so the test sleeps and idles it until they arrive.
 */
package com.kunminx.mymusic.dao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class WrappedAsyncTaskLoaderTest {
    static class CountingLoader extends WrappedAsyncTaskLoader<String> {
        final AtomicInteger loads = new AtomicInteger();

        CountingLoader(Context context) {
            super(context);
        }

        @Override
        public String loadInBackground() {
            return "load " + loads.incrementAndGet();
        }
    }

    @Test
    public void handsBackItsCacheWithoutLoadingAgainAndDropsResultsAfterReset() throws InterruptedException {
        CountingLoader loader = new CountingLoader(RuntimeEnvironment.getApplication());
        List<String> delivered = new ArrayList<>();
        loader.registerListener(0, (l, data) -> delivered.add(data));
        loader.startLoading();
        // Up to 250 rounds of 20 ms, about 5 s, for the background load to post its result.
        for (int i = 0; delivered.isEmpty() && i < 250; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(List.of("load 1"), delivered);

        loader.stopLoading();
        loader.startLoading();
        // The restart hands back the cached value at once, with no idling and no second load.
        assertEquals(List.of("load 1", "load 1"), delivered);
        assertEquals(1, loader.loads.get());

        // a change reported while stopped: the cache first, then a new load on the next start
        loader.stopLoading();
        // While stopped, a content change is only noted; the reload waits for startLoading.
        loader.onContentChanged();
        loader.startLoading();
        for (int i = 0; delivered.size() < 4 && i < 250; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(List.of("load 1", "load 1", "load 1", "load 2"), delivered);

        loader.reset();
        assertNull(loader.mData);
        // After reset, a delivered result is neither passed to listeners nor cached.
        loader.deliverResult("late");
        assertEquals(4, delivered.size());
        assertNull(loader.mData);
    }
}
