package com.handmark.pulltorefresh;

/**
 * Current state of the pull-to-refresh view.
 */
public enum State {

	/**
	 * When the Refresh View are in a state of rest, and not been interacted
	 * with. This is the default state.
	 */
	RESET(0x0),

	/**
	 * State that is when the Refresh View are actively been Pulled.
	 */
	PULL_TO_REFRESH(0x1),

	/**
	 * State when the user has Pulled enough so that when they release, the
	 * Refresh method will be called.
	 */
	RELEASE_TO_REFRESH(0x2),

	/**
	 * When the UI is in the state of Refreshing.
	 */
	REFRESHING(0x8),

	MANUAL_REFRESHING(0x9),
	
	/**
	 * When the UI is currently overscrolling.
	 */
	OVERSCROLLING(0x10);

	/**
	 * Maps an int to its state, or RESET when none matches.
	 */
	static State mapIntToValue(int stateInt) {
		// Values are not contiguous (0, 1, 2, 8, 9, 16), so map them with this method, not by
		// ordinal. An unknown int, such as 5, gives RESET.
		for (State value : State.values()) {
			if (stateInt == value.getIntValue()) {
				return value;
			}
		}
		return RESET;
	}

	private int mIntValue;

	private State(int stateInt) {
		mIntValue = stateInt;
	}

	/**
	 * @return int representation of this state.
	 */
	int getIntValue() {
		return mIntValue;
	}

}
