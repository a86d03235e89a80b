/*
 * Shows a profile list and lets the user replace the head picture. initView fills mItems with six
 * rows taken from Session, and initData wraps them in an adapter that shows or hides each part of
 * a row by which values are set. Tapping the first row opens a two-item popup, and the choice
 * stored in mRecordIndex picks both the permissions to ask for and whether the camera or the
 * gallery is launched. Either result goes through a square crop that writes a new file in the
 * cache "pic" directory. When the crop returns, that file's path becomes the head row's picture.
 */
package com.talnenex.ba.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talnenex.ba.R;
import com.talnenex.ba.cache.preference.Session;
import com.talnenex.ba.constant.IntentCode;
import com.talnenex.ba.model.MineFragItemModel;
import com.talnenex.ba.utils.CacheUtils;
import com.talnenex.ba.utils.ImageUtils;
import com.talnenex.ba.utils.StringUtils;
import com.talnenex.ba.view.base.BaseCommAty;
import com.talnenex.ba.view.base.CommonAdapter;
import com.talnenex.ba.view.base.ViewHolder;
import com.talnenex.ba.widget.MyListView;
import com.talnenex.ba.widget.ShowPopupView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */

public class PersonalAty extends BaseCommAty implements AdapterView.OnItemClickListener, ShowPopupView.OnItemPopupClick {

    /**
     * OnItemClick treats popup position 0 as taking a photo and 1 as choosing from the album,
     * matching the order here.
     */
    public static final String[] POPUP_ITEMS = new String[]{"拍摄", "从相册上传"};

    @BindView(R.id.id_personal_root)
    LinearLayout mRoot;
    @BindView(R.id.id_personal_listv)
    MyListView myListView;

    /**
     * Wraps the same mItems list, so a change to a row followed by notifyDataSetChanged is enough
     * to redraw it.
     */
    CommonAdapter<MineFragItemModel> mPersonalAdapter;
    private List<MineFragItemModel> mItems = new ArrayList<>();

    /**
     * Kept across the asynchronous permission request, so requestPermissionResult still knows
     * which path to take.
     */
    private int mRecordIndex; // 确认拍照还是读取相册  0:拍照 1:读取相册

    private ShowPopupView popupView;

    /**
     * Absolute path of the newest file made by initHeadPicPath; after the crop returns, it is the
     * picture shown in the head row.
     */
    private String mPhotoFileName;
    private File mPhotoFile; //照片临时存放

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        // Inflated without a parent and handed to the base class, which receives it as the child
        // view.
        return super.loadView(inflater, inflater.inflate(R.layout.aty_personal_info, null, false));
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        popupView = new ShowPopupView(this);
        popupView.setOnItemPopupClick(this);

