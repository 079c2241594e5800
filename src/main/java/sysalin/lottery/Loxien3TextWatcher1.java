package sysalin.lottery;

import android.widget.EditText;

class Loxien3TextWatcher1 extends Loxien2TextWatcher {
	Loxien3TextWatcher1(lottery_loxien3 activity, EditText field, EditText next) {
		super(activity, field, next);
	}
}
