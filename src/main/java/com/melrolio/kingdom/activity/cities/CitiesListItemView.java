/*
 * A list row for one city: the constructor inflates the row layout into this LinearLayout and
 * keeps its text fields and three buttons. The public text fields are filled by the code that
 * binds the row. setCurrentCity swaps between the current-city text and another view group.
 * setListeners routes each button to the shared CityActionListener along with the row's position.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This is the view for the cities list view item.
 * 
 */
public class CitiesListItemView extends LinearLayout {

	Context context;
	public TextView nameText, locationText, populationText, woodText,
			stoneText, ironText, cropText, troopsText, upkeepText,
			productionText, statusText, rankText, currentCityText;

	private Button firstButton, secondButton, thirdButton;

	public CitiesListItemView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with attach set to true adds the layout's contents as children of this view,
		// so the findViewById calls below search them.
		inflater.inflate(2130903074, this, true);

		nameText = (TextView) findViewById(2131361992);
		locationText = (TextView) findViewById(2131361993);
		populationText = (TextView) findViewById(2131361994);

		woodText = (TextView) findViewById(2131361995);
		stoneText = (TextView) findViewById(2131361996);
		ironText = (TextView) findViewById(2131361997);
		cropText = (TextView) findViewById(2131361998);
		troopsText = (TextView) findViewById(2131361999);
		upkeepText = (TextView) findViewById(2131362000);
		productionText = (TextView) findViewById(2131362001);
		statusText = (TextView) findViewById(2131362002);

		rankText = (TextView) findViewById(2131362003);

		currentCityText = (TextView) findViewById(2131362008);

		firstButton = (Button) findViewById(2131362005);
		secondButton = (Button) findViewById(2131362006);
		thirdButton = (Button) findViewById(2131362007);
	}

	/**
	 * Set whether this view is for current city view.
	 * 
	 * @param current if set to true, the customized text is showed
	 */
	public void setCurrentCity(boolean current) {
		LinearLayout l = (LinearLayout) findViewById(2131362004);
		// Exactly one of the two is visible; GONE also removes the hidden one from layout.
		if (current) {
			l.setVisibility(View.GONE);
			currentCityText.setVisibility(View.VISIBLE);
		} else {
			l.setVisibility(View.VISIBLE);
			currentCityText.setVisibility(View.GONE);
		}
	}

	/**
	 * Set the listeners for the buttons.
	 * 
	 * @param actionListener
	 * @param position position of this list item
	 */
	public void setListeners(CityActionListener actionListener, int position) {
		// Each button gets a new listener holding this view, the action listener and the position.
		// Calling again replaces them, since a view keeps only one click listener.
		firstButton.setOnClickListener(new CitiesItemFirstActionListener(this,
				actionListener, position));
		secondButton.setOnClickListener(new CitiesItemSecondActionListener(
				this, actionListener, position));
		thirdButton.setOnClickListener(new CitiesItemThirdActionListener(this,
				actionListener, position));
	}
}
