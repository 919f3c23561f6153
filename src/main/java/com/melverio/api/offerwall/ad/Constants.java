/*
 * Shared values for the ad classes: the server base address and page names, the separators used in
 * files, requests and replies, and the field positions of reward reply lines.
 */
package com.melverio.api.offerwall.ad;

public class Constants {
    public static final String BASE_URL = "http://offerwall.example/offerwall/";
    public static final String VERSION_PAGE = "getVersion.php";
    public static final String LIST_PAGE = "getAdList2.php";
    public static final String REWARD_PAGE2 = "getReward2.php";
    public static final String uidParam = "uid";

    /**
     * Commas separate fields within a record and semicolons separate records, in stored files,
     * request parameters and replies alike.
     */
    public static final String ITEM_SEPARATOR = ",";
    public static final String LINE_SEPARATOR = ";";
    public static final String ID_SEPARATOR = "_";

    // field define in API
    public static final int RESULT_FIELD_AID = 0;
    public static final int RESULT_FIELD_COUNT = 1;
    public static final int RESULT_FIELD_ACTION = 2;
    public static final int RESULT_FIELD_GAME = 3;
    public static final int RESULT_FIELD_UID = 4;
    public static final int RESULT_FIELD = 4;
    /**
     * The exact number of fields a reward reply line must have to be used.
     */
    public static final int RESULT_FIELD2 = 5;

    public static final int LOCAL_FIELD_COUNT = 0;
    public static final int LOCAL_FIELD_ACTION = 1;
    public static final int LOCAL_FIELD_GAME = 2;
    public static final int LOCAL_FIELD_UID = 3;
    public static final int LOCAL_FIELD = 3;
    public static final int LOCAL_FIELD2 = 4;

    // action define in API
    public static final int AD_ACTION_DOWNLOAD = 1;
    public static final int AD_ACTION_RATE = 2;

    // package prefix
    public static final String[] PACKAGE_PREFIX = new String[] {
            "com.hz.game", "com.melverio", "com.reverie"
    };

    public static final String[] PACKAGE_PREFIX_2 = new String[] {
            "com.hz.game", "com.melverio", "com.reverie", "com.myyearbook",
            "com.gau"
    };

    /**
     * Prefix of the per-user ad file name; the user id is appended, e.g. "ad42".
     */
    public static final String LOCAL_ADFILE = "ad";
    public static final String LOCAL_VERSIONFILE = "version";
    /**
     * Sent as parameter v with each reward request.
     */
    public static final String VERSION = "2";
}
