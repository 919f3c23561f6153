/*
 * Builds the more-games list from the device's installed packages. It keeps the label of each
 * package whose name starts with any entry of Constants.PACKAGE_PREFIX.
 */
package com.melverio.api.moreclient;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melrolio.kingdom.R;

/**
 * Lists the maker's games installed on this device (packages under Constants.PACKAGE_PREFIX).
 */
public class MoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_games);
		List<String> games = new ArrayList<String>();
		for (PackageInfo info : getPackageManager().getInstalledPackages(0)) {
			for (String prefix : Constants.PACKAGE_PREFIX) {
				if (info.packageName.startsWith(prefix)) {
					games.add(String.valueOf(info.applicationInfo.loadLabel(getPackageManager())));
					// The break stops a package that matches several prefixes from being listed
					// twice.
					break;
				}
			}
		}
		ListView list = (ListView) findViewById(R.id.more_games_list);
		// With no matching package the adapter is empty, so the list shows the empty view instead.
		list.setEmptyView(findViewById(R.id.more_games_empty));
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, games));
	}
}
