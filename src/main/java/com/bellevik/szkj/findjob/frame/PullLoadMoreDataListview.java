/*
 * ListView that acts as its own scroll listener and asks an OnLoadMoreListener for more data. It
 * remembers the last visible position when a touch scroll starts. When scrolling stops, it calls
 * loadMore only if the list moved further down and the final item is now visible.
 */
package com.bellevik.szkj.findjob.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class PullLoadMoreDataListview extends ListView implements
		AbsListView.OnScrollListener {


	public PullLoadMoreDataListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PullLoadMoreDataListview(Context context) {
		super(context);
		init();
	}

	/**
	 * Captured at touch start; comparing at idle keeps a list already resting at its end from
	 * reloading on an upward or zero scroll.
	 */
	private int lastVisiblePosition;
	private OnLoadMoreListener loadMoreListener;


	/**
	 * 设置滚动监听
	 */
	private void init() {

		setOnScrollListener(this);
	}


	/**
	 * 加载下一页数据
	 */
	private void loadMore() {

			// With no listener registered, reaching the end does nothing.
			if (loadMoreListener != null) {
				// 通知加载数据
				loadMoreListener.onLoadMore();
			}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:// 当视图停止滚动
			// Fling states fall to default, so a touch followed by a fling still compares against
			// the position saved at touch start.
			if (view.getLastVisiblePosition() > lastVisiblePosition) {
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					loadMore();
				}
			}
			break;
		case SCROLL_STATE_TOUCH_SCROLL: // 手指触摸开始滚动

			lastVisiblePosition = view.getLastVisiblePosition();
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	public void setOnMoreDateListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}
}
