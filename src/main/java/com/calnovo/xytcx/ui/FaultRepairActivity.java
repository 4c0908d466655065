/*
 * Collects a vehicle fault report: a device id, checked fault items, free text of up to 100
 * characters and an optional photo. getData fills mDatas from ApiService.feedcfg. Each entry
 * becomes a row with a four-column grid of checkboxes whose taps add or remove entries in
 * mSelectMap. commit checks the inputs and joins the checked ids and descriptions. It then either
 * posts the report at once, or first writes the photo to a JPEG file, uploads it and posts with
 * the returned address. Photos come from CameraHelper through onActivityResult and land in
 * imageUri.
 */
package com.calnovo.xytcx.ui;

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

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.dialog.ActionSheetDialog;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.BitmapUtil;
import com.calnovo.xytcx.util.CameraHelper;
import com.calnovo.xytcx.util.FileStorage;
import com.calnovo.xytcx.util.MapUtil;
import com.calnovo.xytcx.util.T;
import com.calnovo.xytcx.util.Utils;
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
    @BindView(R.id.et_desc)
    EditText mEtFeedback;
    @BindView(R.id.iv_desc_add)
    ImageView mIvFeedbackAdd;
    @BindView(R.id.iv_desc)
    ImageView mIvFeedbackImg;
    @BindView(R.id.tv_desc_count)
    TextView mTvDescCount;


    private CommonAdapter<Map<String, Object>> mAdapter;
    /**
     * Rows from the server. Each map has a "type" label and a "value" list of maps with "id" and
     * "des" keys.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    private CameraHelper mCameraHelper;
    /**
     * Null until CameraHelper delivers a photo. commit uses it to choose between a direct post and
     * upload-then-post.
     */
    private Uri imageUri;

    /**
     * Maps id to description for each checked box. Because it is a HashMap, commit joins them in
     * hash order, not tap order.
     */
    private Map<String, String> mSelectMap = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_repair);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mCameraHelper = new CameraHelper(this);
        mCameraHelper.setCrop(false);
        mCameraHelper.setCameraListen(new CameraHelper.CameraListen() {
            @Override
            public void onBackBitmapUri(Uri imageUrl) {
                imageUri = imageUrl;
                // Shows the chosen photo in place of the add button. Picking again replaces both
                // the preview and imageUri.
                Glide.with(FaultRepairActivity.this).load(imageUrl).into(mIvFeedbackImg);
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
                // Only shows the count; for example, 42 characters gives "（42/100）". The 100 limit
                // is enforced in commit, not here.
                mTvDescCount.setText("（" + s.length() + "/100）");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_fault_repair, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> data, int position) {
                holder.setText(R.id.tv_desc, MapUtil.getString(data.get("type")));
                // This local list shadows the field of the same name and holds the items of one
                // category.
                List<Map<String, Object>> mDatas = (List<Map<String, Object>>) data.get("value");
                // A new inner adapter is built each time a row is bound, over that row's item
                // list.
                CommonAdapter<Map<String, Object>> commonAdapter = new CommonAdapter<Map<String, Object>>(FaultRepairActivity.this, R.layout.item_fault_repair_sub, mDatas) {
                    @Override
                    protected void convert(ViewHolder holder, Map<String, Object> data, int position) {
                        CheckBox cbDesc = holder.getView(R.id.cb_desc);
                        cbDesc.setText(MapUtil.getString(data.get("des")));
                        // A click listener reacts to user taps only, so mSelectMap changes only
                        // when the user toggles a box.
                        cbDesc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cbDesc.isChecked()) {
                                    mSelectMap.put(MapUtil.getString(data.get("id")), MapUtil.getString(data.get("des")));
                                } else {
                                    mSelectMap.remove(MapUtil.getString(data.get("id")));
                                }
                            }
                        });

                    }
                };
                RecyclerView recyclerViewSub = holder.getView(R.id.recyclerViewSub);
                recyclerViewSub.setAdapter(commonAdapter);
                // Lays out four checkboxes per line.
                recyclerViewSub.setLayoutManager(new GridLayoutManager(FaultRepairActivity.this, 4));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        getData();
    }

    private void getData() {
        ApiService.feedcfg(new ApiService.GetHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                mDatas.clear();
                // The server result replaces the whole list. The cast assumes a list of maps in
                // the shape the adapter reads.
                mDatas.addAll((List<Map<String, Object>>) object);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.iv_desc_add)
    public void clickAddImg() {
        // Both choices hand off to CameraHelper. The photo comes back through onActivityResult and
        // the listener set in onCreate.
        ActionSheetDialog.newInstance().addSheetItem("拍照", new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick() {
                mCameraHelper.openCamera();
            }
        }).addSheetItem("从相册选择", new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick() {
                mCameraHelper.openGallery();
            }
        }).show(getFragmentManager(), "");
    }

    @OnClick(R.id.iv_desc)
    public void clickImg() {
        // Tapping the preview opens the same picker, so the photo can be swapped.
        clickAddImg();
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // A false result from isClickAllowed means the click came too soon, so it is ignored.
        if (!Utils.isClickAllowed()) {
            return;
        }
        final String deviceid = mEtDeviceid.getText().toString().trim();
        // Only the device id is required; the free text may be empty.
        if (TextUtils.isEmpty(deviceid)) {
            T.showToastShort(this, "请输入车辆ID");
            return;
        }
        final String feedback = mEtFeedback.getText().toString().trim();

        // Length is checked after trimming, so surrounding spaces don't count, but 101 remaining
        // characters are rejected.
        if (feedback.length() > 100) {
            T.showToastShort(this, "备注最大只能输入100个字");
            return;
        }
        StringBuffer buffer = new StringBuffer();
        StringBuffer idsSb = new StringBuffer();
        // For checked entries {"a": "x", "b": "y"} and text "z", the loop gives ids "a,b," with a
        // trailing comma and descriptions "x y ", so des becomes "x y z". With nothing checked,
        // ids is "" and des is just the text.
        Iterator<Map.Entry<String, String>> it = mSelectMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            idsSb.append(key + ",");
            buffer.append(value + " ");

        }

        final String des = buffer.append(feedback).toString();
        // Without a photo, the report is sent at once with an empty image argument.
        if (imageUri == null) {
            ApiService.faultRepair(deviceid, des, "", idsSb.toString(), new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    onBackPressed();
                }
            });
        } else {
            // The photo is decoded from its Uri and written as JPEG at quality 100. The stream is
            // closed even if compress throws.
            File file = new FileStorage().createIconFile();
            try {
                Bitmap bitmap = BitmapUtil.getBitmapFormUri(this, imageUri);
                FileOutputStream fos = new FileOutputStream(file);
                boolean written;
                try {
                    written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } finally {
                    fos.close();
                }
                // If compress returns false or anything above throws, a toast is shown and no
                // request is sent.
                if (!written) {
                    T.showToastShort(this, "图片处理失败");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                T.showToastShort(this, "图片处理失败");
                return;
            }
            // The upload result is read as a string and passed on as the report's image address.
            // The page closes only after the report call succeeds.
            ApiService.uploadImg("feedback", file, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    String imgUrl = MapUtil.getString(object);
                    ApiService.faultRepair(deviceid, des, imgUrl, idsSb.toString(), new ApiService.PostHttpCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            onBackPressed();
                        }
                    });
                }
            });
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CameraHelper sees the result first, because it delivers the picked photo to the listener
        // set in onCreate.
        mCameraHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }
}
