/*
 * Inflates the melrolio_hint layout into this view. If the hint image has no background, it gets
 * the hint_ani animation. The constructor then registers a HintPreDrawListener on that image's
 * view tree and keeps the background as hintAnimation.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melrolio.kingdom.R;

public class MelrolioHintRelativeLayout extends RelativeLayout {

	public Context context = null;

	boolean visible = true;

	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor registers it.
	 */
	private ViewTreeObserver.OnPreDrawListener preDrawListener = new HintPreDrawListener(
			this);

	private ImageView hintImage = null;

	public AnimationDrawable hintAnimation = null;

	public MelrolioHintRelativeLayout(Context context) {
		super(context);

		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.melrolio_hint, this, true);
		if (hintImage == null)
			hintImage = (ImageView) findViewById(R.id.hint);

		if (null == hintImage.getBackground()) {
			hintImage.setBackgroundResource(R.anim.hint_ani);
		}
		hintImage.getViewTreeObserver()
				.addOnPreDrawListener(preDrawListener);

		if (hintAnimation == null) {
			// The cast requires the background to be an AnimationDrawable and throws
			// ClassCastException otherwise.
			hintAnimation = (AnimationDrawable) hintImage.getBackground();
		}
	}

}
