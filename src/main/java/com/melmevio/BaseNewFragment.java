/*
 * Abstract fragment base that gives subclasses an error panel, a lock object, a running flag, a
 * list of request objects and a main-thread handler; initAll runs the four setup steps in a fixed
 * order.
 */
package com.melmevio;

import android.app.Fragment;
import android.os.Handler;
import android.view.View;

import com.mine.myhttp.Base_Abst;
import com.mine.myviews.ErroView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNewFragment extends Fragment implements View.OnClickListener {

	protected ErroView myErroView;
	protected Object lock = new Object();
	protected boolean bRunning;
	protected List<Base_Abst> myAbstList = new ArrayList<>();
	/**
	 * Created with no looper argument, so it posts to the looper of the thread that builds the
	 * fragment.
	 */
	protected Handler mHandler = new Handler();

	public abstract void initView();

	public abstract void initData();

	public abstract void initViewData();

	public abstract void initEvent();

	/**
	 * Subclasses can rely on this order: views are set up before data is loaded, shown and wired
	 * to listeners.
	 */
	public void initAll() {
		initView();
		initData();
		initViewData();
		initEvent();
	}
}
