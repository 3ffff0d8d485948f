/*
 * Form for editing an existing shipping address, which arrives as JSON in the EXTRA_ADDRESS extra.
 * onCreate parses it into the static address field, copies its region ids into RegionDialog's
 * static fields and prefills every input. The region buttons and the city and district list
 * callbacks work as on the add screen, writing new picks back into the buttons and RegionDialog.
 * saveAddress applies the same validation, sends an update keyed by address.id and closes the
 * screen on success.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.AddressBean;
import cn.dorvivex.shoppingmall.mnbean.RegionBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.PriceFormatter;
import cn.dorvivex.shoppingmall.unit.ToastUtil;
import cn.dorvivex.shoppingmall.view.RegionDialog;

import com.umeng.analytics.MobclickAgent;

/**
 * 收货地址编辑
 */
public class AddressEditActivity extends BaseHeadActivity {
	public static final String EXTRA_ADDRESS = "extras_address";
	/**
	 * Static, so it is shared by all instances of this screen; onCreate sets it, and saveAddress
	 * reads it.
	 */
	public static AddressBean address;

	private EditText nameInput;
	private EditText phoneInput;
	Button provinceButton;
	Button cityButton;
	Button districtButton;
	private EditText detailInput;
	private CheckBox defaultCheck;
	private Button saveButton;

