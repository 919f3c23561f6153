/*
 * Lists saved favorite spots and lets the user add one, delete the selected one after
 * confirmation, or return it to the caller as a jump target. Selection lives in selectedSpot and
 * is mirrored as the title text. FavoriteItemClickListener sets it on a row tap and
 * FavoriteDeleteListener clears it after a delete. The template's confirm and cancel buttons are
 * hidden, and four buttons of this screen drive every action.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.provider.FavoriteSpot;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MapFavoriteListActivity extends ActivityTemplate implements View.OnClickListener
{

	private FavoriteSpot selectedSpot = null;
	private TextView titleView;

	private Button addButton;
	private Button deleteButton;
	private Button selectButton;
	private Button closeButton;

	/**
	 * This is package-visible so FavoriteDeleteListener can notify it after a delete.
	 */
	FavoriteListAdapter adapter;

	protected AdapterView.OnItemClickListener itemClickListener = new FavoriteItemClickListener(
			this);

	private void confirmDelete(FavoriteSpot spot)
	{
		// Pressing delete with nothing selected shows no dialog.
		if (spot == null)
			return;

		showMessageDialog(
				getString(R.string.map_delete_favorite_confirm),
				new FavoriteDeleteListener(this, spot));
	}

	private void initViews()
	{
		setTitleText(R.string.map_select_favorite);
		// These are hidden because onConfirm does nothing here; the screen's own buttons take
		// their place.
		getConfirmButton().setVisibility(View.INVISIBLE);
		getCancelButton().setVisibility(View.INVISIBLE);

		titleView = (TextView) findViewById(R.id.titleTextView);
		addButton = (Button) findViewById(R.id.addbutton);
		addButton.setOnClickListener(this);
		deleteButton = (Button) findViewById(R.id.deletebutton);
		deleteButton.setOnClickListener(this);
		selectButton = (Button) findViewById(R.id.selectbutton);
		selectButton.setOnClickListener(this);
		closeButton = (Button) findViewById(R.id.closebutton);
		closeButton.setOnClickListener(this);

		adapter = new FavoriteListAdapter(this);
		ListView lv = (ListView) findViewById(R.id.listview);
		lv.setAdapter(adapter);
		lv.setItemsCanFocus(true);
		lv.setOnItemClickListener(itemClickListener);
		lv.requestFocusFromTouch();
	}

	@Override
	public void onConfirm()
	{

	}

	/**
	 * Passing null clears the title text as well as the selection.
	 */
	public void setSelectedSpot(FavoriteSpot spot)
	{
		selectedSpot = spot;

		if (spot != null)
			titleView.setText(spot.description);
		else
			titleView.setText("");
	}

	public FavoriteSpot getSelectedSpot()
	{
		return selectedSpot;
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
		// The list stays open under the add form, so a spot picked later still reaches the map.
		case R.id.addbutton:
		{
			Intent intent = new Intent(this, MapAddFavoriteSpot.class);
			startActivity(intent);
			break;
		}

		case R.id.deletebutton:
			confirmDelete(getSelectedSpot());
			break;

		// This returns locatetype 1 with the spot's coordinates, the same shape MapLocateActivity
		// returns for a coordinate jump. With nothing selected, the tap is ignored.
		case R.id.selectbutton:
			if (getSelectedSpot() != null)
			{
				Intent intent = new Intent();
				intent.putExtra("locatetype",
						1);
				intent.putExtra("positionx",
						getSelectedSpot().positionX);
				intent.putExtra("positiony",
						getSelectedSpot().positionY);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;

		case R.id.closebutton:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle icicle)
	{
		super.setupLayoutFlag(icicle, R.layout.map_favorite, false);
		initViews();
	}
}
