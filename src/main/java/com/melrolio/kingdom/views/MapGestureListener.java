/*
 * Turns gestures on the map into actions on a KingdomMapView. A fling records a swipe direction in
 * the view's moveDirection field, and a single tap asks the view to select the field under the
 * touch point. The distance and velocity thresholds are fixed in the constructor from the view's
 * density.
 */
package com.melrolio.kingdom.views;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melrolio.kingdom.log.KingdomLog;

class MapGestureListener extends GestureDetector.SimpleOnGestureListener {

    final KingdomMapView mapView;
    private View targetView;
    
    private int swipeDistance;
    private int verticalSwipeDistance;
    private int velocityThreshold;

    public MapGestureListener(KingdomMapView mapView, View v) {
        this.mapView = mapView;
        // The thresholds scale with density so a swipe needs the same physical length; for
        // example, at density 2.0 both distances are 180 px and the velocity floor is 100 px/s.
        swipeDistance = (int) (90 * mapView.density);
        verticalSwipeDistance = (int) (90 * mapView.density);
        velocityThreshold = (int) (50 * mapView.density);
        targetView = v;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        // Nothing is recorded while no move listener is set, and the fling is then reported as not
        // handled.
        if (mapView.moveListener != null) {
            try {
                // Vertical travel beyond its threshold makes this a vertical swipe; if that swipe
                // is then too short or too slow, no horizontal check is made.
                if (Math.abs(e1.getY() - e2.getY()) > verticalSwipeDistance) {
                    // bottom to top swipe
                    if (e1.getY() - e2.getY() > swipeDistance
                            && Math.abs(velocityY) > velocityThreshold) {

                        mapView.moveDirection = Direction.UP;
                        result = true;
                    }
                    // top to bottom swipe
                    else if (e2.getY() - e1.getY() > swipeDistance
                            && Math.abs(velocityY) > velocityThreshold) {
                        mapView.moveDirection = Direction.DOWN;
                        result = true;
                    }
                } else {
                    if (e1.getX() - e2.getX() > swipeDistance
                            && Math.abs(velocityX) > velocityThreshold) {
                        mapView.moveDirection = Direction.LEFT;
                        result = true;
                    }
                    // left to right swipe
                    else if (e2.getX() - e1.getX() > swipeDistance
                            && Math.abs(velocityX) > velocityThreshold) {
                        mapView.moveDirection = Direction.RIGHT;
                        result = true;
                    }
                }

            } catch (Exception e) {
                KingdomLog.error("KingDomMapView");
            }
        }
        return result;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true marks the tap as consumed.
        mapView.selectFieldAt(e.getX(),e.getY());
        return true;
    }
}
