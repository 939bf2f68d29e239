/*
 * Linear layout that wraps a scrolling child with a header text and a footer text, and turns a
 * finished vertical drag into a refresh or load-more callback. setChildView and both listeners
 * must be set before any touch, since a release asks the child whether it can scroll and calls the
 * listener without checks. A drag of more than 100 pixels down at the child's top shows the header
 * and calls the header listener. A drag of more than 100 pixels up at its bottom, with the footer
 * visible, calls the footer listener. Callers end each state with onHeaderRefreshComplete or
 * onFooterRefreshComplete.
 */
package com.melmevio.mineviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PullToRefreshView_Auto extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView_Auto view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView_Auto view);
	}

	/**
	 * Field initializers run after the super constructor, so getContext is already set; the views
	 * are attached only in setChildView.
	 */
	private TextView header = new TextView(getContext()), footer = new TextView(getContext());
	private View child;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private boolean headerEnabled, pullUpEnabled;
	private float downY;

	public PullToRefreshView_Auto(Context context, AttributeSet attrs) {
		super(context, attrs);
		header.setText("正在刷新…");
		// Puts the footer's idle prompt in place.
		onFooterRefreshComplete();
	}

	/**
	 * The child is not added here: the header goes to index 0 and the footer to the end, so the
	 * child must already be in this layout to sit between them; a second call throws because both
	 * views already have a parent.
	 */
	public void setChildView(View child) {
		this.child = child;
		addView(header, 0);
		addView(footer);
	}

	public void setHeaderView(boolean enabled) {
		headerEnabled = enabled;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void setFooterViewVisable(boolean visible) {
		footer.setVisibility(visible ? VISIBLE : GONE);
	}

	public void closeFootView() {
		setFooterViewVisable(false);
	}

	public void setEnablePullLoadMoreDataStatus(boolean enabled) {
		pullUpEnabled = enabled;
	}

	public void headerRefreshing() {
		header.setVisibility(VISIBLE);
	}

	public void onHeaderRefreshComplete() {
		header.setVisibility(GONE);
	}

	public void onFooterRefreshComplete() {
		footer.setText("上拉加载更多");
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Example: down at y 300 and up at y 500 gives 200 > 100, a pull down, which counts
			// only when the child cannot scroll further up.
			if (ev.getY() - downY > 100 && !child.canScrollVertically(-1) && headerEnabled) {
				headerRefreshing();
				headerListener.onHeaderRefresh(this);
			} else if (downY - ev.getY() > 100 && !child.canScrollVertically(1) && pullUpEnabled && footer.isShown()) {
				footer.setText("加载中…");
				footerListener.onFooterRefresh(this);
			}
		}
		// The event still reaches the children, so normal scrolling goes on; the pull checks run
		// only on release, and move events are ignored.
		return super.dispatchTouchEvent(ev);
	}
}
