/*
 * Lets the user edit one training target and returns it to the caller. The type comes in extra
 * "param" and the current value in extra "param1". Types "10" and "27" take a whole count of at
 * least 50, and type "21" takes a whole lap count. Any other type takes a distance split over an
 * integer field and a decimal field, capped at 500. On confirm the value goes back as a string
 * under "param" with result code 901. The confirm text dims while the integer field is empty.
 */
package uni.UNIE7FC6F0.view.equipment.train;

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

import com.hjq.toast.ToastUtils;

import uni.UNIE7FC6F0.R;

/**
 * 描述： 不同类型目标设置页面
 */
public class TargetEditextActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText et_num, et_float;
    private TextView tv_affirm, tv_title, tv_unit, tv_dot;
    private String type, num;
    /**
     * Minimum accepted value. It is 50 for types "10" and "27" and stays 0 for the others, where
     * only the "above 0" check applies.
     */
    private int hint =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_editext);
        type = getIntent().getStringExtra("param");
        num = getIntent().getStringExtra("param1");
        // Both extras are required. Finishing here, before any listener is set, means onClick
        // never runs with a null type.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(num)) {
            finish();
            return;
        }
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        LinearLayout return_left_lin = findViewById(R.id.return_left_lin);
        tv_title = findViewById(R.id.tv_title);
        tv_affirm = findViewById(R.id.tv_affirm);
        et_num = findViewById(R.id.et_num);
        et_float = findViewById(R.id.et_float);
        tv_unit = findViewById(R.id.tv_unit);
        tv_dot = findViewById(R.id.tv_dot);
        if (type.equals("10")||type.equals("27")) {
            hint = 50;
            et_num.setGravity(Gravity.CENTER);
            tv_dot.setVisibility(View.GONE);
            et_float.setVisibility(View.GONE);
            tv_unit.setText("个");
            tv_title.setText("请输入个数");
            // Four characters at most, so a count or lap value tops out at 9999.
            et_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            et_num.setText(num);
        } else if (type.equals("21")) { //圈数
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
            // A distance such as "12.5" is split at the first dot: "12" goes to the integer field
            // and "5" to the decimal field.
            if (num.contains("."))  {
                et_num.setText(num.substring(0, num.indexOf(".")));
                et_float.setText(num.substring(num.indexOf(".")+1));
            }
            et_num.setGravity(Gravity.RIGHT);
            et_float.setGravity(Gravity.LEFT);
        }
        // Starts fully opaque; the watcher below lowers the alpha to 0x33 whenever the integer
        // field becomes empty.
        tv_affirm.setTextColor(0xffffffff);
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Only the integer field is watched, so text in the decimal field alone never
                // brightens the button.
                tv_affirm.setTextColor(TextUtils.isEmpty(s) ? 0x33ffffff : 0xffffffff);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        Utils.showInput(et_num);
        return_left_lin.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_left_lin:
                finish();
                break;
            case R.id.tv_affirm:
                String integer = et_num.getText().toString();
                String afterDot = et_float.getText().toString();
                // An empty decimal part becomes "0", so an integer "12" is parsed as "12.0".
                afterDot = TextUtils.isEmpty(afterDot) ? "0" : afterDot;
                // Empty input, input below hint, or a value not above 0 keeps the page open. For
                // example, a count of "49" gives 49.0 < 50.
                if (TextUtils.isEmpty(integer)||(Float.parseFloat(integer+"."+afterDot)< hint)||(Float.parseFloat(integer+"."+afterDot)<= 0)) {
                    // Lap counts and distances share hint 0 and get the "greater than 0" message;
                    // counts get the minimum-50 message.
                    if (hint == 0){
                        ToastUtils.show("请输入大于0的数字");
                    }else if (hint == 50){
                        ToastUtils.show("个数最少50个");
                    }
                    break;
                }
                Intent intent = getIntent();
                if (type.equals("10") || type.equals("21")||type.equals("27")) {
                    // Count and lap values are sent as whole numbers. "120" and "0" parse to
                    // 120.0, which is cast to 120 and sent as "120".
                    intent.putExtra("param", (int) Float.parseFloat(integer + "." + afterDot) + "");
                } else {  //里程
                    float f = Float.parseFloat(integer + "." + afterDot);
                    // For example, "600" and "0" give 600.0, which shows the limit toast and keeps
                    // the page open.
                    if (f > 500) {
                        ToastUtils.show("超出上限，最大设置为500km");
                        break;
                    }
                    intent.putExtra("param", Utils.Float2(f));
                }
                // The launching intent is reused as the result. Its "param" extra, which held the
                // type, now holds the new value.
                setResult(901, intent);
                finish();
                break;
        }
    }
}
