/*
 * Moves focus between loto entry fields. One watcher is attached per field and keeps only a
 * reference to the field that follows.
 */
package sysalin.lottery;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A loto number has two digits: once the watched field holds two, the cursor moves on to the next
 * field.
 */
class Loxien2TextWatcher implements TextWatcher {
	final EditText next;

	/**
	 * activity and field are accepted but not stored; only next is kept.
	 */
	Loxien2TextWatcher(Activity activity, EditText field, EditText next) {
		this.next = next;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only an exact length of 2 moves focus, so deleting a third character also moves it,
		// while typing a third does not.
		if (s.length() == 2) next.requestFocus();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
