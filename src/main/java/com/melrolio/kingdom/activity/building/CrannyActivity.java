/*
 * Depot screen for structure id 3 that sets variant 0 before setupLayout, then applies its own
 * title, description and hint view.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Bundle;

import com.melrolio.kingdom.R;

public class CrannyActivity extends DepotActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setVariant(0);
        super.setupLayout(savedInstanceState,
                3);

        setTitleText(R.string.CrannyCapacity2);
        setDescription(R.string.CrannyDescription);
        addHintView(this, R.id.hintLayout);
    }
}
