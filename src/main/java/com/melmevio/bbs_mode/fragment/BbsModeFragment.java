/*
 * Shows a forum home screen: a title bar, a list header with a grid of forum sections and two sort
 * tabs, and a pull-to-refresh thread list. onCreateView binds the views through initAll, fills the
 * section grid, then loads page 1 sorted by "dateline". The two tabs switch myAbst's order between
 * "dateline" and "lastpost" and reload. Pull-down reloads page 1, and pull-up asks for the next
 * page while myAbst.isNextPage holds. queryData fetches on a worker thread and applies the result
 * on mHandler, with bRunning letting only one request run at a time.
 */
package com.melmevio.bbs_mode.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iappa.app.AppApplication;
import com.mine.myhttp.HttpConnect;
import com.mine.myhttp.NetHelp;
import com.mine.myviews.ErroView;
import com.mine.utils.JsonErroMsg;
import com.mine.utils.StringUtils;
import com.mine.utils.Toast_Dialog_My;
import com.mocuz.chishuidazhong.R;
import com.melmevio.BaseNewFragment;
import com.melmevio.TeamUtils;
import com.melmevio.bbs_mode.activity.BbsAllSectionActy;
import com.melmevio.bbs_mode.activity.BbsChooseSectionActy;
import com.melmevio.bbs_mode.activity.BbsSearchActy;
import com.melmevio.bbs_mode.activity.BbsSectionListActy;
import com.melmevio.bbs_mode.adapter.HotLifeAdapter;
import com.melmevio.bbs_mode.adapter.SectionListAdapter;
import com.melmevio.bbs_mode.entity.BbsTopBean;
import com.melmevio.bbs_mode.info.BbsIndex_Abst;
import com.melmevio.mineviews.PullToRefreshView_Auto;
import com.melmevio.mineviews.ScrollGridView;
import com.melmevio.mineviews.TopTitleView;

import java.util.ArrayList;
import java.util.List;

