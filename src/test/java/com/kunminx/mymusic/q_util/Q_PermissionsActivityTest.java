/*
 * Checks Q_PermissionsActivity's storage-permission flow. When WRITE_EXTERNAL_STORAGE is already
 * granted, the activity finishes during create without asking. Otherwise it requests only that
 * permission with request code 1949 and stays open until the result arrives, then finishes whether
 * the answer is grant or deny.
 */
package com.kunminx.mymusic.q_util;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Q_PermissionsActivityTest {
    @Test
    public void closesAtOnceWhenStorageWriteIsGranted() {
        // Robolectric's application holds no runtime permissions until a test grants them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Q_PermissionsActivity activity = Robolectric.buildActivity(Q_PermissionsActivity.class).create().get();
        assertTrue(activity.isFinishing());
        // Null means requestPermissions was never called.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void otherwiseAsksWith1949AndClosesOnEitherAnswer() {
        // Each answer gets its own freshly created activity, and neither run grants the permission
        // beforehand.
        for (int answer : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            Q_PermissionsActivity activity = Robolectric.buildActivity(Q_PermissionsActivity.class).create().get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(1949, request.requestCode);
            assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            assertFalse(activity.isFinishing());
            // Calls the callback directly, as the system would with the user's answer.
            activity.onRequestPermissionsResult(1949, request.requestedPermissions, new int[]{answer});
            assertTrue(activity.isFinishing());
        }
    }
}
