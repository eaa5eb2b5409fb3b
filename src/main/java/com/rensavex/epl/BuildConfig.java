package com.rensavex.epl;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
