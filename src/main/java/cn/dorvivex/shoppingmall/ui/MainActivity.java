/*
 * Hosts the app's four-tab main screen: a CustomViewPager that cannot be swiped, whose pages are
 * the home, store, shopping-cart and user fragments, switched by four radio buttons in the same
 * index order. Start-up shows a splash image cached from an earlier home-data response. The pager
 * gets its adapter only when the new home-data request finishes; at that point the splash is
 * hidden and the content shown. onResume chooses between the first-run guide and the location
 * picker, honours a NavigationHelper request to open the cart tab, and asks for a fresh location
 * each time.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.address.RegionLoadTask;
import cn.dorvivex.shoppingmall.bean.HomeBean;
import cn.dorvivex.shoppingmall.bean.UserBean;
import cn.dorvivex.shoppingmall.common.LocationHelper;
import cn.dorvivex.shoppingmall.common.NavigationHelper;
import cn.dorvivex.shoppingmall.common.RegionDao;
import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.ui.fragment.MainHomeFragment;
import cn.dorvivex.shoppingmall.ui.fragment.MainStoreFragment;
import cn.dorvivex.shoppingmall.ui.fragment.MainUserFragment;
import cn.dorvivex.shoppingmall.ui.fragment.MnShoppingCarFragment;
import cn.dorvivex.shoppingmall.ui.location.LocationActivity;
import cn.dorvivex.shoppingmall.unit.DensityUtil;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.view.CustomViewPager;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    private LinearLayout contentLayout;
    CustomViewPager viewPager;
    private RadioGroup radioGroup;
    RadioButton radioButton0;
    RadioButton radioButton1;
    RadioButton radioButton2;
    RadioButton radioButton3;

    private LayoutInflater inflater;
    private List<Fragment> fragments;
    private List<RadioButton> radioButtons;
    private RegionDao mainController;
    private ImageView loadingImage;

    /**
     * In this class only the length of this array is read, by HomePagerAdapter.getCount, so it
     * fixes the page count at four; that must match the four fragments added in initFragments or
     * getItem would index past the list.
     */
    private int[] titleIds = new int[]{
            R.string.main_home,
            R.string.main_location,
            R.string.main_shopcart,
            R.string.main_user, };

    private int[] iconIds = new int[]{
            R.drawable.btn_main_home,
            R.drawable.btn_main_location,
            R.drawable.btn_main_shopcart,
            R.drawable.btn_main_user,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_main);
        inflater = LayoutInflater.from(this);
        fragments = new ArrayList<Fragment>();
        radioButtons = new ArrayList<RadioButton>();
        // initViews must run before initFragments, which puts radioButton0 to radioButton3 into
        // radioButtons and configures viewPager; in the other order those fields would still be
        // null.
        initViews();
        initFragments();
        mainController = new RegionDao(MainActivity.this);
        // The first start imports region.txt into the database in the background. The store tab
        // looks up the located city's districts there by name.
        if (mainController.getAllCitys().isEmpty()) {
            new RegionLoadTask(this, false).execute();
        }


        // The cached home JSON gives the splash image key, which is looked up in the image
        // loader's disk cache and decoded. A null bean, a missing file or an undecodable file
        // leaves the layout's image as it is. Any exception, such as a bean with no loading
        // section, falls back to the bundled loading drawable.
        try {
            HomeBean homeBean = new Gson().fromJson(MyApplication.getPreferences().getString("home_data", ""), HomeBean.class);
            if (homeBean != null) {
                File f = ImageLoader.getLoader().getDiskCache().get(homeBean.loading.image);
                if (f != null && f.getTotalSpace() > 0) {
                    Bitmap bm = BitmapFactory.decodeFile(f.getPath());
                    if (bm != null) {
                        loadingImage.setImageBitmap(bm);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            loadingImage.setImageResource(R.drawable.loading);
        }

        UmengUpdateAgent.update(this);

        UserBean userBean = UserManager.getUser();

        // Activation is sent only for a stored user with a non-empty token.
        if (userBean != null && !TextUtils.isEmpty(userBean.token)) {
            addRequest(ApiRequests.activateAccount(context, userBean.token, new JsonResponseHandler(context)));
        }

        addRequest(ApiRequests.fetchShopIndex(context, new HomeDataCallback(context)));

    }

    public void hideLoadingImage() {
        loadingImage.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        int versionCode = DensityUtil.getVersionCode(context);
        // A stored version_code of 0 marks the first run: the current version is saved before the
        // guide opens, so later resumes skip it. Otherwise a missing region opens
        // LocationActivity, and this repeats on every resume until a region is set.
        if (MyApplication.getPreferences().getInt("version_code", 0) == 0) {
            MyApplication.getPreferences().edit().putInt("version_code", versionCode).commit();
            startActivity(new Intent(context, FirstLoadingGuideActivity.class));
        } else {
            if (LocationHelper.getRegion() == null) {
                startActivity(new Intent(context, LocationActivity.class));
            }
        }

        // The flag is cleared at once, so the jump happens only on the first resume after it was
        // set; index 2 is the cart in both fragments and radioButtons.
        if (NavigationHelper.isGoToShopCart()) {
            viewPager.setCurrentItem(2, false);
            NavigationHelper.setGoToShopCart(false);
            radioButton2.setChecked(true);

        }
        LocationHelper.requestLocation(context);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Results are forwarded only to index 3, the user fragment; any exception is printed
            // and swallowed.
            fragments.get(3).onActivityResult(requestCode, resultCode, data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void initFragments() {
        fragments.add(new MainHomeFragment());
        fragments.add(new MainStoreFragment());
        fragments.add(new MnShoppingCarFragment());
        fragments.add(new MainUserFragment());

        radioButtons.add(radioButton0);
        radioButtons.add(radioButton1);
        radioButtons.add(radioButton2);
        radioButtons.add(radioButton3);

        // A limit of 4 keeps every page alive once created. With paging disabled, pages change
        // only through the tab listener. radioButton0 is checked last, so the home tab is selected
        // with the listener already attached.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setPagingEnabled(false);
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
        radioGroup.setOnCheckedChangeListener(new MainTabCheckedChangeListener(this));
        radioButton0.setChecked(true);
    }

    class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return titleIds.length;
        }
    }


    class HomeDataCallback extends JsonResponseHandler {
        public HomeDataCallback(Context context) {
            super(context);

        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void handleObject(JSONObject response) {
            super.handleObject(response);
            // The response is serialized again from HomeBean and cached under "home_data", where
            // onCreate reads it on the next start. Requesting the splash image now lets it reach
            // the disk cache that onCreate checks.
            HomeBean bean = new Gson().fromJson(response.toString(), HomeBean.class);
            MyApplication.getPreferences().edit().putString("home_data", new Gson().toJson(bean)).commit();
            ImageLoader.getLoader().loadImage(bean.loading.image, ImageLoader.getOptions(), null);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // The adapter is set here rather than in onCreate, so the four fragments are created
            // only after the home request ends. Hiding the splash and showing the content happen
            // in the same step.
            hideLoadingImage();
            contentLayout.setVisibility(View.VISIBLE);
            viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        }
    }

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.linContent);
        viewPager = (CustomViewPager) findViewById(R.id.vpContent);

        radioGroup = (RadioGroup) findViewById(R.id.main_radio);
        radioButton0 = (RadioButton) findViewById(R.id.radio_button0);
        radioButton1 = (RadioButton) findViewById(R.id.radio_button1);
        radioButton2 = (RadioButton) findViewById(R.id.radio_button2);
        radioButton3 = (RadioButton) findViewById(R.id.radio_button3);

        loadingImage = (ImageView) findViewById(R.id.loading);
    }

}
