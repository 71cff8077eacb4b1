/*
 * Lifecycle hooks a module implements: creation with the Application and shared config, low
 * memory, termination.
 */
package com.taltevo.android.core.app;

import android.app.Application;

public interface IModuleApplication {
                void onCreate(Application application, BaseConfig config);

                void onLowMemory();

                void onTerminate();
}
