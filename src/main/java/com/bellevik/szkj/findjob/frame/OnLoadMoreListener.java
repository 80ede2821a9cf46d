/*
 * Callback that PullLoadMoreDataListview calls when scrolling reaches its last item.
 */
package com.bellevik.szkj.findjob.frame;

public interface OnLoadMoreListener {

	/**
	 * 加载更多数据
	 */
	void onLoadMore();

}