        // Row order matters: onItemClick and onActivityResult both address the head row as index
        // 0.
        MineFragItemModel head = new MineFragItemModel(getString(R.string.personal_head_img), 0, "", Session.getUserPicUrl(), "", true, true);
        MineFragItemModel name = new MineFragItemModel(getString(R.string.personal_name), 0, Session.getUserName(), "", "", true, true);
        MineFragItemModel sex = new MineFragItemModel(getString(R.string.personal_sex), 0, Session.getUser_sex(), "", "", false, true);
        MineFragItemModel area = new MineFragItemModel(getString(R.string.personal_arear), 0, Session.getUser_area(), "", "", true, true);
        MineFragItemModel signature = new MineFragItemModel(getString(R.string.personal_signature), 0, Session.getUser_signatrue(), "", "", true, true);
        MineFragItemModel desc = new MineFragItemModel(getString(R.string.personal_desc), 0, Session.getUser_desc(), "", "", true, true);
        mItems.add(head);
        mItems.add(name);
        mItems.add(sex);
        mItems.add(area);
        mItems.add(signature);
        mItems.add(desc);

    }

    @Override
    public void initData() {
        // convert runs for each row being drawn. Every branch below sets visibility both ways, so
        // a reused row view does not keep what an earlier item showed.
        mPersonalAdapter = new CommonAdapter<MineFragItemModel>(aty, mItems, R.layout.adp_mine_frg) {
            @Override
            public void convert(ViewHolder helper, MineFragItemModel item) {
                // A drawable id of 0 means the row has no icon.
                if (item.getDrawable() != 0) {
                    helper.getViewById(R.id.id_icon_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.id_icon_img, item.getDrawable());
                } else {
                    helper.getViewById(R.id.id_icon_img).setVisibility(View.GONE);
                }

                helper.setText(R.id.id_name_txt, item.getName());
                TextView mTxtDesc = (TextView) helper.getViewById(R.id.id_right_des_txt);
                ImageView mHeadImg = (ImageView) helper.getViewById(R.id.id_person_head_img);
                TextView mTxtNum = (TextView) helper.getViewById(R.id.id_contact_num_update);

                if (!StringUtils.isEmpty(item.getmDesc())) {
                    mTxtDesc.setVisibility(View.VISIBLE);
                    mTxtDesc.setText(item.getmDesc());
                } else {
                    mTxtDesc.setVisibility(View.GONE);
                }

                // The head row shows the item's picture: the session URL, or the cropped photo.
                if (!StringUtils.isEmpty(item.getmHead())) {
                    mHeadImg.setVisibility(View.VISIBLE);
                    ImageUtils.showRoundImg(aty,item.getmHead(), R.drawable.ic_user_head, R.drawable.ic_user_head, mHeadImg);
                } else {
                    mHeadImg.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(item.getmNum())) {
                    mTxtNum.setVisibility(View.VISIBLE);
                    mTxtNum.setText(item.getmNum());
                } else {
                    mTxtNum.setVisibility(View.GONE);
                }

                if (item.isArrow()) {
                    helper.getViewById(R.id.id_right).setVisibility(View.VISIBLE);
                } else {
                    helper.getViewById(R.id.id_right).setVisibility(View.GONE);
                }

                // Exactly one of the thin line and the divider block is visible for any row.
                if (item.isDivider()) {
                    helper.getViewById(R.id.id_line_v).setVisibility(View.VISIBLE);
                    helper.getViewById(R.id.id_divider_v).setVisibility(View.GONE);
                } else {
                    helper.getViewById(R.id.id_line_v).setVisibility(View.GONE);
                    helper.getViewById(R.id.id_divider_v).setVisibility(View.VISIBLE);
                }

            }
        };
        myListView.setAdapter(mPersonalAdapter);
        myListView.setOnItemClickListener(this);
    }

    @Override
    public void OnItemClick(int position, String tag) {
        // Positions other than 0 and 1 leave mRecordIndex unchanged and start nothing.
        switch (position) {
            case 0: // 拍摄取景
                mRecordIndex = 0;
                checkPermissCamer();
                break;
            case 1:
                mRecordIndex = 1;
                checkPermissCamer();
                break;
        }

    }

    /**
     * Capture needs only the camera permission, and the album path needs storage read and write.
     * When mayRequestPermission returns true the action starts at once; otherwise it waits for
     * requestPermissionResult.
     */
    private void checkPermissCamer() {
        String[] perms = null;
        if (mRecordIndex == 0) {
            perms = new String[]{Manifest.permission.CAMERA};
        } else {
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,};
        }

        if (mayRequestPermission(perms)) {
            toPhotoGraph();
        }
    }

    private void toPhotoGraph() {
        if (mRecordIndex == 0) {
            // Capture is attempted only when external storage is mounted; otherwise a HUD message
            // shows and nothing is launched.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // Must run before the extra is added, so that mPhotoFile is the freshly created
                // file the camera writes into.
                initHeadPicPath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
                startActivityForResult(intent, IntentCode.General.REQUEST_CODE_TAKE_PICTURE);
            } else {
                SVProgressHUD.showInfoWithStatus(aty, getString(R.string.personal_no_sd_card));
            }
        } else {
            // The chosen image comes back as a content Uri in the result intent's data.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, IntentCode.General.REQUEST_CODE_TAKE_ALBUM);
        }
    }

    @Override
    public void requestPermissionResult(boolean allowPermission) {
        if (allowPermission) {
            toPhotoGraph();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the head row reacts to taps; the other rows do nothing here.
        switch (position) {
            case 0:
                popupView.showAtLocPop(mRoot, POPUP_ITEMS);
                break;
        }
    }

    /**
     * 初始化照片文件
     */
    private void initHeadPicPath() {
        // The path is the cache directory string with the name appended directly. An existing file
        // of that name is deleted so the new one starts empty. A createNewFile failure is only
        // logged, and both fields are still set to the path.
        String imgName = StringUtils.getPhotoFileName();
        File f = new File(CacheUtils.getCacheDirectory(aty, true, "pic") + imgName);
        if (f.exists()) {
            f.delete();
        }
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (f != null) {
            mPhotoFileName = f.getAbsolutePath();
        }
        mPhotoFile = f;
    }

    /**
     * Asks for a 1:1 crop scaled to 640 by 640 JPEG. With return-data false, the result is read
     * from the output file rather than from the intent. Request code 103 is matched in
     * onActivityResult.
     */
    private void doPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);//裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 640);
        intent.putExtra("return-data", false);
        initHeadPicPath();
        // The crop's input Uri was built before initHeadPicPath replaced mPhotoFileName, so the
        // crop reads the earlier image and writes to the new path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mPhotoFileName)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 103);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through untouched, and any file already created is left
        // in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IntentCode.General.REQUEST_CODE_TAKE_ALBUM://从相册选择照片
                    doPhoto(data.getData());
                    break;
                case IntentCode.General.REQUEST_CODE_TAKE_PICTURE://拍照
                    // This local shadows the field and is rebuilt from the stored path. If no path
                    // was recorded, no crop is started.
                    File mPhotoFile = null;
                    if (!TextUtils.isEmpty(mPhotoFileName)) {
                        mPhotoFile = new File(mPhotoFileName);
                    }
                    if (mPhotoFile != null) {
                        doPhoto(Uri.fromFile(mPhotoFile));
                    }
                    break;
                case 103://裁剪照片后返回
                    // The cropped file's path replaces the head row's picture.
                    // notifyDataSetChanged then reruns convert, which loads it through
                    // showRoundImg. The value is held only in mItems and is not written back to
                    // Session here.
                    if (!TextUtils.isEmpty(mPhotoFileName)) {
                        MineFragItemModel model = mItems.get(0);
                        model.setmHead(mPhotoFileName);
                        mPersonalAdapter.notifyDataSetChanged();
                    }
                    break;
            }

        }

    }
}
