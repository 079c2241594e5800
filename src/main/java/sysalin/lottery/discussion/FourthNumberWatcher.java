/*
 * Last watcher of the number inputs: two digits move focus to contentInput.
 */
package sysalin.lottery.discussion;

import android.widget.EditText;

class FourthNumberWatcher extends FirstNumberWatcher {
	FourthNumberWatcher(DiscussionGroup group) {
		super(group);
	}

	@Override
	EditText next() {
		return group.contentInput;
	}
}
