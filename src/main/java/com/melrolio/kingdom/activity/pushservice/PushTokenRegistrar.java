/*
 * Sends an account name and push registration token to a registry server as a form-encoded HTTPS
 * POST and reports success as a boolean. All calls share one lazily built HTTP client held in a
 * static field. That client has 30-second connect, socket-read and connection-pool timeouts.
 * registerToken returns true only for status 200. Encoding, I/O and null-pointer errors all end in
 * false instead of reaching the caller.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.accounts.Account;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;

public class PushTokenRegistrar {
	private static DefaultHttpClient httpClient = null;

    private static void ensureHttpClient() {
        // Built on first use only, so the timeouts below are set once and every later post reuses
        // this client.
        if (PushTokenRegistrar.httpClient == null) {
            PushTokenRegistrar.httpClient = new DefaultHttpClient();
              final HttpParams params = PushTokenRegistrar.httpClient
                            .getParams();

            org.apache.http.params.HttpConnectionParams.setConnectionTimeout(
                            params, 30000);
            org.apache.http.params.HttpConnectionParams
                            .setSoTimeout(params, 30000);

            // This bounds the wait for a connection from the client's connection manager, apart
            // from the connect and read timeouts above; 30000 ms is 30 seconds.
            org.apache.http.conn.params.ConnManagerParams
                            .setTimeout(params, 30000);
        }
    }

    public static boolean registerToken(Account account, String token) {
        try {
            PushTokenRegistrar.ensureHttpClient();
            HttpPost post = new HttpPost("https://push-registry.example/token");
            // As the platform's client did, the post goes through the system's proxy when one is set.
            String proxyHost = System.getProperty("http.proxyHost");
            if (proxyHost != null) {
                // The port comes from the http.proxyPort system property, or 80 when that property
                // is unset or not a number.
                org.apache.http.conn.params.ConnRouteParams.setDefaultProxy(post.getParams(),
                        new org.apache.http.HttpHost(proxyHost, Integer.getInteger("http.proxyPort", 80)));
            }

            ArrayList<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
            values.add(new BasicNameValuePair("accountName", account.name));
            values.add(new BasicNameValuePair("registrationId", token));

            // UrlEncodedFormEntity encodes the two pairs as accountName=...&registrationId=...,
            // and its UnsupportedEncodingException is caught below.
            post.setEntity(new UrlEncodedFormEntity(values));
            HttpResponse resp = PushTokenRegistrar.httpClient.execute(post);

            int statusCode = resp.getStatusLine().getStatusCode();
            if (resp.getEntity() != null) {
                // Consuming the body releases the connection back to the shared client, so the
                // next post can use it.
                resp.getEntity().consumeContent();
            }
            // Any other status, for example 201 or 500, gives false.
            return (statusCode == 200);
        } catch (UnsupportedEncodingException e) {
            return false;
        } catch (IOException e) {
            return false;
        } catch (NullPointerException  ex1) {
        	// A null account reaches here through account.name, so callers still get false and not
        	// an exception.
        	return false;
        }

    }
}
