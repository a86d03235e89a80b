/*
 * Fragment that only inflates the player layout and passes it to the base loadView; its initView
 * and initData are empty, and initPresenter just defers to the base.
 */
package com.talnenex.ba.view.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommFrg;

public class PlayerFrg extends BaseCommFrg {

	@Override
	public View loadView(LayoutInflater inflater, View viewContent) {
		viewContent = inflater.inflate(R.layout.frg_player, null, false);
		return super.loadView(inflater, viewContent);
	}

	@Override
	public void initPresenter() {
		super.initPresenter();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}
}
