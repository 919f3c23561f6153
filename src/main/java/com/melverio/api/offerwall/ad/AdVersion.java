/*
 * Checks whether the server's version number is higher than the one saved in a private file.
 * getVersionPre starts a worker that fetches the server number and compares it with the file. When
 * the server number is higher, the worker saves it and sets hasNewData. hasNewData() reads and
 * resets that flag. Every failure counts as version 0, and a server answer of 0 leaves both file
 * and flag untouched.
 */
package com.melverio.api.offerwall.ad;

import android.content.Context;

import com.melverio.utils.net.AbstractPostRequest;
import com.melverio.utils.net.SimplePostRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.HashMap;
import java.util.Map;

public class AdVersion {

    private static AdVersion _instance;
    private final Context _context;

    private AdVersion(Context context) {
        _context = context;
    }

    public static AdVersion getInstance(Context context) {
        if (_instance == null) {
            synchronized (AdVersion.class) {
                if (_instance == null) {
                    _instance = new AdVersion(context);
                }
            }
        }
        return _instance;
    }

    /**
     * A missing file, a read error or text that is not an integer after trimming all give 0. The
     * return inside the catch still runs the finally block, so the streams are closed.
     */
    final int getVersionFromFile() {
        FileInputStream inStream = null;
        try {
            inStream = _context.openFileInput(Constants.LOCAL_VERSIONFILE);
        } catch (FileNotFoundException e) {
            // no version
        }
        String versionStr = null;
        if (inStream != null) {
            ByteArrayOutputStream outStream = null;
            try {
                outStream = new ByteArrayOutputStream();
                int ch;
                while ((ch = inStream.read()) != -1) {
                    outStream.write(ch);
                }
                versionStr = outStream.toString();
            } catch (IOException e) {
                return 0;
            } finally {
                try {
                    inStream.close();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                return Integer.parseInt(versionStr.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Posts with no parameters and expects the reply to be a bare integer. A transport error, an
     * empty reply or a reply Integer.parseInt rejects all come back as 0.
     */
    final int getVersionFromServer() {
        try {

            // put parameters
            Map<String, String> parameters = new HashMap<String, String>();

            // send request
            String url = Constants.BASE_URL + Constants.VERSION_PAGE;
            AbstractPostRequest request = new SimplePostRequest(url, parameters);
            String version = "";
            try {
                version = request.sendRequest();
            } catch (MalformedURLException e) {
                return 0;
            } catch (ProtocolException e) {
                return 0;
            } catch (IOException e) {
                return 0;
            }

            if (version.length() == 0) {
                return 0;
            }

            return Integer.parseInt(version);

        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Overwrites the whole file; the worker passes the decimal text of the server version, e.g.
     * "5".
     */
    final void writeVersionFileContent(String finalStr) {
        FileOutputStream outStream = null;
        try {
            outStream = _context.openFileOutput(Constants.LOCAL_VERSIONFILE,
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

    boolean isRunning = false;
    /**
     * Set by the worker and read-and-reset by hasNewData().
     */
    boolean hasNewData = false;

    /**
     * A call during a run is ignored; there is no callback, so callers poll hasNewData() for the
     * result.
     */
    public synchronized void getVersionPre() {
        if (isRunning) {
            return;
        }

        isRunning = true;
        _thread = new ProcessThread(this);
        _thread.start();
    }

    /**
     * Reports an update once: the first call after the worker sets the flag returns true and
     * clears it, and later calls return false until another update.
     */
    public boolean hasNewData() {
        if (hasNewData) {
            hasNewData = false;
            return true;
        }

        return false;
    }

    private ProcessThread _thread;

    static class ProcessThread extends Thread {
        final AdVersion owner;

        ProcessThread(AdVersion myowner) {
            owner = myowner;
        }

        public void run() {

            int serverVersion = owner.getVersionFromServer();

            // With server 5 and local 3 the file becomes "5" and the flag is set; with server 3
            // and local 3 the flag is cleared; with server 0 the flag keeps whatever it held.
            if (serverVersion > 0) {
                int localVersion = owner.getVersionFromFile();

                if (serverVersion > localVersion) {
                    owner.writeVersionFileContent(String.valueOf(serverVersion));
                    owner.hasNewData = true;
                } else {
                    owner.hasNewData = false;
                }
            }
            owner.isRunning = false;
        }
    }
}
