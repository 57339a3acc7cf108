package com.privorio.barometer.free;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
