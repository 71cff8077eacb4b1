/*
 * Bootstraps each app process: it calls SecurityUtils.antiDebug, initializes MMKV, and, only in
 * the main process, builds a BaseConfig and passes it to each registered module's onCreate while
 * timing each call. The per-module timings are collected in the static LogStr, logged, and shown
 * as a long toast to one specific logged-in account. The isMainProcess result is kept in a field
 * so that onLowMemory and onTerminate reach only the modules that were created. A Timer started in
 * every process calls SecurityUtils.antiDebugConnect every five seconds until onTerminate cancels
 * it.
 */
package com.taltevo.android.app;

import android.app.ActivityManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.taltevo.android.app.mmkv.UserInfoCache;
import com.taltevo.android.core.app.BaseConfig;
import com.taltevo.android.core.app.IModuleApplication;
import com.taltevo.android.core.app.ModuleManager;
import com.taltevo.android.utils.SecurityUtils;
import com.taltevo.android.utils.manager.ToastManager;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TaltevoApplication extends MultiDexApplication {
                /**
                 * Static, so timing entries build up in it across onCreate, with one line for each
                 * module whose onCreate took at least one millisecond.
                 */
                private static String LogStr = "";

                /**
                 * Fetched when the object is constructed, before onCreate runs, so the create,
                 * low-memory and terminate callbacks all use the same list in the same order.
                 */
                private List<IModuleApplication> mModuleApplications = ModuleManager.getModuleApplications();

                /**
                 * False until onCreate sets it, so the module callbacks in onLowMemory and
                 * onTerminate stay off unless the main-process check succeeded.
                 */
                private boolean isMainProcess = false;

                /**
                 * Created with the application object; its background thread runs the repeating
                 * task scheduled at the end of onCreate.
                 */
                private Timer mTimer = new Timer();

                @Override
                public void onCreate() {
                                super.onCreate();
                                SecurityUtils.antiDebug(this);
                                MMKV.initialize(this);
                                isMainProcess = isMainProcess();
                                if (isMainProcess) {
                                                // The config is built once and the same object is
                                                // passed to every module. Debug is fixed to false
                                                // and the version code comes from BuildConfig, while
                                                // the other fields take values from StringFog.
                                                BaseConfig config = BaseConfig
                                                        .getInstance(getApplicationContext())
                                                        .setApplicationId(StringFog.decrypt(""))
                                                        .setBuildType(StringFog.decrypt(""))
                                                        .setDebug(false)
                                                        .setVersionCode(BuildConfig.VERSION_CODE)
                                                        .setVersionName(StringFog.decrypt(""))
                                                        .setZuolinVersionName(StringFog.decrypt(""))
                                                        .setGitRevision(StringFog.decrypt(""));
                                                for (IModuleApplication app : mModuleApplications) {
                                                                long startTime = System.currentTimeMillis();
                                                                app.onCreate(this, config);
                                                                long timeConsuming = System.currentTimeMillis() - startTime;
                                                                // Modules that finish within the same millisecond
                                                                // get no entry. For example, with timings of 0, 12
                                                                // and 3 ms, only the second and third modules are
                                                                // logged, separated by the newline that goes before
                                                                // every entry except the first.
                                                                if (timeConsuming == 0) {
                                                                                continue;
                                                                }
                                                                if (!TextUtils.isEmpty(LogStr)) {
                                                                                LogStr += "\n";
                                                                }
                                                                LogStr += app.getClass().getSimpleName() + StringFog.decrypt("") + timeConsuming + StringFog.decrypt("");
                                                }
                                                Log.d(TaltevoApplication.class.getSimpleName(), LogStr);

                                                // The timing report is toasted only when a user is
                                                // logged in and the cached account equals a fixed
                                                // value, so other users never see it.
                                                if (LogonHelper.isLoggedIn()) {
                                                                if (UserInfoCache.getAccount().equals(StringFog.decrypt(""))) {
                                                                                ToastManager.showToastLong(getApplicationContext(), LogStr);
                                                                }
                                                }
                                }
                                // Scheduled in every process, not only the main one. The first run
                                // comes after 5000 ms, then it repeats every 5000 ms. Exceptions
                                // are caught so that one failing run does not kill the Timer
                                // thread.
                                mTimer.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                                try {
                                                                                SecurityUtils.antiDebugConnect();
                                                                } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                }
                                                }
                                }, 5000, 5000);
                }

                @Override
                public void onLowMemory() {
                                // Modules hear about low memory only in the main process, because
                                // that is the only place they were created. They are notified
                                // before the superclass.
                                if (isMainProcess) {
                                                for (IModuleApplication app : mModuleApplications) {
                                                                app.onLowMemory();
                                                }
                                }
                                super.onLowMemory();
                }

                @Override
                public void onTerminate() {
                                if (isMainProcess) {
                                                for (IModuleApplication app : mModuleApplications) {
                                                                app.onTerminate();
                                                }
                                }
                                // Cancelling stops the repeating task and lets the timer thread
                                // end.
                                mTimer.cancel();
                                super.onTerminate();
                }

                /**
                 * Returns true only when a running process has this process's pid and a name equal
                 * to the package name. A secondary process, whose name differs from the package
                 * name, gets false. A null manager or a null process list also gives false, and
                 * then every module callback is skipped.
                 */
                private boolean isMainProcess() {
                                ActivityManager am = (ActivityManager) getSystemService(StringFog.decrypt(""));
                                if (am != null) {
                                                List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
                                                if (processInfo != null) {
                                                                String mainProcessName = getPackageName();
                                                                int myPid = android.os.Process.myPid();
                                                                for (ActivityManager.RunningAppProcessInfo info : processInfo) {
                                                                                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                                                                                                return true;
                                                                                }
                                                                }
                                                }
                                }
                                return false;
                }
}
