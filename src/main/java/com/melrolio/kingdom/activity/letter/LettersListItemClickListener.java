package com.melrolio.kingdom.activity.letter;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.contributor.LetterService;
import com.melrolio.kingdom.data.Letter;

class LettersListItemClickListener implements AdapterView.OnItemClickListener {

	final LettersListActivity activity;

	LettersListItemClickListener(LettersListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Marks the read status by position in LetterService's letters, so those letters must
		// have the same order as the adapter's list.
		Letter letter = activity.adapter.getLetter(position);
		// mark the letter as read
		((Letter) LetterService.getLetters().get(position)).status = 1;
		// Redraws so the row shows status 1 before the detail screen opens.
		activity.adapter.notifyDataSetChanged();
		activity.openLetter( letter );
	}
	
}
