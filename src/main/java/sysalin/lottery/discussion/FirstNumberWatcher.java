/*
 * First of a chain of four watchers. Each subclass overrides next to pick where focus goes, from
 * numberInput2 through numberInput4 to contentInput.
 */
package sysalin.lottery.discussion;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A loto pick has two digits: once the input holds two, the cursor moves on to the next input.
 */
class FirstNumberWatcher implements TextWatcher {
	final DiscussionGroup group;

	FirstNumberWatcher(DiscussionGroup group) {
		this.group = group;
	}

	EditText next() {
		return group.numberInput2;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The check is for exactly two, so a third character, or deleting back to one, leaves
		// focus where it is.
		if (s.length() == 2) next().requestFocus();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
