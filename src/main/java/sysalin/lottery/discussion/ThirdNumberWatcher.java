/*
 * Watcher of the third number input: two digits move focus to numberInput4.
 */
package sysalin.lottery.discussion;

import android.widget.EditText;

class ThirdNumberWatcher extends FirstNumberWatcher {
	ThirdNumberWatcher(DiscussionGroup group) {
		super(group);
	}

	@Override
	EditText next() {
		return group.numberInput4;
	}
}
