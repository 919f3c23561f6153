/*
 * Passes messages to Android's Log only when the matching flag bit is set in enabledLevels.
 * Because enabledLevels is noLevels (0), every method returns without logging. The short wrappers
 * use the tag "Kingdom", and null messages are dropped.
 */
package com.melrolio.kingdom.log;

import android.util.Log;

public class KingdomLog {

    /**
     * These masks are tested against the single-bit flags below with a bitwise AND. For example,
     * lowLevels 0x07 contains warnFlag 0x04 and errorFlag 0x02 but not debugFlag 0x08.
     */
    private static int allLevels = 0xff;
    private static int verboseLevels =0x1f;
    private static int debugWarnLevels = 0x0f ;
    private static int lowLevels = 0x07;
    private static int errorWarnLevels = 0x03;
    private static int noLevels = 0x0;

    private static int infoFlag = 0x10;
    private static int debugFlag = 0x08;
    private static int warnFlag = 0x04;
    private static int errorFlag = 0x02;

    private static final int enabledLevels = noLevels;

    public static void info(String msg) {
        logInfo("Kingdom", msg);
    }

    public static void logInfo(final String tag, final String msg){
        if((enabledLevels & infoFlag) != 0 ){
            if(msg != null) {
                Log.i(tag, msg);
            }
        }
    }

    /**
     * The exception argument is never passed to Log, so no stack trace is written.
     */
    public static void logError(final String tag, final String msg, Exception e){
        if((enabledLevels & errorFlag) != 0 ){
            if(msg != null) {
                Log.e(tag, msg);
            }
        }
    }

    public static void debug(String msg) {
        logDebug("Kingdom", msg);
    }

    public static void logDebug(final String tag, final String msg){
        if((enabledLevels & debugFlag) != 0 ){
            if(msg != null) {
                Log.d(tag, msg);
            }
        }
    }

    public static void warn(String msg) {
        logWarn("Kingdom", msg);
    }

    public static void logWarn(final String tag, final String msg){
        if((enabledLevels & warnFlag) != 0 ){
            if(msg != null) {
                Log.w(tag, msg);
            }
        }
    }

    public static void error(String msg) {
        logErrorIfEnabled("Kingdom", msg);
    }

    /**
     * It checks errorFlag itself and logError checks it again.
     */
    public static void logErrorIfEnabled(final String tag, final String msg) {
        if((enabledLevels & errorFlag) != 0 ){
            logError(tag, msg, null);
        }
    }

}
