/*
 * Start request to forum/loading that reads the forum title and the hot section list; both hold an
 * empty title and an empty list until a successful parse replaces them.
 */
package com.melmevio.bbs_mode.info;

import com.melmevio.bbs_mode.entity.BbsTopBean;
import com.melmevio.bbs_mode.entity.Setting_Bean;
import com.mine.myhttp.Base_Abst;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Loading_Bbs_Abst extends Base_Abst {

	private Setting_Bean setting_Bean = new Setting_Bean("");
	private List<BbsTopBean> blocklist = new ArrayList<>();

	public Setting_Bean getSetting_Bean() {
		return setting_Bean;
	}

	public List<BbsTopBean> getBlocklist() {
		return blocklist;
	}

	@Override
	public String getUrl() {
		return "forum/loading";
	}

	@Override
	public void parse(JSONObject json) throws Exception {
		// Each parse builds new objects instead of clearing, so a list fetched earlier through
		// getBlocklist keeps its old contents; if blocklist is missing, the title has already
		// changed but the list has not.
		setting_Bean = new Setting_Bean(json.getString("forum_top_text"));
		JSONArray array = json.getJSONArray("blocklist");
		blocklist = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			blocklist.add(new BbsTopBean(array.getJSONObject(i)));
		}
	}
}
