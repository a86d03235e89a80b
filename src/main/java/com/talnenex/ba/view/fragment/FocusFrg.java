/*
 * Shows a fixed menu list of five rows, and its third row starts a QR scan. initView fills mItems,
 * then initData builds an adapter over that list and attaches it with this fragment as click
 * listener. A click on the scan row checks login, then camera permission, then starts
 * CaptureActivity for a result. onActivityResult reads the scanned text and tries to parse it as
 * JSON.
 */
package com.talnenex.ba.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talnenex.ba.R;
import com.talnenex.ba.cache.preference.Session;
import com.talnenex.ba.model.MineFragItemModel;
import com.talnenex.ba.utils.ImageUtils;
import com.talnenex.ba.utils.StringUtils;
import com.talnenex.ba.utils.ToastUtil;
import com.talnenex.ba.view.base.BaseCommFrg;
import com.talnenex.ba.view.base.CommonAdapter;
import com.talnenex.ba.view.base.ViewHolder;
import com.talnenex.ba.widget.MyListView;
import com.zbar.lib.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusFrg extends BaseCommFrg implements  AdapterView.OnItemClickListener {

  /** 扫描请求码 */
  private static final int CODE_SCAN = 600;

  @BindView(R.id.id_focus_listv)
  MyListView mFocusListv;
  /**
   * Created in initData over mItems; it stays null until then.
   */
  CommonAdapter<MineFragItemModel> mFocusAdapter;
  /**
   * Row order here is the list position used by onItemClick.
   */
  private List<MineFragItemModel> mItems = new ArrayList<>();
  @Override
  public View loadView(LayoutInflater inflater, View rootView) {
    // The layout is inflated without a parent and handed to the base loadView as the root view.
    return super.loadView(inflater, inflater.inflate(R.layout.frg_focus,null,false));
  }

  @Override
  public void initView() {
    MineFragItemModel item = new MineFragItemModel(getString(R.string.car_circle),
        R.drawable.ic_car_circle,"","","",true,true);

    MineFragItemModel item1 = new MineFragItemModel(getString(R.string.point_store),
        R.drawable.ic_point_store,"","","",false,true);

    MineFragItemModel item2 = new MineFragItemModel(getString(R.string.scan_again),
        R.drawable.ic_scan,"","","",true,true);

    MineFragItemModel item3 = new MineFragItemModel(getString(R.string.ranking_list),
        R.drawable.ic_ranking_list,"","","",false,true);

    MineFragItemModel item4 = new MineFragItemModel(getString(R.string.near_person),
        R.drawable.ic_car_circle,"","","",true,true);


    // The add order fixes positions 0–4; onItemClick relies on the scan row being position 2.
    mItems.add(item);
    mItems.add(item1);
    mItems.add(item2); // 扫一扫
    mItems.add(item3); // 车友排行
    mItems.add(item4); //附近的人
  }

  @Override
  public void initData() {
    // Each branch in convert sets visibility both ways so that a row view the list reuses does not
    // keep another item's state.
    mFocusAdapter = new CommonAdapter<MineFragItemModel>(frg,mItems, R.layout.adp_mine_frg) {
      @Override
      public void convert(ViewHolder helper, MineFragItemModel item) {
        // A drawable of 0 means no icon; 0 is never a valid resource id.
        if (item.getDrawable()!= 0){
          helper.getViewById(R.id.id_icon_img).setVisibility(View.VISIBLE);
          helper.setImageResource(R.id.id_icon_img,item.getDrawable());
        }else{
          helper.getViewById(R.id.id_icon_img).setVisibility(View.GONE);
        }
        helper.setText(R.id.id_name_txt,item.getName());
        final TextView mTxtDesc = helper.getViewById(R.id.id_right_des_txt);
        ImageView mHeadImg = helper.getViewById(R.id.id_person_head_img);
        final TextView mTxtNum = helper.getViewById(R.id.id_contact_num_update);
        if (!StringUtils.isEmpty(item.getmDesc())){
          mTxtDesc.setVisibility(View.VISIBLE);
          mTxtDesc.setText(item.getmDesc());
        }else{
          mTxtDesc.setVisibility(View.GONE);
        }

        // 头像
        if (!StringUtils.isEmpty(item.getmHead())){
          mHeadImg.setVisibility(View.VISIBLE);
          // The item's head string only decides visibility; the image shown is the session user's
          // picture URL, with ic_user_head passed for both fallback arguments.
          ImageUtils.showRoundImg(frg,Session.getUserPicUrl(),
              R.drawable.ic_user_head,R.drawable.ic_user_head,mHeadImg);
        }else{
          mHeadImg.setVisibility(View.GONE);
        }

        // 数量
        if (!StringUtils.isEmpty(item.getmNum())){
          mTxtNum.setVisibility(View.VISIBLE);
          mTxtNum.setText(item.getmNum());
        }else{
          mTxtNum.setVisibility(View.GONE);
        }

        if (item.isArrow()){
          helper.getViewById(R.id.id_right).setVisibility(View.VISIBLE);
        }else{
          helper.getViewById(R.id.id_right).setVisibility(View.GONE);
        }

        // Exactly one of the thin line and the divider block is visible for each row.
        if (item.isDivider()){
          helper.getViewById(R.id.id_line_v).setVisibility(View.VISIBLE);
          helper.getViewById(R.id.id_divider_v).setVisibility(View.GONE);
        }else {
          helper.getViewById(R.id.id_line_v).setVisibility(View.GONE);
          helper.getViewById(R.id.id_divider_v).setVisibility(View.VISIBLE);
        }
      }
    };
    mFocusListv.setAdapter(mFocusAdapter);
    mFocusListv.setOnItemClickListener(this);
  }

  

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Only position 2 (scan) does anything; taps on the other rows are ignored.
    switch (position){
      case 2:
        // The scan proceeds only when isLogin(true) returns true.
        if (isLogin(true)) {
          checkPermissCamer();
        }
        break;
      default:
        break;
    }
  }

  /**
   * 检查相机权限
   */
  private void checkPermissCamer() {
    String[] perms = {Manifest.permission.CAMERA};
    // If mayRequestPermission returns true, the scan starts at once; otherwise the outcome arrives
    // in requestPermissionResult, which starts it if granted.
    if (mayRequestPermission(perms)) {
      toScan();
    }
  }

  /**
   * 启动扫描
   */
  private void toScan(){
    Intent scan = new Intent(frg, CaptureActivity.class);
    // CODE_SCAN (600) lets onActivityResult pick out this result.
    startActivityForResult(scan,CODE_SCAN);
  }


  @Override
  public void requestPermissionResult(boolean isAllowPermission) {
    // A denied permission leaves the screen unchanged.
    if (isAllowPermission) {
      toScan();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled scan, another request code or a missing intent is ignored.
    if (requestCode == CODE_SCAN && Activity.RESULT_OK == resultCode && null != data) {
      String scanResult = data.getExtras().getString("result");
      ToastUtil.showToast(scanResult+"1111111111");
      try {
        // Text that is not JSON throws JSONException, which is caught and printed. For JSON with a
        // "uid" key, the uid is copied under custId and 好友 is toasted; other JSON toasts the raw
        // text.
        JSONObject object = new JSONObject(scanResult);
        Bundle bundle = new Bundle();
        if (object.has("uid")){
          bundle.putString("custId",object.getString("uid"));
          ToastUtil.showToast("好友");
        }else {
          ToastUtil.showToast(scanResult);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }


}
