package com.brareren.nativemail;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
