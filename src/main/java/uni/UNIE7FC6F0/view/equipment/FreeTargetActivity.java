/*
 * Screen where the user picks a workout target before a free session: a time in time mode,
 * otherwise a count or a distance in km depending on the equipment id. initUi reads the equipment
 * from the intent and builds a nine-entry list of choices. The first slot of that list holds the
 * custom value stored in the EquipmentBlueBean from ClientManager. The list is shown on a vertical
 * ruler, and scrolling the ruler updates the displayed target. The header button edits the custom
 * slot, either through a time picker or through an edit screen whose result comes back in
 * onActivityResult. Start converts the displayed text to a number, refuses values of zero or
 * below, and passes the text on before closing.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import cn.lorlerel.interfaces.EquipmentBlueBean;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.StatusBarUtil;
import com.yd.lorlerel.view.XToast;
import com.calderel.scalruerview.FreeVertcalSralRulerView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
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
   * Nine ruler choices; index 0 holds the user's custom value and is the only slot written by the
   * picker and by the edit-screen result.
   */
  private String[] targetData;

  /**
   * 2 selects time mode; any other value selects count or distance. It defaults to 2 when the
   * intent has no "param" extra.
   */
  private int freeType;
  String equipmentId = "";
  private String code = "";
  /**
   * Kept so the same equipment object can be handed on when the session starts.
   */
  private Serializable serializable;
  private final ClientManager clientManager = ClientManager.getInstance();
  private String title = "";

  @Override
  protected int setContentView() {
    return R.layout.activity_free_target;
  }

  /**
   * 初始化组件
   */
  @Override
  protected void initUi(View rootView) {

    StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
    showRight(0, R.string.custom_title, -1);
    Intent intent = getIntent();
    serializable = intent.getSerializableExtra("data");
    freeType = intent.getIntExtra("param", 2);
    // Either bean type supplies the id and code; when the extra is neither, both stay empty and
    // the blue bean is looked up with empty keys.
    if (serializable instanceof EquipmentTypeBean) {
      EquipmentTypeBean typeBean = (EquipmentTypeBean) serializable;
      equipmentId = typeBean.getId();
      code = typeBean.getMac();
    }
    if (serializable instanceof UserEquipmentBean.Records) {
      UserEquipmentBean.Records record = (UserEquipmentBean.Records) serializable;
      equipmentId = record.getOneLevelTypeId();
      code = record.getCode();
    }
    // Per-equipment state whose stored time or count seeds the custom slot; later edits are
    // written back to it.
    EquipmentBlueBean blueBean = clientManager.getEquipmentBlueBean(equipmentId, code);
    String headTitle = "";
    String subTitle = "";
    String rulerLabel = "";
    String default_target = "5.00";
    if (freeType == 2) {
      // An empty stored value becomes "0" in the custom slot.
      targetData = new String[]{
          TextUtils.isEmpty(blueBean.getTime()) ? "0" : blueBean.getTime(),
          "00:05:00",
          "00:10:00",
          "00:15:00",
          "00:20:00",
          "00:25:00",
          "00:30:00",
          "00:35:00",
          "00:40:00"
      };
      // Matches targetData[9 / 2] = targetData[4], the entry the ruler starts on, so the text and
      // the ruler agree before any scroll; the same holds for "300" and "5.00" in the other
      // branches.
      default_target = "00:20:00";
      headTitle = "设定时间";
      subTitle = "选择目标时间";
      rulerLabel = "时间";
    } else {
      // Ids "10" and "21" share the same count list and differ only in their titles and ruler
      // label.
      if (equipmentId.equals("10")) {
        targetData = new String[]{
            TextUtils.isEmpty(blueBean.getNum()) ? "0" : blueBean.getNum(),
            "100",
            "150",
            "200",
            "300",
            "400",
            "500",
            "750",
            "1000"
        };
        default_target = "300";
        rulerView.setDate(targetData, targetData.length / 2);
        headTitle = "设定个数";
        subTitle = "选择目标个数";
        rulerLabel = "个数";
      } else if (equipmentId.equals("21")) {
        targetData = new String[]{
            TextUtils.isEmpty(blueBean.getNum()) ? "0" : blueBean.getNum(),
            "100",
            "150",
            "200",
            "300",
            "400",
            "500",
            "750",
            "1000"
        };
        default_target = "300";
        rulerView.setDate(targetData, targetData.length / 2);
        headTitle = "设定圈数";
        subTitle = "选择目标圈数";
        rulerLabel = "圈数";
      } else {
        targetData = new String[]{
            TextUtils.isEmpty(blueBean.getNum()) ? "0" : blueBean.getNum(),
            "1.00",
            "2.00",
            "3.00",
            "5.00",
            "10.00",
            "15.00",
            "21.0975",
            "42.195"
        };
        //全马 半马
        if (equipmentId.equals("2")) {
          // For id "2" the last two entries get extra ruler labels: index 8 (42.195) and index 7
          // (21.0975).
          HashMap<Integer, String> labelMap = new HashMap<>();
          labelMap.put(targetData.length - 1, "全马");
          labelMap.put(targetData.length - 2, "半马");
          rulerView.setLabelMap(labelMap);
        }
        rulerView.setDate(targetData, targetData.length / 2);
        headTitle = "设定距离";
        subTitle = "选择目标距离(km)";
        rulerLabel = "距离";
      }
    }

    tv_target_num.setText(default_target);

    tv_target_title.setText(subTitle);
    title = headTitle;
    // This three-argument call sets the ruler's final choices, start index and label, whatever the
    // branch set before it.
    rulerView.setDate(targetData, targetData.length / 2, rulerLabel);
    showBackArrow(headTitle, R.color.black_4c, R.mipmap.icon_back_left_white);
    // The picker is built only in time mode; the header click handler reads pvTime only in that
    // mode.
    if (freeType == 2) {
      initTimeSelect();
    }
    rulerView.setValueChangeListener(this);
    tv_start_.setOnClickListener(this);
    head_right_ll.setOnClickListener(this);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode,
                                  Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 901 is the request code used when opening TargetEditextActivity from the header button; the
    // returned "param" string becomes the custom target.
    if (requestCode == 901 && data != null) {
      EquipmentBlueBean blueBean = clientManager.getEquipmentBlueBean(equipmentId, code);
      String num = data.getStringExtra("param");
      if (targetData == null || num.isEmpty()) return;
      if (!equipmentId.equals("10")) {
        targetData[0] = num;
        tv_target_num.setText(targetData[0]);
      } else {
        tv_target_num.setText(num);
        targetData[0] = num;
      }
      // The new value is stored as the blue bean's num, and the ruler is reset to slot 0.
      blueBean.setNum(num);
      rulerView.setDate(targetData, 0);
    }
  }

  @Override
  protected BasePresenter onCreatePresenter() {
    return null;
  }

  /**
   * 设置点击事件
   */
  @Override
  protected void setOnClick(View v) {
    int id = v.getId();
    if (id == R.id.tv_start_) {
      int data;
      if (freeType == 2) {
        // Each mode converts the text to a whole number only to test it: seconds for time, the
        // count as is, or km times 1000 for distance. For example, "5.00" gives 5000, while
        // "0.0004" truncates to 0 and is rejected.
        data = DateUtil.getSeconds(tv_target_num.getText().toString());
      } else {
        if (equipmentId.equals("10") || equipmentId.equals("21")) {
          data = (int) Float.parseFloat(tv_target_num.getText().toString());
        } else {
          data = (int) (Float.parseFloat(tv_target_num.getText().toString()) * 1000);
        }
      }
      if (data <= 0) {
        XToast.normal(App.getContext(), "请设置你的目标").show();
        return;
      }
      // The displayed text, not the converted number, is passed on.
      setIntentFree(serializable, equipmentId, freeType, tv_target_num.getText().toString());
      finish();
    } else if (id == R.id.head_right_ll) {
      if (freeType == 2) {
        // The picker reopens at the currently shown time, not at the time it was built with.
        selectedDate = DateUtil.getCalendar(tv_target_num.getText().toString());
        pvTime.setDate(selectedDate);
        pvTime.show();
      } else {
        // Without an equipment id the edit screen is not opened.
        if (TextUtils.isEmpty(equipmentId)) {
          return;
        }
        setIntentResult(TargetEditextActivity.class, equipmentId, tv_target_num.getText().toString(), 901);
      }
    }
  }

  private Calendar selectedDate;
  TimePickerView pvTime;

  public void initTimeSelect() {
    //选中时间
    selectedDate = Calendar.getInstance();
    //开始时间
    Calendar startDate = Calendar.getInstance();
    //结束时间
    Calendar endDate = Calendar.getInstance();
    selectedDate = DateUtil.getCalendar(tv_target_num.getText().toString());
    // Only the hour, minute and second wheels are shown. Under Calendar's default lenient
    // handling, the end's 12:60:60 rolls over to 13:01:00.
    startDate.set(0, 0, 0, 0, 0, 0);
    endDate.set(0, 0, 0, 12, 60, 60);
    pvTime = new TimePickerBuilder(this, (date, v) -> { //选中事件回调
      // On confirm, the chosen time fills the display and the custom slot, the ruler moves to slot
      // 0, and the time is saved on the blue bean.
      String time = DateUtil.getTimeSeconds(date);
      tv_target_num.setText(time);
      targetData[0] = time;
      rulerView.setDate(targetData, 0);
      EquipmentBlueBean blueBean = clientManager.getEquipmentBlueBean(equipmentId, code);
      blueBean.setTime(time);
    })
        .setType(new boolean[]{false, false, false, true, true, true})
        .setCancelText("取消")
        .setSubmitText("确定")
        .setTitleSize(16)//标题文字大小
        .setTitleText("设置时长")
        .setSubCalSize(14)//确定和取消文字大小
        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
        .isCyclic(true)//是否循环滚动
        .setTitleColor(0xFF333333)//标题文字颜色
        .setSubmitColor(0xFF51B7DC)//确定按钮文字颜色
        .setCancelColor(0xFF666666)//取消按钮文字颜色
        .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
        .setBgColor(0xFFFFFFFF)//滚轮背景颜色
        .setDate(selectedDate)// 如果不设置的话，默认是系统时间
        .setRangDate(startDate, endDate)//起始终止年月日设定
        .setLabel("", "", "", "时", "分", "秒")
        .isDialog(false)//是否显示为对话框样式
        .setTextColorCenter(0xFF51B7DC)//设置选中项文字颜色
        .setTextColorOut(0xFFC5CAD5)//设置没有被选中项文字的颜色
        .setDividerColor(0xFFE2E4EA)//设置分割线颜色
        .isCenterLabel(true)
        .setDividerType(WheelView.DividerType.FILL)
        .setContentTextSize(18)//滚轮文字大小
        .build();
  }

  @Override
  public void onValueChange(int position) {
    // Positions past the end of the list are ignored, so an out-of-range ruler callback leaves the
    // text unchanged.
    if (targetData == null || position >= targetData.length) return;
    tv_target_num.setText(targetData[position]);
  }

  @Override
  protected void onDestroy() {
    // The ruler is released before the base class teardown; the null check covers a field that was
    // never bound.
    if (rulerView != null) {
      rulerView.recycle();
    }
    super.onDestroy();
  }
}
