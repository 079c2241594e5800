/*
 * Looks up the account's nickname on the server. An empty result opens the nickname panel so the
 * user can choose one. A non-empty result is stored in group.nickname and in preferences.
 */
package sysalin.lottery.discussion;

import android.os.AsyncTask;

import sysalin.common.PrefsHelper;
import sysalin.lottery.objects.Customer;

class NicknameLoadTask extends AsyncTask<String, Void, String> {
	final DiscussionGroup group;

	NicknameLoadTask(DiscussionGroup group) {
		this.group = group;
	}

	protected String loadNickname(String... params) {
		String nickname = null;

		Customer customer = new Customer()
				.loadCustomer(group, group.accountId);

		// A missing customer is mapped to "", so applyNickname never receives null from this path.
		if (customer != null) {
			nickname = customer.getNickName();
		} else {
			nickname = "";
		}

		return nickname;
	}

	protected void applyNickname(String result) {
		if (result.equals("")) {
			group.toggleNickPanel();
		} else {
			group.nickname = result;
			PrefsHelper.saveString(group, "account_nickname",
					group.nickname);
		}
	}

	@Override
	protected void onPostExecute(final String result) {
		applyNickname(result);
	}

	@Override
	protected String doInBackground(String... params) {
		return loadNickname(params);
	}

}
