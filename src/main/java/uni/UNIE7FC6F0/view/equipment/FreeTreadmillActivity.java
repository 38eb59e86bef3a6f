/*
 * Runs a treadmill training screen. It reads the chosen equipment from the launching intent, has
 * ClientManager connect the treadmill and an optional heart-rate strap, and asks DrillPresenter
 * for the equipment's speed and slope settings. Live figures arrive in ReceiveData, which copies
 * them into reportDrill, refreshes the readouts and the distance or time target bar, and may
 * upload a record. Connection, countdown, pause and end-of-run events arrive in infoCallBack.
 * Speed and slope taps change shared fields that a delayed runnable sends to the treadmill;
 * uploads go through AddRecords, and onSucceed or onFail then unfreeze the display or open the
 * result page.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.yd.lorlerel.bean.ReportDrill;
import cn.lorlerel.dialog.ClearDialog;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import cn.lorlerel.interfaces.BluetoothCallBack;
import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.DialogOnclickListener;
import cn.lorlerel.interfaces.EquipmentBlueBean;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.StatusBarUtil;
import cn.lorlerel.utils.Utils;
import cn.lorlerel.view.HorizontalProgressBarControl;
import com.yd.lorlerel.view.XToast;

import java.io.Serializable;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.EquipmentInfoBean;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import uni.UNIE7FC6F0.bean.UserEquipmentBean;
import uni.UNIE7FC6F0.dialog.AffirmDialog;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.dialog.DialogStart;
import uni.UNIE7FC6F0.dialog.DialogTargetFree;
import uni.UNIE7FC6F0.mvp.persenter.DrillPresenter;
import uni.UNIE7FC6F0.utils.LogUtils;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

import yd.superplayer.widget.HeartRateView;

/**
 * The activity passes itself as the listener to ClientManager and DrillPresenter, so their results
 * come back to the overridden methods below.
 */
