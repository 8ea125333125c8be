package com.braveren.appPurchase;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
