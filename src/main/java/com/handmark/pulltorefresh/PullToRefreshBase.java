/*
 * Owns the pull gesture. onInterceptTouchEvent decides when a vertical drag belongs to the header
 * or footer rather than the inner list. onTouchEvent turns the drag into scrollY and into
 * PULL_TO_REFRESH or RELEASE_TO_REFRESH. setState applies each State to the loading layouts, the
 * scroll position and the listener. state and mode are shared with OverscrollHelper, and current
 * must be set before PULL_TO_REFRESH, RELEASE_TO_REFRESH or a refreshing state is applied.
 */
package com.handmark.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import sysalin.lottery.R;

/**
 * A vertical view holding a header, the refreshable view and a footer. Header and footer sit
 * outside the padding and are shown by scrolling; dragging one out past its height and letting go
 * refreshes until onRefreshComplete is called.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	Interpolator scrollAnimationInterpolator = new DecelerateInterpolator();
	/**
	 * Read directly by OverscrollHelper; setMode replaces it without resetting state or scroll.
	 */
	Mode mode;
	/**
	 * Shared with OverscrollHelper, which reads it and changes it through setState.
	 */
	State state = State.RESET;
	private final T view;
	private final LoadingLayout header, footer;
	/**
	 * The layout being pulled or refreshed. It is null until the first drag or setRefreshing and
	 * is kept after a reset.
	 */
	private LoadingLayout current;
	/**
	 * size is the header and footer height in pixels and also the pull distance that arms a
	 * refresh; slop is the system touch slop.
	 */
	private final int size, slop;
	/**
	 * initY is the y of the last ACTION_DOWN and the origin of all pull distances; lastY is the
	 * latest y taken into account.
	 */
	private float initY, lastY;
	private boolean dragging;
	private OnRefreshListener listener;
	/**
	 * The last posted scroll animation, kept so a new one can stop it first.
	 */
	private SmoothScrollRunnable scroller;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		// When the ptrMode attribute is absent, Mode.getDefault's int value is used before mapping
		// back to a Mode.
		mode = Mode.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, Mode.getDefault().getIntValue()));
		header = new RotateLoadingLayout(context, Mode.PULL_FROM_START, Orientation.VERTICAL, a);
		footer = new RotateLoadingLayout(context, Mode.PULL_FROM_END, Orientation.VERTICAL, a);
		a.recycle();
		// 60 dp, rounded; at density 2, size is 120 px.
		size = Math.round(60 * getResources().getDisplayMetrics().density);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		// createRefreshableView runs inside this constructor, before subclass field initializers,
		// so implementations must use only their arguments and this.
		view = createRefreshableView(context, attrs);
		view.setId(android.R.id.list);
		addView(header, LayoutParams.MATCH_PARENT, size);
		// Height 0 with weight 1 lets the inner view take all the height left after the two
		// fixed-height layouts.
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footer, LayoutParams.MATCH_PARENT, size);
		// Negative padding of one layout height at top and bottom puts header and footer just
		// outside the visible area; scrolling to -size shows the whole header, and to size the
		// whole footer.
		setPadding(0, -size, 0, -size);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return view;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * The inner view must implement EmptyViewMethodAccessor, or the cast throws
	 * ClassCastException.
	 */
	public final void setEmptyView(View emptyView) {
		((EmptyViewMethodAccessor) view).setEmptyViewInternal(emptyView);
	}

	public final boolean isRefreshing() {
		return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
	}

	/**
	 * Picks the header whenever the mode shows it, otherwise the footer. setState then scrolls it
	 * open and notifies the listener. Does nothing while already refreshing.
	 */
	public final void setRefreshing() {
		if (!isRefreshing()) {
			current = mode.showHeaderLoadingLayout() ? header : footer;
			setState(State.MANUAL_REFRESHING);
		}
	}

	/**
	 * Returns to RESET, which resets both layouts and scrolls back to 0; ignored when no refresh
	 * is running.
	 */
	public final void onRefreshComplete() {
		if (isRefreshing())
			setState(State.RESET);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, or when the mode permits no pull, touches are left to the inner view.
		if (!mode.permitsPullToRefresh() || isRefreshing())
			return false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			initY = lastY = event.getY();
			dragging = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !dragging) {
			// lastY is not moved before a drag starts, so dy is the total movement since
			// ACTION_DOWN and several small moves can add up past slop.
			float dy = event.getY() - lastY;
			if (Math.abs(dy) > slop) {
				// A downward drag takes over only when the list is already at its top, and an
				// upward drag only when it is at its bottom; otherwise returning false leaves the
				// gesture with the list.
				if (dy > 0 && mode.showHeaderLoadingLayout() && !view.canScrollVertically(-1))
					current = header;
				else if (dy < 0 && mode.showFooterLoadingLayout() && !view.canScrollVertically(1))
					current = footer;
				else
					return false;
				dragging = true;
				lastY = event.getY();
			}
		}
		// True from the move that starts the drag onward, so this view then receives the rest of
		// the gesture in onTouchEvent.
		return dragging;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!mode.permitsPullToRefresh() || isRefreshing())
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Records the down position through the same code; returning true keeps the later
			// events of the gesture coming here.
			onInterceptTouchEvent(event);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragging || onInterceptTouchEvent(event)) {
				lastY = event.getY();
				// Half the distance from initY, kept on the current layout's side: header values
				// are at most 0 and footer values at least 0. A finger 300 px below initY gives
				// -150 for the header.
				int value = Math.round((current == header ? Math.min(initY - lastY, 0) : Math.max(initY - lastY, 0)) / 2f);
				setHeaderScroll(value);
				// With size 120, any |value| up to 120 enters PULL_TO_REFRESH from another state,
				// and only PULL_TO_REFRESH moves to RELEASE_TO_REFRESH once |value| exceeds 120.
				// So -50 then -150 ends in RELEASE_TO_REFRESH, and going back to -100 returns to
				// PULL_TO_REFRESH.
				if (value != 0) {
					// scale is |value| / size, for example 60 / 120 = 0.5.
					current.onPullImpl(Math.abs(value) / (float) size);
					if (state != State.PULL_TO_REFRESH && size >= Math.abs(value))
						setState(State.PULL_TO_REFRESH);
					else if (state == State.PULL_TO_REFRESH && size < Math.abs(value))
						setState(State.RELEASE_TO_REFRESH);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				// Releasing past the threshold refreshes only when a listener is set; any other
				// end of the drag resets and scrolls back.
				setState(state == State.RELEASE_TO_REFRESH && listener != null ? State.REFRESHING : State.RESET);
			}
			return true;
		}
		return false;
	}

	/**
	 * The listener is called synchronously at the end, with state already set, so a listener that
	 * calls onRefreshComplete at once resets immediately. OVERSCROLLING has no case here, so it
	 * only records the state.
	 */
	final void setState(State state) {
		this.state = state;
		switch (state) {
		case RESET:
			header.set(state);
			footer.set(state);
			smoothScrollTo(0);
			break;
		case PULL_TO_REFRESH:
		case RELEASE_TO_REFRESH:
			current.set(state);
			break;
		case REFRESHING:
		case MANUAL_REFRESHING:
			current.set(state);
			// Scrolls exactly one layout height so the current layout is fully shown: -size for
			// the header, size for the footer.
			smoothScrollTo(current == header ? -size : size);
			if (listener != null)
				listener.onRefresh(this);
			break;
		}
	}

	final void setHeaderScroll(int value) {
		// Clamps to half the view height either way; an 800 px tall view allows -400 to 400.
		int max = getHeight() / 2;
		scrollTo(0, Math.max(-max, Math.min(max, value)));
	}

	/**
	 * Stops any running animation first so two never fight over the scroll; nothing is posted when
	 * the view is already at the target.
	 */
	private void smoothScrollTo(int value) {
		if (scroller != null)
			scroller.stop();
		if (getScrollY() != value)
			post(scroller = new SmoothScrollRunnable(this, getScrollY(), value, 200, null));
	}
}
