/*
 * Makes each building view on the city background open its own screen, and manages the fire view
 * and one animated hint image. Building ids and screen classes are paired by index, and clicks are
 * wired only after the children have been inflated. addHint and removeHint share the hintView and
 * animation fields, so these methods never leave more than one hint in place.
 */
package com.melrolio.kingdom.activity.maincity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.building.BarracksActivity;
import com.melrolio.kingdom.activity.building.CityWallActivty;
import com.melrolio.kingdom.activity.building.CrannyActivity;
import com.melrolio.kingdom.activity.building.MainBuildingActivity;
import com.melrolio.kingdom.activity.building.WarehouseActivity;
import com.melrolio.kingdom.activity.building.news.NewsCenterActivity;
import com.melrolio.kingdom.activity.building.tech.TechCenterActivity;

/**
 * The city seen from above: a tap on a building opens its screen; it also shows the fire and the
 * tutorial's pointer at a given place.
 */
public class CityBgLayout extends RelativeLayout implements View.OnClickListener {

	AnimationDrawable animation = null;

	private ImageView hintView = null;

	/**
	 * Index i here pairs with screens[i], so both arrays must keep the same length and order.
	 */
	private final int[] buildingIds = { R.id.city_building_main, R.id.city_building_warehouse, R.id.city_building_granary,
			R.id.city_building_barracks, R.id.city_building_wall, R.id.city_building_tech, R.id.city_building_news };

	private final Class<?>[] screens = { MainBuildingActivity.class, WarehouseActivity.class, CrannyActivity.class,
			BarracksActivity.class, CityWallActivty.class, TechCenterActivity.class, NewsCenterActivity.class };

	public CityBgLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// Children exist only once inflation has finished, so the constructor could not do these
		// lookups; an id missing from the layout would throw here.
		super.onFinishInflate();
		for (int id : buildingIds) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < buildingIds.length; i++) {
			// Only the matching index starts a screen; any other view does nothing.
			if (v.getId() == buildingIds[i]) {
				getContext().startActivity(new Intent(getContext(), screens[i]));
			}
		}
	}

	public void showFire(boolean visible) {
		findViewById(R.id.city_fire).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** Puts the pulsing pointer at x, y (pixels), in place of the one shown before. */
	public void addHint(int x, int y) {
		// Removing the old hint first leaves a single hint, and the animation field is replaced
		// below.
		removeHint();
		hintView = new ImageView(getContext());
		hintView.setBackgroundResource(R.anim.hint_circle);
		// The animation comes from the background set on the line above, so these two lines must
		// stay in this order.
		animation = (AnimationDrawable) hintView.getBackground();
		hintView.getViewTreeObserver().addOnPreDrawListener(new CityBgPreDrawListener(this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.leftMargin = x;
		params.topMargin = y;
		addView(hintView, params);
	}

	public void removeHint() {
		if (hintView != null) {
			removeView(hintView);
			hintView = null;
			// Clearing both fields makes a second call do nothing.
			animation = null;
		}
	}
}
