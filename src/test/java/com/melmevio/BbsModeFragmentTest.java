package com.melmevio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.iappa.app.AppApplication;
import com.melmevio.bbs_mode.activity.*;
import com.melmevio.bbs_mode.fragment.BbsModeFragment;
import com.mine.myhttp.HttpConnect;
import com.mine.myviews.ErroView;
import com.mocuz.chishuidazhong.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.*;

import stubs.ForumServer;

@RunWith(RobolectricTestRunner.class)
public class BbsModeFragmentTest {

	HttpServer server;
	Activity activity;
	BbsModeFragment fragment;

	@Before
	public void serve() throws Exception {
		serve(0, Paths.get("stubs/forum.txt"));
	}

	void serve(int port, Path data) throws Exception {
		server = ForumServer.start(port, data);
		HttpConnect.HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	void load() throws Exception {
		for (int i = 0; i < 400 && (fragment == null || fragment.bRunning); i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
			fragment = (BbsModeFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	<T extends View> T open(int id) throws Exception {
		if (activity == null) {
			activity = Robolectric.setupActivity(MainActy.class);
			load();
		}
		return activity.findViewById(id);
	}

	void click(int id) throws Exception {
		open(id).performClick();
		load();
	}

	String authors() throws Exception {
		ListView list = open(R.id.myListView);
		String authors = "";
		for (int i = 1; i < list.getCount(); i++) {
			authors += list.getItemAtPosition(i).toString().split("\n")[1] + " ";
		}
		return authors;
	}

	void drag(int dy) throws Exception {
		ListView list = open(R.id.myListView);
		list.setSelection(dy > 0 ? 0 : list.getCount() - 1);
		load();
		open(R.id.myPullRefresh).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 300, 0));
		open(R.id.myPullRefresh).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300 + dy, 0));
		load();
	}

	String opened() {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void opensForumHome() throws Exception {
		assertEquals("赤水大众论坛", ((TextView) open(R.id.top_title)).getText());
		assertEquals(2, ((GridView) open(R.id.gridModule)).getCount());
		assertEquals("alice bob carol ", authors());
		assertEquals("BROAD_GUIDE_BBS", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
		fragment.setMenuVisibility(false);
		assertEquals(View.GONE, fragment.getView().getVisibility());
		fragment.setMenuVisibility(true);
		assertEquals(View.VISIBLE, fragment.getView().getVisibility());
	}

	@Test
	public void tabsAndPullsLoadPages() throws Exception {
		AppApplication.getInstance().shared.edit().putBoolean("guide_bbs", false).commit();
		click(R.id.textRepley);
		assertEquals("bob dave alice ", authors());
		assertEquals(TeamUtils.getBaseColor(), ((TextView) open(R.id.textRepley)).getCurrentTextColor());
		drag(-200);
		assertEquals("bob dave alice carol ", authors());
		drag(-200);
		assertEquals(View.GONE, ((ViewGroup) open(R.id.myPullRefresh)).getChildAt(2).getVisibility());
		drag(200);
		assertEquals("bob dave alice ", authors());
		drag(-200);
		assertEquals("bob dave alice carol ", authors());
		assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void failedOrEmptyLoadShowsWhyAndRetryReloads() throws Exception {
		stop();
		ErroView erro = open(R.id.myErroView);
		assertEquals(activity.getString(R.string.erro_no_net), erro.getText1().getText());
		assertEquals(activity.getString(R.string.index_bbs_titile), ((TextView) open(R.id.top_title)).getText());
		assertEquals(View.GONE, open(R.id.layoutModule).getVisibility());
		serve(server.getAddress().getPort(), Files.write(Files.createTempFile("", ""), "forum_top_text\tX".getBytes()));
		erro.getMyBtn().performClick();
		load();
		assertEquals(activity.getString(R.string.error_msg_5), erro.getText1().getText());
		stop();
		serve();
		erro.getMyBtn().performClick();
		load();
		assertEquals(View.GONE, erro.getVisibility());
		assertEquals("alice bob carol ", authors());
	}

	@Test
	public void hotSectionsAndTopBarOpenScreens() throws Exception {
		((GridView) open(R.id.gridModule)).performItemClick(null, 1, 1);
		assertEquals("15二手市场", shadowOf(activity).peekNextStartedActivity().getStringExtra("fid")
				+ shadowOf(activity).peekNextStartedActivity().getStringExtra("name"));
		assertEquals(BbsSectionListActy.class.getName(), opened());
		click(R.id.left_text_layout);
		assertEquals(BbsAllSectionActy.class.getName(), opened());
		click(R.id.right_btn2_layout);
		assertEquals(BbsSearchActy.class.getName(), opened());
		click(R.id.right_btn_layout);
		assertEquals(BbsChooseSectionActy.class.getName(), opened());
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		click(R.id.right_btn_layout);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.erro_no_net), ShadowToast.getTextOfLatestToast());
	}
}
