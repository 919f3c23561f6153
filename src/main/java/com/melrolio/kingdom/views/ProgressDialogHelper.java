/*
 * Shows a full-screen translucent dialog holding a pulsing progress image, but only while the
 * status provider reports RUN; otherwise it only logs. The dialog and its view are built on the
 * first successful show and reused afterwards. If building or showing fails, the dialog is
 * dismissed and dropped, so the next show starts over. dismiss and isShowing handle a dialog that
 * was never built.
 */
package com.melrolio.kingdom.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.log.KingdomLog;

public class ProgressDialogHelper {

	/**
	 * Held per helper, so each helper keeps its own. It must be an Activity because of the cast in
	 * show.
	 */
	private Context appContext;
	private ActivityStatusProvider statusProvider;

	/**
	 * Static, so every helper shares this one instance, and each build in show sets its gravity to
	 * centre.
	 */
	private static LayoutParams layoutParams = new LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
			4, LayoutParams.FLAG_KEEP_SCREEN_ON,
			PixelFormat.TRANSLUCENT);

	private View progressView;
	private ImageView progressImage;

	private Dialog dialog;

	/**
	 * Fades the view from 20% to full opacity over 1.5 s and back again, repeating without end.
	 * Each show replaces the previous animation.
	 */
	private void animateView(View view) {
		AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
		anim.setDuration(1500);
		anim.setStartOffset(0);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);

		anim.setInterpolator(new AccelerateDecelerateInterpolator());

		AnimationSet s = new AnimationSet(false);
		s.addAnimation(anim);
		view.setAnimation(s);
		s.startNow();
	}

	public ProgressDialogHelper(Context context, ActivityStatusProvider status) {
		appContext = context;
		statusProvider = status;
	}

	public void show() {
		if (statusProvider == null) {
			KingdomLog.error("mStatus==null");
		} else {
			KingdomLog.info("mStatus.getActivityStatus():"+statusProvider.getStatus());

			if (statusProvider.getStatus() == ActivityStatus.RUN) {
				try {
					if (dialog == null) {
						dialog = new Dialog(appContext, 2131296294);
						progressView = ((LayoutInflater) appContext
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
								.inflate(
										2130903104,
										(ViewGroup) ((Activity) appContext)
												.findViewById(R.id.progress_indicator));
						progressImage = (ImageView) progressView
								.findViewById(R.id.progress_status_image);
						layoutParams.gravity = Gravity.CENTER;
						dialog.addContentView(progressView, layoutParams);
					}

					dialog.show();
					animateView(progressImage);
				} catch (Exception e) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					dialog = null;
					KingdomLog.error(e.toString());
				}
			} else {
				KingdomLog.warn("Activity not in show.Failed to attach progress bar.");
			}
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				KingdomLog.error(e.toString());
			}
		}
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}
}
