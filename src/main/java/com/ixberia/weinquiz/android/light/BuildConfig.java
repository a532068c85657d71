package com.ixberia.weinquiz.android.light;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
