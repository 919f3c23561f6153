/*
 * Button handler for the dialog shown after a request 39 reply: shows the activity's progress
 * indicator again and calls `GameState.refresh(1)`.
 */
package com.melrolio.kingdom.activity.management;

import android.view.View;

import com.melrolio.kingdom.contributor.GameState;

 class ManagementRechargeListener
  implements View.OnClickListener
{
  final ManagementRequestListener listener;

  ManagementRechargeListener(ManagementRequestListener requestListener)
  {
    this.listener = requestListener;
  }

  @Override
  public void onClick(View view)
  {
    this.listener.activity.getProgressIndicator().show();
    GameState.refresh(1);
  }
}
