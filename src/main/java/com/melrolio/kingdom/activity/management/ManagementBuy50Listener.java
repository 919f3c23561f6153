/*
 * Confirm handler for `ManagementActivity`'s 50-coin dialog: shows the progress indicator, then
 * sends a `CoinBuyRequest` for 50 under request id 40, whose reply `ManagementRequestListener`
 * handles.
 */
package com.melrolio.kingdom.activity.management;

import android.view.View;

import com.melrolio.kingdom.task.coin.CoinBuyRequest;

 class ManagementBuy50Listener
  implements View.OnClickListener
{
  final ManagementActivity activity;

  ManagementBuy50Listener(ManagementActivity managementActivity)
  {
    this.activity = managementActivity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.getProgressIndicator().show();
    new CoinBuyRequest(this.activity.requestHandler, 40).execute(new Integer[] { Integer.valueOf(50) });
  }
}
