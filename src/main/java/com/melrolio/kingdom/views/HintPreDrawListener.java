/*
 * Runs before every draw pass and starts the layout's hint animation while the layout's visible
 * flag is set and an animation exists; returning true lets the draw go ahead.
 */
package com.melrolio.kingdom.views;

import android.view.ViewTreeObserver;

/**
 * 绘制前启动提示动画。
 */
class HintPreDrawListener implements ViewTreeObserver.OnPreDrawListener  {
	final MelrolioHintRelativeLayout layout;
	
	HintPreDrawListener(MelrolioHintRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onPreDraw() {
		if (layout.visible&&layout.hintAnimation != null) {
			layout.hintAnimation.start();
		}
		return true;
	}

}
