/*
 * Robolectric tests that start the app as declared in the manifest and check its logged-out state,
 * the debuggable-flag kill, and that terminating the app cancels its timer. Robolectric gives each
 * test a fresh application, so the kill recorded in one test does not carry into another.
 * ShadowProcess records killProcess calls instead of ending the JVM, which is what lets the tests
 * assert on wasKilled.
 */
package com.taltevo.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Process;

import com.taltevo.android.app.mmkv.UserInfoCache;
import com.taltevo.android.utils.SecurityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class TaltevoApplicationTest {
                @Test
                public void startBootsTheAppFromTheManifest() {
                                assertTrue(RuntimeEnvironment.getApplication() instanceof TaltevoApplication);
                                // getAccount works only if MMKV.initialize ran while the app
                                // started, since defaultMMKV throws otherwise; a fresh store holds
                                // no account, so the default "" comes back.
                                assertEquals("", UserInfoCache.getAccount());
                                assertFalse(LogonHelper.isLoggedIn());
                                assertFalse(ShadowProcess.wasKilled(Process.myPid()));
                }

                @Test
                public void antiDebugEndsADebuggableApp() {
                                Application app = RuntimeEnvironment.getApplication();
                                // Sets the flag on the app's own ApplicationInfo, the object
                                // antiDebug reads, so the debuggable branch is taken.
                                app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
                                SecurityUtils.antiDebug(app);
                                assertTrue(ShadowProcess.wasKilled(Process.myPid()));
                }

                @Test
                public void terminateStopsTheCheck() throws Exception {
                                TaltevoApplication app = (TaltevoApplication) RuntimeEnvironment.getApplication();
                                // mTimer is private, so reflection is the only way to reach the
                                // timer the app created.
                                Field field = TaltevoApplication.class.getDeclaredField("mTimer");
                                field.setAccessible(true);
                                Timer timer = (Timer) field.get(app);
                                app.onTerminate();
                                // A cancelled java.util.Timer throws IllegalStateException on any
                                // new schedule, so the exception proves onTerminate cancelled it;
                                // the delay never matters.
                                assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                }
                                }, 5000));
                }
}
