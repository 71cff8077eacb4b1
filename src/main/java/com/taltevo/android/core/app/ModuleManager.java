/*
 * Gathers every IModuleApplication provider that ServiceLoader finds into a new list, in discovery
 * order.
 */
package com.taltevo.android.core.app;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public class ModuleManager {
                /** The modules of the larger program, each registered under META-INF/services. */
                public static List<IModuleApplication> getModuleApplications() {
                                List<IModuleApplication> modules = new ArrayList<>();
                                // ServiceLoader creates each provider only as the loop reaches it,
                                // so a provider that fails to load throws
                                // ServiceConfigurationError here; with no providers the list comes
                                // back empty.
                                for (IModuleApplication module : ServiceLoader.load(IModuleApplication.class)) {
                                                modules.add(module);
                                }
                                return modules;
                }
}
