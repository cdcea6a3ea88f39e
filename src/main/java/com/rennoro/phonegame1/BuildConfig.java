package com.rennoro.phonegame1;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
