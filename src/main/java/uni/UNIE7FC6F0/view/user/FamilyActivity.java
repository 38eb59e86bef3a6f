/*
 * Shows the user's family membership: the admin's profile, the member list, the invite controls
 * and the VIP state taken from the intent extras. initData asks the presenter for the list, and
 * onSucceed sorts replies by the type of their data: a FamilyListBean fills the screen, a String
 * is an invite link to share, and any other data counts as a finished member removal. An admin's
 * long-press on a member remembers the row and opens a confirm dialog, whose Affirm callback asks
 * the presenter to remove that member. A VIP purchase started here reports back through result
 * code 902.
 */
package uni.UNIE7FC6F0.view.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.FamilyAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.FamilyListBean;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.persenter.FamilyPresenter;
import uni.UNIE7FC6F0.utils.LiveUtil;

public class FamilyActivity extends BaseActivity<FamilyPresenter> implements BaseView<BaseResponse>, AffirmOnclickListener {
    @BindView(R.id.head_iv)
    ImageView head_iv;
    @BindView(R.id.invite_iv)
    ImageView invite_iv;
    @BindView(R.id.admin_name)
    TextView admin_name;
    @BindView(R.id.admin_status)
    TextView admin_status;
    @BindView(R.id.open_vip_tv)
    TextView open_vip_tv;
    @BindView(R.id.admin_pho)
    TextView admin_pho;
    @BindView(R.id.family_rv)
    RecyclerView family_rv;
    @BindView(R.id.tv_not_admin)
    TextView tv_not_admin;
    @BindView(R.id.invite_ll)
    LinearLayout invite_ll;
    @BindView(R.id.vip_content_tv)
    TextView vip_content_tv;
    @BindView(R.id.tv_invite_hint)
    TextView tv_invite_hint;
    @BindView(R.id.tv_invite_limit)
    TextView tv_invite_limit;
    private FamilyAdapter adapter;
    /**
     * vipTime tells the two non-VIP cases apart: when it is empty the user never had VIP, and when
     * it is set the VIP has expired.
     */
    private String vipTime, isVip;  //vip：0否，1是
    private FamilyListBean listBean;
    private DialogNetWork dialogNetWork;

    @Override
    protected int setContentView() {
        return R.layout.activity_family;
    }

