package sysalin.common;

import android.content.Context;

public class AccountUtils {
	public static String getGoogleAccountName(Context context) {
		return AppHelper.getGoogleAccountName(context);
	}

	public static String validateNickname(String nick, Context context) {
		return AppHelper.validateNickname(nick, context);
	}
}