public class BbsModeFragment extends BaseNewFragment implements
		PullToRefreshView_Auto.OnHeaderRefreshListener, PullToRefreshView_Auto.OnFooterRefreshListener {

	/**
	 * Root view inflated in onCreateView; initView looks up every other view through it, so it
	 * must be set first.
	 */
	private View myView;
	private TopTitleView myTopBar;
	private PullToRefreshView_Auto myPullRefresh;
	private ListView myListView;
	private BbsIndex_Abst myAbst;
	private SectionListAdapter listAdapter;
	private SharedPreferences spf;
	private TextView textPost, textRepley;
	private RelativeLayout layoutPost, layoutRepley;
	private LinearLayout layoutModule;
	private ScrollGridView gridModule;
	private HotLifeAdapter hotlifeAdapter;
	/**
	 * Inflated separately and added to myListView as a list header, so the section grid and sort
	 * tabs scroll with the threads.
	 */
	private View headView=null;
	/**
	 * Replaced in showHotlife by the application's block list; the grid click handler reads it at
	 * click time, so positions match the adapter built from the same list.
	 */
	private List<BbsTopBean> blocklist=new ArrayList<BbsTopBean>();

    /**
     * Copied from the "guide_bbs" preference after each successful load; while true, a guide
     * broadcast is sent.
     */
    private boolean isGuide=true;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		myView = inflater.inflate(R.layout.fragment_bbs, container, false);
		spf=AppApplication.getInstance().shared;
		initAll();
		// These calls use myPullRefresh, myAbst and gridModule, so initAll must already have bound
		// the views and created myAbst. The order "dateline" matches the "最新发布" tab that
		// initViewData marks as selected.
		myPullRefresh.headerRefreshing();
		showHotlife();
		myAbst.setOrder("dateline");
		queryData(true);
		return myView;
	}


	@Override
	public void initView() {
		myTopBar = myView.findViewById(R.id.myTopBar);
		myPullRefresh = myView.findViewById(R.id.myPullRefresh);
		myErroView = myView.findViewById(R.id.myErroView);
		myListView = myView.findViewById(R.id.myListView);
		// Inflated with a null parent, because the list attaches it later through addHeaderView.
		headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bbs_head, null);
		gridModule = headView.findViewById(R.id.gridModule);
		textPost = headView.findViewById(R.id.textPost);
		textRepley = headView.findViewById(R.id.textRepley);
		layoutPost = headView.findViewById(R.id.layoutPost);
		layoutRepley = headView.findViewById(R.id.layoutRepley);
		layoutModule = headView.findViewById(R.id.layoutModule);
	}

	@Override
	public void initViewData() {
		// Uses the configured forum_top_text as the title when it is not empty, and otherwise
		// falls back to the index_bbs_titile string resource.
		if (!StringUtils.isEmpty(AppApplication.getInstance().loading_Bbs_Abst.getSetting_Bean().getForum_top_text())) {
			myTopBar.top_title.setText(AppApplication.getInstance().loading_Bbs_Abst.getSetting_Bean().getForum_top_text());
		}else{
			myTopBar.top_title.setText(getResources().getString(R.string.index_bbs_titile));
		}
		// 顶部栏目
		myTopBar.left_text_layout.setVisibility(View.VISIBLE);
		myTopBar.left_text.setText("全部版块");
		myTopBar.right_btn.setVisibility(View.VISIBLE);
		myTopBar.right_btn2.setVisibility(View.VISIBLE);

		// The white theme uses a bg_3 bar with blue post and search icons; other themes keep the
		// bar's own background.
		if (TeamUtils.isWhite()) {
			myTopBar.bg_top.setBackgroundColor(getResources().getColor(R.color.bg_3));
			myTopBar.right_btn.setBackgroundResource(R.drawable.bbs_mode_post_blue);
			myTopBar.right_btn2.setBackgroundResource(R.drawable.bbs_mode_search_blue);
		} else {
			myTopBar.right_btn.setBackgroundResource(R.drawable.bbs_mode_post);
			myTopBar.right_btn2.setBackgroundResource(R.drawable.bbs_mode_search);
		}

		clikPost(true); // 最新发布
		clikRepley(false);
	}

	@Override
	public void initData() {
		myPullRefresh.setHeaderView(true); // 顶部刷新，开启
		myPullRefresh.setOnHeaderRefreshListener(this); // 顶部刷新，实现监听
		myPullRefresh.setOnFooterRefreshListener(this); // 底部刷新，实现监听
		myPullRefresh.setFooterViewVisable(true); // 底部刷新布局
		myPullRefresh.setEnablePullLoadMoreDataStatus(true); // 使能上拉

		myAbst = new BbsIndex_Abst();
		listAdapter = new SectionListAdapter(getActivity());

		// On older Android versions a header must be added before setAdapter, so this call comes
		// first.
		myListView.addHeaderView(headView);
		listAdapter.setAvertBean(AppApplication.getInstance().loading_Mocuz_Abst.getBbsIndexList_GG());
		myListView.setAdapter(listAdapter);

		myPullRefresh.setChildView(myListView);
	}

	@Override
	public void initEvent() {
		textPost.setOnClickListener(this);
		textRepley.setOnClickListener(this);
		myTopBar.left_text_layout.setOnClickListener(this);
		myTopBar.right_btn_layout.setOnClickListener(this);
		myTopBar.right_btn2_layout.setOnClickListener(this);
		// Retry from the error view: shows the header spinner, closes the footer and reloads page
		// 1.
		myErroView.getMyBtn().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				myPullRefresh.headerRefreshing();
				myPullRefresh.closeFootView();
				queryData(true);
			}
		});
		gridModule.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), BbsSectionListActy.class);
				// The section's target_id and blockname are passed as "fid" and "name" to the
				// section list screen.
				intent.putExtra("fid", blocklist.get(position).getTarget_id());
				intent.putExtra("name", blocklist.get(position).getBlockname());
				startActivity(intent);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each sort tab restyles both tabs, shows the refresh header, sets the order and reloads
		// from page 1. If a request is still running, queryData returns early and the order check
		// in its callback reloads page 1 with the new order.
		case R.id.left_text_layout:
			BbsAllSectionActy.startMine(getActivity(), null);
			break;

		case R.id.textPost:
			clikPost(true);
			clikRepley(false);
			myPullRefresh.headerRefreshing();
			myAbst.setOrder("dateline");
			queryData(true);
			break;
		case R.id.textRepley:
			clikPost(false);
			clikRepley(true);
			myPullRefresh.headerRefreshing();
			myAbst.setOrder("lastpost");
			queryData(true);
			break;

		case R.id.right_btn2_layout: {
			startActivity(new Intent(getActivity(),BbsSearchActy.class));
			break;
		}
			
		// Opens the section chooser only when a network connection exists; otherwise it shows the
		// erro_no_net toast and returns.
		case R.id.right_btn_layout:
			if (!NetHelp.isNetworkConn()) {
				new Toast_Dialog_My(getActivity()).toshow(getActivity().getResources().getText(R.string.erro_no_net).toString());
				return;
			}
			startActivity(new Intent(getActivity(),BbsChooseSectionActy.class));
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView_Auto view) {
		// With no next page, the footer is hidden and pull-up is turned off until a header refresh
		// turns it back on.
		if (!myAbst.isNextPage) {
			myPullRefresh.setFooterViewVisable(false);
			myPullRefresh.onFooterRefreshComplete();
			myPullRefresh.setEnablePullLoadMoreDataStatus(false);
		} else {
			// 加载数据
			queryData(false);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView_Auto view) {
		try {
			// Turns the footer and pull-up back on, because the earlier result may have turned
			// them off at its last page.
			myPullRefresh.setFooterViewVisable(true);
			myPullRefresh.setEnablePullLoadMoreDataStatus(true);
			queryData(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads one page into myAbst. true restarts from page 1 after clearing earlier data; false
	 * fetches the next page. Only one request runs at a time: a call made while bRunning is set
	 * returns at once; a changed order then reloads page 1.
	 */
	public void queryData(final boolean refresh) {

		synchronized (lock) {
			if (bRunning) {
				return;
			}
			bRunning = true;
		}
		if (refresh) {
			// Page numbers start at 1. With refresh, pageNum resets to 0 and becomes 1. Otherwise,
			// for example, 3 becomes 4.
			myAbst.pageNum = 0;
			myAbst.dataClear();
		}
		myAbst.pageNum++;
		// The order is captured before the request so the callback can tell whether a tab was
		// switched while it ran.
		final String order = myAbst.order;

		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					myAbstList.add(myAbst);
					HttpConnect.postStringRequest(myAbst);
					mHandler.post(new Runnable() {

						@Override
						public void run() {

							try {
								synchronized (lock) {
									// Cleared first on the UI thread, so a reload started below
									// for a changed order is not blocked.
									bRunning = false;
								}
								if (!StringUtils.isList(myAbstList)) {
									myAbstList.remove(myAbst);
								}
								// The result belongs to the old order, so it is dropped, and page
								// 1 is loaded with the current order.
								if (!order.equals(myAbst.order)) {
									queryData(true);
									return;
								}

								myPullRefresh.onHeaderRefreshComplete();
								myPullRefresh.onFooterRefreshComplete();
								JsonErroMsg myJsonErro = new JsonErroMsg(getActivity(), myErroView);
								// When checkJson_new rejects the response, pull-up loading stops;
								// a header refresh or the retry button starts over.
								if (!myJsonErro.checkJson_new(myAbst)) {
									myPullRefresh.setFooterViewVisable(false);
									myPullRefresh.onFooterRefreshComplete();
									myPullRefresh.setEnablePullLoadMoreDataStatus(false);
								} else {
									// When StringUtils.isList reports the thread list as having
									// nothing to show, the error view shows gif 4 with the
									// server's errMsg, or error_msg_5 when errMsg is empty.
									if (StringUtils.isList(myAbst.getThreadList())) {
										myErroView.setVisibility(View.VISIBLE);
										myErroView.showGif(4);
										myErroView.getText1().setText(StringUtils.isEmpty(myAbst.errMsg) ? getActivity().getResources().getString(R.string.error_msg_5) : myAbst.errMsg);
									} else {
										listAdapter.setThreadData(myAbst.getThreadList());
                                        // The broadcast repeats after every successful load until
                                        // the "guide_bbs" flag is stored as false.
                                        isGuide=spf.getBoolean("guide_bbs",true);
                                        if(isGuide){
                                            Intent intent=new Intent();
                                            intent.setAction("BROAD_GUIDE_BBS");
                                            getActivity().sendBroadcast(intent);
                                        }


									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}).start();
		} catch (Exception ex) {
			ex.printStackTrace();
			// Releases the guard if the thread could not be started, so later calls are not stuck
			// returning early.
			synchronized (lock) {
				bRunning = false;
			}
		}
	}

	/**
	 * 最新发布:true 最后回复:false
	 * 
	 * @param isClik
	 */
	private void clikPost(Boolean isClik) {
		// Draws the tab as a white pill with a 1 px border; a 90 px radius fully rounds any tab up
		// to 180 px tall. When selected, the border uses the theme base color and the text is
		// restyled by TeamUtils.
		GradientDrawable gd = new GradientDrawable();
		final int strokeWidth = 1; // 边框宽度
		final int roundRadius = 90; // 圆角半径
		gd.setCornerRadius(roundRadius);
		if (isClik) {
			gd.setStroke(strokeWidth, TeamUtils.getBaseColor());
			gd.setColor(getActivity().getResources().getColor(R.color.bg_white));
			layoutPost.setBackgroundDrawable(gd);
			TeamUtils.setTextViewText(textPost);
		} else {
			gd.setStroke(strokeWidth, getActivity().getResources().getColor(R.color.font_1));
			gd.setColor(getActivity().getResources().getColor(R.color.bg_white));
			layoutPost.setBackgroundDrawable(gd);
			textPost.setTextColor(getActivity().getResources().getColor(R.color.font_1));
		}
	}

	/**
	 * Same pill styling as clikPost, applied to the "最后回复" tab.
	 */
	private void clikRepley(Boolean isClik) {
		GradientDrawable gd = new GradientDrawable();
		final int strokeWidth = 1; // 边框宽度
		final int roundRadius = 90; // 圆角半径
		gd.setCornerRadius(roundRadius);
		if (isClik) {
			gd.setStroke(strokeWidth, TeamUtils.getBaseColor());
			layoutRepley.setBackgroundDrawable(gd);
			gd.setColor(getActivity().getResources().getColor(R.color.bg_white));
			TeamUtils.setTextViewText(textRepley);
		} else {
			gd.setStroke(strokeWidth, getActivity().getResources().getColor(R.color.font_1));
			gd.setColor(getActivity().getResources().getColor(R.color.bg_white));
			layoutRepley.setBackgroundDrawable(gd);
			textRepley.setTextColor(getActivity().getResources().getColor(R.color.font_1));

		}
	}



	private void showHotlife() {
		blocklist = AppApplication.getInstance().loading_Bbs_Abst.getBlocklist();
		// With no blocks, the whole module layout is hidden, not just the grid.
		if (blocklist.size() > 0) {
			gridModule.setVisibility(View.VISIBLE);
			hotlifeAdapter = new HotLifeAdapter(getActivity(), blocklist);
			gridModule.setAdapter(hotlifeAdapter);
		} else {
			layoutModule.setVisibility(View.GONE);
		}

	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// Hides the root view while the fragment is not the visible menu page, and shows it again
		// when it is; before onCreateView there is no view to change.
		if (this.getView() != null){
            this.getView().setVisibility(menuVisible? View.VISIBLE: View.GONE);
        }
	}
}
