/*
 * For each stored user id, reads that user's private ad file ("id,package" records joined by ";")
 * and keeps the ids whose packages are installed on the device. It then posts every user's ids,
 * packages, device id and user id in one request, as parallel ";"-joined segments. Each
 * well-formed reply line becomes a Reward, and its ad id is dropped from that user's stored map
 * before the file is rewritten. getRewardPre runs all of this on a ProcessThread, and isRunning
 * keeps a second run from starting. rewardList carries results from getReward to the thread, which
 * hands a copy to the callback.
 */
package com.melverio.api.offerwall.ad;

import android.content.Context;
import android.content.pm.PackageManager;

import com.melverio.api.offerwall.Reward;
import com.melverio.api.offerwall.RewardCallback;
import com.melverio.utils.net.AbstractPostRequest;
import com.melverio.utils.net.SimplePostRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdRewardMulti {

    /**
     * Created once by getInstance and reused afterwards; later calls only swap its user ids.
     */
    private static AdRewardMulti _instance;
    private final Context _context;
    /**
     * Not final because getInstance overwrites it on every call; if it is null, the loop in
     * getReward throws into its catch-all and no request is sent.
     */
    private String[] _userids;

    private AdRewardMulti(Context context, String[] userids) {
        _context = context;
        _userids = userids;
    }
    
    /**
     * Reads the whole file named LOCAL_ADFILE plus the user id, byte by byte. It decodes with the
     * platform default charset, the same one writeAdFileContent encodes with. A missing file or a
     * read error partway through yields the empty string, which getReward treats as no ads.
     */
    private String getAdFileContent(String uid) {
        FileInputStream inStream = null;
        try {
            inStream = _context.openFileInput(Constants.LOCAL_ADFILE + uid);
        } catch (FileNotFoundException e) {
        }
        String adFileContent = "";
        if (inStream != null) {
            ByteArrayOutputStream outStream = null;
            try {
                outStream = new ByteArrayOutputStream();
                int ch;
                while ((ch = inStream.read()) != -1) {
                    outStream.write(ch);
                }
                adFileContent = outStream.toString();
            } catch (IOException e) {
            } finally {
                try {
                    inStream.close();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return adFileContent;
    }

    private String getCurGame() {
        return _context.getPackageName();
    }

    /**
     * Joins package name and user id, e.g. package com.example.game and id 42 give
     * com.example.game_42.
     */
    private String getDeviceid(String id) {
        return _context.getPackageName() + Constants.ID_SEPARATOR + id;
    }

    /**
     * Only the first call's context is kept; contexts passed later are ignored.
     */
    public static AdRewardMulti getInstance(Context context, String[] userids) {
        if (_instance == null) {
            synchronized (AdRewardMulti.class) {
                if (_instance == null) {
                    _instance = new AdRewardMulti(context, userids);
                }
            }
        }
        // the ids of this call, not those of the first one (the player may have changed accounts)
        _instance._userids = userids;
        return _instance;
    }

    /**
     * Runs on the worker thread. All failures are caught and printed, so the thread always goes on
     * to deliver whatever reached rewardList.
     */
    final void getReward() {
        try {
            // get package name
            String curPackage = getCurGame();
            if (isEmpty(curPackage)) {
                return;
            }

            StringBuilder deviceidsb = new StringBuilder("");
            StringBuilder userid_sb = new StringBuilder("");
            StringBuilder aid_sb = new StringBuilder("");
            StringBuilder packageName_sb = new StringBuilder("");

            // Per user, every parsed entry, installed or not; entries the server answers are
            // removed below and the rest are written back.
            HashMap<String, HashMap<Integer, String>> storeAdsMap = new HashMap<String, HashMap<Integer, String>>();

            // Only decides whether a LINE_SEPARATOR goes before the current user's segment.
            int i = 0;
            for (String uid : _userids) {
                String deviceid = getDeviceid(uid);

                StringBuilder aid_tmp_sb = new StringBuilder("");
                StringBuilder pck_tmp_sb = new StringBuilder("");

                String fileContent = getAdFileContent(uid);
                // A missing or empty file still gives this user a segment below, with empty id and
                // package lists.
                if (!isEmpty(fileContent)) {
                    HashMap<Integer, String> adsMap = parseAdFromFile(fileContent);
                    if (!adsMap.isEmpty()) {
                        storeAdsMap.put(uid, adsMap);

                        Set<Integer> adset = adsMap.keySet();

                        // Order follows HashMap iteration, not the file; ids and packages are
                        // appended in the same pass, so the n-th id matches the n-th package.
                        for (int aid : adset) {
                            // check if installed
                            String packageName = adsMap.get(aid);
                            if (isInstalled(packageName)) {
                                // installed, add to list
                                if (pck_tmp_sb.length() > 0) {
                                    pck_tmp_sb.append(Constants.ITEM_SEPARATOR);
                                }
                                if (aid_tmp_sb.length() > 0) {
                                    aid_tmp_sb.append(Constants.ITEM_SEPARATOR);
                                }

                                pck_tmp_sb.append(packageName);
                                aid_tmp_sb.append(aid);
                            }
                        }
                    }
                }
                
                // Every user adds one segment to all four strings, so segments line up by
                // position: users u1 (ads 3 and 7 installed) and u2 (none) give a = "3,7;", d =
                // "pkg_u1;pkg_u2", u = "u1;u2".
                if(i > 0) {
                    deviceidsb.append(Constants.LINE_SEPARATOR);
                    userid_sb.append(Constants.LINE_SEPARATOR);
                    aid_sb.append(Constants.LINE_SEPARATOR);
                    packageName_sb.append(Constants.LINE_SEPARATOR);
                }
                deviceidsb.append(deviceid);
                userid_sb.append(uid);
                aid_sb.append(aid_tmp_sb);
                packageName_sb.append(pck_tmp_sb);
                i++;
            }

            // put parameters
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("a", aid_sb.toString());
            parameters.put("p", packageName_sb.toString());
            parameters.put("d", deviceidsb.toString());
            parameters.put("g", curPackage);
            parameters.put("u", userid_sb.toString());
            parameters.put("v", Constants.VERSION);

            // send request
            String url = Constants.BASE_URL + Constants.REWARD_PAGE2;
            AbstractPostRequest request = new SimplePostRequest(url, parameters);
            String result = "";
            // Any transport failure ends the run before files are touched, so stored ads stay for
            // the next attempt.
            try {
                result = request.sendRequest();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return;
            } catch (ProtocolException e) {
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            // An empty reply means nothing to reward, and the files are left as they are.
            if (result.length() == 0) {
                return;
            }

            String[][] ad_reward = parseAdFromResult(result);

            if (ad_reward.length == 0) {
                return;
            }

            for (String[] ad : ad_reward) {
                if (ad.length == Constants.RESULT_FIELD2) {
                    // aid,count,action,game,uid
                    int aid = Integer.parseInt(ad[Constants.RESULT_FIELD_AID]);
                    int count = Integer.parseInt(ad[Constants.RESULT_FIELD_COUNT]);
                    int action = Integer.parseInt(ad[Constants.RESULT_FIELD_ACTION]);

                    String game = ad[Constants.RESULT_FIELD_GAME];
                    String uid = ad[Constants.RESULT_FIELD_UID];
                    // The ad id is not part of the Reward; it is only used to clear the stored
                    // entry.
                    Reward reward = new Reward(count, action, game, uid);
                    rewardList.add(reward);

                    // remove aid from map
                    HashMap<Integer, String> adMap = storeAdsMap.get(uid);
                    // Removing the id means the rewrite below drops it, so it is not sent again on
                    // the next run.
                    adMap.remove(aid);
                }
            }
            
            // Only users whose file parsed to at least one entry are rewritten. Remaining entries,
            // including ads not yet installed, are saved as "id,package;" records for later runs.
            // An emptied map writes an empty file, which the next read treats as no ads.
            for(String uid : storeAdsMap.keySet()) {
                HashMap<Integer, String> adMap = storeAdsMap.get(uid);
                StringBuilder bd = new StringBuilder();
                for(int aid : adMap.keySet()) {
                    String packageName = adMap.get(aid);
                    bd.append(aid).append(Constants.ITEM_SEPARATOR)
                    .append(packageName).append(Constants.LINE_SEPARATOR);
                }
                writeAdFileContent(bd.toString(), uid);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, so reaching the next
     * line means it is installed.
     */
    private boolean isInstalled(String packageName) {
        boolean installed = false;
        try {
            _context.getPackageManager().getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Lines with fewer than two fields are skipped and extra fields are ignored. A repeated id
     * keeps the last package, and a non-numeric id throws NumberFormatException to the caller. The
     * trailing ";" written by the rewrite adds no empty line, since String.split drops trailing
     * empty strings.
     */
    private HashMap<Integer, String> parseAdFromFile(String fileContent) {
        HashMap<Integer, String> hashmap = new HashMap<Integer, String>();

        // get all ads separated by ;
        String[] ad_list = fileContent.split(Constants.LINE_SEPARATOR);

        // parse every ad, separated by ,
        // aid,package
        for (String ad_str : ad_list) {
            String[] ad_str_list = ad_str.split(Constants.ITEM_SEPARATOR);
            if (ad_str_list.length < 2) {
                continue;
            }
            hashmap.put(Integer.parseInt(ad_str_list[0]), ad_str_list[1]);
        }

        return hashmap;
    }

    /**
     * Keeps only lines with exactly RESULT_FIELD2 fields, packed to the front, with the array
     * trimmed to their count: "12,3,1,g,u1;bad;13,1,2,g,u2" gives two rows. Fields stay strings
     * for getReward to parse.
     */
    private String[][] parseAdFromResult(String result) {

        // get all ads separated by ;
        String[] ad_list = result.split(Constants.LINE_SEPARATOR);

        int list_size = ad_list.length;

        // aid,count,action,game,uid
        String[][] ad_reward = new String[list_size][Constants.RESULT_FIELD2];

        int k = 0;

        // parse every ad, separated by ,
        // aid,count,action,game,uid
        for (int i = 0; i < list_size; i++) {
            String ad_str = ad_list[i];
            String[] ad_str_list = ad_str.split(Constants.ITEM_SEPARATOR);
            if (ad_str_list.length != Constants.RESULT_FIELD2) {
                continue;
            }

            ad_reward[k] = ad_str_list;
            k++;
        }

        return Arrays.copyOf(ad_reward, k);
    }

    private void writeAdFileContent(String finalStr, String uid) {
        FileOutputStream outStream = null;
        try {
            // MODE_PRIVATE replaces any existing content rather than appending to it.
            outStream = _context.openFileOutput(Constants.LOCAL_ADFILE + uid,
                    Context.MODE_PRIVATE);

            if (outStream != null) {
                outStream.write(finalStr.getBytes());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaced by each getRewardPre call and invoked from the worker thread.
     */
    RewardCallback callback;
    /**
     * Raw list of Reward objects, filled by getReward and cleared by ProcessThread after delivery.
     */
    List rewardList = new ArrayList();

    /**
     * Set under the object lock in getRewardPre and cleared by the worker when it ends; calls made
     * while it is set are ignored.
     */
    boolean isRunning = false;

    /**
     * The running check comes before the null check, so during a run even a null callback returns
     * quietly instead of throwing.
     */
    public synchronized void getRewardPre(RewardCallback callback) {
        if (isRunning) {
            return;
        }

        if (callback == null) {
            throw new IllegalArgumentException(
                    "Method getRewardPre doesn't accept null argument");
        }

        isRunning = true;
        this.callback = callback;
        _thread = new ProcessThread(this);
        _thread.start();
    }

    private ProcessThread _thread;

    static class ProcessThread extends Thread {
        final AdRewardMulti owner;

        ProcessThread(AdRewardMulti myowner) {
            owner = myowner;
        }

        public void run() {
            owner.getReward();
            if (owner.rewardList.size() > 0) {
                // Fires on the worker thread, and only when at least one reward was found; it gets
                // a copy, so the clear below does not empty the list it holds.
                owner.callback.getRewardFinished(new ArrayList(owner.rewardList));
                owner.rewardList.clear();
            }
            // getReward catches its own exceptions, so this is reached after every run and a later
            // call can start a new one.
            owner.isRunning = false;
        }
    }
}
