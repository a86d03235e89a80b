/*
 * Builds the "mine" page: a header with the user's avatar and name, and a list of seven fixed menu
 * entries that each open an activity. initView fills the entry list and registers with EventBus.
 * initData attaches the row adapter and, when the session already holds a login, replays a login
 * event to fill the header. eventUpdate reacts on the main thread to login, exit and
 * password-change events, and onDetach unregisters. The order of the entries is tied to the
 * position cases in onItemClick.
 */
package com.talnenex.ba.view.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnenex.ba.R;
import com.talnenex.ba.cache.preference.Session;
import com.talnenex.ba.event.BaseEvent;
import com.talnenex.ba.model.MineFragItemModel;
import com.talnenex.ba.utils.ImageUtils;
import com.talnenex.ba.utils.StringUtils;
import com.talnenex.ba.view.activity.AccountBookAty;
import com.talnenex.ba.view.activity.AccountUserAty;
import com.talnenex.ba.view.activity.BankCardAty;
import com.talnenex.ba.view.activity.CommonOilAdsAty;
import com.talnenex.ba.view.activity.ContactsAty;
import com.talnenex.ba.view.activity.OrderRecordAty;
import com.talnenex.ba.view.activity.PersonalAty;
import com.talnenex.ba.view.activity.SettingAty;
import com.talnenex.ba.view.base.BaseCommFrg;
import com.talnenex.ba.view.base.CommonAdapter;
import com.talnenex.ba.view.base.ViewHolder;
import com.talnenex.ba.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineFrg extends BaseCommFrg implements
		AdapterView.OnItemClickListener {

	@BindView(R.id.id_mine_user_head_img)
	ImageView mImgUserHead;
	@BindView(R.id.id_user_name_txt)
	TextView mTxtUserName;
	@BindView(R.id.id_focus_listv)
	MyListView myListView;

	/**
	 * Row order is meaningful because onItemClick picks the activity by index, so moving an entry
	 * here also needs a change to that switch.
	 */
	private List<MineFragItemModel> mItems = new ArrayList<>();
	CommonAdapter<MineFragItemModel> mFocusAdapter;

	@Override
	public View loadView(LayoutInflater inflater, View viewContent) {
		// The layout is inflated without a parent, and the base loadView receives the resulting
		// view.
		viewContent = inflater.inflate(R.layout.frg_mine, null, false);
		return super.loadView(inflater, viewContent);
	}

	@Override
	public void initView() {
		// Each entry has a title and an icon; the seven are added in the order that onItemClick's
		// positions 0 to 6 expect.
		MineFragItemModel mItem1 = new MineFragItemModel(
				getString(R.string.telephone_book), R.drawable.ic_telphone_book,
				"", "", "", true, true);
		MineFragItemModel mItem2 = new MineFragItemModel(
				getString(R.string.mine_account), R.drawable.ic_account, "", "", "",
				true, true);
		MineFragItemModel mItem3 = new MineFragItemModel(
				getString(R.string.account_book), R.drawable.ic_account_book,
				"", "", "", true, true);
		MineFragItemModel mItem4 = new MineFragItemModel(
				getString(R.string.consumer_band_card), R.drawable.ic_account,
				"", "", "", true, true);
		MineFragItemModel mItem5 = new MineFragItemModel(
				getString(R.string.mine_order_record), R.drawable.ic_order_record,
				"", "", "", true, true);
		MineFragItemModel mItem6 = new MineFragItemModel(
				getString(R.string.oil_common), R.drawable.ic_common_oil,
				"", "", "", true, true);
		MineFragItemModel mItem7 = new MineFragItemModel(
				getString(R.string.mine_setting), R.drawable.ic_setting, "", "", "",
				true, true);
		mItems.add(mItem1);
		mItems.add(mItem2);
		mItems.add(mItem3);
		mItems.add(mItem4);
		mItems.add(mItem5);
		mItems.add(mItem6);
		mItems.add(mItem7);

		// Paired with unregister in onDetach; EventBus throws if this same subscriber is
		// registered again while it is still registered.
		EventBus.getDefault().register(this);
	}

	@Override
	public void initData() {
		// The adapter wraps mItems itself, so the entries added in initView are what it shows.
		mFocusAdapter = new CommonAdapter<MineFragItemModel>(frg, mItems,
				R.layout.adp_mine_frg) {
			@Override
			public void convert(final ViewHolder helper, final MineFragItemModel item) {
				// A drawable id of 0 means the row has no icon, and the icon view is hidden
				// instead of being left blank.
				if (item.getDrawable() != 0) {
					helper.getViewById(R.id.id_icon_img).setVisibility(View.VISIBLE);
					helper.setImageResource(R.id.id_icon_img, item.getDrawable());
				} else {
					helper.getViewById(R.id.id_icon_img).setVisibility(View.GONE);
				}

				helper.setText(R.id.id_name_txt, item.getName());
				TextView mTxtDesc = (TextView) helper.getViewById(R.id.id_right_des_txt);
				final ImageView mHeadImg = (ImageView) helper.getViewById(R.id.id_person_head_img);
				TextView mTxtNum = (TextView) helper.getViewById(R.id.id_contact_num_update);
				if (!StringUtils.isEmpty(item.getmDesc())) {
					mTxtDesc.setVisibility(View.VISIBLE);
					mTxtDesc.setText(item.getmDesc());
				} else mTxtDesc.setVisibility(View.GONE);
				// The item's head value only decides whether the avatar is shown; the image itself
				// always comes from the session's user picture URL.
				if (!StringUtils.isEmpty(item.getmHead())) {
					mHeadImg.setVisibility(View.VISIBLE);
					ImageUtils.showRoundImg(MineFrg.this.frg, Session.getUserPicUrl(), R.drawable.ic_user_head, R.drawable.ic_user_head, mHeadImg);
				} else mHeadImg.setVisibility(View.GONE);
				if (!StringUtils.isEmpty(item.getmNum())) {
					mTxtNum.setVisibility(View.VISIBLE);
					mTxtNum.setText(item.getmNum());
				} else mTxtNum.setVisibility(View.GONE);
				if (item.isArrow()) {
					helper.getViewById(R.id.id_right).setVisibility(View.VISIBLE);
				} else {
					helper.getViewById(R.id.id_right).setVisibility(View.GONE);
				}

				// The two separators are exclusive: a true divider flag shows the thin line and
				// hides the divider block, and false shows the block instead.
				if (item.isDivider()) {
					helper.getViewById(R.id.id_line_v).setVisibility(View.VISIBLE);
					helper.getViewById(R.id.id_divider_v).setVisibility(View.GONE);
				} else {
					helper.getViewById(R.id.id_line_v).setVisibility(View.GONE);
					helper.getViewById(R.id.id_divider_v).setVisibility(View.VISIBLE);
				}

			}
		};
		myListView.setAdapter(mFocusAdapter);
		myListView.setOnItemClickListener(this);
		// A login kept from an earlier run fills the header as the login event does.
		if (Session.getUserIsLogin()) {
			BaseEvent login = new BaseEvent();
			// The type string must match the constant tested in eventUpdate, or the replayed event
			// would change nothing.
			login.type = "key_login_success";
			eventUpdate(login);
		}
	}

	/**
	 * 登录、退出、修改登录密码的 event 命令处理
	 *
	 * @param event object
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventUpdate(BaseEvent event) {
		// TextUtils.equals accepts a null type, and any type not matched below is ignored.
		String mType = event.type;
		if (TextUtils.equals(mType, "key_login_success")) {
			ImageUtils.showRoundImg(frg, Session.getUserPicUrl(), R.drawable.ic_user_head, R.drawable.ic_user_head, mImgUserHead);
			mTxtUserName.setText(Session.getUserName());
		} else if (TextUtils.equals(mType, "key_app_exit")) {
			// Exit clears the stored preferences and resets the header to the default avatar and
			// the not-logged-in text.
			Session.clearShareP();
			mImgUserHead.setImageResource(R.drawable.ic_user_head);
			mTxtUserName.setText(getString(R.string.no_login));
		} else if (TextUtils.equals(mType, "key_modify_login_pw")) {
			Session.clearShareP();
			mImgUserHead.setImageResource(R.drawable.ic_user_head);
			mTxtUserName.setText(getString(R.string.no_login));
			// Unlike exit, a password change also calls isLogin(false) after the header is reset.
			isLogin(false);
		}
	}

	@OnClick({R.id.id_mine_user_head_img})
	public void onClick(View mView) {
		// The header checks login with isLogin(false), while the list entries below use
		// isLogin(true).
		switch (mView.getId()) {
			case R.id.id_mine_user_head_img://个人信息
				if (isLogin(false))
					showActivity(frg, PersonalAty.class);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 to 5 open their screen only after the login check, and position 6 (settings)
		// opens with no check; any other position does nothing.
		switch (position) {
			case 0://通讯录
				if (isLogin(true)) showActivity(frg, ContactsAty.class);
				break;
			case 1://账号管理
				if (isLogin(true)) showActivity(frg, AccountUserAty.class);
				break;
			case 2://账本
				if (isLogin(true)) showActivity(frg, AccountBookAty.class);
				break;
			case 3://银行卡
				if (isLogin(true)) showActivity(frg, BankCardAty.class);
				break;
			case 4://订单记录
				if (isLogin(true)) showActivity(frg, OrderRecordAty.class);
				break;
			case 5://常用油站
				if (isLogin(true)) showActivity(frg, CommonOilAdsAty.class);
				break;
			case 6://设置
				showActivity(frg, SettingAty.class);
				break;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Unregistering here keeps EventBus from delivering events to a detached fragment whose
		// views may be gone.
		EventBus.getDefault().unregister(this);
	}
}
