/*
 * Drives a form for adding, editing or removing an address entry, with a three-level region picker
 * (province, city, county) in a bottom panel. initEvents reads the mode and optional entry from
 * the Intent, fills the form in edit mode and wires the picker list. The region lists are fetched
 * through the presenter by parent id, cached in mArea, and shown by loadAreaData or from the
 * cache. Choosing an item at one level loads the next. Save validates the fields and builds an
 * AddressEntity for addNewAddress or editAddress. The presenter calls handleSuccessful after
 * success, which closes the screen.
 */
package com.telvito.qyyz.ui.setting;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.NewContract;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.entity.response.AreaEntity;
import com.telvito.qyyz.presenter.NewPresenter;
import com.telvito.qyyz.ui.adapter.AreaAdapter;
import com.telvito.qyyz.utils.ValidateUtil;

import java.util.List;

public class NewActivity extends BaseActivity<NewPresenter> implements NewContract.View {

    /**
     * Intent extra keys, and the values expected under EDIT_MODE. Any other mode value leaves the
     * form empty, and on save it matches neither the add nor the edit branch, so nothing is sent.
     */
    public static final String EDIT_DATA = "editData";
    public static final String EDIT_MODE = "editMode";
    public static final int MODE_NEW = 0;
    public static final int MODE_EDIT = 1;

    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(com.telvito.xxsc.R.id.tvPlus)
    TextView tvPlus;
    @BindView(R.id.etClient)
    EditText etClient;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.etDetail)
    EditText etDetail;
    @BindView(R.id.toggleSwitch)
    Switch toggleSwitch;
    @BindView(R.id.layoutAddress)
    View layoutAddress;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvCounty)
    TextView tvCounty;
    @BindView(R.id.rvArea)
    RecyclerView rvArea;
    /**
     * Kept as a field so each newly shown level's list can be scrolled back to its first item.
     */
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.btnSave)
    Button btnSave;

    private AreaAdapter areaAdapter;
    /**
     * Region lists keyed by parent id: 0 for the province list, a province id for its cities, a
     * city id for its counties.
     */
    private final SparseArray<List<AreaEntity>> mArea = new SparseArray<>();
    /**
     * Level the list is showing: -1 before any list has loaded, 0 provinces, 1 cities, 2 counties.
     * It changes only when a list is actually displayed, not when a fetch starts.
     */
    private int areaMode = -1;
    private int editMode;       //编辑状态，0新增，1编辑
    private ManageEntity mData;       //待编辑数据
    /**
     * -1 means not chosen. Ids key the next-level lookup; codes are what save sends.
     */
    private int provinceId = -1, provinceCode = -1, cityId = -1, cityCode = -1, countyId = -1, countyCode = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        // A missing extra counts as new mode.
        editMode = getIntent().getIntExtra(EDIT_MODE, MODE_NEW);
        if (editMode == MODE_NEW) {
            tvAction.setText(R.string.text_add);
        } else if (editMode == MODE_EDIT) {
            tvAction.setText(R.string.text_edit);
            // mData can still be null here; then the form stays empty, and save takes the add
            // path.
            mData = (ManageEntity) getIntent().getSerializableExtra(EDIT_DATA);
            if (mData != null) {
                etClient.setText(mData.getContacts());
                etNumber.setText(mData.getPhone());
                tvLocation.setText(mData.getProvinceName() + " " + mData.getCityName() + " " + mData.getAreaName());
                etDetail.setText(mData.getAddress());
                // Only the string "1" turns the switch on.
                toggleSwitch.setChecked("1".equals(mData.getIsDefault()));
            }
        }
        btnSave.setVisibility(View.VISIBLE);

        areaAdapter = new AreaAdapter(R.layout.item_area);
        areaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Stores the picked item's id and code for the current level and replaces that
                // tab's bold hint with the name in normal style. For example, picking a province
                // with id 5 while areaMode is 0 sets provinceId to 5 and then calls
                // modifyAddressData(1, 5) for its cities. A county pick loads nothing further; the
                // user confirms with tvConfirm.
                AreaEntity areaEntity = areaAdapter.getItem(position);
                if (areaMode == 0) {
                    provinceId = areaEntity.getId();
                    provinceCode = areaEntity.getCode();
                    tvProvince.setText(areaEntity.getName());
                    tvProvince.setTextColor(ContextCompat.getColor(mActivity, R.color.color_666666));
                    tvProvince.setTypeface(Typeface.DEFAULT);
                } else if (areaMode == 1) {
                    cityId = areaEntity.getId();
                    cityCode = areaEntity.getCode();
                    tvCity.setText(areaEntity.getName());
                    tvCity.setTextColor(ContextCompat.getColor(mActivity, R.color.color_666666));
                    tvCity.setTypeface(Typeface.DEFAULT);
                } else if (areaMode == 2) {
                    countyId = areaEntity.getId();
                    countyCode = areaEntity.getCode();
                    tvCounty.setText(areaEntity.getName());
                    tvCounty.setTextColor(ContextCompat.getColor(mActivity, R.color.color_666666));
                    tvCounty.setTypeface(Typeface.DEFAULT);
                }
                if (areaMode > -1 && areaMode < 2) {
                    //级联更新数据
                    modifyAddressData(areaMode + 1, areaEntity.getId());
                }
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);

        rvArea.setLayoutManager(linearLayoutManager);
        rvArea.setAdapter(areaAdapter);
    }

    @OnClick({R.id.ivBack, com.telvito.xxsc.R.id.tvPlus, R.id.tvProvince, R.id.tvCity, R.id.tvCounty, R.id.btnSave,
            R.id.tvConfirm, R.id.layoutLocation, R.id.layoutAddress, R.id.layoutContent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                return;
            case com.telvito.xxsc.R.id.tvPlus:
                if (editMode == MODE_EDIT && mData != null)
                    mPresenter.removeAddress(mData.getId());
                return;
            // Opens the panel, hides Save so it cannot be pressed mid-pick, clears all six
            // selections and starts again from the province list (parent id 0). The text already
            // in tvLocation is left as it was.
            case R.id.layoutLocation:
                layoutAddress.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.GONE);
                provinceId = provinceCode = cityId = cityCode = countyId = countyCode = -1;
                modifyAddressData(0, 0);
                return;
            // A tap on the panel's own view closes it without applying the picks.
            case R.id.layoutAddress:
                layoutAddress.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
                return;
            // Does nothing; the registered listener only makes this view take the click itself.
            case R.id.layoutContent:
                return;
            // Restarts the pick from the province list, clearing every level.
            case R.id.tvProvince:
                provinceId = provinceCode = cityId = cityCode = countyId = countyCode = -1;
                modifyAddressData(0, 0);
                return;
            case R.id.tvCity:
                // Acts only while the county list is shown and a province is set. It clears city
                // and county and reloads that province's cities; while the city list is shown, the
                // tap does nothing.
                if (areaMode == 2 && provinceId != -1) {
                    cityId = cityCode = countyId = countyCode = -1;
                    modifyAddressData(1, provinceId);
                } else {
                    return;
                }
                return;
            case R.id.tvCounty:
                return;
            case R.id.tvConfirm:
                // tvLocation changes only when all three levels were chosen; otherwise the panel
                // just closes and the earlier text stays.
                if (provinceId != -1 && cityId != -1 && countyId != -1) {
                    String province = tvProvince.getText().toString().trim();
                    String city = tvCity.getText().toString().trim();
                    String county = tvCounty.getText().toString().trim();
                    tvLocation.setText(province + " " + city + " " + county);
                }
                layoutAddress.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
                return;
            case R.id.btnSave:
                verificationWhenCommit();
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker panel instead of leaving the screen.
        if (layoutAddress.getVisibility() == View.VISIBLE) {
            layoutAddress.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Checks contact, phone (non-empty and ValidateUtil.isMobile), location text and detail, in
     * that order; the first failure shows a toast and stops. The location check reads tvLocation,
     * which in edit mode may hold the entry's old text rather than a fresh pick.
     */
    private void verificationWhenCommit() {
        String client = etClient.getText().toString().trim();
        if (TextUtils.isEmpty(client)) {
            toast("请填写收货人");
            return;
        }
        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            toast("请填写手机号码");
            return;
        } else {
            boolean flag = ValidateUtil.isMobile(number);
            if (!flag) {
                toast(R.string.text_format);
                return;
            }
        }
        String location = tvLocation.getText().toString().trim();
        if (TextUtils.isEmpty(location)) {
            toast("请选择所在地区");
            return;
        }
        String detail = etDetail.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            toast("请填写详细地址");
            return;
        }
        boolean isDefault = toggleSwitch.isChecked();

        AddressEntity orderEntity = new AddressEntity();
        orderEntity.setContacts(client);
        orderEntity.setPhone(number);
        orderEntity.setAddress(detail);
        // Sent as 1 when the switch is on and 2 when it is off.
        orderEntity.setIsDefault(isDefault ? 1 : 2);
        if (editMode == MODE_NEW || (editMode == MODE_EDIT && mData == null)) {
            // In new mode, or in edit mode without an entry to edit, a request is sent only when
            // all three levels were chosen in the picker.
            if (provinceId != -1 && cityId != -1 && countyId != -1) {
                orderEntity.setProvinceCode(String.valueOf(provinceCode));
                orderEntity.setCityCode(String.valueOf(cityCode));
                orderEntity.setAreaCode(String.valueOf(countyCode));
                mPresenter.addNewAddress(orderEntity);
            } else {
                toast("请选择所在地区");
            }
        } else if (editMode == MODE_EDIT) {
            // In edit mode the entry keeps its id. The fresh codes are used only if all three
            // levels were picked; otherwise the original codes from mData are sent. For example,
            // changing just the phone number keeps the stored region.
            orderEntity.setId(String.valueOf(mData.getId()));
            if (provinceId != -1 && cityId != -1 && countyId != -1) {
                orderEntity.setProvinceCode(String.valueOf(provinceCode));
                orderEntity.setCityCode(String.valueOf(cityCode));
                orderEntity.setAreaCode(String.valueOf(countyCode));
            } else {
                orderEntity.setProvinceCode(mData.getProvinceCode());
                orderEntity.setCityCode(mData.getCityCode());
                orderEntity.setAreaCode(mData.getAreaCode());
            }
            mPresenter.editAddress(orderEntity);
        }
    }

    /**
     * On a cache hit it shows the list at once and sets areaMode to mode. On a miss it asks the
     * presenter for getArea(mode, id) and returns, leaving areaMode unchanged until loadAreaData
     * delivers the list. An empty cached list counts as a miss and is fetched again.
     */
    private void modifyAddressData(int mode, int id) {
        List<AreaEntity> entities = mArea.get(id);
        if (CollectionUtils.isEmpty(entities)) {
            mPresenter.getArea(mode, id);
            return;
        } else {
            areaMode = mode;
            areaAdapter.setNewInstance(entities);
            linearLayoutManager.scrollToPosition(0);
        }
        modifyShowState();
    }

    @Override
    public void loadAreaData(int mode, int id, List<AreaEntity> list) {
        // Caches the list under its parent id, so revisiting that level skips the fetch. It then
        // performs the same display steps as a cache hit.
        mArea.put(id, list);
        areaMode = mode;
        areaAdapter.setNewInstance(list);
        linearLayoutManager.scrollToPosition(0);
        modifyShowState();
    }

    /**
     * Resets the tab for the current level to the bold hint, shows the tabs up to that level and
     * hides deeper ones. Earlier tabs keep the names picked for them.
     */
    private void modifyShowState() {
        if (areaMode == 0) {
            tvProvince.setText(R.string.hint_option);
            tvProvince.setTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a));
            tvProvince.setTypeface(Typeface.DEFAULT_BOLD);
            tvProvince.setVisibility(View.VISIBLE);
            tvCity.setVisibility(View.GONE);
            tvCounty.setVisibility(View.GONE);
        } else if (areaMode == 1) {
            tvCity.setText(R.string.hint_option);
            tvCity.setTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a));
            tvCity.setTypeface(Typeface.DEFAULT_BOLD);
            tvProvince.setVisibility(View.VISIBLE);
            tvCity.setVisibility(View.VISIBLE);
            tvCounty.setVisibility(View.GONE);
        } else if (areaMode == 2) {
            tvCounty.setText(R.string.hint_option);
            tvCounty.setTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a));
            tvCounty.setTypeface(Typeface.DEFAULT_BOLD);
            tvProvince.setVisibility(View.VISIBLE);
            tvCity.setVisibility(View.VISIBLE);
            tvCounty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleSuccessful() {
        toast(R.string.text_handle);
        finish();
    }
}
