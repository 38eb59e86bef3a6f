/*
 * Lets the user choose a training target for one piece of equipment, either a duration or a count
 * or distance, then saves it per equipment id in user preferences and starts training with it.
 * initUi reads the "data" and "param" extras and fills targetData with a preset list whose slot 0
 * holds the saved or custom value. The ruler, the time picker and the text-entry screen each write
 * the chosen value into tv_target_num. The start button parses that text back into a number before
 * anything is saved. The time picker exists only when type is 2, and only that mode's click path
 * uses it.
 */
package uni.UNIE7FC6F0.view.equipment.train;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.lorlerel.bean.DeviceTargetBean;
import cn.lorlerel.interfaces.IUserPreferences;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.PreferenceManager;
import cn.lorlerel.utils.StatusBarUtil;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.hjq.toast.ToastUtils;
import com.calderel.scalruerview.FreeVertcalSralRulerView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import uni.UNIE7FC6F0.bean.UserEquipmentBean;

public class FreeTargetActivity extends BaseActivity implements FreeVertcalSralRulerView.OnValueChangeListener {
    @BindView(R.id.tv_start_)
    TextView tv_start_;
    @BindView(R.id.rulerView)
    FreeVertcalSralRulerView rulerView;
    @BindView(R.id.tv_target_title)
    TextView tv_target_title;
    @BindView(R.id.tv_target_num)
    TextView tv_target_num;
    /**
     * Built only by initTimeSelect, which initUi calls only when type is 2. The click handler
     * touches it only in that same mode.
     */
    TimePickerView pvTime;
    /**
     * Ruler indexes map directly into this array. Slot 0 is the saved or custom value, and the
     * remaining slots are fixed presets.
     */
    private String[] targetData;
    private Serializable serializable;
    private String title = "";
    private int type;//2：时间，其他：距离/个数
    /**
     * Key for the stored DeviceTargetBean. It stays "" if the "data" extra is neither of the two
     * bean types checked in initUi.
     */
    String equipmentId = "";
    private String code = "";
    private Calendar selectedDate;
    private IUserPreferences userPreferences;

    @Override
    protected int setContentView() {
        return R.layout.activity_free_target;
    }

