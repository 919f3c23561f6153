/*
 * List adapter for shop products. setItems fills in each Product's title and description from
 * string resources by product id. getView binds those texts, and a buy listener that carries the
 * row position, to a row. The list is empty until setItems is called.
 */
package com.melrolio.kingdom.activity.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.data.Product;

import java.util.ArrayList;

public class ShopListAdapter extends BaseAdapter{

	/**
	 * Null until setItems runs; while null, getCount is 0 and getItem returns null.
	 */
	private ArrayList items;
	private Context context;
	ShopItemClickListener itemListener;
	public ShopListAdapter(Context context, ShopItemClickListener itemListener){
		this.context = context;
		this.itemListener = itemListener;
	}
	
	public void setItems(ArrayList items){
		String[] titles = Kingdom.context.getResources().getStringArray(R.array.shop_item_title);
		String[] descriptions = Kingdom.context.getResources().getStringArray(R.array.shop_item_description);
		// The Product objects are changed in place, so the list passed in holds the new titles
		// too.
		for(Product item: (ArrayList<Product>)items )
		{
			// Each known product id picks an index into both arrays, from basic at 0 through sv3
			// at 5. For example, googlecheckout.sv1 gets titles[3] and descriptions[3]. An unknown
			// id keeps the title and description it came with, and both arrays need at least six
			// entries.
			if (item.productId.compareTo(
					"com.melrolio.kingdom.googlecheckout.basic") == 0)
			{
				item.title = titles[0];
				item.description = descriptions[0];
			} else if (item.productId.compareTo(
					"com.melrolio.kingdom.googlecheckout.medium") == 0){
				item.title = titles[1];
				item.description = descriptions[1];
			} else if (item.productId.compareTo(
					"com.melrolio.kingdom.googlecheckout.super") == 0)
			{
				item.title = titles[2];
				item.description = descriptions[2];
			}else if (item.productId.compareTo("com.melrolio.kingdom.googlecheckout.sv1")
					== 0)
			{
				item.title = titles[3];
				item.description = descriptions[3];
			} else if (item.productId.compareTo("com.melrolio.kingdom.googlecheckout.sv2")
					== 0)
			{
				item.title = titles[4];
				item.description = descriptions[4];
			} else if (item.productId.compareTo("com.melrolio.kingdom.googlecheckout.sv3")
					== 0)
			{
				item.title = titles[5];
				item.description = descriptions[5];
			}
		}
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ShopListItemView sliv = null;
		if(convertView == null)
		{
			// A new row is built only when there is no view to reuse; a reused row gets its texts
			// and listener replaced below.
			sliv = new ShopListItemView(context, (Product)items.get(position));
		}else{
			sliv = (ShopListItemView) convertView;
		}
		
		sliv.setTextViewProductionTitle(((Product)items.get(position)).title);
		sliv.setTextViewProductionDescription(((Product)items.get(position)).description);
		// Rebinding on every call keeps a reused row's buy button pointing at its current
		// position.
		sliv.setListeners(itemListener, position);
		sliv.invalidate();
		return sliv;
	}

}
