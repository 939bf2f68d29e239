/*
 * Request for one page of threads sorted by the order key; each successful parse appends its page
 * to a list that persists across requests until dataClear empties it.
 */
package com.melmevio.bbs_mode.info;

import com.melmevio.bbs_mode.entity.ThreadBean;
import com.mine.myhttp.Base_Abst;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BbsIndex_Abst extends Base_Abst {

	/**
	 * Sent as the page parameter; callers set and advance it, since this class never changes it.
	 */
	public int pageNum;
	public boolean isNextPage;
	public String order;
	private List<ThreadBean> threadList = new ArrayList<>();

	public void setOrder(String order) {
		this.order = order;
	}

	public List<ThreadBean> getThreadList() {
		return threadList;
	}

	public void dataClear() {
		threadList.clear();
	}

	@Override
	public String getUrl() {
		return "forum/index";
	}

	@Override
	public String getParams() {
		// For order "views" and page 2 this gives order=views&page=2; a null order is sent as the
		// text null.
		return "order=" + order + "&page=" + pageNum;
	}

	@Override
	public void parse(JSONObject json) throws Exception {
		// A missing next or list key throws, and HttpConnect then sets code -1; threads appended
		// before a failing item stay in the list.
		isNextPage = json.getBoolean("next");
		JSONArray array = json.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			threadList.add(new ThreadBean(array.getJSONObject(i)));
		}
	}
}
