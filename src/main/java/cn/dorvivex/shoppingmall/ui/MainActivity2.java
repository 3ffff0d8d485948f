/*
 * An alternative main screen with five tabs, whose fragments are shown in a container and switched
 * from the RadioGroup by FragmentTabSwitcher. Each resume checks a private preference flag to jump
 * to the cart tab, then requests the menu from fetchFamousMenu. Its parsed list is published in
 * the static menuBeans and its raw JSON is cached.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.MingPinMenuBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.ui.fragment.HomeFragment;
import cn.dorvivex.shoppingmall.ui.fragment.MainBeautyFragment;
import cn.dorvivex.shoppingmall.ui.fragment.MainUserFragment;
import cn.dorvivex.shoppingmall.ui.fragment.MnMingPinFragment;
import cn.dorvivex.shoppingmall.ui.fragment.MnShoppingCarFragment;
import cn.dorvivex.shoppingmall.unit.FragmentTabSwitcher;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MainActivity2 extends BaseActivity {

    private RadioGroup radioGroup;
    private RadioButton menuButton1,menuButton2,menuButton3,menuButton4,menuButton5;

    /**
     * Static, so other code can read the menu without a reference to this activity. It is null
     * until the first response arrives and is replaced by each later one.
     */
    public static List<MingPinMenuBean> menuBeans;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        initViews();

    }

    private void initViews(){
        radioGroup = (RadioGroup) findViewById(R.id.main_RadioGroup);
        ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);
        menuButton1 = (RadioButton) findViewById(R.id.menue_rb1);
        menuButton2 = (RadioButton) findViewById(R.id.menue_rb2);
        menuButton3 = (RadioButton) findViewById(R.id.menue_rb3);
        menuButton4 = (RadioButton) findViewById(R.id.menue_rb4);
        menuButton5 = (RadioButton) findViewById(R.id.menue_rb5);

        // Index 3 holds the cart fragment, the tab that onResume selects through menuButton4.
        fragments.add(new HomeFragment());
        fragments.add(new MnMingPinFragment());
        fragments.add(new MainBeautyFragment());
        fragments.add(new MnShoppingCarFragment());
        fragments.add(new MainUserFragment());
        new FragmentTabSwitcher(fragments,radioGroup,getSupportFragmentManager(),R.id.main_fragment_container);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //需要跳转购物车时，选中购物车标签
        SharedPreferences preferences = getSharedPreferences("spIsGoToShoppingCar",MODE_PRIVATE);
        // The other four buttons are unchecked, and the flag is cleared before menuButton4 is
        // checked, so each request to show the cart triggers the jump once.
        if (preferences.getBoolean("isGoToShoppingCar",false)){
            menuButton1.setChecked(false);
            menuButton2.setChecked(false);
            menuButton3.setChecked(false);
            menuButton5.setChecked(false);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isGoToShoppingCar", false);
            editor.commit();
            menuButton4.setChecked(true);

        }

        ApiRequests.fetchFamousMenu(context,new MenuDataCallback(context));

    }

    class MenuDataCallback extends JsonResponseHandler {
        public MenuDataCallback(Context context) {
            super(context);
        }

        @Override
        public void handleString(String response) {
            super.handleString(response);
            Gson parser = new Gson();
            // The list type comes from MainMenuTypeToken. The unparsed response is cached under
            // "ming_pin_menu" next to the parsed copy.
            menuBeans = parser.fromJson(response, new MainMenuTypeToken(this).getType());
            MyApplication.getPreferences().edit().putString("ming_pin_menu", response).commit();// 缓存菜单数据
        }
    }


}
