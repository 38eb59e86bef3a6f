/*
 * Lets the user edit one training target and sends it back to the caller. The launching intent
 * supplies the kind of target under "param" and its current value under "param1"; if either is
 * missing or empty the screen closes at once. Kinds "10" and "21" edit a whole count with one
 * field, and any other kind edits a distance in km split into whole and decimal fields. On confirm
 * the input is checked, written back into the same intent under "param", and returned with result
 * code 901.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.lorlerel.utils.StatusBarUtil;
import cn.lorlerel.utils.Utils;
import com.yd.lorlerel.view.XToast;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;

public class TargetEditextActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText et_num;
    private EditText et_float;
    private TextView tv_unit;
    private TextView tv_dot;

    private TextView tv_title;
    private TextView tv_affirm;

    /**
     * Set once in onCreate and read again in onClick to choose how the value is parsed and
     * returned.
     */
    private String type;
    private String num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_editext);
        type = getIntent().getStringExtra("param");
        num = getIntent().getStringExtra("param1");
        // Both extras must be non-empty; otherwise nothing is bound and no result is set, so the
        // caller gets its default result.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(num)) {
            finish();
            return;
        }
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        LinearLayout return_lin = findViewById(R.id.return_left_lin);
        tv_title = findViewById(R.id.tv_title);
        tv_affirm = findViewById(R.id.tv_affirm);
        et_num = findViewById(R.id.et_num);
        et_float = findViewById(R.id.et_float);
        tv_unit = findViewById(R.id.tv_unit);
        tv_dot = findViewById(R.id.tv_dot);
        // Kinds "10" and "21" differ only in the unit and title shown; both hide the decimal field
        // and the dot.
        if (type.equals("10")) {
            et_num.setGravity(Gravity.CENTER);
            tv_dot.setVisibility(View.GONE);
            et_float.setVisibility(View.GONE);
            tv_unit.setText("个");
            tv_title.setText("请输入个数");
            // A length filter of 4 caps the count at four characters, so at most 9999 when only
            // digits are entered.
            et_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            et_num.setText(num);
        } else if (type.equals("21")) {
            et_num.setGravity(Gravity.CENTER);
            tv_dot.setVisibility(View.GONE);
            et_float.setVisibility(View.GONE);
            tv_unit.setText("圈");
            tv_title.setText("请输入圈数");
            et_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            et_num.setText(num);
        } else {
            tv_unit.setText("距离(km)");
            tv_title.setText("请输入距离");
            // A value such as "12.5" is split into "12" and "5"; a value with no dot leaves both
            // distance fields empty.
            if (num.contains(".")) {
                et_num.setText(num.substring(0, num.indexOf(".")));
                et_float.setText(num.substring(num.indexOf(".") + 1));
            }
            et_num.setGravity(Gravity.RIGHT);
            et_float.setGravity(Gravity.LEFT);
        }
        tv_affirm.setTextColor(0xFFFFFFFF);
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty whole-number field dims the confirm text to alpha 0x33; any input
                // restores full white. Only et_num is watched.
                tv_affirm.setTextColor(TextUtils.isEmpty(s) ? 0x33FFFFFF : 0xFFFFFFFF);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opens the keyboard on the whole-number field as soon as the screen appears.
        Utils.showInput(et_num);
        return_lin.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_left_lin:
                finish();
                break;
            case R.id.tv_affirm: {
                String num = et_num.getText().toString();
                String dot = et_float.getText().toString();
                // An empty decimal part counts as 0, so "12" with no decimals is parsed as "12.0".
                if (TextUtils.isEmpty(dot)) {
                    dot = "0";
                }
                // Both parts are joined before parsing, so "0" and "" give 0.0 and are rejected,
                // while "0" and "5" give 0.5 and pass.
                if (TextUtils.isEmpty(num) || Float.parseFloat(num + "." + dot) == 0) {
                    XToast.normal(App.getContext(), "请输入大于0的数字").show();
                    return;
                }

                Intent intent = getIntent();
                if (type.equals("10") || type.equals("21")) {
                    // Counts are truncated to an int: "3" and "9" parse to 3.9 and are returned as
                    // "3".
                    intent.putExtra("param", "" + (int) Float.parseFloat(num + "." + dot));
                } else {
                    float f = Float.parseFloat(num + "." + dot);
                    // Distances above 500 km are refused with a toast and the screen stays open,
                    // so the value can be corrected.
                    if (f > 500) {
                        XToast.normal(App.getContext(), "超出上限，最大设置为500km").show();
                        return;
                    }
                    // The distance goes back as the string produced by Utils.Float2.
                    intent.putExtra("param", Utils.Float2(f));
                }
                // The launching intent is reused as the result, so the caller also gets back its
                // original extras with "param" overwritten.
                setResult(901, intent);
                finish();
            }
            break;
        }
    }

}
