/*
 * Sends a text payload to a URL as a single base64-encoded part between fixed boundary lines. The
 * request carries the device UDID and an MD5 check header computed from the same payload. On a
 * connection or I/O exception it retries recursively, for at most three attempts. It returns up to
 * 20 480 characters of a 200 reply, or null. Loading the class loads the native "crypt" library
 * first.
 */
package com.melrolio.kingdom.contributor;

import android.util.Base64;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.log.KingdomLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MelrolioKingdomUploader {

    private MelrolioKingdomUploader() {
    }

    static {
        System.loadLibrary("crypt");
    }

    private static native String crypt(String message);

    @Deprecated
    private static String md5Hex(final String message, int verion) {
        if (message == null) {
            return null;
        }
        String realString = message;
        if(verion > 0) {
            realString = String.format("%1$s%2$s%3$s", new Object[] {"SALT_PREFIX_PLACEHOLDER", realString, "SALT_SUFFIX_PLACEHOLDER"});
        }
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(Base64.encode(realString.getBytes(), Base64.NO_WRAP));
            final byte[] array = md.digest();
            final StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                String hex = Integer.toHexString(array[i] & 0xFF);
                while(hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String postData(String upData, String url, int timeout_ms) {
        return postWithRetry(upData, url, timeout_ms, 0);
    }

    public static String postWithRetry(String upData, String url, int timeout_ms, int retryTimes) {
        int bufferSize = 20 * 1024;
        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        BufferedReader br = null;
        String result = null;
        boolean retry = false;

        // retryTimes counts the attempts already made. Calls with 0, 1 and 2 run, and the call
        // with 3 gives up with null.
        if(retryTimes > 2) {
            return null;
        }

        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            // Allow Inputs
            conn.setDoInput(true);
            // Allow Outputs
            conn.setDoOutput(true);
            // Don't use a cached copy.
            conn.setUseCaches(false);
            // The same timeout applies to connecting and to reading the reply.
            conn.setConnectTimeout(timeout_ms);
            conn.setReadTimeout(timeout_ms);
            // Use a post method.
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("UDID", Kingdom.udid);

            // Both the hash and the body come from upData.getBytes() with the platform default
            // charset, so the header matches the sent bytes only as long as both use the same
            // encoding.
            String md5 = md5Hex(upData, 1);
            KingdomLog.logInfo("MD5 code is==", md5);
            conn.setRequestProperty("MD5", md5);

            conn.connect();

            dos = new DataOutputStream(new BufferedOutputStream(
                    conn.getOutputStream(), 20 * 1024));
            dos
                    .writeBytes("\r\n--EXAMPLE-NET-API-1234567890-afasdfkasdfuyasdfnlqpaccpa-0\r\n");
            dos
                    .writeBytes("Content-Type: text/plain; charset=\"UTF-8\" \r\nContent-Transfer-Encoding: base64\r\n\r\n");
            byte bytes[] = upData.getBytes();
            byte[] buffer = Base64.encode(bytes, Base64.NO_WRAP);
            dos.write(buffer);

            dos
                    .writeBytes("\r\n--EXAMPLE-NET-API-1234567890-afasdfkasdfuyasdfnlqpaccpa-0--\r\n");
            dos.flush();
            // The body must be fully written and closed before getResponseCode, which is what
            // sends the request and waits for the reply.
            dos.close();

            int serverResponseCode = conn.getResponseCode();
            String serverResponseMessage = conn.getResponseMessage();

            // Any status other than 200 leaves result null and does not trigger a retry.
            if (serverResponseCode == 200) {
                char[] cbuf = new char[bufferSize];
                br = new BufferedReader(new InputStreamReader(conn
                        .getInputStream()), bufferSize);
                int offset = 0;
                // stop once the buffer is full; a zero-length read would never end
                while (offset < bufferSize) {
                    int read = br.read(cbuf, offset, bufferSize - offset);
                    if (read == -1) {
                        break;
                    } else {
                        offset += read;
                    }
                }
                // An empty reply body also returns null.
                if(offset > 0) {
                    result = new String(cbuf, 0, offset);
                }
            } else if(conn.getHeaderField("Error") != null) {
                String msg = serverResponseMessage + "\n" + conn.getHeaderField("Error");
            }
        } catch (MalformedURLException ex) {

            KingdomLog.error(ex.toString());
            ex.printStackTrace();
            retry = true;

        } catch (IOException ioe) {

            KingdomLog.error(ioe.toString());
            retry = true;

        } finally {

            // close the streams //
            if (dos != null)
                try {
                    dos.close();
                } catch (IOException ioex) {
                }
            if (br != null)
                try {
                    br.close();
                } catch (IOException e2) {
                }
            if (conn != null) {
                conn.disconnect();
            }

        }

        // The retry runs after the finally block, so the failed connection is already closed
        // before the next attempt opens one.
        if(retry) {
            result = postWithRetry(upData, url, timeout_ms, retryTimes + 1);
        }

        return result;
    }

}