public class FreeTreadmillActivity extends BaseActivity<DrillPresenter> implements AffirmOnclickListener,
        BaseView<BaseResponse>, BluetoothCallBack, BluetoothInfoCallBack {
    /**
     * Built on the first treadmill disconnect report in infoCallBack and reused afterwards.
     */
    private  AffirmDialog     affirmDialog;
    private  ClearDialog      clearDialog;
    private ClientManager clientManager;
    /**
     * End-of-training confirmation, shown from the return button, the back arrow and the back key.
     */
    DialogNetWork dialogNetWork;
    /**
     * Built on first use in ReceiveData, when the treadmill already reports a run before this
     * screen has shown any data.
     */
    DialogNetWork dialogClear;
    private DialogStart dialogStart;
    private DialogTargetFree dialogTargetFree;
    private String equipment;
    @BindView(R.id.set_slope)
    TextView set_slope;
    @BindView(R.id.heartRateView)
    HeartRateView heartRateView;
    @BindView(R.id.tv_excesstime)
    TextView     tv_excesstime;
    @BindView(R.id.free_time_num)
    TextView free_time_num;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_kacal)
    TextView tv_kacal;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.equipment_type_tv)
    TextView equipment_type_tv;
    @BindView(R.id.progressBar_target)
    HorizontalProgressBarControl progressBar_target;
    @BindView(R.id.pause_iv)
    ImageView pause_iv;
    @BindView(R.id.return_iv)
    ImageView return_iv;
    /**
     * Stays empty unless the intent's "data" extra is one of the two bean types handled in initUi.
     */
    private String mac="";
    String equipmentId="";
    String equipmentName="";
    /**
     * Holds the latest figures copied from each packet; AddRecords uploads it and replaces it with
     * a fresh instance.
     */
    private ReportDrill reportDrill = new ReportDrill();

    /**
     * Set after the first packet, so the leftover-run check at the top of ReceiveData runs for
     * that first packet only.
     */
    private boolean hasReceive = false;
    /**
     * True only when the model 19 equipment reply has isClean 1; cleared once the leftover-run
     * dialog has been shown.
     */
    private boolean canClean = false;
    /**
     * Once true, ReceiveData ignores every packet until the target dialog's Cancel sets it back to
     * false.
     */
    private boolean finishTarget=false;
    /**
     * Last percentage pushed to the target bar, so the bar is only redrawn when the whole-number
     * percentage changes.
     */
    private int progress=0;
    private String modelId="";
    private boolean updateProgress=true;
    /**
     * 0 connected, 1 connecting, 2 not connected, 3 no saved strap; the heart view's tap handler
     * and setBpm both read it.
     */
    private int HeartStatus=2;
    /**
     * Target speed, set by the speed buttons or copied from the treadmill; the runnable sends it
     * multiplied by ten, so 6 goes out as 60.
     */
    private volatile float speed=0;
    /**
     * Read from the "param" extra: 0 free run, 1 distance target, 2 time target.
     */
    int freeType;
    private int maxSlope=0;
    private int minSlope=0;
    /**
     * Floor applied by the runnable; with minSpeed 4.5 and speed 3, it sends 45.
     */
    private float minSpeed=0;
    private int slope=0;
    @BindView(R.id.iv_down_slope)
    ImageView iv_down_slope;
    @BindView(R.id.iv_up_slope)
    ImageView iv_up_slope;
    @BindView(R.id.rl_stop_loading)
    RelativeLayout rl_stop_loading;
    /***
     * 速度控制
     */
    @BindView(R.id.tv_speed_3)
    TextView tv_speed_3;
    @BindView(R.id.tv_speed_9)
    TextView tv_speed_9;
    @BindView(R.id.tv_speed_6)
    TextView tv_speed_6;

    @BindView(R.id.ll_slope)
    LinearLayout ll_slope;
    @BindView(R.id.ll_speed)
    LinearLayout ll_speed;
    @BindView(R.id.iv_stop_loading)
    ImageView iv_stop_loading;
    /**
     * 定时
     */
    @BindView(R.id.ll_timing)
    LinearLayout ll_timing;
    /***
     * 当前速度
     */
    @BindView(R.id.tv_now_speed)
    TextView tv_now_speed;

    /**
     * False while a user change is waiting to be sent, so ReceiveData does not overwrite the
     * pending slope and speed with the treadmill's current values.
     */
    private boolean refresh=true;
    private final Handler handler = new Handler();
    /**
     * Sends the pending speed and slope, then lets ReceiveData follow the treadmill's values
     * again.
     */
    private final Runnable runnable = () -> {
        clientManager.setSpeed((int)(Math.max(minSpeed, speed) * 10),slope);
        refresh=true;
    };
    /**
     * Mirrors the pause state reported in infoCallBack; while it is true, the controls only show a
     * toast and the readouts stop updating.
     */
    private boolean isPause=false;
    /**
     * Set when a 74 upload succeeds; the next stop report in infoCallBack then sends
     * setStatus(false) once.
     */
    private boolean isClear=false;
    /**
     * Last reported heart-strap link state; a repeated report of the same state is ignored.
     */
    private boolean isConnect=false;
    /**
     * Works out the equipment, target and dialogs before any Bluetooth data can arrive, and starts
     * the heart-strap connection if a strap is saved.
     */
    @Override
    protected void initUi(View layout) {
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        StatusBarUtil.keepBright(this);
        setClickTime = 0;
        leftImageReturn(false);
        clientManager = ClientManager.getInstance();
        String title="自由训练";
        // Either bean supplies the equipment id, name and treadmill mac; the type bean's mac comes
        // from ClientManager.hasConnect.
        Serializable serializableExtra = getIntent().getSerializableExtra("data");
        if(serializableExtra instanceof EquipmentTypeBean){
            EquipmentTypeBean whereBean= (EquipmentTypeBean) serializableExtra;
            title +="-"+whereBean.getTypeName();
            equipmentId=whereBean.getId();
            equipmentName=whereBean.getTypeName();
            mac=clientManager.hasConnect(whereBean.getEquipInfo());
        }

        if(serializableExtra instanceof UserEquipmentBean.Records){
            UserEquipmentBean.Records equipMentBean= (UserEquipmentBean.Records) serializableExtra;
            title += "-" + equipMentBean.getOneLevelTypeName();
            equipmentId=equipMentBean.getOneLevelTypeId();
            equipmentName=equipMentBean.getOneLevelTypeName();
            mac=equipMentBean.getCode();
        }
        // Passes the same arguments that PermissionResult later hands to connectNotifyData for
        // request code 100.
        request(mac,equipmentId,false,true,this);


        String heartMac = App.getInstance().getHeartMac();
        heartRateView.setScope(App.getInstance().getUserInfoBean().getUserHealthDataDTO().getRestRate(), App.getInstance().getUserInfoBean().getUserHealthDataDTO().getMaxRate());
        // With no saved strap, status 3 makes a tap open the search screen. Otherwise it connects
        // at once, and type "100" lets infoCallBack tell heart events from treadmill events.
        if (TextUtils.isEmpty(heartMac)){
            HeartStatus=3;
            heartRateView.setConnectStatus(HeartStatus);
        }else {
            HeartStatus = 1;
            heartRateView.setConnectStatus(HeartStatus);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }
        heartRateView.setOnClickListener(new AffirmOnclickListener() {
            @Override
            public void Affirm() {
                switch (HeartStatus){
                    case 0:
                        XToast.normal(FreeTreadmillActivity.this, "已连接心率设备").show();
                        break;
                    case 1: //连接中
                        break;
                    case 2: //未连接
                        HeartStatus = 1;
                        heartRateView.setConnectStatus(HeartStatus);
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", FreeTreadmillActivity.this);
                        break;
                    case 3: //未找到
                        // The search screen's reply is handled in onActivityResult, which switches
                        // on result code 906.
                        setIntentResult(SearchEquipmentActivity.class,"100", 901);
                        break;
                }
            }
        });
        showBackArrow(title, R.color.black_4c,R.mipmap.icon_back_left_white);
        // The same equipment name labels the screen, keys the equipment-info request and becomes
        // the model name in every upload.
        equipment = clientManager.getEquipName(mac);
        equipment_type_tv.setText("设备型号："+equipment);

        // The reply comes back to onSucceed as model 19, which sets the speed and slope limits and
        // which control panels appear.
        presenter.getEquipmentInfo(equipment,equipmentId);
        clearDialog=new ClearDialog.Builder(this)
                .setContent("请在系统设置中打开“定位服务”允许MERIT超燃脂获取你的位置信息,确保精准搜索到你的设备")
                .setAffirm("设置")
                .setCanel("暂不")
                .setTitle("定位未开启").build(this);
        dialogNetWork = new DialogNetWork.Builder()
                .setContent("确定结束训练吗?")
                .setContinue("确定")
                .setReturn("再练一会").Build(this, () -> {
                // Record 73 is uploaded only after more than 5 seconds with a nonzero distance;
                // its success opens the result page and finishes. Shorter runs just close.
                if(reportDrill!=null&&reportDrill.getTakeTime()>5&&reportDrill.getDistance()>0){
                    AddRecords(73);
                }else{
                    finish();
                }
        });
        // Cancel leaves the screen; Affirm starts the data notifications with startNotify.
        dialogStart = new DialogStart(this, new DialogOnclickListener() {
            @Override
            public void Cancel() {
                finish();
            }
            @Override
            public void Affirm() {
                clientManager.startNotify();
                dialogStart.dismiss();
            }
        });
        freeType = getIntent().getIntExtra("param", 0);
        String param1 = getIntent().getStringExtra("param1");
        // num becomes metres for distance runs and seconds for timed runs; for example, type 1
        // with param1 "2.5" gives 2500.
        if (TextUtils.isEmpty(param1))
            num = 0;
        if (freeType!=0)
            ll_timing.setVisibility(View.VISIBLE);
        if (freeType==2) {
            //时长
            num= DateUtil.getSeconds(param1);
            return_title.setText("定时跑");
            tv_target.setText("目标 "+param1);
        }
        //距离
        if (freeType==1) {
            float v = Float.parseFloat(param1);
            num = (int) (v*1000);
            return_title.setText("目标跑");
            tv_target.setText("目标 "+param1+"km");
        }


        // Cancel drops back to a free run with no target, so data flows again; Affirm uploads
        // record 76, which records the exact target.
        dialogTargetFree = new DialogTargetFree(this, new DialogOnclickListener() {
            @Override
            public void Cancel() {
                dialogTargetFree.dismiss();
                freeType=0;
                finishTarget=false;

            }
            @Override
            public void Affirm() {
                AddRecords(76);
            }
        });
        progressBar_target.setIndicatorIcon(R.mipmap.icon_run);



        // Every listener is the activity itself; setOnClick switches on these view ids.
        return_left_lin.setOnClickListener(this);
        pause_iv.setOnClickListener(this);
        return_iv.setOnClickListener(this);
        iv_down_slope.setOnClickListener(this);
        iv_up_slope.setOnClickListener(this);
        tv_speed_3.setOnClickListener(this);
        tv_speed_6.setOnClickListener(this);
        tv_speed_9.setOnClickListener(this);


    }

    /**
     * Target in metres or seconds, compared against each packet in ReceiveData; 0 when there is no
     * target.
     */
    private int num=0;
    /**
     * Each packet updates, in order: the leftover-run check, the target progress, the readouts,
     * then the slope and speed controls, each gated by its own flags.
     */
    @Override
    public void ReceiveData(ReportDrill drill) {
        if(free_time_num==null||finishTarget)return;
        reportDrill.setData(drill);
        // Only for the first packet, and only when the equipment allows cleaning: a run already
        // over 5 seconds with distance is offered as a report in free mode and uploaded directly
        // as 74 in target modes.
        if(canClean&&!hasReceive)
        switch (freeType) {
            case 0:
                if(reportDrill.getDistance()>0&&reportDrill.getTakeTime()>5){
                    if (dialogClear == null)
                        dialogClear = new DialogNetWork.Builder()
                                .setContent(getString(R.string.dialog_sport_title, equipmentName))
                                .setContinue(getString(R.string.dialog_sport_report))
                                .setReturn(getString(R.string.dialog_sport_continue)).Build(this, () -> {
                            dialogClear.dismiss();
                            AddRecords(74);
                        });
                    // Cleared before showing, so the dialog appears only once.
                    canClean=false;
                    dialogClear.show();
                }
                break;
            case 1://目标跑
            case 2://定时跑
                if (reportDrill.getTakeTime() > 5&&reportDrill.getDistance()>0)
                    AddRecords(74);
                break;
        }
        // updateProgress is false from AddRecords until a 74 or 75 upload succeeds or an upload fails, so progress
        // and figures freeze while a record is pending.
        if(updateProgress)
        switch (freeType) {
            case 0:
                break;
            case 1://目标跑
                // Reaching the target freezes later packets through finishTarget, fills the bar
                // and asks whether to finish.
                if(drill.getDistance()>=num){
                    finishTarget=true;
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                }else {
                    // Example: 1250 of 2500 metres gives 50, pushed only if it differs from the
                    // previous value.
                    int v = (int) ((drill.getDistance() * 1.0 / num) * 100.0);
                    if(progress!=v){
                        progress=v;
                        progressBar_target.setProgress(v);
                    }
                }

                break;
            case 2:
                if(drill.getTakeTime()>=num){
                    finishTarget=true;
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                }else {
                    int v = (int) ((drill.getTakeTime() * 1.0 / num) * 100.0);
                    if(progress!=v){
                        progress=v;
                        progressBar_target.setProgress(v);
                    }
                }
                break;
        }


        if (!hasReceive)
            hasReceive = true;
        if(updateProgress&&!isPause){
            free_time_num.setText(DateUtil.secondToMS(reportDrill.getTakeTime()));
            tv_kacal.setText(Utils.getFloat(reportDrill.getKcal()));
            tv_sum.setText(getString(R.string.intNum, drill.getNum()));
            // No bpm is pushed while the strap is still connecting.
            int i = HeartStatus;
            if (i!= 1)
                heartRateView.setBpm(HeartStatus, drill.getRat());

            // A zero distance shows as "0"; other values go through Utils.floatToString with 1000.
            tv_distance.setText(reportDrill.getDistance() == 0 ? "0" : Utils.floatToString(reportDrill.getDistance(), 1000));
            tv_now_speed.setText(getString(R.string.floatNum,drill.getNowSpeed()));


        }
        // Follows the treadmill's own slope and speed only when no user change is pending and the
        // slope panel is shown. The buttons dim at the limits; with max 15, slope 15 dims the up
        // button.
        if(refresh&&ll_slope.getVisibility()==View.VISIBLE&&!isPause){
            slope=drill.getNowSlope();
            speed=drill.getNowSpeed();
            set_slope.setText(getString(R.string.intNum,drill.getNowSlope()));
            iv_down_slope.setAlpha(drill.getNowSlope()>minSlope?1f:0.2f);
            iv_up_slope.setAlpha(drill.getNowSlope()>=maxSlope?0.2f:1f);
            if (isFinish){
                isFinish=false;
            }
        }

    }


    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }

    /**
     * Each tap cancels any pending send and restarts the 500 ms timer, so quick taps collapse into
     * one send of the final speed and slope. Nothing is sent when the speed panel is hidden.
     */
    @Override
    protected void setOnClick(View v) {
        handler.removeCallbacks(runnable);
        refresh=false;

        switch (v.getId()) {
            case R.id.pause_iv:
                // Sends the opposite of isPause; isPause itself changes only when the treadmill
                // reports back through infoCallBack.
                clientManager.setStatus(!isPause);
                break;
            case R.id.return_iv:
                dialogNetWork.show();
                break;
            case R.id.return_left_lin:
                // Same rule as onBackPressed: confirm only when there is a run worth recording.
                if(reportDrill!=null&&reportDrill.getDistance()>0&&reportDrill.getTakeTime()>5){
                    dialogNetWork.show();
                }else finish();
                break;
            case R.id.iv_down_slope:
                if(isPause){
                    XToast.normal(App.getContext(),"跑步机已暂停").show();
                    return;
                }
                setControlSlope(false);
                break;
            case R.id.iv_up_slope:
                if(isPause){
                    XToast.normal(App.getContext(),"跑步机已暂停").show();
                    return;
                }
                setControlSlope(true);
                break;
            case R.id.tv_speed_3:
                if(isPause){
                    XToast.normal(App.getContext(),"跑步机已暂停").show();
                    return;
                }
                speed =3;
                break;
            case R.id.tv_speed_6:
                if(isPause){
                    XToast.normal(App.getContext(),"跑步机已暂停").show();
                    return;
                }
                speed =6;
                break;
            case R.id.tv_speed_9:
                if(isPause){
                    XToast.normal(App.getContext(),"跑步机已暂停").show();
                    return;
                }
                speed =9;
                break;


        }
        if(ll_speed.getVisibility()==View.VISIBLE){
            if(!isPause)
                set_slope.setText(getString(R.string.intNum,slope));
            handler.postDelayed(runnable,500);
        }else
            refresh=true;

    }
    /**
     * Steps slope by one within minSlope..maxSlope and updates only the field and the button
     * alpha; the runnable scheduled in setOnClick sends it. Both buttons are reset to full alpha
     * first, then the one at its limit is dimmed.
     */
    public void setControlSlope(boolean slope_b) {

        float up_a = 1;
        float down_a = 1;
        String message="";
        if (slope_b) {
            if (slope >= maxSlope) {
                message = "当前为最大坡度";
                up_a = 0.2f;
            } else {
                slope+=1;
            }
        } else {
            if (slope <= minSlope) {
                message = "当前为最小坡度";
                down_a = 0.2f;
            } else {
                slope-=1;
            }
        }

        iv_up_slope.setAlpha(up_a);
        iv_down_slope.setAlpha(down_a);
        if(!TextUtils.isEmpty(message)){
            XToast.normal(App.getContext(),message).show();
        }
    }

    /**
     * Registers this activity for status events each time it resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ClientManager.getInstance().setBlueInfoCallBack(this);
    }


    /**
     * For request code 100, it shows the location-services dialog when the check fails, and
     * otherwise connects the treadmill.
     */
    @Override
    protected void PermissionResult(int requestCode, boolean checkOnOpen) {
        super.PermissionResult(requestCode, checkOnOpen);
        if(requestCode==100){
            if (!checkOnOpen)
                clearDialog.show();
            else
                clientManager.connectNotifyData(mac,equipmentId,false,true, this); //连接器材
        }
    }

    @Override
    protected DrillPresenter onCreatePresenter() {
        return new DrillPresenter(this);
    }

    /**
     * Unfreezes the readouts so a failed upload does not leave them stuck.
     */
    @Override
    public void onFail(String message) {
        updateProgress = true;
        XToast.normal(App.getContext(), message).show();
    }

    /**
     * Dispatches on the request model: 19 equipment info, 74 and 75 uploads that keep the screen
     * open, 73 and 76 uploads that open the result page.
     */
    @Override
    public void onSucceed(BaseResponse data) {
        if(data.getStatus()==200){
            switch (data.getModel()){
                case 19:
                    EquipmentInfoBean dataInfo = (EquipmentInfoBean) data.getData();
                    canClean=(dataInfo.getIsClean()==1);
                    modelId=dataInfo.getId();
                    // Speed limits and the speed panel are set only when showSpeed is 1; without
                    // that panel, setOnClick never schedules a send.
                    if(dataInfo.getShowSpeed()==1){
                        minSpeed=dataInfo.getMinSpeed();
                        minSlope =(int) dataInfo.getMinSlope();
                        maxSlope =(int) dataInfo.getMaxSlope();
                        ll_speed.setVisibility(View.VISIBLE);
                    }
                    if(dataInfo.getShowSlope()==1){
                        ll_slope.setVisibility(View.VISIBLE);
                    }
                    break;
                case 74://记录数据
                    /***
                     * 允许读取数据
                     */
                    updateProgress = true;
                    // isClear and clearCMD follow the upload of an earlier run so the treadmill's
                    // figures start over.
                    isClear=true;
                    clientManager.clearCMD();
                    break;
                case 75:
                    clientManager.resetReportDrill();
                    updateProgress=true;
                    break;
                case 73:
                case 76:
                    // The reply data is used as a string in WebBean together with the share
                    // address and equipment name; the page opens and this screen finishes.
                    WebBean webBean = new WebBean((String) data.getData(), ApiEngine.ShareDrillInfo, equipmentName, true);
                    webBean.setNew(true);
                    setIntent(WebViewActivity.class, webBean);
                    finish();
                    break;
            }
        }else {
            // On a non-200 reply, only model 74 unfreezes the readouts.
            if(data.getModel()==74)
                updateProgress = true;
            XToast.normal(App.getContext(), data.getMessage()).show();
        }
    }

    /**
     * Fills the upload fields and sends the record under the given model. For 76 the target itself
     * replaces the measured value, so a timed run of 1800 s ending at 1803 s is recorded as 1800.
     */
    public void AddRecords(int type) {
        if(type==76){
            if(freeType==2){
                reportDrill.setTakeTime(num);
            }
            if(freeType==1){
                reportDrill.setDistance(num);
            }
        }
        reportDrill.setEquipmentId(equipmentId);
        reportDrill.setType(2);
        reportDrill.setModelId(modelId);
        reportDrill.setModelName(equipment);
        reportDrill.setKcal(Utils.Float(reportDrill.getKcal(),1));
        reportDrill.setPower(Utils.getFloat2(reportDrill.getPower()));

        // The heart-rate samples are attached only when there are more than 60 of them.
        if(clientManager.getTrainRateVOS().size()>60)
            reportDrill.setTrainRateVOS(clientManager.getTrainRateVOS());
        presenter.addTrainRecords(reportDrill,type);
        /***
         * 先禁止读取数据
         */
        updateProgress = false;
        reportDrill=new ReportDrill();


    }

    /**
     * Confirm of the location-services dialog: it opens the app settings.
     */
    @Override
    public void Affirm() {
        goToAppSetting();
        clearDialog.dismiss();
    }
    /**
     * Set from the stop flag on an end-of-run event; ReceiveData clears it.
     */
    private boolean isFinish;
    /**
     * One-shot: the first treadmill status report with status 0 or above starts writing and clears
     * reConnect.
     */
    private boolean startWrite=true;
    /**
     * Status types follow the inline notes: 3 countdown, 4 connection change, 5 device info, 7 end
     * of run, 8 device state.
     */
    @Override
    public void infoCallBack(EquipmentBlueBean equipmentBlueBean) {
        switch (equipmentBlueBean.getStatusType()){
            case 3: //倒计时
                if(tv_excesstime ==null) return;
                // Any count of 1 or more replaces the start dialog with the number. At 1, "GO"
                // shows a second later and is hidden after another second; each delayed step
                // checks the view for null first.
                if(equipmentBlueBean.getProgress()>=1){
                    dialogStart.dismiss();
                    tv_excesstime.setText(getString(R.string.intNum, equipmentBlueBean.getProgress()));
                    tv_excesstime.setVisibility(View.VISIBLE);
                }
                if(equipmentBlueBean.getProgress()==1){
                    tv_excesstime.postDelayed(() -> {
                        if(tv_excesstime ==null) return;
                        tv_excesstime.setText("GO");
                        rl_stop_loading.setVisibility(View.GONE);
                        // Replaces the animated loading image set for a running state in case 8.
                        Glide.with(this).load(0).into(iv_stop_loading);
                        tv_excesstime.postDelayed(() -> { //1秒后隐藏
                            if(tv_excesstime ==null) return;
                            tv_excesstime.setText("0");
                            tv_excesstime.setVisibility(View.GONE);
                        },1000);
                    },1000);
                }
                break;
            case 4: //设备连接
                //heart 4 重连
                if (equipmentBlueBean.getEquipmentType().equals("100")) { //是心率
                    // When the strap drops, status 2 is overwritten by 1 because a reconnect
                    // starts at once.
                    if (isConnect == equipmentBlueBean.isBlueStatus()) return;
                    isConnect = equipmentBlueBean.isBlueStatus();
                    HeartStatus = isConnect ? 0 : 2;

                    if(!isConnect ) {
                        HeartStatus=1;
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
                    }
                    heartRateView.setConnectStatus(HeartStatus);
                } else {
                    // A treadmill link failure shows a dialog whose confirm uploads 73 for a run
                    // over 5 seconds with distance, or otherwise finishes.
                    if (!equipmentBlueBean.isBlueStatus()) { //设备连接失败提示连接失败
                        if(affirmDialog==null){
                         affirmDialog = new AffirmDialog.Builder().Build(this, () -> {
                            if(reportDrill.getTakeTime()>5&&reportDrill.getDistance()>0){
                                AddRecords(73);
                            }else{
                                finish();
                            }
                        });
                        }
                        affirmDialog.show();
                    }
                }
                break;
            case 5: //设备信息
                if (equipmentBlueBean.getEquipmentType().equals("100")) { //心率带连接结果
                    HeartStatus = equipmentBlueBean.isBlueStop() ? 2 : 0;
                    heartRateView.setConnectStatus(HeartStatus);
                    if (equipmentBlueBean.isBlueStop()) {
                        XToast.normal(App.getContext(), "连接心率带失败,请检查设备是否休眠或已被连接").show();
                    } else {
                        isConnect = true;
                    }
                }
                if(tv_excesstime ==null) return;
                // Hides a stale countdown number, but not "1" or "GO", which the delayed steps
                // clear themselves.
                if(tv_excesstime.getVisibility()==View.VISIBLE&&!tv_excesstime.getText().equals("GO")&&!tv_excesstime.getText().equals("1"))
                    tv_excesstime.setVisibility(View.GONE);
                tv_now_speed.setText("0.0");
                set_slope.setText("0");
                if(!equipmentBlueBean.getEquipmentType().equals("100")) { //跑步机连接
                    LogUtils.LogE("FINISH_SPORTS72",isPause+"");
                    // isPause follows the stop flag; after a 74 upload, the first stop report also
                    // sends setStatus(false) once.
                    isPause = equipmentBlueBean.isBlueStop();
                   if( equipmentBlueBean.isBlueStop()){
                       if(isClear){
                           isClear=false;
                           clientManager.setStatus(false);
                       }
                       pause_iv.setImageResource(R.drawable.icon_free_resume);

                   }else {
                       dialogStart.dismiss();
                       pause_iv.setImageResource(R.drawable.icon_free_pause);
                   }
                    rl_stop_loading.setVisibility(View.GONE);
                    Glide.with(this).load(0).into(iv_stop_loading);

                    if(startWrite&&equipmentBlueBean.getStatus()>=0){
                        startWrite=false;
                        clientManager.reConnect = false;
                        clientManager.startWrite();
                    }
                }
                break;
            case 7: //运动结束
                // Standby or pre-start shows the start dialog as paused. The run is then uploaded
                // as 73 when long enough, or the screen closes when any speed was recorded;
                // otherwise it stays open.
                if (equipmentBlueBean.getStatus() == 0 || equipmentBlueBean.getStatus() == 1) { //待机或预启动
                    pause_iv.setImageResource(R.drawable.icon_free_resume);
                    rl_stop_loading.setVisibility(View.GONE);
                    Glide.with(this).load(0).into(iv_stop_loading);
                    dialogStart.show();
                    isPause=true;
                }
                isFinish= equipmentBlueBean.isBlueStop();
                if(reportDrill.getTakeTime()>5&&reportDrill.getDistance()>0){
                    AddRecords(73);
                }else if(reportDrill.getSpeed()>0){
                    finish();
                }
                break;
            case 8: //设备状态
                LogUtils.LogE("FINISH_SPORTS70", equipmentBlueBean.isBlueStop() + "==" + equipmentBlueBean.isSlowDown() + "==" + equipmentBlueBean.getStatus());
                // Status 10 means paused and hides the loading image; status 4 means running and
                // shows it. The icon shows resume only for 10.
                if (equipmentBlueBean.getStatus() == 10) { //暂停
                    isPause = true;
                    rl_stop_loading.setVisibility(View.GONE);
                    Glide.with(this).load(0).into(iv_stop_loading);
                }
                if (equipmentBlueBean.getStatus() == 4) { //运动状态
                    isPause = false;
                    rl_stop_loading.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.drawable.stop_loading).into(iv_stop_loading);
                }
                pause_iv.setImageResource(equipmentBlueBean.getStatus() == 10 ? R.drawable.icon_free_resume : R.drawable.icon_free_pause);
                break;
        }
    }

    /**
     * Asks for confirmation only when the run has distance and more than 5 seconds; otherwise it
     * closes directly.
     */
    @Override
    public void onBackPressed() {
        if(reportDrill!=null&&reportDrill.getDistance()>0&&reportDrill.getTakeTime()>5){
            dialogNetWork.show();
        }else finish();
    }

    /**
     * Switches on the result code, not the request code: 906 reconnects the strap if the search
     * screen saved a mac.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case 906:
                String memoryMac = App.getInstance().getHeartMac();
                if(!TextUtils.isEmpty(memoryMac)){
                    HeartStatus = 1;
                    heartRateView.setConnectStatus(HeartStatus);
                    clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
                }
        }
    }

    /**
     * Dismisses every open dialog and cancels any pending speed send so it cannot fire after the
     * screen closes, then stops the heart and device notifications before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (progressBar_target!=null){
            progressBar_target.recycle();
        }
        if(clearDialog!=null&&clearDialog.isShowing()){
            clearDialog.dismiss();
        }
        if (dialogNetWork!=null&&dialogNetWork.isShowing()){
            dialogNetWork.dismiss();
        }
        if(dialogStart!=null&&dialogStart.isShowing()){
            dialogStart.dismiss();
        }
        if(dialogClear!=null&&dialogClear.isShowing()){
            dialogClear.dismiss();
        }
        if (dialogTargetFree!=null&&dialogTargetFree.isShowing()){
            dialogTargetFree.dismiss();
        }
        if(affirmDialog!=null&&affirmDialog.isShowing()){
            affirmDialog.dismiss();
        }
        handler.removeCallbacks(runnable);
        clientManager.unNotifyHeart();
        clientManager.unNotifyAll();
        super.onDestroy();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_free_treadmill;
    }


}
