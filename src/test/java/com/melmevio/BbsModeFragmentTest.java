/*
 * Robolectric test of the forum home screen against a local ForumServer on a free port. Each test
 * starts MainActy lazily through view, which waits until the fragment exists and has finished
 * loading before it looks up a view. Helpers read the authors from the thread list, simulate pulls
 * on the refresh layout and check which screen a click starts. The tests cover the title, hot
 * sections and top bar buttons, tab switching and paging, and the error panel with retry.
 */
package com.melmevio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.melmevio.bbs_mode.activity.*;
import com.melmevio.bbs_mode.fragment.BbsModeFragment;
import com.melmevio.mineviews.TopTitleView;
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
	MainActy activity;
	BbsModeFragment fragment;

	/**
	 * Runs before each test, so every test starts with a fresh server on stubs/forum.txt.
	 */
	@Before
	public void serve() throws Exception {
		serve(Paths.get("stubs/forum.txt"));
	}

	void serve(Path data) throws Exception {
		// Port 0 lets the system pick a free port, and HOST is pointed at it so HttpConnect talks
		// to this server.
		server = ForumServer.start(0, data);
		HttpConnect.HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	<T extends View> T view(int id) throws Exception {
		// The activity starts on the first call, not in setup, so a test can stop the server first
		// and see the failed start load.
		if (activity == null) {
			activity = Robolectric.setupActivity(MainActy.class);
		}
		// Polls up to 400 times at 5 ms, about 2 seconds, until the fragment exists and bRunning
		// is false; idling the main looper runs the runOnUiThread step that adds the fragment and
		// any results posted back.
		for (int i = 0; i < 400 && (fragment == null || fragment.bRunning); i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
			fragment = (BbsModeFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return activity.findViewById(id);
	}

	String authors() throws Exception {
		ListView list = view(R.id.myListView);
		String authors = "";
		// Position 0 is skipped; each later item's toString has the author on its second line, as
		// ThreadBean builds it.
		for (int i = 1; i < list.getCount(); i++) {
			authors += list.getItemAtPosition(i).toString().split("\n")[1] + " ";
		}
		return authors;
	}

	void drag(int dy) throws Exception {
		ListView list = view(R.id.myListView);
		// Goes to the top for a pull down and to the bottom for a pull up, so canScrollVertically
		// lets the gesture count.
		list.setSelection(dy > 0 ? 0 : list.getCount() - 1);
		// Down at y 300 and up at 300 + dy; with dy 200 or -200 the move passes the 100 pixel
		// threshold of PullToRefreshView_Auto.
		view(R.id.myPullRefresh).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 300, 0));
		view(R.id.myPullRefresh).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300 + dy, 0));
	}

	void opens(int id, Class<?> screen) throws Exception {
		view(id).performClick();
		// getNextStartedActivity also removes that intent, so each check sees only the screen from
		// this click.
		assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void opensForumHomeAndItsScreens() throws Exception {
		// ForumServer sends the first line of the data file as forum_top_text, which is expected
		// as the bar title.
		assertEquals("赤水大众论坛", ((TopTitleView) view(R.id.myTopBar)).top_title.getText());
		// Three authors, because ForumServer serves three threads a page.
		assertEquals("alice bob carol ", authors());
		assertEquals("BROAD_GUIDE_BBS", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
		((GridView) view(R.id.gridModule)).performItemClick(null, 1, 1);
		Intent section = shadowOf(activity).getNextStartedActivity();
		assertEquals(BbsSectionListActy.class.getName() + "15二手市场",
				section.getComponent().getClassName() + section.getStringExtra("fid") + section.getStringExtra("name"));
		opens(R.id.left_text_layout, BbsAllSectionActy.class);
		opens(R.id.right_btn2_layout, BbsSearchActy.class);
		opens(R.id.right_btn_layout, BbsChooseSectionActy.class);
		// With no active network NetHelp reports offline, so the post button must show the
		// no-network toast and open no screen.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		view(R.id.right_btn_layout).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.erro_no_net), ShadowToast.getTextOfLatestToast());
		// Hiding the fragment's menu is expected to hide its view.
		fragment.setMenuVisibility(false);
		assertEquals(View.GONE, fragment.getView().getVisibility());
	}

	@Test
	public void tabsAndPullsLoadPages() throws Exception {
		view(R.id.textPost).performClick();
		// Gives the post tab's request time to start before the reply tab is clicked; the next
		// view call waits for loading to end.
		Thread.sleep(99);
		activity.findViewById(R.id.textRepley).performClick();
		assertEquals("bob dave alice ", authors());
		assertEquals(TeamUtils.getBaseColor(), ((TextView) view(R.id.textRepley)).getCurrentTextColor());
		// Page 2 holds only the fourth thread, carol, and ForumServer reports no next page, since
		// 4 threads is not more than 3 + 3.
		drag(-200);
		assertEquals("bob dave alice carol ", authors());
		drag(-200);
		// The footer is child 2, after the header and the list, and is expected gone once no next
		// page remains, so this pull loads nothing.
		assertEquals(View.GONE, ((ViewGroup) view(R.id.myPullRefresh)).getChildAt(2).getVisibility());
		// A pull down reloads from page 1 and replaces the list instead of appending to it.
		drag(200);
		assertEquals("bob dave alice ", authors());
		drag(-200);
		assertEquals("bob dave alice carol ", authors());
	}

	@Test
	public void failedOrEmptyLoadShowsWhyAndRetryReloads() throws Exception {
		// With the server stopped before the first view call, the start load fails, HttpConnect
		// sets code -1 and the panel must show the no-network text.
		server.stop(0);
		ErroView erro = view(R.id.myErroView);
		assertEquals(activity.getString(R.string.erro_no_net), erro.getText1().getText());
		// A one-line file with no threads makes ForumServer answer with an empty thread list,
		// which is expected to show error_msg_5.
		serve(Files.write(Files.createTempFile("", ""), "X".getBytes()));
		erro.getMyBtn().performClick();
		assertEquals(activity.getString(R.string.error_msg_5), ((ErroView) view(R.id.myErroView)).getText1().getText());
		server.stop(0);
		// Back on the normal data, retry must load the first page again.
		serve();
		erro.getMyBtn().performClick();
		assertEquals("alice bob carol ", authors());
	}
}
