/*
 * Shows the signed-in user's profile and lets them replace the avatar. onCreate reads a UserBean
 * from the "bean" intent extra as JSON, fills the profile views and attaches click listeners. The
 * avatar flow runs through a chain of activity results: showPhotoPicker offers a source, gallery
 * or camera starts a pick or capture, and onActivityResult sends that image to startCrop. When the
 * crop comes back, its file path is looked up through MediaStore and uploaded, and
 * AvatarUploadCallback shows the returned URL. The static instance and usernameView fields expose
 * this screen's object and name view to other classes.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.BaseBean;
import cn.dorvivex.shoppingmall.bean.UserBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.DensityUtil;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import java.io.File;

/**
 * 账户管理界面
 */
public class AccountManagerActivity extends BaseHeadActivity {
	/**
	 * Stays null when the extra is missing or cannot be parsed; onCreate then fills no views and
	 * attaches no listeners.
	 */
	private UserBean user;
	/**
	 * The three request codes let onActivityResult tell which step of the pick, capture and crop
	 * chain has returned.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_GALLERY = 2;
	private static final int REQUEST_CROP = 3;
	/**
	 * camera() and the camera branch of onActivityResult each build a File from this name in the
	 * same directory, so the crop opens the photo that was just captured.
	 */
	private static final String AVATAR_FILE_NAME = "userAvatar.jpg";
	ImageView avatarView;
	private TextView accountNameView;
	private TextView rankView;
	private RelativeLayout nameLayout;
	/**
	 * Public and static so code outside this screen can reach the name view; findViews replaces it
	 * on each onCreate.
	 */
	public static TextView usernameView;
	private TextView phoneView;
	private RelativeLayout addressLayout;
	private RelativeLayout passwordLayout;
	/**
	 * Set only when a camera result arrives, and deleted once the crop result returns.
	 */
	private File cameraFile;
	private File cropFile;
	AlertDialog pickerDialog;
	private boolean busy = false;

	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Publishes this object through the static instance field so other classes can reach the
		// live screen.
		instance = this;
		context = AccountManagerActivity.this;
		setContentView(R.layout.activity_account_manager);
		setHeadTitle(getString(R.string.title_activity_account_manager));
		setBackListener(new AccountBackListener(this));
		// Gson returns null for a null string, so a missing extra leaves user null without a
		// toast; only malformed JSON reaches the catch.
		try {
			user = new com.google.gson.Gson().fromJson(
					getIntent().getStringExtra("bean"),
					UserBean.class);
		} catch (Exception e) {
			ToastUtil.show("用户信息有误", context);
		}
		findViews();
		if (user != null) {
			// The size argument is 64 dp, converted to pixels by DensityUtil.dpToPx for the
			// current screen density.
			ImageLoader.display(user.portrait, avatarView,
					(int) DensityUtil.dpToPx(64.0F, context));
			accountNameView.setText(user.user_name);
			rankView.setText(user.rank_name);
			usernameView.setText(user.real_name);
			// The phone row is filled from user_name, the same value as the account name row.
			phoneView.setText(user.user_name);

			// 用户头像编辑点击事件
			avatarView.setOnClickListener(new AccountManagerAvatarClickListener(this));
			nameLayout.setOnClickListener(new AccountManagerUpdateNameClickListener(this));
			addressLayout.setOnClickListener(new AddressListClickListener(this));
			passwordLayout.setOnClickListener(new AccountChangePasswordClickListener(this));
		}
	}

	private void findViews() {
		avatarView = (ImageView) findViewById(R.id.image);
		accountNameView = (TextView) findViewById(R.id.accname);
		rankView = (TextView) findViewById(R.id.dengji);
		nameLayout = (RelativeLayout) findViewById(R.id.name);
		usernameView = (TextView) findViewById(R.id.username);
		phoneView = (TextView) findViewById(R.id.phonenumber);
		addressLayout = (RelativeLayout) findViewById(R.id.address);
		passwordLayout = (RelativeLayout) findViewById(R.id.changePwd);
	}

	/**
	 * Needs mounted external storage, because the camera path writes its photo there; without it
	 * only a toast is shown. The listener receives the item index, so items are ordered gallery,
	 * camera, cancel.
	 */
	final void showPhotoPicker() {
		if (isSdCardMounted()) {
			CharSequence[] items = { "相册", "拍照", "取消" };
			pickerDialog = new AlertDialog.Builder(context).setTitle("选择图片")
					.setItems(items, new AccountManagerDialogListener(this)).create();
			pickerDialog.show();
		} else {
			ToastUtil.show("SD卡错误", context);
		}
	}

	/**
	 * Sets a progress message for the upload; on a successful response it parses the body for the
	 * new image URL and shows it in the avatar view.
	 */
	class AvatarUploadCallback extends JsonResponseHandler {
		public AvatarUploadCallback(Context context) {
			super(context);
			withMessage("正在上传头像…");
		}

		@Override
		public void handleString(String t) {
			// The base handler runs first, before the body is parsed.
			super.handleString(t);
			UploadResult result = new com.google.gson.Gson().fromJson(t, UploadResult.class);
			ImageLoader.display(result.url, avatarView,
					(int) DensityUtil.dpToPx(64.0F, AccountManagerActivity.this.context));
			ToastUtil.show("头像设置成功", AccountManagerActivity.this.context);
		}
	}

	// 从相册获取图片
	public void gallery(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_GALLERY);
	}

	// 通过相机设置图片
	public void camera(View v) {
		// If storage is not mounted, no EXTRA_OUTPUT is set and the camera app chooses where the
		// photo goes; the camera result branch then refuses to crop.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (isSdCardMounted()) {
			File out = new File(Environment.getExternalStorageDirectory(),
					AVATAR_FILE_NAME);
			Uri uri = Uri.fromFile(out);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		}
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is consulted only for the camera; a gallery result with non-null data always
		// goes on to cropping.
		if (requestCode == REQUEST_GALLERY) {
			if (data != null) {
				startCrop(data.getData());
			}
		} else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
			if (isSdCardMounted()) {
				cameraFile = new File(Environment.getExternalStorageDirectory(),
						AVATAR_FILE_NAME);
				startCrop(Uri.fromFile(cameraFile));
			} else {
				ToastUtil.show("未找到存储卡,无法存储照片", context);
			}
		} else if (requestCode == REQUEST_CROP) {
			// 裁剪完成后查出图片路径并上传
			try {
				// The captured photo is only a temporary input to the crop, so it is deleted as
				// soon as the crop returns, whether or not the crop produced a result.
				if (cameraFile != null) {
					cameraFile.delete();
				}
				// The crop returns a content URI rather than a bitmap, so the DATA column of its
				// first row gives the file path that uploadPortrait needs.
				Uri uri = data.getData();
				if (uri != null) {
					Logger.debug("图片Uri：" + uri);
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor actualimagecursor = managedQuery(uri, proj, null,
							null, null);
					int actual_image_column_index = actualimagecursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					actualimagecursor.moveToFirst();
					String img_path = actualimagecursor
							.getString(actual_image_column_index);
					Logger.debug("图片路径：" + img_path);
					cropFile = new File(img_path);
					ApiRequests.uploadPortrait(context, cropFile,
							new AvatarUploadCallback(context));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The superclass receives every result after the avatar handling above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Requests a square crop (aspect 1:1) scaled to 250 by 250 pixels in JPEG. Because return-data
	 * is false, no bitmap is requested in the result, and the REQUEST_CROP branch reads the image
	 * from data.getData().
	 */
	private void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", false);
		startActivityForResult(intent, REQUEST_CROP);
	}

	// 判断sdcard是否被挂载
	private boolean isSdCardMounted() {
		// Only the MEDIA_MOUNTED state counts, so storage in any other state, read-only included,
		// returns false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Gson target for the upload response; only the url field is read.
	 */
	class UploadResult extends BaseBean {
		public String url;
	}

	public static AccountManagerActivity instance = null; /* 使用instance获取当前Activity对象 */
}
