package com.melverio.melrolio.kingdom.activity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