    @Override
    protected void initUi(View rootView) {
        userPreferences = PreferenceManager.getInstance().getUserPreferences();
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        showRight(0, R.string.custom_title, -1);
        serializable =getIntent().getSerializableExtra("data");
        // A missing "param" extra falls back to 2, so the screen defaults to time mode.
        type=getIntent().getIntExtra("param",2);
        if (serializable instanceof EquipmentTypeBean){
            equipmentId=((EquipmentTypeBean)serializable).getId();
            code=((EquipmentTypeBean)serializable).getDeviceAddress();
        }

        if (serializable instanceof UserEquipmentBean.Records){
            equipmentId=((UserEquipmentBean.Records)serializable).getOneLevelTypeId();
            code=((UserEquipmentBean.Records)serializable).getCode();
        }

        // Whatever was saved for this equipment earlier goes into slot 0 of the preset list; an
        // empty saved value shows as "0".
        DeviceTargetBean deviceTargetBean = userPreferences.getDeviceTarget(equipmentId);
        String head;
        String tag;
        String unit;
        String num;

        if (type==2){
            targetData=new String[]{TextUtils.isEmpty(deviceTargetBean.getTime())?"0":deviceTargetBean.getTime(),"00:05:00","00:10:00","00:15:00", "00:20:00", "00:25:00", "00:30:00", "00:35:00", "00:40:00"};
            title="设定时间";
            num="00:20:00";
            unit="时间";
            tag="选择目标时间";
        }else {
            // Only the ids "10", "21" and "27" are turned into numbers for the count-style cases.
            // Every other id, including non-numeric ones, maps to 0 and takes the distance branch,
            // so Integer.parseInt only ever sees these three strings.
            String id = equipmentId;
            int parse=0;
            switch (id){
                case "10":
                case "21":
                case "27":
                    parse=Integer.parseInt(id);
                    break;
                default:
                    parse=0;
                    break;
            }
            switch (parse){
                case 10:
                    targetData=new String[]{TextUtils.isEmpty(deviceTargetBean.getNum())?"0":deviceTargetBean.getNum(),"100","150","200", "300", "400", "500", "750", "1000"};
                    // With 9 entries, 9/2 = 4, so the ruler starts at index 4, which holds "300"
                    // and matches num.
                    rulerView.setDate(targetData,targetData.length/2);
                    title="设定个数";
                    unit="个数";
                    tag="选择目标个数";
                    num="300";
                    break;
                case 27:
                    targetData=new String[]{TextUtils.isEmpty(deviceTargetBean.getNum())?"0":deviceTargetBean.getNum(),"100","150","200", "300", "400", "500", "750", "1000"};
                    rulerView.setDate(targetData,targetData.length/2);
                    title="设定目标";
                    unit="";
                    tag="选择目标个数";
                    num="300";
                    break;
                case 21:
                    targetData=new String[]{TextUtils.isEmpty(deviceTargetBean.getNum())?"0":deviceTargetBean.getNum(),"100","150","200", "300", "400", "500", "750", "1000"};
                    rulerView.setDate(targetData,targetData.length/2);
                    title="设定圈数";
                    unit="圈数";
                    tag="选择目标圈数";
                    num="300";
                    break;
                default:
                    targetData=new String[]{TextUtils.isEmpty(deviceTargetBean.getNum())?"0":deviceTargetBean.getNum(),"1.00","2.00","3.00", "5.00", "10.00", "15.00", "21.0975", "42.195"};
                    // For equipment "2" the last two presets carry text labels: index 8 ("42.195")
                    // and index 7 ("21.0975").
                    if (equipmentId.equals("2")){
                        final HashMap<Integer, String> labelMap = new HashMap<Integer, String>();
                        labelMap.put(targetData.length - 1, "全马");
                        labelMap.put(targetData.length - 2, "半马");
                        rulerView.setLabelMap(labelMap);
                    }
                    // Index 4 of this list is "5.00", the same value as the num default.
                    rulerView.setDate(targetData,targetData.length/2);
                    title="设定距离";
                    unit="距离";
                    tag="选择目标距离(km)";
                    num="5.00";
                    break;
            }
        }


        // This activity is the listener for both views; setOnClick switches on their ids.
        tv_start_.setOnClickListener(this);
        head_right_ll.setOnClickListener(this);

        tv_target_num.setText(num);
        tv_target_title.setText(tag);
        // Runs in every mode and is the only call that passes the unit text, so the ruler ends up
        // with the final list, the middle index and the unit.
        rulerView.setDate(targetData,targetData.length/2,unit);
        showBackArrow(title, R.color.black_4c,R.mipmap.icon_back_left_white);


        if (type==2){
            initTimeSelect();
        }

        rulerView.setValueChangeListener(this);
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void setOnClick(View v) {
        // Start converts the displayed text into a number. Time text goes through
        // DateUtil.getSeconds. Count ids keep the whole number, so "300" becomes 300. Distance is
        // scaled by 1000, so "5.00" becomes 5000.
        switch (v.getId()) {
            case R.id.tv_start_:
                DeviceTargetBean deviceTargetBean = userPreferences.getDeviceTarget(equipmentId);
                int target = 0;
                if (type==2){
                     target = DateUtil.getSeconds(tv_target_num.getText().toString());
                    deviceTargetBean.setTime(tv_target_num.getText().toString());
                }else {
                    String id = equipmentId;
                    String num = tv_target_num.getText().toString();
                    switch (id){
                        case "10":
                        case "21":
                        case "27":
                            target = (int)Float.parseFloat(num);
                            break;
                        default:
                            target = (int)(Float.parseFloat(num) * 1000);
                            break;
                    }
                    deviceTargetBean.setNum(tv_target_num.getText().toString());
                }
                // A zero target, for example the "0" placeholder in slot 0, shows a toast and
                // returns before anything is stored. The bean was changed above, but only in
                // memory.
                if (target <= 0) {
                    ToastUtils.show("请设置你的目标");
                    return;
                }
                userPreferences.setDeviceTarget(equipmentId,deviceTargetBean);
                // Passes the displayed string, not the converted number, along with the original
                // extra and the mode.
                setIntentFree( serializable, equipmentId,type,  tv_target_num.getText().toString());
                finish();
                break;
            case R.id.head_right_ll:
                if (type==2){
                    // Seeds the picker with the currently displayed time so it opens on that
                    // value.
                    selectedDate = DateUtil.getCalendar(tv_target_num.getText().toString());
                    pvTime.setDate(selectedDate);
                    pvTime.show();
                }else {
                    // With no equipment id, the editor is not opened.
                    if (TextUtils.isEmpty(equipmentId)) return;

                    // Request code 901 is the one onActivityResult checks for.
                    setIntentResult(TargetEditextActivity.class, equipmentId,tv_target_num.getText().toString(),901);
                }
                break;
        }

    }

    /**
     * Builds the duration picker with only hour, minute and second wheels visible; the date parts
     * of the range calendars are hidden. A confirmed choice becomes the custom value in
     * targetData[0], and the ruler jumps to index 0 so the ruler and the text agree.
     */
    public void initTimeSelect() {
        //默认设置当前时间
        selectedDate = Calendar.getInstance();
        //设置时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        selectedDate = DateUtil.getCalendar(tv_target_num.getText().toString());
        calendar.set(0, 0, 0, 0, 0, 0);
        endDate.set(0, 0, 0, 12, 60, 60);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeSeconds = DateUtil.getTimeSeconds(date);
                tv_target_num.setText(timeSeconds);
                targetData[0]=timeSeconds;
                rulerView.setDate(targetData,0);
            }
        }).setType(new boolean[]{false, false, false, true, true, true})
                .setCancelText("取消").setSubmitText("确定").setTitleSize(16).setTitleText("设置时长")
                .setSubCalSize(14).setOutSideCancelable(false).isCyclic(true)
                .setTitleColor(0xFF333333).setSubmitColor(0xFF51B7DC)
                .setCancelColor(0xFF666666).setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF).setDate(selectedDate)
                .setRangDate(calendar, endDate).setLabel("", "", "", "时", "分", "秒")
                .isDialog(false).setTextColorCenter(0xFF51B7DC)
                .setTextColorOut(0xFFC5CAD5).setDividerColor(0xFFE2E4EA)
                .isCenterLabel(true)
                .setDividerType(WheelView.DividerType.FILL).setContentTextSize(18).build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only replies to request 901 that include data; the edited value comes back in
        // the "param" extra.
        if (requestCode == 901&&data!=null) {
            String num = data.getStringExtra("param");
            // An empty reply leaves the display and the ruler unchanged.
            if (targetData!=null&&!num.isEmpty()){
                // Both branches end the same way: targetData[0] and the displayed text both hold
                // the returned string.
                if (!equipmentId.equals("10")){
                    targetData[0]= num;
                    tv_target_num.setText(targetData[0]);
                }else {
                    tv_target_num.setText( num);
                    targetData[0]= num;
                }
                rulerView.setDate(targetData,0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Lets the ruler release what it holds before the base class tears the activity down.
        if (rulerView!=null){
            rulerView.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onValueChange(int value) {
        // value is an index into targetData, and indexes past its end are ignored. tv_target_num
        // becomes null once the bindings are cleared, so a callback that arrives after that skips
        // the update.
        if (targetData != null && value < targetData.length) {
            if( tv_target_num!=null){
                tv_target_num.setText(targetData[value]);
            }

        }
    }

}
