/*
 * Holds the app's build and version details in one process-wide instance that callers fill in
 * through chained setters. getInstance creates the object on its first call and returns that same
 * object on every later call, so values set through one reference show through all others. Each
 * setter stores its argument and returns this, so a caller can write
 * getInstance(ctx).setDebug(true).setVersionCode(3) as one expression.
 */
package com.taltevo.android.core.app;

import android.content.Context;

public class BaseConfig {
                /**
                 * Null until the first getInstance call, then never replaced.
                 */
                private static BaseConfig sInstance;

                private String applicationId;
                private String buildType;
                private boolean debug;
                private int versionCode;
                private String versionName;
                private String zuolinVersionName;
                private String gitRevision;

                /**
                 * Private, so getInstance is the only way to obtain an instance.
                 */
                private BaseConfig() {
                }

                /**
                 * Synchronized so that two threads making the first call together cannot each
                 * create an instance and leave one of them holding an object the others never see.
                 */
                public static synchronized BaseConfig getInstance(Context context) {
                                if (sInstance == null) {
                                                sInstance = new BaseConfig();
                                }
                                return sInstance;
                }

                public BaseConfig setApplicationId(String applicationId) {
                                this.applicationId = applicationId;
                                return this;
                }

                public BaseConfig setBuildType(String buildType) {
                                this.buildType = buildType;
                                return this;
                }

                public BaseConfig setDebug(boolean debug) {
                                this.debug = debug;
                                return this;
                }

                public BaseConfig setVersionCode(int versionCode) {
                                this.versionCode = versionCode;
                                return this;
                }

                public BaseConfig setVersionName(String versionName) {
                                this.versionName = versionName;
                                return this;
                }

                public BaseConfig setZuolinVersionName(String zuolinVersionName) {
                                this.zuolinVersionName = zuolinVersionName;
                                return this;
                }

                public BaseConfig setGitRevision(String gitRevision) {
                                this.gitRevision = gitRevision;
                                return this;
                }
}
