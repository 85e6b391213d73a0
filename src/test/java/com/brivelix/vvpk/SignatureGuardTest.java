/*
 * Robolectric tests that give the app a signature, call SignatureGuard.checkSignature, and read
 * the main looper's next scheduled task time to check whether a delayed task was posted.
 */
package com.brivelix.vvpk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureGuardTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void foreignSignatureSchedulesExitInTwoToSixSeconds() {
        // Sets the package info's signatures to one signature, so the check has something to
        // compare.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[]{new Signature("0102")};
        SignatureGuard.checkSignature(app);
        // Delay is the queued task's time minus the current uptime.
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - SystemClock.uptimeMillis();
        // Accepts only whole seconds from 2000 to 6000, so 3000 passes and 2500 fails.
        assertTrue(delay >= 2000 && delay <= 6000 && delay % 1000 == 0);
    }

    @Test
    public void missingSignaturesScheduleNothing() {
        SignatureGuard.checkSignature(app);
        // A next-task time of zero means nothing was queued.
        assertEquals(0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    }
}
