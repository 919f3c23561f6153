/*
 * Screen for picking a coin payment. onCreate builds the confirm layout around coin_view and keeps
 * the options radio group. A subclass adds choices with addOption and records the pick with
 * setSelectedPay. Confirm returns that value to the caller under selectedcoinpay with RESULT_OK,
 * and cancel returns RESULT_CANCELED with no data.
 */
package com.melrolio.kingdom.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.log.KingdomLog;

public class CoinSelectionViewTemplate extends ActivityTemplate implements
		RadioGroup.OnCheckedChangeListener {

	private int selectedCoin = -1;
	/**
	 * Stays -1 until setSelectedPay is called, so confirming without a choice returns -1.
	 */
	private int selectedPay = -1;
	private RadioGroup coinGroup;
	protected Intent resultIntent = new Intent();
	
	@Override
	public void onConfirm() {
		resultIntent.putExtra("selectedcoinpay", selectedPay);
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}

	public final void setSelectedCoin(int coin) {
		selectedCoin = coin;
		TextView header = (TextView) findViewById(R.id.coin_count);
		// Counts above 1 put field05 after the number, and 0 or 1 put field04. Negative counts
		// only log and leave the header unchanged. For example, 5 gives field02, " 5 ", then
		// field05. A count of 0 also marks the confirm button invalid.
		if (selectedCoin > 1) {
			header.setText(String.format(getString(R.string.field02) + " %1$d "
					+ getString(R.string.field05), selectedCoin));
		} else if ((selectedCoin != 0) && (selectedCoin != 1)) {
			KingdomLog.logInfo("Kingdom", "Sam, there are some thing worry at coin");
		}
		else {
			header.setText(String.format(getString(R.string.field02) + " %1$d "
					+ getString(R.string.field04), selectedCoin));
			if (selectedCoin == 0)
				getConfirmButton().setValid(false);
		}
	}

	public final void setHeader(String msg, int resId) {
		TextView header = (TextView) findViewById(R.id.header);
		header
				.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
		header.setText(msg);
	}

	/**
	 * coinGroup is assigned in onCreate, so call this only after onCreate has run. The returned id
	 * is the one that was passed in.
	 */
	public final int addOption(String opt, int id) {
		RadioButton btn = new RadioButton(this);
		btn.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		btn.setText(opt);
		btn.setId(id);
		btn.setPadding(60, 0, 0, 10);
		btn.setTextAppearance(this, R.style.medium);
		coinGroup.addView(btn);
		return btn.getId();
	}

	public final void setSelectedPay(int pay) {
		selectedPay = pay;
	}

	/**
	 * Writes to the same header view as setHeader, so whichever call runs last sets the text.
	 */
	public final void setFooterText(String footer) {
		TextView footerView = (TextView) findViewById(R.id.header);
		footerView.setText(footer);
	}

	@Override
	public void onCancel() {
		this.setResult(Activity.RESULT_CANCELED);
		finish();
	}
	
	public final int getSelectedPay() {
		return selectedPay;
	}
	
	public final RadioGroup getCoinGroup() {
		return coinGroup;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.coin_view);
		coinGroup = (RadioGroup) findViewById(R.id.options);
		coinGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

}
