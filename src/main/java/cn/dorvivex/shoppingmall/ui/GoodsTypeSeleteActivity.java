/*
 * Lets the shopper pick a product variant along two spec dimensions and a quantity, then hands the
 * choice back to the caller. onCreate reads the goods JSON, the current quantity and the index of
 * the current entry in goods.spec from the intent, plays the enter animations and builds the
 * distinct first-dimension values. setupViews then fills both grids with the values of that entry
 * preselected and wires the controls. The two adapters' selectedIndex fields, read through
 * findSelectedSpecIndex, decide which spec entry is current. That lookup also rewrites
 * selectedPosition, which submit returns together with goodsNum.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.SelectTypeAdapter;
import cn.dorvivex.shoppingmall.bean.GoodsDetailBean;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeSeleteActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Intent keys used both for the incoming extras and for the returned result: EXTRA_DATA
     * carries the goods JSON, EXTRA_SELECTED_POSITION an index into goods.spec.
     */
    public static final String EXTRA_DATA = "extras_data";
    public static final String EXTRA_GOODS_NUM = "extras_goods_num";
    public static final String EXTRA_SELECTED_POSITION = "extras_selete_position";

    /**
     * Index into goodsDetail.goods.spec of the chosen variant; seeded from the intent and
     * overwritten by every findSelectedSpecIndex call.
     */
    private int selectedPosition = 0;
    private GoodsDetailBean goodsDetail;
    /**
     * Chosen quantity, kept by onClick between 1 and the stock of the current spec.
     */
    private int goodsNum = 1;

    private ImageView bgImage;
    private LinearLayout contentLayout;
    private TextView contentTitle;
    private ImageButton closeButton;

    private TextView spec1Name;
    private GridView spec1Grid;
    private TextView spec2Name;
    private GridView spec2Grid;

    private Button minusButton;
    private TextView goodsNumText;
    private Button plusButton;
    private TextView stockText;
    private Button submitButton;

    SelectTypeAdapter spec1Adapter;
    SelectTypeAdapter spec2Adapter;
    /**
     * Distinct spec_1 values in first-seen order; spec2Values holds the distinct spec_2 values
     * paired with the currently selected spec_1 value.
     */
    private List<String> spec1Values;
    List<String> spec2Values;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_goods_type_selete);
        this.bindViews();
        Gson gson = new Gson();
        // EXTRA_DATA must hold a GoodsDetailBean JSON string, since everything after this reads
        // goodsDetail.goods.
        this.goodsDetail = gson.fromJson(getIntent().getExtras().getString(EXTRA_DATA),
                GoodsDetailBean.class);

        this.goodsNum = getIntent().getIntExtra(EXTRA_GOODS_NUM, 1);
        // Read before setupViews, because findSpec1Index and findSpec2Index locate the preselected
        // values from this index.
        this.selectedPosition = getIntent().getIntExtra(
                EXTRA_SELECTED_POSITION, 0);

        Animation anim = AnimationUtils.loadAnimation(this.context,
                R.anim.pull_from_bottom_in);
        this.contentLayout.startAnimation(anim);

        Animation fadeInAni = AnimationUtils.loadAnimation(this.context,
                android.R.anim.fade_in);
        this.bgImage.startAnimation(fadeInAni);

        // Built before setupViews, which hands the list to the first adapter and indexes into it.
        this.spec1Values = this.getSpec1Values();
        this.setupViews();
    }

    private void setupViews() {
        this.closeButton.setOnClickListener(this);
        this.spec1Adapter = new SelectTypeAdapter( this.context);
        this.spec2Adapter = new SelectTypeAdapter( this.context);
        this.spec1Grid.setAdapter(this.spec1Adapter);
        this.spec2Grid.setAdapter(this.spec2Adapter);
        this.spec1Name.setText(this.goodsDetail.goods.spec_name_1);
        this.spec2Name.setText(this.goodsDetail.goods.spec_name_2);

        this.spec1Adapter.items = this.spec1Values;
        this.spec1Adapter.selectedIndex = this.findSpec1Index();
        this.spec1Adapter.notifyDataSetChanged();

        // The second list depends on the first grid's selection, so it is built only after
        // spec1Adapter.selectedIndex is set; this get needs spec1Values to be non-empty.
        this.spec2Values = this.getSpec2Values(this.spec1Values
                .get(spec1Adapter.selectedIndex));
        this.spec2Adapter.items = this.spec2Values;
        // findSpec2Index searches spec2Values, so that field must be assigned first.
        this.spec2Adapter.selectedIndex = findSpec2Index();

        Logger.debug("mSpec2Adapter.seletePosition:" + spec2Adapter.selectedIndex);
        this.spec2Adapter.notifyDataSetChanged();

        this.updateSpec2Visibility();

        // Needs both adapters to hold items and a selected index, since it resolves the current
        // spec through findSelectedSpecIndex to read its stock.
        this.refreshNumControls();
        this.plusButton.setOnClickListener(this);
        this.minusButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);

        this.spec1Grid
                .setOnItemClickListener(new GoodsTypeSelectSpec1ClickListener(
                        this));
        this.spec2Grid
                .setOnItemClickListener(new GoodsTypeSelectSpec2ClickListener(
                        this));
    }

    /**
     * Hides the second spec row when the only spec_2 value for the chosen spec_1 is empty, meaning
     * there is no real second dimension; for example [""] hides it, while [M] or ["", L] shows it.
     */
    final void updateSpec2Visibility() {
        if (this.spec2Values.size() == 1
                && TextUtils.isEmpty(this.spec2Values.get(0))) {
            this.spec2Grid.setVisibility(View.GONE);
            this.spec2Name.setVisibility(View.GONE);
        } else {
            this.spec2Grid.setVisibility(View.VISIBLE);
            this.spec2Name.setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Returns selectedPosition as last written by findSelectedSpecIndex, together with the
            // quantity.
            case R.id.submit:
                Intent result = new Intent();
                result.putExtra(EXTRA_SELECTED_POSITION, selectedPosition);
                result.putExtra(EXTRA_GOODS_NUM, goodsNum);
                setResult(RESULT_OK, result);
                closeWithAnimation();
                break;
            // Closing without setResult leaves the result at the Android default, RESULT_CANCELED.
            case R.id.imgbClose:
                closeWithAnimation();
                break;
            case R.id.reduceGoodsNum:
                // Decrement with a floor of 1, so a value of 1 stays 1.
                this.goodsNum--;
                if (1 > this.goodsNum) {
                    this.goodsNum = 1;
                }

                this.refreshNumControls();
                break;
            case R.id.addGoodsNum:
                // Increment, capped at the stock of the spec that matches the grid selections;
                // with stock 3 and goodsNum 3 the value becomes 4 and is pulled back to 3.
                this.goodsNum++;
                int stock = this.currentSpec().stock;
                if (stock < this.goodsNum) {
                    this.goodsNum = stock;
                }

                this.refreshNumControls();
                break;
        }
    }

    /**
     * Finds where the spec_1 of the entry at selectedPosition sits in spec1Values, defaulting to 0
     * when it is absent. With specs (Red,S), (Red,M), (Blue,S) and selectedPosition 2, spec1Values
     * is [Red, Blue] and the result is 1.
     */
    private int findSpec1Index() {
        int selIx = 0;
        GoodsDetailBean.Spec selectedSpec;
        selectedSpec = this.goodsDetail.goods.spec.get(selectedPosition);
        for (int ix = 0; ix < this.spec1Values.size(); ix++) {
            if (this.spec1Values.get(ix).equals(selectedSpec.spec_1)) {
                selIx = ix;
                break;
            }
        }

        return selIx;
    }

    /**
     * Same search for spec_2 within spec2Values; in the example above, spec2Values for Blue is
     * [S], giving 0.
     */
    private int findSpec2Index() {
        int selIx = 0;
        Logger.debug("seletePosition:" + selectedPosition);
        GoodsDetailBean.Spec selectedSpec;
        selectedSpec = this.goodsDetail.goods.spec.get(selectedPosition);
        for (int ix = 0; ix < this.spec2Values.size(); ix++) {
            if (this.spec2Values.get(ix).equals(selectedSpec.spec_2)) {
                selIx = ix;
                break;
            }
        }

        return selIx;
    }

    /**
     * Resolves the entry from the two grid selections, updating selectedPosition as a side effect.
     */
    private GoodsDetailBean.Spec currentSpec() {
        int specIx = this.findSelectedSpecIndex();
        return this.goodsDetail.goods.spec.get(specIx);
    }

    /**
     * Greys out and disables minus when goodsNum is at most 1, and plus when goodsNum has reached
     * the current spec's stock, then shows the stock and the quantity. Stock 5 with goodsNum 1
     * leaves only plus active.
     */
    final void refreshNumControls() {
        if (this.goodsNum <= 1) {
            this.minusButton
                    .setBackgroundResource(R.drawable.shape_rectengle_gray_borider_gray2);
            this.minusButton.setClickable(false);
            this.minusButton.setTextColor(this.context.getResources().getColor(
                    R.color.white));

        } else {
            this.minusButton.setBackgroundResource(R.color.red1);
            this.minusButton.setTextColor(this.context.getResources().getColor(
                    R.color.white));
            this.minusButton.setClickable(true);
        }

        int stock = this.currentSpec().stock;
        this.stockText.setText("（库存：" + stock + "）");
        if (this.goodsNum >= stock) {
            this.plusButton
                    .setBackgroundResource(R.drawable.shape_rectengle_gray_borider_gray2);
            this.plusButton.setTextColor(this.context.getResources().getColor(
                    R.color.white));
            this.plusButton.setClickable(false);
        } else {
            this.plusButton.setBackgroundResource(R.color.red1);
            this.plusButton.setTextColor(this.context.getResources().getColor(
                    R.color.white));
            this.plusButton.setClickable(true);
        }

        this.goodsNumText.setText(String.valueOf(this.goodsNum));
    }

    /**
     * Returns the first goods.spec entry whose spec_1 and spec_2 both equal the selected grid
     * values and stores it in selectedPosition; if none matches, both fall back to 0. For
     * selections Blue and S in the example above it returns 2.
     */
    private int findSelectedSpecIndex() {
        String spec1Value = this.spec1Adapter.items.get(this.spec1Adapter.selectedIndex);
        String spec2Value = this.spec2Adapter.items.get(spec2Adapter.selectedIndex);
        for (int i = 0; i < this.goodsDetail.goods.spec.size(); i++) {
            if (spec1Value.equals(this.goodsDetail.goods.spec.get(i).spec_1)
                    && spec2Value.equals(this.goodsDetail.goods.spec.get(i).spec_2)) {
                this.selectedPosition = i;
                return i;
            }
        }

        this.selectedPosition = 0;
        return 0;
    }

    /**
     * Collects distinct spec_1 values in the order they first appear, checking each against the
     * values gathered so far with a linear scan; a null spec list yields an empty list.
     */
    private List<String> getSpec1Values() {
        List<String> values = new ArrayList<String>();
        if (this.goodsDetail.goods.spec != null) {
            for (int i = 0; i < this.goodsDetail.goods.spec.size(); i++) {
                GoodsDetailBean.Spec spec = this.goodsDetail.goods.spec
                        .get(i);
                String value = spec.spec_1;
                boolean isIn = false;
                for (int j = 0; j < values.size(); j++) {
                    if (value.equals(values.get(j))) {
                        isIn = true;
                        break;
                    }
                }

                if (!isIn) {
                    values.add(value);
                }
            }
        }

        return values;
    }

    /**
     * Same de-duplication for spec_2, limited to entries whose spec_1 equals the given value; for
     * Red in the example above it yields [S, M].
     */
    List<String> getSpec2Values(String spec1Value) {
        List<String> values = new ArrayList<String>();
        if (this.goodsDetail.goods.spec != null) {
            for (int i = 0; i < this.goodsDetail.goods.spec.size(); i++) {
                if (this.goodsDetail.goods.spec.get(i).spec_1
                        .equals(spec1Value)) {
                    GoodsDetailBean.Spec spec = this.goodsDetail.goods.spec.get(i);
                    String value = spec.spec_2;
                    boolean isIn = false;
                    for (int j = 0; j < values.size(); j++) {
                        if (value.equals(values.get(j))) {
                            isIn = true;
                            break;
                        }
                    }

                    if (!isIn) {
                        values.add(value);
                    }
                }
            }
        }

        return values;
    }

    private void bindViews() {
        this.bgImage = (ImageView) findViewById(R.id.imgvBg);
        this.contentLayout = (LinearLayout) findViewById(R.id.linContent);
        this.contentTitle = (TextView) findViewById(R.id.tvContentTitle);
        this.closeButton = (ImageButton) findViewById(R.id.imgbClose);
        this.spec1Name = (TextView) findViewById(R.id.nameSpenc1);
        this.spec1Grid = (GridView) findViewById(R.id.gridViewSpec1);
        this.spec2Name = (TextView) findViewById(R.id.nameSpenc2);
        this.spec2Grid = (GridView) findViewById(R.id.gridViewSpec2);

        this.minusButton = (Button) findViewById(R.id.reduceGoodsNum);
        this.goodsNumText = (TextView) findViewById(R.id.goodsNum);
        this.plusButton = (Button) findViewById(R.id.addGoodsNum);
        this.stockText = (TextView) findViewById(R.id.stock);
        this.submitButton = (Button) findViewById(R.id.submit);
    }

    /**
     * Hides the backdrop and content at once, then runs the slide-out animation on the content
     * layout with a listener that receives this activity.
     */
    private void closeWithAnimation() {
        this.bgImage.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(this.context,
                R.anim.pull_from_bottom_out);
        anim.setAnimationListener(new GoodsTypeSelectExitAnimationListener(
                this));
        this.contentLayout.startAnimation(anim);
    }

    /**
     * The back key goes through the animated close instead of the default handling, since super is
     * not called.
     */
    public void onBackPressed() {
        this.closeWithAnimation();
    }
}
