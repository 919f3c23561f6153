/*
 * Extends SeekBar so that outside values pass through an optional ProgressAdapter. getProgress and
 * getAdjustedProgress return progressToValue of the raw progress, while setProgress, setValue and
 * setMax convert with valueToProgress. An optional EditText follows the bar in both directions:
 * while the user drags, each progress change writes the value into the editor; at other times,
 * edits to the editor are parsed and applied as the value. The bar is its own change listener, and
 * the tracking flag decides which way that sync runs.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.SeekBar;

import com.melrolio.kingdom.util.StringUtils;

public class KingdomSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	@SuppressWarnings("unused")
	private final String tag="KingdomSeekBar";
	EditText syncEditor;
	private ProgressAdapter adapter = null;

	public KingdomSeekBar(Context context) {
		super(context);
		registerChangeListener();
	}


	public KingdomSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerChangeListener();
	}

	/**
	 * Skips edits made while tracking, which are the bar's own writes, so dragging doesn't feed
	 * the text back into the progress.
	 */
	static class SyncTextWatcher implements TextWatcher {
		KingdomSeekBar kingdomSeekBar;
	
		SyncTextWatcher(KingdomSeekBar kingdomSeekBar) {
			this.kingdomSeekBar = kingdomSeekBar;
		}
		
		public void afterTextChanged(Editable s) {
			if (!kingdomSeekBar.tracking) {
				kingdomSeekBar.syncWithEditor(kingdomSeekBar.syncEditor);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	/**
	 * Outside tracking, a progress change also re-reads the editor and sets the value from its
	 * text, with 0 passed to StringUtils.parseInt as the second argument.
	 */
	final void syncWithEditor(EditText editor) {
		if (tracking) {
			syncEditor.setText(String.valueOf(getAdjustedProgress()));
		} else {
			int tmp=0;
			tmp = StringUtils.parseInt(syncEditor.getText().toString(),
					tmp);
			setValue(tmp);
		}
	}

	private int offset = 0;

	private void registerChangeListener() {
		setOnSeekBarChangeListener(this);
	}

	/**
	 * With an adapter whose progressToValue multiplies by 10, a raw progress of 7 is reported as
	 * 70.
	 */
	public int getAdjustedProgress() {
		return adapter!=null?adapter.progressToValue(super.getProgress()):super.getProgress();
	}

	@Override
	public int getProgress() {
		return getAdjustedProgress();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Mirrors the value into syncEditor when one is set.
		if (syncEditor != null) {
			syncWithEditor(syncEditor);
		}
		if(adapter!=null){
			adapter.onValueChanged(getAdjustedProgress());
		}
	}

	/**
	 * True from onStartTrackingTouch until onStopTrackingTouch, that is, while the user drags.
	 */
	boolean tracking = false;

	public void onStartTrackingTouch(SeekBar seekBar) {
		tracking = true;
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		tracking = false;
	}

	public void setAdapter(ProgressAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * With an adapter set, max is given as a value and converted to raw progress. Call setAdapter
	 * first, because any earlier call passes through unconverted.
	 */
	@Override
	public void setMax(int max) {
		if(adapter!=null){
			super.setMax(adapter.valueToProgress(max));
		}else{
			super.setMax(max);
		}
	}

	@Override
	public void setProgress(int progress) {
		setValue(progress);
	}

	public void setSyncEditor(EditText value) {
		setSyncEditor(value, null);
	}

	/**
	 * Each call adds a new SyncTextWatcher, so setting the same editor twice attaches two
	 * watchers.
	 */
	public void setSyncEditor(EditText value, String hint) {
		this.syncEditor = value;
		if (this.syncEditor != null) {
			syncEditor.addTextChangedListener(new SyncTextWatcher(this));
		}
	}

	public void setValue(int value) {
		if(adapter!=null){
			super.setProgress(adapter.valueToProgress(value));
		}else{
			super.setProgress(value);
		}
	}

}
