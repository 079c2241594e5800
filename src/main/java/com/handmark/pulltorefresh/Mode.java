package com.handmark.pulltorefresh;

public enum Mode {
	/**
	 * Disable all Pull-to-Refresh gesture and Refreshing handling
	 */
	DISABLED(0x0),

	/**
	 * Only allow the user to Pull from the start of the Refreshable View to
	 * refresh. The start is either the Top or Left, depending on the
	 * scrolling direction.
	 */
	PULL_FROM_START(0x1),

	/**
	 * Only allow the user to Pull from the end of the Refreshable View to
	 * refresh. The end is either the Bottom or Right, depending on the
	 * scrolling direction.
	 */
	PULL_FROM_END(0x2),

	/**
	 * Allow the user to both Pull from the start, from the end to refresh.
	 */
	BOTH(0x3),

	/**
	 * Disables Pull-to-Refresh gesture handling; refreshing can only be
	 * started manually.
	 */
	MANUAL_REFRESH_ONLY(0x4);

  /**
   * PULL_DOWN_TO_REFRESH and PULL_UP_TO_REFRESH are aliases for the two single-direction modes, PULL_FROM_START and PULL_FROM_END.
   */
  public static Mode PULL_DOWN_TO_REFRESH = Mode.PULL_FROM_START;
  public static Mode PULL_UP_TO_REFRESH = Mode.PULL_FROM_END;

    static Mode getDefault() {
        return PULL_FROM_START;
    }

    /**
     * Maps an int to a specific mode.
     *
     * @param modeInt - int to map a Mode to
     * @return Mode that modeInt maps to, or PULL_FROM_START by default.
     */
    static Mode mapIntToValue(int modeInt) {
        // Linear search over all modes. An int no mode holds, such as 7, gives PULL_FROM_START
        // rather than null.
        for (Mode value : Mode.values()) {
            if (modeInt == value.getIntValue()) {
                return value;
            }
        }
        return getDefault();
    }

    private Mode(int modeInt) {
        intValue = modeInt;
    }

    private int intValue;

    /**
     * True only for PULL_FROM_START, PULL_FROM_END and BOTH, the modes where the pull gesture is
     * handled.
     */
    boolean permitsPullToRefresh() {
        return this != DISABLED && this != MANUAL_REFRESH_ONLY;
    }



    /**
     * Returns true if this mode can be used to Pull-to-Refresh from the start.
     * The start is either the Top or Left, depending on the scrolling
     * direction.
     *
     * @return true if this mode can be used to Pull-to-Refresh from the start.
     */
    public boolean showHeaderLoadingLayout() {
        return this == PULL_FROM_START || this == BOTH;
    }

    /**
     * Returns true for the modes that use the end of the view: PULL_FROM_END,
     * BOTH and MANUAL_REFRESH_ONLY. The end is either the Bottom or Right,
     * depending on the scrolling direction.
     */
    public boolean showFooterLoadingLayout() {
        // MANUAL_REFRESH_ONLY counts as an end mode here but not in showHeaderLoadingLayout(), so manual refreshing only
        // ever uses the end side.
        return this == PULL_FROM_END || this == BOTH
                || this == MANUAL_REFRESH_ONLY;
    }

    /**
     * @return an int representing the current Mode
     */
    int getIntValue() {
        return intValue;
    }
}
