/*
 * Callback interface that reports which action slot the user clicked.
 */
package com.melrolio.kingdom.activity.action;

import com.melrolio.kingdom.data.Slot;

public interface ActionResultCallback {
    public void onActionClick(Slot slot);
}
