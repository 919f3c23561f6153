/*
 * Shows a full-screen web page of offers and records the offers the user accepts. The page URL
 * carries a comma-joined list of installed packages whose names start with a PACKAGE_PREFIX_2
 * entry, along with the app package and the caller's uid. A dimmed overlay with a spinner covers
 * the page until loading reaches 100%, and then _handler hides it. The page calls acc through the
 * "acca" bridge. For each ad id not seen before, acc appends a record to the app-private file
 * "ad"+uid, adds the id to a static set and shows a toast. Every call starts a download. The
 * static set, its loaded flag and its uid are shared by all instances, and they are reloaded from
 * the file when the uid changes.
 */
package com.melverio.api.offerwall;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melrolio.kingdom.R;
import com.melverio.api.offerwall.ad.Constants;
import com.melverio.api.offerwall.ad.DownloadUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdListActivity extends Activity {

	protected static final int HANDLER_MSG_PROGRESS_HIDE = 10001;
	/**
	 * Lets the inner AcceptAd hand the outer activity to DownloadUtil.
	 */
	AdListActivity _activity = this;
	
	RelativeLayout _loadingBar;
	
	/**
	 * Static fields live across activity instances. Together with _readUid, this flag tells
	 * whether _acceptAids already reflects the file for the current uid.
	 */
	static boolean _hasReadFile = false;
	/**
	 * Raw set holding Integer ad ids, filled by autoboxing in acc and by parseInt in
	 * readAdFileContent.
	 */
	static Set _acceptAids = new HashSet();
	static String _readUid;
	
	String _uniqueId;

	/**
	 * For package "a.b" and uid "42" this returns "&g=a.b&d=a.b_42&v=2". A null uid is appended as
	 * "null".
	 */
	private String getExtraInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("&g=");
		sb.append(this.getPackageName());
		sb.append("&d=");
		sb.append(this.getPackageName());
		sb.append("_");
		sb.append(_uniqueId);
		sb.append("&v=");
		sb.append("2");
		return sb.toString();
	}

	/**
	 * Joins the matching package names with commas, for example "com.hz.game.x,com.reverie.y". It
	 * returns an empty string when nothing matches.
	 */
	private String getInstalledMelveRioList() {
		PackageManager pm = this.getPackageManager();
		StringBuilder sb = new StringBuilder();
		List<PackageInfo> pis = pm.getInstalledPackages(0);
		for (int i = 0; i < pis.size(); i++) {
			PackageInfo pi = pis.get(i);
			String packageName = pi.packageName;
			if (isMelveRio(packageName)) {
				sb.append(packageName);
				sb.append(",");
			}
		}

		// Drops the trailing comma left by the loop, but only when at least one name was appended.
		int length = sb.length();
		String result;
		if (length > 0) {
			result = sb.substring(0, length - 1);
		} else {
			result = "";
		}
		return result;
	}

	private boolean isMelveRio(String packageName) {
		for (int i = 0; i < Constants.PACKAGE_PREFIX_2.length; i++) {
			// This is a plain prefix test with no dot boundary, so "com.melverioX" also matches.
			if (packageName.startsWith(Constants.PACKAGE_PREFIX_2[i])) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stays null if the launching intent has no "uid" extra. The later string building and
		// file names then use "null".
		_uniqueId = getIntent().getStringExtra("uid");
		
		RelativeLayout.LayoutParams rlLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout container = new RelativeLayout(this);
		container.setLayoutParams(rlLp);
		addContentView(container, rlLp);
		
		WebView webView = new WebView(this);
		AcceptAd jsInterface = new AcceptAd();
		// The page's script must call the object by this exact name, "acca".
		webView.addJavascriptInterface(jsInterface, "acca");
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		// build the ad list url
		String installed = getInstalledMelveRioList();
		StringBuilder sb = new StringBuilder();
		sb.append("https://offerwall.example/offerwall/");
		sb.append("getAdList2.php");
		sb.append("?p=");
		sb.append(installed);

		String extraInfo = getExtraInfo();
		sb.append(extraInfo);

		webView.loadUrl(sb.toString());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					// This can fire more than once. Setting the overlay to GONE again changes
					// nothing.
					_handler.sendEmptyMessage(HANDLER_MSG_PROGRESS_HIDE);
				}
			}
		});
		container.addView(webView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		_loadingBar = new RelativeLayout(this);
		// ARGB colour: black with alpha 0x3f, so the page shows through dimly.
		_loadingBar.setBackgroundDrawable(new ColorDrawable(0x3f000000));
		ProgressBar progressBar = new ProgressBar(this);
		RelativeLayout.LayoutParams rlp4View = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp4View.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBar.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.myprogress));
		_loadingBar.addView(progressBar, rlp4View);
		RelativeLayout.LayoutParams loadingLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// It is added after the web view, so it draws on top until it is hidden.
		container.addView(_loadingBar, loadingLp);
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the activity, so the
	 * overlay is hidden on that thread.
	 */
	Handler _handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == HANDLER_MSG_PROGRESS_HIDE){
				_loadingBar.setVisibility(View.GONE);
			}
		};
	};

	// JavaScript interface exposed to the ad list page as "acca"
	class AcceptAd {

		@JavascriptInterface
		public synchronized void acc(int aid, String url, int rewardId, String rewardTitle) {
			// String.valueOf makes a null uid compare as "null", which matches the value stored at
			// the end of readAdFileContent.
			if (!_hasReadFile || !String.valueOf(_uniqueId).equals(_readUid)) {
				readAdFileContent();
			}
			
			// The int aid autoboxes to Integer here, so it compares equal to the ids stored by
			// parseInt and by the add below.
			if (!_acceptAids.contains(aid)) {

				FileOutputStream os = null;
				try {
					os = openFileOutput("ad" + _uniqueId,
							Context.MODE_APPEND);
					if (os != null) {
						StringBuilder sb = new StringBuilder();
						sb.append(aid);
						sb.append(",");
						sb.append(url);
						sb.append(";");
						String str = sb.toString();
						os.write(str.getBytes());
					}

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (os != null) {
						try {
							os.close();

						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// The id is added even if the write failed, so the toast is not repeated while the
				// static set lives.
				_acceptAids.add(aid);
				Toast.makeText(getApplicationContext(),R.string.offerwall_accept_hint , Toast.LENGTH_SHORT).show();
			}
			
			// The download runs on every call, repeated ids included.
			DownloadUtil.Download(_activity, url, rewardTitle);
		}

		public void readAdFileContent() {
			String str = "";
			FileInputStream in = null;
			boolean succ = false;
			// The set is cleared first, so a missing or unreadable file leaves it empty.
			_acceptAids.clear();
			boolean fileExist;
			try {
				in = openFileInput("ad" + _uniqueId);
				fileExist = true;
			} catch (FileNotFoundException e) {
				fileExist = false;
			}
			
			if (fileExist) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				try {
					int b = 0;
					while ((b = in.read()) != -1) {
						baos.write(b);
					}
					// Decodes the bytes with the platform default charset.
					str = baos.toString();
					succ = true;
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						in.close();
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (succ) {
					// "7,u;9,v;" splits into "7,u" and "9,v", because split drops the trailing
					// empty piece. Only words[0] is parsed, so commas later in a URL do no harm.
					String[] lines = str.split(";");
					for (String aid : lines) {
						String[] words = aid.split(",");
						if (words.length >= 2) {
							try {
								_acceptAids.add(Integer.parseInt(words[0]));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			// Set even when no file exists, so acc does not re-read the file for the same uid.
			_hasReadFile = true;
			_readUid = String.valueOf(_uniqueId);
		}
	}
}
