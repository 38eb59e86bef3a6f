/*
 * Settings screen that routes row clicks to the account, about and feedback screens, opens a
 * cache-clearing dialog, and asks for confirmation before logout. The logout callback calls
 * presenter.LoginOut with 2 on a tablet and 1 otherwise. The answer arrives in onSucceed, which
 * removes the stored token, sets result code 900 and finishes on status 200 with model 1, or on
 * status 401. Other statuses and request failures only show a toast.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorlerel.dialog.ClearDialog;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import cn.lorlerel.utils.PreferenceManager;
import com.yd.lorlerel.view.XToast;

import tv.cjump.jni.DeviceUtils;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.persenter.UserInfoPresenter;

public class SetActivity extends BaseActivity<UserInfoPresenter> implements AffirmOnclickListener, BaseView<BaseResponse> {

    @BindView(R.id.set_account_rl)
    RelativeLayout set_account_rl;
    @BindView(R.id.set_cache_rl)
    RelativeLayout set_cache_rl;
    @BindView(R.id.set_about_rl)
    RelativeLayout set_about_rl;
    @BindView(R.id.feedback_rl)
    RelativeLayout feedback_rl;
    @BindView(R.id.logout_tv)
    TextView logout_tv;

    /**
     * clearDialog is built on the first cache click and nulled in onDestroy; dialogNetWork is
     * built once in initUi.
     */
    private ClearDialog clearDialog;
    private DialogNetWork dialogNetWork;

    @Override
    protected int setContentView() {
        return R.layout.activity_set;
    }

    @Override
    protected UserInfoPresenter onCreatePresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void initUi(View view){
        showBackArrow(R.string.setting_title);
        set_account_rl.setOnClickListener(this);
        set_cache_rl.setOnClickListener(this);
        set_about_rl.setOnClickListener(this);
        logout_tv.setOnClickListener(this);
        feedback_rl.setOnClickListener(this);
        // The callback given to Build is what sends the logout request; the builder only supplies
        // the dialog's texts.
        dialogNetWork = new DialogNetWork.Builder().setReturn(getString(R.string.cancel)).setContent(getString(R.string.logout_hint))
                .setContinue(getString(R.string.affirm)).Build(this, () -> presenter.LoginOut(DeviceUtils.isTablet(this) ? 2 : 1));
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()){
            case R.id.set_account_rl:
                setIntent(AccountActivity.class);
                break;
            case R.id.set_cache_rl:
                // The first click builds the dialog through its builder. Every click calls
                // show() on that same instance.
                if (clearDialog == null)
                    clearDialog = new ClearDialog.Builder(this).build(this);
                clearDialog.show();
                break;
            case R.id.logout_tv:
                // Shown only when not already visible, so repeated taps do not stack dialogs.
                if (dialogNetWork != null && !dialogNetWork.isShowing())
                    dialogNetWork.show();
                break;
            case R.id.set_about_rl:
                setIntent(AboutActivity.class);
                break;
            case R.id.feedback_rl:
                setIntent(FeedBackActivity.class);
                break;
        }
    }

    /**
     * Closes the cache dialog; before the first cache click clearDialog is null and this does
     * nothing.
     */
    @Override
    public void Affirm() {
        if (clearDialog != null)
            clearDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (clearDialog != null && clearDialog.isShowing())
            clearDialog.dismiss();
        clearDialog = null;

        if (dialogNetWork != null && dialogNetWork.isShowing())
            dialogNetWork.dismiss();
    }

    @Override
    public void onSucceed(BaseResponse response) {
        if (response.getStatus() == 200){
            // A 200 reply with any other model leaves the screen open and shows nothing.
            if (response.getModel() == 1){
                PreferenceManager.getInstance().getUserPreferences().removeToken();
                setResult(900);
                finish();
            }
        }else if (response.getStatus() == 401){
            PreferenceManager.getInstance().getUserPreferences().removeToken();
            setResult(900);
            finish();
        }else {
            XToast.normal(App.getContext(),response.getMessage()).show();
        }
    }

    /**
     * A failed logout request keeps the token and the screen, and shows the message.
     */
    @Override
    public void onFail(String msg) {
        XToast.normal(App.getContext(),msg).show();
    }
}
