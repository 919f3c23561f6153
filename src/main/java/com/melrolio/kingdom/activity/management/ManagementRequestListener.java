/*
 * Routes the replies to `ManagementActivity`'s purchase requests. Id 39 from `BuyVipTimeTask` and
 * id 40 from `CoinBuyRequest` both hide the progress indicator and show the reply message in a
 * dialog. Each dialog gets a listener that calls `GameState.refresh(1)`, and other ids are
 * ignored.
 */
package com.melrolio.kingdom.activity.management;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

 class ManagementRequestListener extends RequestCallback 
 {
 	
 	 /**
 	  * Holds the activity directly so `onResponse` can reach its progress indicator and dialogs,
 	  * and so the dialog listeners can reach them through this object.
 	  */
 	 final ManagementActivity activity;
 	
 	ManagementRequestListener(ManagementActivity managementActivity, MessageDialogHost dialogHost, ProgressHost progressHost) {
 		super(dialogHost, progressHost);
 		this.activity = managementActivity;
 	    }

     @Override
     public void onResponse(int requestId, Response response)
     {
 	    switch (requestId)
 	    {
 	    case 39:
 	      this.activity.getProgressIndicator().dismiss();
 	      this.activity.showMessageDialog(response.message, new ManagementRechargeListener(this));
 	      break;
 	    case 40:
 	      this.activity.getProgressIndicator().dismiss();
 	      this.activity.showMessageDialog(response.message, new ManagementRechargeRetryListener(this));
 	      break;
 	    default:
 	      break;
 	    }
 	  }
 }
