/*
 * A full-width text-entry dialog used in two modes. setBluetooth turns it into a device-note
 * editor with text input, at most 10 characters and no numeric checks. setEditText loads the
 * title, hint, unit and starting text from string resources and sets Type, which picks the range
 * check run on confirm. The title text itself marks the note mode. A confirm that passes closes
 * the dialog, hands the string to the listener and clears the field, while cancel clears the field
 * and closes without calling the listener.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import cn.lorlerel.interfaces.AffirmParamOnclickListener;
import cn.lorlerel.utils.Utils;

import com.hjq.toast.ToastUtils;

import uni.UNIE7FC6F0.R;

public class DialogAlter extends AppCompatDialog implements View.OnClickListener {
    private EditText alter_et;
    private TextView title_tv, unit_tv;
    /**
     * Only 0, 1, 3, 4 and 5 have range checks in onClick; any other value gets only the leading-
     * and trailing-dot handling.
     */
    private int Type = 0;//  0 身高  1 体重
    /**
     * Must be set before any confirm that passes validation, since onClick calls it unchecked.
     */
    private AffirmParamOnclickListener OnClickListener;

    public void initUi() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        TextView affirm_tv = findViewById(R.id.affirm_tv);
        TextView cancelTv = findViewById(R.id.cancel_tv);
        title_tv = findViewById(R.id.title_tv);
        alter_et = findViewById(R.id.alter_et);
        alter_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing a lone space fires this watcher again with empty text, which also
                // resets the button background.
                if (editable.toString().equals(" ")) {
                    alter_et.setText("");
                }
                // Empty text gets the a7 background and anything else gets the 51 one; this is
                // only visual, because the click checks for emptiness again.
                affirm_tv.setBackgroundResource(TextUtils.isEmpty(editable) ? R.drawable.shape25_blue_a7 : R.drawable.shape25_blue_51);
            }
        });
        unit_tv = findViewById(R.id.unit_tv);
        affirm_tv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    public void setBluetooth() {
        // Replaces any existing filters, so input beyond 10 characters is refused.
        alter_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        alter_et.setInputType(InputType.TYPE_CLASS_TEXT);
        // onClick compares the title against this exact text to skip numeric validation.
        title_tv.setText("添加设备备注");
        unit_tv.setText("");
        alter_et.setHint("请输入1-10以内的中英文、数字和符号");
    }

    /**
     * 别名设置
     */
    public void setBluetoothAlias(String bluetoothAlias) {
        // The alias is set only as a hint and the field's text is left untouched, so confirming
        // still needs typed input.
        if (!TextUtils.isEmpty(bluetoothAlias)) {
            alter_et.setHint(bluetoothAlias);
        }
        Utils.showInput(alter_et);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                // Clearing before dismiss leaves the field empty for the next time the dialog
                // opens.
                alter_et.setText("");
                this.dismiss();
                break;
            case R.id.affirm_tv:
                String str = alter_et.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.show("请输入内容");
                    return;
                }
                // Numeric checks run in every mode except the device-note one, which is identified
                // by the title text.
                if (!title_tv.getText().toString().equals("添加设备备注")) {
                    // A leading dot, such as ".5", is rejected before parsing.
                    if (str.startsWith(".")) {
                        ToastUtils.show("请输入数字");
                        return;
                    }
                    // A trailing dot is trimmed both in the field and in str, e.g. "175." becomes
                    // "175", which parses to 175.0.
                    if (str.endsWith(".")) {
                        alter_et.setText(str.substring(0, str.length() - 1));
                        alter_et.setSelection(alter_et.length());
                        str = alter_et.getText().toString();
                    }
                    float data = Float.parseFloat(str);
                    // True when more than one digit follows the dot. For "65.25" the dot is at 2
                    // and the length is 5, and 5-2=3 > 2, so it is rejected; "65.2" gives 2 and
                    // passes.
                    boolean twoFloat = str.indexOf(".") > 0 && (str.length() - str.indexOf(".")) > 2;
                    if (Type == 0) {
                        //身高
                        if (twoFloat) {
                            ToastUtils.show("最多一位小数");
                            return;
                        }
                        // Bounds are inclusive: 100 and 300 pass, 99.9 fails.
                        if (data < 100 || data > 300) {
                            ToastUtils.show("身高必须在100CM-300CM之间");
                            return;
                        }
                    }
                    if (Type == 1) {
                        //体重
                        if (twoFloat) {
                            ToastUtils.show("最多一位小数");
                            return;
                        }
                        if (data < 30 || data > 200) {
                            ToastUtils.show("体重必须在30kg-200kg之间");
                            return;
                        }
                    }
                    // Types 3 to 5 check only the range, not the number of decimals.
                    if (Type == 3) {
                        //静息心率
                        if (data < 40 || data > 100) {
                            ToastUtils.show(" 静息心率必须在40-100之间");
                            return;
                        }
                    }
                    if (Type == 4) {
                        //最大心率
                        if (data < 150 || data > 210) {
                            ToastUtils.show("最大心率必须在150-210之间");
                            return;
                        }
                    }
                    if (Type == 5) {
                        //储备心率
                        if (data < 20 || data > 110) {
                            ToastUtils.show("储备心率必须在20-110之间");
                            return;
                        }
                    }

                }
                // Dismisses first, then passes str to the listener, then clears the field; the
                // listener gets the trimmed string, not the raw input.
                dismiss();
                OnClickListener.Affirm(str);
                alter_et.setText("");
                break;
        }
    }

    //    0 身高  1 体重
    public void setEditText(int type, int title, int hint, int unit, String str) {
        // If any resource id is 0 the call does nothing, leaving the previous title, text and Type
        // in place.
        if (title == 0 || hint == 0 || unit == 0) return;
        title_tv.setText(getContext().getResources().getString(title));
        alter_et.setHint(getContext().getResources().getString(hint));
        unit_tv.setText(getContext().getResources().getString(unit));
        // str must be non-null, since its length puts the cursor at the end below.
        alter_et.setText(str);
        // Height and weight get a decimal keypad; every other type gets integers only.
        if (type == 0 || type == 1) {
            //  0 身高  1 体重 可输入小数
            alter_et.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        } else {
            alter_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        alter_et.setSelection(str.length());
        // Stored after the field is filled, and onClick reads it on confirm.
        Type = type;
        Utils.showInput(alter_et);
    }

    public void setOnClickListener(AffirmParamOnclickListener OnClickListener) {
        this.OnClickListener = OnClickListener;
    }

    public DialogAlter(Context context) {
        super(context, R.style.DialogTheme);
        // The layout must be set before initUi, whose findViewById calls need the inflated views.
        setContentView(R.layout.dialog_alter);
        initUi();
    }

}
