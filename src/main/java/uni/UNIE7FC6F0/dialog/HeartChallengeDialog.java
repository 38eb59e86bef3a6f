/*
 * Non-cancelable pre-start dialog showing whether a heart-rate device and a training device are
 * connected. Its start check box is enabled only when the devices it needs are connected. Builder
 * collects the flags and names, and Build stores the context and passes the builder to the
 * constructor. The constructor must run initUi before initData, because initData writes into the
 * view fields that initUi assigns. Taps become string keys for the listener, except the return
 * button, which dismisses the dialog.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.lorlerel.interfaces.AffirmParamOnclickListener;

import uni.UNIE7FC6F0.R;

public class HeartChallengeDialog extends Dialog implements View.OnClickListener {

    private CheckBox cb_start_live;
    private TextView tv_equipment_status;
    private TextView tv_heart_status;
    private TextView tv_equipment_info_name;
    private TextView tv_equipment_name;
    /**
     * Receives "HeartEquipment", "NormalEquipment" or "NextActivity" depending on which control
     * was tapped.
     */
    private final AffirmParamOnclickListener onclickListener;

    public HeartChallengeDialog(Builder builder, AffirmParamOnclickListener listener) {
        super(builder.context, R.style.DialogTheme);
        onclickListener = listener;
        initUi(builder);
        initData(builder);
    }


    public void initUi(Builder builder) {
        setContentView(R.layout.dialog_heart_challenge);
        ImageView tv_return = findViewById(R.id.tv_return);
        ConstraintLayout clRate = findViewById(R.id.cl_rate);
        tv_heart_status = findViewById(R.id.tv_heart_status);
        tv_equipment_status = findViewById(R.id.tv_equipment_status);
        cb_start_live = findViewById(R.id.cb_start_live);
        tv_equipment_info_name = findViewById(R.id.tv_equipment_info_name);
        tv_equipment_name = findViewById(R.id.tv_equipment_name);
        // Only the value 1 shows the heart-rate row; any other value hides it.
        clRate.setVisibility(builder.isHeartRate == 1 ? View.VISIBLE : View.GONE);
        // Back presses and outside touches are ignored, so tv_return is the only way this class
        // dismisses itself.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tv_return.setOnClickListener(this);
        tv_heart_status.setOnClickListener(this);
        cb_start_live.setOnClickListener(this);
        tv_equipment_status.setOnClickListener(this);
    }


    public void initData(Builder builder) {
        // Each device has three states: connected, bound but not connected ("去连接"), or not bound
        // ("去绑定"). A connected flag wins over the bind flag, so bind is only read when connect is
        // false.
        if (builder.isConnectRate) {
            tv_heart_status.setText("已连接");
            tv_heart_status.setBackgroundResource(R.drawable.shape25_white_stroke51);
            tv_heart_status.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_51));
        } else {
            tv_heart_status.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_heart_status.setBackgroundResource(R.drawable.shape25_blue_51);
            tv_heart_status.setText(builder.isBindRate ? "去连接" : "去绑定");
        }
        if (builder.isConnectEquipment) {
            tv_equipment_status.setText("已连接");
            tv_equipment_status.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_51));
            tv_equipment_status.setBackgroundResource(R.drawable.shape25_white_stroke51);
        } else {
            tv_equipment_status.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_equipment_status.setBackgroundResource(R.drawable.shape25_blue_51);
            tv_equipment_status.setText(builder.isBindEquipment ? "去连接" : "去绑定");
        }
        // The heart-rate device is required only when its row is shown. With isHeartRate=1, a
        // connected training device but an unconnected heart monitor leaves the box disabled. With
        // isHeartRate=0, a connected training device alone enables it. A disabled box delivers no
        // clicks, so "NextActivity" can only be sent in the enabled case.
        if ((builder.isConnectEquipment && builder.isConnectRate) || (builder.isHeartRate != 1 && builder.isConnectEquipment)) {
            cb_start_live.setEnabled(true);
            cb_start_live.setChecked(true);
        } else {
            cb_start_live.setChecked(false);
            cb_start_live.setEnabled(false);
        }
        // equipmentName is applied even when null, which shows empty text. equipmentInfoName is
        // guarded, so a null value keeps the layout's default text.
        tv_equipment_name.setText(builder.equipmentName);
        if (builder.equipmentInfoName != null) tv_equipment_info_name.setText(builder.equipmentInfoName);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_return) {
            dismiss();
        } else if (id == R.id.tv_heart_status) {
            onclickListener.Affirm("HeartEquipment");
        } else if (id == R.id.tv_equipment_status) {
            onclickListener.Affirm("NormalEquipment");
        } else if (id == R.id.cb_start_live) {
            onclickListener.Affirm("NextActivity");
        }
    }

    /**
     * Public mutable holder for the dialog's inputs. isHeartRate defaults to 1, so the heart-rate
     * row is shown, and every flag defaults to false, so both devices start as unbound and
     * unconnected.
     */
    public static class Builder {
        public Context context;
        public String tv_content;
        public int isHeartRate = 1;
        public String equipmentInfoName;
        public String equipmentName;
        public boolean isBindRate;
        public boolean isBindEquipment;
        public boolean isConnectRate;
        public boolean isConnectEquipment;

        public Builder setEquipmentInfoName(String equipmentInfoName) {
            this.equipmentInfoName = equipmentInfoName;
            return this;
        }

        public Builder setEquipmentName(String equipmentName) {
            this.equipmentName = equipmentName;
            return this;
        }

        /**
         * Sets isHeartRate, which controls both the row's visibility and whether the heart monitor
         * is required to start.
         */
        public Builder setShowHeart(int use) {
            isHeartRate = use;
            return this;
        }

        public Builder setTv_content(String tv_content) {
            this.tv_content = tv_content;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setIsBindRate(boolean isBindRate) {
            this.isBindRate = isBindRate;
            return this;
        }

        public Builder setIsBindEquipment(boolean isBindEquipment) {
            this.isBindEquipment = isBindEquipment;
            return this;
        }

        public Builder setIsConnectRate(boolean isConnectRate) {
            this.isConnectRate = isConnectRate;
            return this;
        }

        public Builder setIsConnectEquipment(boolean isConnectEquipment) {
            this.isConnectEquipment = isConnectEquipment;
            return this;
        }

        /**
         * Writes the same field as setTv_content.
         */
        public Builder setContent(String content) {
            this.tv_content = content;
            return this;
        }

        /**
         * Overwrites any context set earlier through setContext. The dialog is built from the
         * builder's state at the moment this is called.
         */
        public HeartChallengeDialog Build(Context context, AffirmParamOnclickListener listener) {
            this.context = context;
            return new HeartChallengeDialog(this, listener);
        }

    }


}
