/*
 * Row view for one oasis: it inflates a layout into this LinearLayout and exposes its text fields
 * for the adapter to write directly. setOasisType stores a name and sets an icon for the oasis
 * type, and setOasisPosition then joins that name with the coordinates, so the type must be set
 * first. setListeners attaches new click handlers to the two buttons, reporting the row position
 * with button 1 or 2.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class OasisListItemView extends LinearLayout {
	
	public TextView positionText; 
	
	public TextView levelText; 
	public TextView typeText; 
	public TextView woodText; 
	public TextView clayText; 
	public TextView ironText; 
	public TextView cropText;
	public TextView bonusText;
	
	private Button firstButton;
	private Button secondButton;
	
	Context context;
	/**
	 * Written by setOasisType and read by setOasisPosition; it stays null until a type from 1 to 4
	 * is applied.
	 */
	public String oasisName;

	public OasisListItemView(Context context) {
		super(context);		
		
		this.context = context; 
		
		LayoutInflater inflater = 
			(LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with attachToRoot true puts the layout's children under this view, so the
		// findViewById calls below must come after it. The fort rows use the same views.
		inflater.inflate(2130903143, this,true);
		
		positionText =(TextView) findViewById(R.id.fortified_item_position);
		
		levelText =(TextView) findViewById(R.id.fortified_item_level); 
		// The owner field of the shared layout serves as the output text and also carries the type
		// icon.
		typeText =(TextView) findViewById(R.id.fortified_item_owner); 
		woodText =(TextView) findViewById(R.id.cities_item_crop_or_fortified_troops); 
		clayText =(TextView) findViewById(R.id.cities_item_troops_or_fortified_distance); 
		ironText =(TextView) findViewById(R.id.cities_item_upkeep_or_fortified_time); 
		cropText =(TextView) findViewById(R.id.cities_item_production_or_fortified_status);
		bonusText =(TextView) findViewById(R.id.bonus_text);
	
		firstButton  = (Button)findViewById(R.id.fortified_item_reinforce_button); 
		secondButton = (Button)findViewById(R.id.fortified_item_recall_button);
	}
	
	public void setListeners(OasisActionListener listener, int position){
		// New handlers replace any left from a previous position when the row is recycled.
		firstButton.setOnClickListener(new OasisItemFirstActionListener(this, listener, position));
		secondButton.setOnClickListener(new OasisItemSecondActionListener(this, listener, position));
	}
	
	public void setOasisPosition(int x, int y) {
		// With no name set, the position text is left as it was; e.g. on a fresh view, type 5
		// followed by position (4,7) shows no coordinates.
		if(oasisName != null){
			positionText.setText(oasisName + "[" + x + "," + y +"]");
		}
	}
	
	// Sets the oasis name and the type icon for the given oasis type
	public void setOasisType(int type){
		// Only types 1 to 4 are handled; any other value leaves both the name and the icon
		// unchanged, so a recycled row keeps the previous oasis's name.
		switch(type){
		case 1:{
			oasisName = getResources().getString(2131034140);
			typeText .setCompoundDrawablesWithIntrinsicBounds(2130838189, 0, 0, 0);	
		}
		break;
		case 2:{
			oasisName = getResources().getString(2131034143);
			typeText.setCompoundDrawablesWithIntrinsicBounds(2130838053, 0, 0, 0);	
		}
		break;
		case 3:{
			oasisName = getResources().getString(2131034141);
			typeText.setCompoundDrawablesWithIntrinsicBounds(2130837773, 0, 0, 0);	
		}
		break;
		case 4:{
			oasisName = getResources().getString(2131034142);
			typeText.setCompoundDrawablesWithIntrinsicBounds(2130837709, 0, 0, 0);	
		}
		break;
		}
		
	}
 
}
