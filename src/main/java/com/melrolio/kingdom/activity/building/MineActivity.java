/*
 * Base for mine-style building screens: onCreate sets up one fixed layout and adds its hint view,
 * and FactoryActivity builds on it.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Bundle;

import com.melrolio.kingdom.views.ActivityTemplate;

public abstract class MineActivity extends ActivityTemplate {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, 2130903152);
		addHintView(this, 2131362395);
	}
}