    @Override
    protected void initUi(View view) {
        showBackArrow(R.string.family_title);
        adapter = new FamilyAdapter(R.layout.item_family, new ArrayList<>());
        isVip = getIntent().getStringExtra("param");
        vipTime = getIntent().getStringExtra("param1");
        open_vip_tv.setOnClickListener(this);
        invite_iv.setOnClickListener(this);
        // The activity itself is the dialog's listener, so confirming calls Affirm.
        dialogNetWork = new DialogNetWork.Builder().setContinue("确定").setContent("删除家庭成员?").setReturn("取消").Build(this, this);
        family_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemLongClickListener((adapter, view1, position) -> {
            // The row index is stored before the admin check and is read later by Affirm and by
            // the removal reply.
            positon = position;
            if (listBean != null) {
                if (listBean.getIsAdmin() == 1) {
                    dialogNetWork.show();
                }

            }
            // Returning false leaves the long-press event unconsumed.
            return false;
        });
        family_rv.setAdapter(adapter);
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.open_vip_tv: //开通VIP
                // VipActivity is opened for a result; onActivityResult reacts to result code 902.
                setIntentResult(VipActivity.class, 902);
                break;
            case R.id.invite_iv://分享
                // isVip must not be null here. A non-VIP user gets a toast instead of an invite:
                // one text if they never had VIP (vipTime empty), another if their VIP expired.
                if (isVip.equals("0")) {
                    XToast.normal(App.getContext(), TextUtils.isEmpty(vipTime) ? "开通VIP会员\n开通后可以邀请家庭成员共享会员" : "当前VIP会员已过期\n续费后可以继续邀请家庭成员加入").show();
                    return;
                }
                presenter.getFamilyInvite();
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
    public void onFail(String message) {
        XToast.normal(App.getContext(), message).show();
    }

    private int positon;

    @Override
    public void onSucceed(BaseResponse response) {
        if (response.getStatus() == 200) {
            // Dispatch by data type: a member list, then an invite link String, and anything else
            // as the reply to cancelFamily.
            if (response.getData() instanceof FamilyListBean) {
                listBean = (FamilyListBean) response.getData();
                //是否能邀请
                invite_ll.setVisibility(listBean.getItems().size() < 2 && listBean.getIsAdmin() != 0 ? View.VISIBLE : View.GONE);
                // A non-admin (isAdmin 0) sees the status and not-admin texts and not the invite
                // hint and limit.
                admin_status.setVisibility(listBean.getIsAdmin() == 0 ? View.VISIBLE : View.GONE);
                tv_invite_limit.setVisibility(listBean.getIsAdmin() == 0 ? View.GONE : View.VISIBLE);
                tv_invite_hint.setVisibility(listBean.getIsAdmin() == 0 ? View.GONE : View.VISIBLE);
                tv_not_admin.setVisibility(listBean.getIsAdmin() == 0 ? View.VISIBLE : View.GONE);
                // addData appends to what the adapter already holds.
                adapter.addData(listBean.getItems());
                admin_name.setText(listBean.getAdmin().getName());
                admin_pho.setText("手机号：" + listBean.getAdmin().getMobile());
                // At most one of the two VIP blocks runs because isVip differs between them. A
                // user who never had VIP ("0" with an empty vipTime) keeps the layout's own texts.
                if (isVip.equals("0") && !TextUtils.isEmpty(vipTime)) {//VIP已过期
                    open_vip_tv.setText("立即续费");
                    vip_content_tv.setText("VIP会员已过期，续费后可" + (listBean.getIsAdmin() == 1 ? "邀请家庭成员加入" : "继续使用VIP会员权益"));
                    tv_not_admin.setText(getString(R.string.family_vip_expire));
                }
                if (isVip.equals("1") && vipTime != null) {
                    open_vip_tv.setVisibility(View.GONE);
                    vip_content_tv.setText("会员有效期：" + vipTime);
                    tv_not_admin.setText(getString(R.string.family_isVip));
                }
                // Glide shows the default avatar when the avatar URL is null, and crops the image
                // to a circle.
                Glide.with(this).load(listBean.getAdmin().getAvatar())
                        .fallback(R.mipmap.pic_default_avatar_man)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head_iv);
            } else if (response.getData() instanceof String) { //邀请链接
                //家庭版分享
                LiveUtil.getInstance().share(this, "0", (String) response.getData(), admin_name.getText() + "邀请你成为家庭成员，共享VIP会员", "欢迎成为我的家庭成员，和我一起享受就瘦！");
            } else {
                // Removes the row chosen by the last long-press.
                adapter.removeAt(positon);
                // The same limit of 2 as above. For example, removing one of 2 members leaves 1,
                // and the invite row shows again.
                invite_ll.setVisibility(adapter.getData().size() >= 2 ? View.GONE : View.VISIBLE);
            }
        } else {
            XToast.normal(App.getContext(), response.getMessage()).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code 902 is checked, not the request code. It is passed on to this
        // screen's caller, and the open-VIP button is hidden.
        if (resultCode == 902) {
            setResult(902);
            open_vip_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void Affirm() {
        // Sends the id of the member at the long-pressed index; the row is removed only when the
        // reply arrives.
        presenter.cancelFamily(adapter.getData().get(positon).getId());
        dialogNetWork.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing before the window goes away avoids leaking it.
        if (dialogNetWork != null && dialogNetWork.isShowing()) {
            dialogNetWork.dismiss();
        }
    }
}
