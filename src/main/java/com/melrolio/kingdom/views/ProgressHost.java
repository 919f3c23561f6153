/*
 * Gives access to a screen's ProgressDialogHelper; TabActivityTemplate creates its own lazily.
 */
package com.melrolio.kingdom.views;

public interface ProgressHost {

	public abstract ProgressDialogHelper getProgressIndicator();

}
