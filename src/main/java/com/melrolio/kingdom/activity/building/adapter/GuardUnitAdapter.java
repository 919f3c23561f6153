/*
 * Shows the wall slot array as centred text cells. Each cell is a TextView: a TRAP or TURRET slot
 * gets its picture above a formatted level, while a null slot or one of another type gets the
 * empty-slot label.
 */
package com.melrolio.kingdom.activity.building.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.BuildingType;
import com.melrolio.kingdom.data.GuardUnit;

/**
 * The 15 city-wall slots of the grid: a trap or turret shows its picture and level, an empty slot
 * a plain label. items is static, as CityWallActivty reads the clicked slot from it.
 */
public class GuardUnitAdapter extends BaseAdapter {
	/**
	 * Static, so every adapter instance shares one array; setItems on any of them changes what all
	 * of them show, and the array is stored, not copied.
	 */
	public static GuardUnit[] items;
	private Context context;

	public GuardUnitAdapter(Context context) {
		this.context = context;
	}

	public void setItems(GuardUnit[] slots) {
		items = slots;
	}

	@Override
	public int getCount() {
		// A null array before the first setItems gives zero rows, so no cell is requested.
		return items != null ? items.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView != null ? (TextView) convertView : new TextView(context);
		cell.setGravity(Gravity.CENTER);
		GuardUnit unit = items[position];
		if (unit != null && unit.type == BuildingType.TRAP) {
			cell.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.trap, 0, 0);
			// A trap of level 3 shows the trap picture and the Buzhi_Level string filled with 3.
			cell.setText(String.format(context.getString(R.string.Buzhi_Level), unit.level));
		} else if (unit != null && unit.type == BuildingType.TURRET) {
			cell.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.turret, 0, 0);
			cell.setText(String.format(context.getString(R.string.Paota_Level), unit.level));
		} else {
			// Cleared because a recycled cell may still carry a trap or turret picture.
			cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			cell.setText(R.string.wall_empty_slot);
		}
		return cell;
	}
}
