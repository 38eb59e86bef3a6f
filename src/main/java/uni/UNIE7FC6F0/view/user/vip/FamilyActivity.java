/*
 * Runs the family-sharing screen, which shows the family admin, the member list, the invite
 * controls and the VIP status. initUi reads the VIP state from CommonApp's user info and wires the
 * list adapter and the delete-confirmation dialog. initData asks FamilyPresenter for the family
 * list. Every presenter reply comes back through onSucceed, which picks a branch by the type of
 * the data: a FamilyListBean fills the screen, a String is shared as an invite, and anything else
 * counts as a finished member removal. A long-press stores the row index in positon, and both
 * Affirm and the removal branch read that index later.
 */
package uni.UNIE7FC6F0.view.user.vip;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvevik.common.CommonApp;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.UserInfoBean;
import com.evvevik.common.interfaces.AffirmOnclickListener;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.ShareUtil;
import com.evvevik.common.utils.SpanUtils;
import com.evvevik.track.DataTagPushManager;
import com.v.base.utils.ImageLoadUtilKt;

import java.text.MessageFormat;
import java.util.ArrayList;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.user.FamilyAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.FamilyListBean;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.persenter.FamilyPresenter;
import uni.UNIE7FC6F0.views.SpecialTextView;

public class FamilyActivity extends BaseActivity<FamilyPresenter> implements BaseView<BaseResponse>, AffirmOnclickListener {

    @BindView(R.id.head_iv)
    ImageView head_iv;
    @BindView(R.id.admin_name)
    TextView admin_name;
    @BindView(R.id.admin_pho)
    TextView admin_pho;
    @BindView(R.id.invite_iv)
    ImageView invite_iv;
    @BindView(R.id.vip_content_tv)
    TextView vip_content_tv;
    @BindView(R.id.family_rv)
    RecyclerView family_rv;
    @BindView(R.id.open_vip_tv)
    TextView open_vip_tv;
    @BindView(R.id.admin_status)
    TextView admin_status;
    @BindView(R.id.invite_ll)
    LinearLayout invite_ll;
    @BindView(R.id.tv_invite_hint)
    TextView tv_invite_hint;
    @BindView(R.id.tv_invite_limit)
    TextView tv_invite_limit;
    @BindView(R.id.tv_not_admin)
    SpecialTextView tv_not_admin;

    /**
     * String form of the member flag, compared against "0" and "1" in setOnClick and onSucceed.
     */
    private String isVip;
    private String vipTime;
    private FamilyAdapter adapter;
    private DialogNetWork dialogNetWork;
    /**
     * Index of the last long-pressed row, used when a member is deleted.
     */
    private int positon;
    @Override
    protected void initUi(View view) {
        showBackArrow(R.string.family_title);
        adapter = new FamilyAdapter(R.layout.item_family, new ArrayList<>());
        isVip = getIntent().getStringExtra("param");
        // The VIP state comes from the app-wide user info held by CommonApp.instance, not from the
        // intent.
        isVip = CommonApp.instance.getUserInfoBean().getMemberInfoDataDTO().isMember()+"";
        vipTime = CommonApp.instance.getUserInfoBean().getMemberInfoDataDTO().getExpireDate()+"";
        open_vip_tv.setOnClickListener(this);
        invite_iv.setOnClickListener(this);
        // This activity is passed in as the listener, so pressing the confirm button calls Affirm.
        dialogNetWork = new DialogNetWork.Builder().setContinue("确定").setContent("删除家庭成员?").setReturn("取消").Build(this, this);
        family_rv.setLayoutManager(new LinearLayoutManager(this));
        // The dialog opens only after a list has loaded and the user is admin (isAdmin == 1).
        // Returning false leaves the long-press unconsumed.
        adapter.setOnItemLongClickListener((adapter, view1, positon) -> {
            this.positon = positon;
            if (listBean != null && listBean.getIsAdmin() == 1)
                dialogNetWork.show();
            return false;
        });
        family_rv.setAdapter(adapter);
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.invite_iv://邀请家庭成员
                DataTagPushManager.Companion.getInstance().click("btn_profile_roommate_invite");
                // A flag of "0" blocks inviting, and the toast text depends on whether vipTime is
                // empty. Otherwise the invite reply comes back to onSucceed as a String.
                if (isVip.equals("0")) {
                    CommonContextUtilsKt.toast(TextUtils.isEmpty(vipTime)?"还未开通VIP会员，开通后可邀请家庭成员加入":"VIP会员已过期，续费后可继续使用VIP会员权益");
                } else
                    presenter.getFamilyInvite();
                break;
            case R.id.open_vip_tv:
                // Opens the VIP screen with request code 10. A RESULT_OK reply hides the renew
                // button.
                new RouterConstant.RouterVIPActivity().go(this, 10, (integer, intent) -> {
                    if (integer == RESULT_OK)
                        open_vip_tv.setVisibility(View.GONE);
                    return null;
                });
                break;

        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
        presenter.getFamilyList();
    }

    @Override
    protected FamilyPresenter onCreatePresenter() {
        return new FamilyPresenter(this);
    }

