/*
 * Collects a feedback report (category, description, name, contact, optional serial and up to
 * three images) and hands it to the presenter's commitSheet. initEvents wires every control: the
 * two category buttons and the list dialog keep type and mType in step, and a three-column image
 * grid holds picked images plus a trailing add tile. Tapping the add tile opens the picker with
 * request code 188, and onActivityResult merges what comes back into the grid. The submit path
 * validates the fields, gathers the image items from the grid, and commitState closes the screen
 * when the presenter reports success.
 */
package com.telvito.qyyz.ui;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.FeedbackContract;
import com.telvito.qyyz.entity.PicMultipleEntity;
import com.telvito.qyyz.presenter.FeedbackPresenter;
import com.telvito.qyyz.ui.adapter.PicMultipleAdapter;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.widget.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description: 意见反馈
 */

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View {

    /**
     * Checked as a group before the picker opens; if any one is missing, all three are requested.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Sent as the feedback category; 1 pairs with the complaint label and 4 with the minor label,
     * and the initial 4 matches the initial mType.
     */
    int type = 4;
    /**
     * Label of the chosen category; the first check in verificationBeforeSubmit only passes while
     * it is non-empty.
     */
    String mType = "未成年人";
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvLength)
    TextView tvLength;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.etClient)
    EditText etClient;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.etSerial)
    EditText etSerial;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.selecttype)
    TextView selecttype;
    @BindView(R.id.textBtn0)
    TextView textBtn0;
    @BindView(R.id.textBtn1)
    TextView textBtn1;

    /**
     * Holds the grid items; items of type 2 are picked images and a type 0 item is the add tile,
     * which is kept last while fewer than three images exist.
     */
    private PicMultipleAdapter picMultipleAdapter;

    @Override
    protected void initEvents() {
        // Each category button sets both mType and type, so the submitted code always matches the
        // highlighted button.
        textBtn0.setOnClickListener(v -> {
            mType = "未成年人";
            type = 4;
            textBtn0.setBackground(getDrawable(R.drawable.shape_8827_25));
            textBtn1.setBackground(getDrawable(R.drawable.problen_left1));
        });

        textBtn1.setOnClickListener(v -> {
            mType = "投诉建议";
            type = 1;
            textBtn1.setBackground(getDrawable(R.drawable.shape_8827_25));
            textBtn0.setBackground(getDrawable(R.drawable.problen_left1));
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so "  ab " displays 2, and whitespace-only
                // input displays 0.
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    tvLength.setText("0");
                } else {
                    tvLength.setText(String.valueOf(text.length()));
                }
            }
        });

        rvPic.setLayoutManager(new GridLayoutManager(mActivity, 3));
        List<PicMultipleEntity> list = new ArrayList<>();
        // 类型 0 为加号，类型 2 为已选图片
        list.add(new PicMultipleEntity(0));
        picMultipleAdapter = new PicMultipleAdapter(list);
        picMultipleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the add tile reacts to a plain item tap; taps on image items are ignored
                // here.
                int itemType = picMultipleAdapter.getItemViewType(position);
                if (itemType == 0) {
                    boolean has = EasyPermissions.hasPermissions(mActivity, permissions);
                    if (!has) {
                        // Without the permissions the handler returns after the request and does
                        // not open the picker, so the user has to tap the tile again.
                        EasyPermissions.requestPermissions(mActivity, "需要读取权限用来上传图片", 1, permissions);
                        return;
                    }
                    // 选择图片，最多3张
                    List<PicMultipleEntity> data = picMultipleAdapter.getData();
                    // Counts the images already in the grid so the picker never allows more than
                    // three in total.
                    int count = 0;
                    for (PicMultipleEntity entity : data) {
                        if (entity.getItemType() == 2) {
                            count++;
                        }
                    }
                    // 达到上限
                    if (count >= 3) {
                        return;
                    }
                    // With one image present, count is 1 and the picker allows 1 to 2 more; result
                    // code 188 is matched in onActivityResult.
                    PictureSelector.create(mActivity)
                            .openGallery(PictureMimeType.ofImage())// 仅图片
                            .minSelectNum(1)// 最小选择数量
                            .maxSelectNum(3 - count)// 最大图片选择数量
                            .isCompress(true)// 是否压缩
                            .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                            .forResult(188);
                }
            }
        });
        picMultipleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int itemType = picMultipleAdapter.getItemViewType(position);
                // Only the remove icon on an image item deletes anything; other child clicks fall
                // through.
                if (itemType == 2) {
                    if (view.getId() == R.id.ivAbandon) {
                        picMultipleAdapter.removeAt(position);
                        // 数量<3张显示加号
                        int itemCount = picMultipleAdapter.getItemCount();
                        // Re-adds the add tile only when it is not already last. For example,
                        // three images and no tile, minus one, leaves two images, so a tile is
                        // appended; with two images and a tile, removing one leaves the tile last
                        // and nothing is added.
                        if (itemCount == 0 || picMultipleAdapter.getItemViewType(itemCount - 1) != 0) {
                            picMultipleAdapter.addData(new PicMultipleEntity(0));
                        }
                    }
                }
            }
        });
        rvPic.setAdapter(picMultipleAdapter);

        selecttype.setOnClickListener(view -> {
            // The selector stays in its selected state while the dialog is open; it is cleared in
            // the callback whatever the outcome.
            view.setSelected(true);
            new DialogUtils().showButtomList(this, mType, new Function2<Integer, String, Unit>() {
                @Override
                public Unit invoke(Integer integer, String s) {
                    // An index of -1 means nothing was picked, so the label, mType and type are
                    // left unchanged.
                    if (integer > -1) {
                        selecttype.setText(s);
                        mType = s;
                        // The code is derived from the label text: the complaint label gives 1,
                        // and any other label gives 4.
                        type = s.equals("投诉建议") ? 1 : 4;
                    }
                    view.setSelected(false);
                    return null;
                }
            });
        });

        tvLength.setText("0");
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a successful result and the picker's request code are required; a cancelled pick
        // leaves the grid as it was.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (!CollectionUtils.isEmpty(localMedias)) {
                // Rebuilds the grid from scratch: it keeps the existing images, drops the old add
                // tile, and appends new ones.
                List<PicMultipleEntity> data1 = picMultipleAdapter.getData();
                List<PicMultipleEntity> list = new ArrayList<>();
                for (PicMultipleEntity entity : data1) {
                    if (entity.getItemType() == 2) {
                        list.add(entity);
                    }
                }
                int size = list.size();
                if (size < 3) {
                    // New images are capped by the remaining room. With one existing image and
                    // three returned, real is min(2, 3) = 2, giving three images and no add tile.
                    int real = Math.min(3 - size, localMedias.size());
                    for (int i = 0; i < real; i++) {
                        list.add(new PicMultipleEntity(localMedias.get(i).getCompressPath()));
                    }
                } else {
                    list = list.subList(0, 3);
                }
                if (list.size() < 3) {
                    list.add(new PicMultipleEntity(0));
                }
                // Replaces the whole adapter list so the order of images and the trailing tile is
                // exactly as built above.
                picMultipleAdapter.setNewInstance(list);
            }
        }
    }

    @OnClick({R.id.ivBack, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnSubmit:
                verificationBeforeSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * 结果反馈非空校验
     */
    private void verificationBeforeSubmit() {
        // Checks run in this order and stop at the first empty field, so only one toast is shown
        // per tap.
        if (TextUtils.isEmpty(mType)) {
            toast("请选择反馈类型");
            return;
        }

        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast(R.string.hint_feedback_toast);
            return;
        }

        String customerName = etClient.getText().toString().trim();
        if (TextUtils.isEmpty(customerName)) {
            toast(R.string.hint_feedback_toast);
            return;
        }

        String customerMobile = etContact.getText().toString().trim();
        if (TextUtils.isEmpty(customerMobile)) {
            toast(R.string.hint_feedback_toast);
            return;
        }

        // The serial is the only text field that may be left empty.
        String deviceNo = etSerial.getText().toString().trim();
        // Only image items are sent; the add tile is skipped, so the list can be empty.
        List<PicMultipleEntity> data = picMultipleAdapter.getData();
        List<String> pics = new ArrayList<>();
        for (PicMultipleEntity entity: data) {
            if (entity.getItemType() == 2) {
                pics.add(entity.getPicUrl());
            }
        }
        btnSubmit.setEnabled(true);
        // The category is passed as the numeric code text, "1" or "4".
        mPresenter.commitSheet(customerName, customerMobile, content, deviceNo, pics, String.valueOf(type));
    }

    @Override
    public void commitState(boolean result) {
        // A failed commit leaves the screen open with its input intact.
        if (result) {
            toast(getString(R.string.hint_commit_success));
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
