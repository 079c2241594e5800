/*
 * Watcher of the second number input: two digits move focus to numberInput3.
 */
package sysalin.lottery.discussion;

import android.widget.EditText;

class SecondNumberWatcher extends FirstNumberWatcher {
	SecondNumberWatcher(DiscussionGroup group) {
		super(group);
	}

	@Override
	EditText next() {
		return group.numberInput3;
	}
}