	RegionBean provinceRegion;
	private RegionBean cityRegion;
	private RegionBean districtRegion;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("编辑收货地址");
		MobclickAgent.onResume(this);
		// Fetched on every resume, which replaces provinceRegion each time.
		ApiRequests.fetchRegion(context, "1", new ProvinceLoadCallback(context));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("编辑收货地址");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_address_edit);
		try {
			// If the extras are missing or the JSON cannot be parsed, the exception ends the
			// screen before any view is touched.
			address = new com.google.gson.Gson().fromJson(getIntent().getExtras().getString(EXTRA_ADDRESS),
					AddressBean.class);
		} catch (Exception e) {
			finish();
			return;
		}
		// The stored address's region ids are loaded into RegionDialog so that saving without
		// re-picking sends the existing region. This runs once, so ids picked later stay when
		// the screen comes back.
		RegionDialog.selectedProvinceId = address.province_id;
		RegionDialog.selectedCityId = address.city_id;
		RegionDialog.selectedDistrictId = address.district_id;
		findViews();
		setBackListener(new AddressEditFinishListener(this));
		setHeadTitle(getString(R.string.title_activity_address_edit));
		initViews();
	}

	private void initViews() {
		// Each prefilled text field gets setSelection(length), which puts the cursor after the
		// existing text.
		nameInput.setText(address.consignee);
		nameInput.setSelection(nameInput.length());
		phoneInput.setText(address.tel);
		phoneInput.setSelection(phoneInput.length());
		provinceButton.setText(address.province_name);
		cityButton.setText(address.city_name);
		districtButton.setText(address.district_name);
		detailInput.setText(address.address);
		detailInput.setSelection(detailInput.length());
		// Any default_address value above 0 counts as the default address.
		defaultCheck.setChecked(address.default_address > 0);
		
		// 省市区选择
		provinceButton.setOnClickListener(new AddressEditRegionPickListener(this));
		
		cityButton.setOnClickListener(new AddressEditProvinceClickListener(this));
		
		districtButton.setOnClickListener(new AddressEditCityClickListener(this));
		
		saveButton.setOnClickListener(new AddressEditSaveListener(this));
		
		detailInput.setOnEditorActionListener(new AddressEditEditorActionListener(this));
	}


	/**
	 * Same order of checks as on the add screen: name, phone present, phone format, detail
	 * address, then region. The first failure stops the save with a toast.
	 */
	final void saveAddress() {
		String customerName = nameInput.getText().toString().trim();
		String customerPhone = phoneInput.getText().toString().trim();
		String customerAddress = detailInput.getText().toString().trim();

		if (TextUtils.isEmpty(customerName)) {
			nameInput.requestFocus();
			ToastUtil.show("请填写收货人姓名", context);
			return;
		}

		if (TextUtils.isEmpty(customerPhone)) {
			phoneInput.requestFocus();
			ToastUtil.show("请填写手机号码", context);
			return;
		}

		if (!PriceFormatter.isValidPhone(customerPhone)) {
			phoneInput.requestFocus();
			ToastUtil.show("手机号码格式不对", context);
			return;
		}

		if (TextUtils.isEmpty(customerAddress)) {
			detailInput.requestFocus();
			ToastUtil.show("请填写具体地址", context);
			return;
		}

		if (TextUtils.isEmpty(provinceButton.getText().toString().trim()) || TextUtils.isEmpty(cityButton.getText().toString().trim()) || TextUtils.isEmpty(districtButton.getText().toString().trim())) {
			ToastUtil.show("请选择区域", context);
		}else {
			// The region ids come from RegionDialog's static fields, which start as the stored
			// values from onCreate unless a new pick replaced them.
			ApiRequests.updateAddress(context, address.id, RegionDialog.selectedProvinceId, RegionDialog.selectedCityId, RegionDialog.selectedDistrictId, customerAddress, customerName, customerPhone, defaultCheck.isChecked(), new AddressSaveCallback(context));
		}
	}

	/**
	 * Shows a progress dialog during the update and finishes the screen once the server responds
	 * successfully.
	 */
	class AddressSaveCallback extends JsonResponseHandler {
		public AddressSaveCallback(Context context) {
			super(context);
			enableProgressDialog();
		}

		@Override
		public void handleString(String t) {
			super.handleString(t);
			AddressEditActivity.this.finish();
		}
	}

	/**
	 * 查询地区
	 */
	class ProvinceLoadCallback extends JsonResponseHandler {
		public ProvinceLoadCallback(Context context) {
			super(context);
			withMessage("请稍候...");
		}

		@Override
		public void handleString(String t) {
			super.handleString(t);
			provinceRegion = new com.google.gson.Gson().fromJson(t, RegionBean.class);
			Logger.debug(provinceRegion.toString());
		}
	}

	/**
	 * Parses a city list and shows a level-2 RegionDialog bound to the three region buttons.
	 */
	class CityListCallback extends JsonResponseHandler {
		public CityListCallback(Context context) {
			super(context);
			withMessage("请稍候...");
		}

		@Override
		public void handleString(String t) {
			super.handleString(t);
			cityRegion = new com.google.gson.Gson().fromJson(t, RegionBean.class);
			Logger.debug(cityRegion.toString());
			new RegionDialog(AddressEditActivity.this.context, R.style.MyDialog, provinceButton, cityButton, districtButton, cityRegion.regions, 2).show();
		}
	}

	/**
	 * Parses a district list and shows the level-3 RegionDialog.
	 */
	class RegionListCallback extends JsonResponseHandler {
		public RegionListCallback(Context context) {
			super(context);
			withMessage("请稍候...");
		}

		@Override
		public void handleString(String t) {
			super.handleString(t);
			districtRegion = new com.google.gson.Gson().fromJson(t, RegionBean.class);
			Logger.debug(districtRegion.toString());
			new RegionDialog(AddressEditActivity.this.context, R.style.MyDialog, provinceButton, cityButton, districtButton, districtRegion.regions, 3).show();
		}
	}

	private void findViews() {
		nameInput = (EditText) findViewById(R.id.name);
		phoneInput = (EditText) findViewById(R.id.phone);
		provinceButton = (Button) findViewById(R.id.province);
		cityButton = (Button) findViewById(R.id.city);
		districtButton = (Button) findViewById(R.id.district);
		detailInput = (EditText) findViewById(R.id.detail);
		defaultCheck = (CheckBox) findViewById(R.id.defaulAddress);
		saveButton = (Button) findViewById(R.id.save);
	}

}
