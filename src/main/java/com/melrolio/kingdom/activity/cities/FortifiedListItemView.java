package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view for the fortified list view item.
 */
public class FortifiedListItemView extends LinearLayout {

	Context context;

	/**
	 * The layout is inflated into this view itself, so the lookups below must come after it. They
	 * search only this view's children.
	 */
	public FortifiedListItemView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(2130903143, this, true);

		positionText = (TextView) findViewById(2131362341);
		levelText = (TextView) findViewById(2131362342);
		ownerText = (TextView) findViewById(2131362343);
		troopsText = (TextView) findViewById(2131361998);
		distanceText = (TextView) findViewById(2131361999);
		timeText = (TextView) findViewById(2131362000);
		statusText = (TextView) findViewById(2131362001);

		reinforceButton = (Button) findViewById(2131362344);
		recallButton = (Button) findViewById(2131362345);
	}

	private Button reinforceButton, recallButton;
	public TextView positionText, levelText, ownerText, troopsText,
			distanceText, timeText, statusText;

	/**
	 * Set the position of the field.
	 * 
	 * @param x x coordinates
	 * @param y y coordinates
	 */

	public void setFortifiedPosition(int x, int y) {
		// The resource label is followed by the coordinates; for example, x=12 and y=-5 append
		// "[12,-5]".
		positionText.setText(getResources().getString(2131034347)
				+ "[" + x + "," + y + "]");
	}

	/**
	 * Set the listeners for the buttons.
	 * 
	 * @param listener
	 * @param position position of this list item
	 */
	public void setListeners(FortifiedActionListener listener, int position) {
		// Listeners are rebound on every call, so a reused view reports the position it was last
		// bound to.
		reinforceButton.setOnClickListener(new FortifiedItemFirstActionListener(
				this, listener, position));
		recallButton.setOnClickListener(new FortifiedItemSecondActionListener(
				this, listener, position));
	}
}
