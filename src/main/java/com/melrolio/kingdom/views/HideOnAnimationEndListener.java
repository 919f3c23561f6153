/*
 * When an animation ends, this listener makes the KingdomMapView's mapView invisible, so it keeps
 * its layout space. Start and repeat events do nothing.
 */
package com.melrolio.kingdom.views;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {

    final KingdomMapView mapView;

    HideOnAnimationEndListener(KingdomMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        mapView.mapView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
