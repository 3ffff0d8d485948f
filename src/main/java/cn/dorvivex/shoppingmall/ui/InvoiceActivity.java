/*
 * Screen for choosing whether an invoice is wanted and under what title. The caller's choice
 * arrives through EXTRA_TYPE and EXTRA_NAME, which preset the radio buttons and the title field.
 * The header back listener and InvoiceConfirmClickListener on the submit button both receive this
 * activity.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;

public class InvoiceActivity extends BaseHeadActivity {
    public static final String EXTRA_TYPE = "extras_type";
    public static final String EXTRA_NAME = "extras_name";
    public static final String EXTRA_POSITION = "extras_position";
    /**
     * TYPE_DISABLED means no invoice and is also the type used when the intent carries none.
     */
    public final static int TYPE_DISABLED = 0;
    public final static int TYPE_NORMAL = 1;

    private int invoiceType = TYPE_DISABLED;
    /**
     * Preset title, replaced when the intent carries EXTRA_NAME.
     */
    String invoiceTitle = "个人发票";
    private RadioGroup invoiceGroup;
    private RadioButton disableRadio;
    RadioButton normalRadio;
    private TextView tipsText;
    EditText titleEdit;
    private Button submitButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Extras are read before setContentView, and the hasExtra checks keep the defaults when a
        // key is absent.
        if (this.getIntent() != null) {
            if (this.getIntent().hasExtra(EXTRA_TYPE)) {
                this.invoiceType = this.getIntent().getIntExtra(EXTRA_TYPE,
                        TYPE_DISABLED);
            }

            if (this.getIntent().hasExtra(EXTRA_NAME)) {
                this.invoiceTitle = this.getIntent().getStringExtra(EXTRA_NAME);
            }
        }

        this.setContentView(R.layout.activity_invoice);
        this.initViews();
        // Any type other than TYPE_DISABLED, not only TYPE_NORMAL, checks the normal-invoice
        // radio.
        if (this.invoiceType == TYPE_DISABLED) {
            this.disableRadio.setChecked(true);
        } else {
            this.normalRadio.setChecked(true);
        }

        // A null or empty title, possible when EXTRA_NAME is present but blank, leaves the field
        // as the layout defines it; otherwise the cursor is placed after the text.
        if (!TextUtils.isEmpty(this.invoiceTitle)) {
            this.titleEdit.setText(this.invoiceTitle);
            this.titleEdit.setSelection(this.titleEdit.length());
        }

        this.setBackListener(new InvoiceBackClickListener(this));

        this.setHeadTitle(this.getString(R.string.title_activity_invoice));
        this.submitButton.setOnClickListener(new InvoiceConfirmClickListener(this));
    }

    private void initViews() {
        this.invoiceGroup = (RadioGroup) this.findViewById(R.id.seleteInvoice);

        this.disableRadio = (RadioButton) this.findViewById(R.id.disableInvoice);
        this.normalRadio = (RadioButton) this.findViewById(R.id.normalInvoice);
        this.tipsText = (TextView) this.findViewById(R.id.tips);
        this.titleEdit = (EditText) this.findViewById(R.id.name);
        this.submitButton = (Button) this.findViewById(R.id.submit);
    }
}
