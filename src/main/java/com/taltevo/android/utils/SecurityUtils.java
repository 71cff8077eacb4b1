/*
 * Ends the app's own process when the app is marked debuggable or a debugger is attached.
 * antiDebug checks the manifest flag first and then runs the attached-debugger check, so calling
 * antiDebugConnect alone covers only the second case.
 */
package com.taltevo.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.Process;

public class SecurityUtils {
                public static void antiDebug(Context context) {
                                if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                                                Process.killProcess(Process.myPid());
                                }
                                antiDebugConnect();
                }

                public static void antiDebugConnect() {
                                if (Debug.isDebuggerConnected()) {
                                                Process.killProcess(Process.myPid());
                                }
                }
}
