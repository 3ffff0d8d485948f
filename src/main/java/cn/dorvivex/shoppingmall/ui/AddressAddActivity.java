/*
 * Form for creating a shipping address. Every onResume fetches the top-level region list (parent
 * id "1") into provinceRegion. The region buttons have click listeners, and the city and district
 * list callbacks open a RegionDialog at level 2 or 3 that writes into all three buttons.
 * saveAddress validates the form in a fixed order, sends the ids held in RegionDialog's static
 * fields, and closes the screen once the server accepts the address.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.RegionBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.PriceFormatter;
import cn.dorvivex.shoppingmall.unit.ToastUtil;
import cn.dorvivex.shoppingmall.view.RegionDialog;

import com.umeng.analytics.MobclickAgent;

public class AddressAddActivity extends BaseHeadActivity {
	public static final String EXTRA_ADDRESS = "extras_address";
	private EditText nameInput;
	private EditText phoneInput;
	public static String selectedProvinceId;
	public static String selectedCityId;
	public static String selectedDistrictId;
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
		MobclickAgent.onPageStart("添加收货地址");
		MobclickAgent.onResume(this);
		// Runs on every resume, so provinceRegion is reloaded each time the screen comes back to
		// the front.
		ApiRequests.fetchRegion(context, "1", new ProvinceLoadCallback(context));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("添加收货地址");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_address_add);
		findViews();
		setBackListener(new AddressAddFinishListener(this));

		setHeadTitle(getString(R.string.title_activity_address_add));
		initViews();
	}

	private void initViews() {
		// 省市区选择
		provinceButton.setOnClickListener(new AddressAddRegionPickListener(this));
		
		cityButton.setOnClickListener(new AddressAddProvinceClickListener(this));
		
		districtButton.setOnClickListener(new AddressAddCityClickListener(this));
		
		saveButton.setOnClickListener(new AddressAddSaveListener(this));
	
		detailInput.setOnEditorActionListener(new AddressAddEditorActionListener(this));
	}

	/**
	 * Checks run in the order name, phone present, phone format, detail address, region. The first
	 * failure focuses its field (except region), shows a toast and stops. For example, a name of
	 * only spaces trims to "" and stops at the first check.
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

		// A region counts as chosen when all three buttons show non-blank text. The ids sent come
		// from RegionDialog's static fields rather than the button text.
		if (TextUtils.isEmpty(provinceButton.getText().toString().trim()) || TextUtils.isEmpty(cityButton.getText().toString().trim()) || TextUtils.isEmpty(districtButton.getText().toString().trim())) {
			ToastUtil.show("请选择区域", context);
		}else {
			// The request is passed to addRequest. The default-address flag comes straight from
			// the checkbox.
			addRequest(ApiRequests.addAddress(context, RegionDialog.selectedProvinceId,
					RegionDialog.selectedCityId, RegionDialog.selectedDistrictId, customerAddress,
					customerName, customerPhone, defaultCheck.isChecked(),
					new AddressSaveCallback(context)));
		}
	}

	/**
	 * Shows a progress dialog while saving and finishes the screen on success, with no result set.
	 */
	class AddressSaveCallback extends JsonResponseHandler {
		public AddressSaveCallback(Context context) {
			super(context);
			enableProgressDialog();
		}

		@Override
		public void handleString(String t) {
			super.handleString(t);
			AddressAddActivity.this.finish();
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
	 * Parses a city list and opens a level-2 RegionDialog over it, which is given all three region
	 * buttons.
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
			new RegionDialog(AddressAddActivity.this.context, R.style.MyDialog, provinceButton, cityButton, districtButton, cityRegion.regions, 2).show();
		}
	}
	
	/**
	 * Same as CityListCallback, but it stores the district list and opens the dialog at level 3.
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
			new RegionDialog(AddressAddActivity.this.context, R.style.MyDialog, provinceButton, cityButton, districtButton, districtRegion.regions, 3).show();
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
