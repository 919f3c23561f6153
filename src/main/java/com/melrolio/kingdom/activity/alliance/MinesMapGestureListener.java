/*
 * Hit-tests single taps against each mine position and reports the first mine within touchRadius
 * to the view's touch listener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.melrolio.kingdom.grid.GridPosition;

class MinesMapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MinesMapView view;

    MinesMapGestureListener(MinesMapView view) {
        this.view = view;
    }

    public boolean onSingleTapUp(MotionEvent event) {
        boolean handled =
                false;
        if (this.view.touchListener != null) {
            for (int i =
                 0; i <
                            this.view.minePositions.size(); i +=
                                    1) {
                GridPosition g = (GridPosition) this.view.minePositions.get(i);
                // Squared distance, compared with the squared radius to avoid a square root.
                // Example: radius 30, tap (110,140), mine (120,120) gives 100+400=500, which is at
                // most 900, so it is a hit.
                float distancePower =
                        (event.getX() - g.x) *
                        (event.getX() - g.x) +
                        (event.getY() - g.y) *
                        (event.getY() - g.y);
                if (distancePower <=
                    (float) (this.view.touchRadius *
                             this.view.touchRadius)) {
                    // Index i is the position in minePositions. Earlier entries win when circles
                    // overlap, and false is returned when nothing is hit or no listener is set.
                    this.view.touchListener.onDepotTouch(i);
                    return true;
                }
            }
        }
        return handled;
    }
}
