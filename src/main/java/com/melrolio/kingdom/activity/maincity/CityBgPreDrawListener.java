/*
 * Starts the city background animation on every pre-draw pass when `bgLayout` has one, and returns
 * true so the frame still draws.
 */
package com.melrolio.kingdom.activity.maincity;

import android.view.ViewTreeObserver;

 class CityBgPreDrawListener
  implements ViewTreeObserver.OnPreDrawListener
{
  final CityBgLayout bgLayout;

  CityBgPreDrawListener(CityBgLayout cityBgLayout)
  {
    this.bgLayout = cityBgLayout;
  }

  @Override
  public boolean onPreDraw()
  {
    if (this.bgLayout.animation != null)
      this.bgLayout.animation.start();
    return true;
  }
}