    @Override
    public void onFail(String err) {
        CommonContextUtilsKt.toast(err);
    }

    /**
     * Latest family list. It stays null until the first list reply, and the long-press handler
     * checks for that.
     */
    private FamilyListBean listBean;

    @Override
    public void onSucceed(BaseResponse result) {
        // Only status 200 is handled as success. Any other status shows the server message as a
        // toast.
        if (result.getStatus() == 200) {
            if (result.getData() instanceof FamilyListBean) {
                listBean = (FamilyListBean) result.getData();
                // The invite row shows only for an admin (isAdmin not 0) with fewer than 2
                // members. For example, an admin with 1 member sees it, but with 2 members it is
                // hidden.
                invite_ll.setVisibility(listBean.getItems().size() < 2 && listBean.getIsAdmin() != 0 ? View.VISIBLE : View.GONE);
                admin_status.setVisibility(listBean.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
                tv_invite_limit.setVisibility(listBean.getIsAdmin() == 0 ? View.GONE : View.VISIBLE);
                tv_invite_hint.setVisibility(listBean.getIsAdmin() == 0 ? View.GONE : View.VISIBLE);
                tv_not_admin.setVisibility(listBean.getIsAdmin() == 0 ? View.VISIBLE : View.GONE);
                // The loaded items are appended to the adapter's data.
                adapter.addData(listBean.getItems());
                admin_name.setText(listBean.getAdmin().getNickname());
                // The usage line is built from three spans so that the used count stands out in
                // its own colour.
                SpanUtils.with(tv_invite_limit)
                        .append("2、每年仅支持5次机会添加家庭成员，已用")
                        .setForegroundColor(Color.parseColor("#363a44"))
                        .append(listBean.getUsedCount()+"")
                        .setForegroundColor(Color.parseColor("#17D2E3"))
                        .append("次；")
                        .setForegroundColor(Color.parseColor("#363a44"))
                        .create();
                // Masks the admin's username by keeping its first 3 characters and everything from
                // index 7 onward. For example, "12345678901" becomes "123****8901".
                String phoneNumber = MessageFormat.format("{0}****{1}", listBean.getAdmin().getUsername().substring(0, 3), listBean.getAdmin().getUsername().substring(7));
                admin_pho.setText("手机号：" + phoneNumber);
                // Expired case, where the flag is "0" but an expiry date exists: the renew button
                // and the expiry texts are shown.
                if (isVip.equals("0") && !TextUtils.isEmpty(vipTime)) {
                    open_vip_tv.setVisibility(View.VISIBLE);
                    open_vip_tv.setText("立即续费");
                    vip_content_tv.setText("VIP会员已过期，续费后可" + (listBean.getIsAdmin() == 1 ? "邀请家庭成员加入" : "继续使用VIP会员权益") + "\n");
                    tv_not_admin.setText(getString(R.string.family_vip_expire));
                }
                // Active case: each item that is not expired adds one line with its formatted VIP
                // title and expiry date, and the renew button is hidden.
                if (isVip.equals("1") && vipTime != null) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < CommonApp.instance.getUserInfoBean().getMemberInfoDataDTO().getItems().size(); i++) {
                        UserInfoBean.UserMemberInfoData.Item item = CommonApp.instance.getUserInfoBean().getMemberInfoDataDTO().getItems().get(i);
                        if (item.isExpire() == 0) {
                            stringBuffer.append(CommonContextUtilsKt.formatVipTitle(item.getVipType(), true));
                            stringBuffer.append("有效期至: ");
                            stringBuffer.append(item.getExpireDate());
                            stringBuffer.append("\n");
                        }
                    }
                    vip_content_tv.setText(stringBuffer.toString());
                    open_vip_tv.setVisibility(View.GONE);
                    tv_not_admin.setText(getString(R.string.family_isVip));
                }
                ImageLoadUtilKt.vbLoadCircle(head_iv, listBean.getAdmin().getAvatar(), R.mipmap.pic_default_avatar_man);
            } else if (result.getData() instanceof String) {
                // A String reply is the invite link, which is shared along with the admin's
                // displayed name.
                ShareUtil.INSTANCE.share(this, admin_name.getText() + "邀请你成为家庭成员，共享VIP会员", "欢迎成为我的家庭成员，和我一起享受就瘦！", (String) result.getData(), "");
            } else {
                // Any other successful reply is taken as the result of cancelFamily. The row at
                // positon is removed, and the invite row is shown again once fewer than 2 members
                // remain.
                adapter.removeAt(positon);
                invite_ll.setVisibility(adapter.getData().size() < 2 ? View.VISIBLE : View.GONE);
            }
        } else
            CommonContextUtilsKt.toast(result.getMessage());
    }

    @Override
    public void Affirm() {
        // Looks up the account id from the row saved by the last long-press. The row itself is
        // removed only when onSucceed confirms.
        presenter.cancelFamily(adapter.getData().get(positon).getAccountId());
        dialogNetWork.dismiss();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_family;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is still showing when the activity goes away.
        if(dialogNetWork!=null&&dialogNetWork.isShowing()){
            dialogNetWork.dismiss();
        }
    }
}
