/*
 * Collects a vehicle fault report. `ApiService.feedcfg` loads fault categories into `mDatas`. Each
 * category is shown as a row with a four-column grid of option checkboxes. Checking an option
 * records its id and text in `mSelectMap`. An optional photo comes from `CameraHelper`, whose
 * callback stores `imageUri` and swaps the add button for a preview. `commit` requires a device id
 * and limits the note to 100 characters. It builds a comma-joined id list and a space-joined
 * description. It then either submits directly or compresses and uploads the photo first and
 * submits with the returned URL. A successful submit closes the screen.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.dialog.ActionSheetDialog;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.BitmapUtil;
import cn.calnovo.shw.util.CameraHelper;
import cn.calnovo.shw.util.FileStorage;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.T;
import cn.calnovo.shw.util.Utils;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FaultRepairActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.et_deviceid)
    EditText mEtDeviceid;

    private CommonAdapter<Map<String, Object>> mAdapter;
    /**
     * The adapter holds this same list instance, so updates must change its contents in place
     * rather than replace it.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    /**
     * Maps an option id to its description. It lives outside the adapters so that checkbox states
     * survive rebinding and scrolling.
     */
    private Map<String, String> mSelectMap = new HashMap<>();

    @BindView(R.id.et_desc)
    EditText mEtFeedback;

    @BindView(R.id.iv_desc_add)
    ImageView mIvFeedbackAdd;

    @BindView(R.id.iv_desc)
    ImageView mIvFeedbackImg;

    @BindView(R.id.tv_desc_count)
    TextView mTvDescCount;


    private CameraHelper mCameraHelper;
    /**
     * Stays null until a photo is picked. `commit` uses it to choose between a direct submit and
     * upload-then-submit.
     */
    private Uri imageUri;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_repair);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mCameraHelper = new CameraHelper(this);
        mCameraHelper.setCrop(false);
        mCameraHelper.setCameraListen(new CameraHelper.CameraListen() {
            @Override
            public void onBackBitmapUri(Uri uri) {
                // The URI is kept for upload at commit time. The preview replaces the add icon,
                // and tapping the preview opens the same picker again.
                imageUri = uri;
                Glide.with(FaultRepairActivity.this).load(uri).into(mIvFeedbackImg);
                mIvFeedbackAdd.setVisibility(View.GONE);
                mIvFeedbackImg.setVisibility(View.VISIBLE);
            }
        });

        mEtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length, for example 37 characters gives
                // "（37/100）". It does not limit input, so `commit` enforces the 100 limit.
                mTvDescCount.setText("（" + s.length() + "/100）");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_fault_repair, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final Map<String, Object> item, int position) {
                holder.setText(R.id.tv_desc, MapUtil.getString(item.get("type")));
                // Each category map carries a "type" label and a "value" list of option maps, each
                // with "id" and "des".
                List<Map<String, Object>> value = (List<Map<String, Object>>) item.get("value");
                CommonAdapter<Map<String, Object>> commonAdapter = new CommonAdapter<Map<String, Object>>(FaultRepairActivity.this, R.layout.item_fault_repair_sub, value) {
                    @Override
                    protected void convert(ViewHolder holder, final Map<String, Object> item, int position) {
                        final CheckBox cbDesc = holder.getView(R.id.cb_desc);
                        cbDesc.setText(MapUtil.getString(item.get("des")));
                        // Checkbox views are recycled, so the checked state is restored from
                        // `mSelectMap` on every bind, and the click listener is replaced each
                        // time.
                        cbDesc.setChecked(mSelectMap.containsKey(MapUtil.getString(item.get("id"))));
                        cbDesc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // By the time `onClick` runs the checkbox has already toggled, so
                                // `isChecked` gives the new state to record or remove.
                                if (cbDesc.isChecked()) {
                                    mSelectMap.put(MapUtil.getString(item.get("id")), MapUtil.getString(item.get("des")));
                                } else {
                                    mSelectMap.remove(MapUtil.getString(item.get("id")));
                                }
                            }
                        });
                    }
                };
                final RecyclerView recyclerViewSub = holder.getView(R.id.recyclerViewSub);
                recyclerViewSub.setAdapter(commonAdapter);
                recyclerViewSub.setLayoutManager(new GridLayoutManager(FaultRepairActivity.this, 4));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ApiService.feedcfg(new ApiService.GetHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // Clearing and refilling in place keeps the list instance that `mAdapter` was
                // built with.
                mDatas.clear();
                mDatas.addAll((List<Map<String, Object>>) data);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.iv_desc_add)
    public void clickAddImg() {
        ActionSheetDialog.newInstance()
                .addSheetItem("拍照", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        mCameraHelper.openCamera();
                    }
                })
                .addSheetItem("从相册选择", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        mCameraHelper.openGallery();
                    }
                })
                .show(getFragmentManager(), "");
    }

    @OnClick(R.id.iv_desc)
    public void clickImg() {
        clickAddImg();
    }


    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // Continues only when Utils.isClickAllowed() returns true.
        if (!Utils.isClickAllowed()) {
            return;
        }
        final String deviceid = mEtDeviceid.getText().toString().trim();
        if (TextUtils.isEmpty(deviceid)) {
            T.showToastShort(this, "请输入车辆ID");
            return;
        }
        final String feedback = mEtFeedback.getText().toString().trim();
        // The limit applies to the trimmed note. An empty note is allowed here.
        if (feedback.length() > 100) {
            T.showToastShort(this, "备注最大只能输入100个字");
            return;
        }
        // `sb` collects option ids, each followed by a comma, for example ids 3 and 7 give "3,7,".
        // `stringBuffer` collects the option texts, each followed by a space, and then appends the
        // note. `HashMap` iteration order is not fixed, so the order of entries can vary.
        final StringBuffer sb = new StringBuffer();
        StringBuffer stringBuffer = new StringBuffer();
        Iterator iterator = mSelectMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            sb.append(key + ",");
            stringBuffer.append(val + " ");
        }
        stringBuffer.append(feedback);
        final String des = stringBuffer.toString();
        // Without a photo the report is sent with an empty image URL.
        if (imageUri == null) {
            ApiService.faultRepair(deviceid, des, "", sb.toString(), new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    onBackPressed();
                }
            });
        } else {
            FileStorage mFileStorage = new FileStorage();
            // The picked image is re-encoded as a full-quality JPEG into a file from `FileStorage`
            // before upload.
            final File desFile = mFileStorage.createIconFile();
            try {
                Bitmap bitmap = BitmapUtil.getBitmapFormUri(this, imageUri);
                FileOutputStream out = new FileOutputStream(desFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // The report is sent only after the upload succeeds, using the URL taken from the
            // upload response.
            ApiService.uploadImg("feedback", desFile, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    final String url = MapUtil.getString(data);
                    ApiService.faultRepair(deviceid, des, url, sb.toString(), new ApiService.PostHttpCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            onBackPressed();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to `CameraHelper` so a camera or gallery result can come back
        // through `onBackBitmapUri`.
        mCameraHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
