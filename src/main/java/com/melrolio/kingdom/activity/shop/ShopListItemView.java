/*
 * One shop row: it inflates shop_list_item into itself and offers setters for the title, the
 * description and the buy button's click listener.
 */
package com.melrolio.kingdom.activity.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.data.Product;

public class ShopListItemView extends LinearLayout{
	Context context;
	private TextView titleView;
	private TextView descriptionView;
	private Button actionButton;
	public ShopListItemView(Context context, Product item){
		super(context);
		this.context = context;
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root with attachToRoot true makes the inflated views children of
		// this LinearLayout, so the findViewById calls below find them.
		li.inflate(R.layout.shop_list_item, this, true);
		titleView = (TextView)findViewById(R.id.shop_production_title);
		descriptionView = (TextView)findViewById(R.id.shop_description);
		actionButton  = (Button)findViewById(R.id.shop_buy_button);
	}
	public void setTextViewProductionTitle(String title){
		titleView.setText(title);
	}
	public void setTextViewProductionDescription(String description){
		descriptionView.setText(description);
	}
	public void setListeners(ShopItemClickListener listener, int position){
        // Each call replaces the previous listener, so a reused row reports the position it was
        // last bound to.
        actionButton.setOnClickListener(
                new ShopItemButtonListener(this, listener, position));
	}
}
