/*
 * Lists the user's saved addresses and lets them add, edit or delete one. The list is fetched
 * through the presenter on every resume and again after a delete succeeds. Each result arrives in
 * onAddressList, which hands it to the SmRecyclerViewManager built in initUi and sets the
 * visibility of the bottom add button. Row taps open AddressAddAndEditActivity with that row's
 * bean, while the add button and the empty view's action open it with no bean. A long press asks
 * for confirmation before calling deleteAddress, and request failures go to the manager's error
 * display.
 */
package uni.UNIE7FC6F0.view.user.information;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvevik.common.bean.AddressListBean;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.track.DataTagPushManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.user.AddressManageAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.listener.OnRefreshAndLoadMoreListener;
import uni.UNIE7FC6F0.mvp.contract.AddressManageContract;
import uni.UNIE7FC6F0.mvp.persenter.AddressManagePresenter;
import uni.UNIE7FC6F0.utils.SmRecyclerViewManager;

public class AddressManageActivity extends BaseActivity<AddressManagePresenter> implements AddressManageContract {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Holds the rows shown, and its getData list is what every click position indexes into.
     */
    private AddressManageAdapter adapter;
    private SmRecyclerViewManager sm;

    @Override
    protected int setContentView() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than once at creation means the list is fetched again
        // whenever the user comes back from the add or edit screen.
        presenter.getAddressList();
    }

    @Override
    protected void initUi(View view) {
        showBackArrow(R.string.string_address_manage);

        tvSubmit.setOnClickListener(this);

        adapter = new AddressManageAdapter(new ArrayList<>());

        // Pull-to-refresh is wired to the same getAddressList call, and load-more is switched off,
        // so nothing asks for further pages.
        sm = new SmRecyclerViewManager.Builder().
                setAdapter(adapter).setOpenCreateRefresh(false).
                setRecyclerView(recyclerView).setRefreshLayout(refreshLayout).
                setOpenLoadMore(false)
                .setEmptyView(getEmptyView(R.mipmap.base_icon_empty_address, "暂无地址","添加地址", view1 -> {
                    // The empty view's button records the same tracking tag as the bottom submit
                    // button and opens the editor without a bundle, so no existing address is
                    // passed.
                    DataTagPushManager.Companion.getInstance().click("btn_personal_address_add");
                    setIntent(AddressAddAndEditActivity.class);
                }))
                .setListener(new OnRefreshAndLoadMoreListener() {

                    @Override
                    public void onRefresh() {
                        presenter.getAddressList();
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        DataTagPushManager.Companion.getInstance().click("btn_personal_address_edit");
                        Bundle bundle = new Bundle();
                        // The cast requires the adapter's row objects to be Parcelable, and the
                        // editor receives the row under the key "bean".
                        bundle.putParcelable("bean", (Parcelable) adapter.getData().get(position));
                        setIntent(AddressAddAndEditActivity.class, bundle);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        DataTagPushManager.Companion.getInstance().click("btn_personal_address_edit_delete");
                        new DialogNetWork.Builder()
                                .setContent(getString(R.string.string_address_delete_hint))
                                .setReturn(getString(R.string.cancel))
                                .setContinue(getString(R.string.affirm))
                                .Build(AddressManageActivity.this, (dialog, which) -> {
                                    dialog.dismiss();
                                    // which == 1 is the confirm button, as the confirm tracking
                                    // tag below shows, and any other value is treated as cancel.
                                    if (which == 1) {
                                        DataTagPushManager.Companion.getInstance()
                                                .click("btn_personal_address_popup_edit_delete_confirm");
                                        // The row stays until the server confirms the delete,
                                        // after which the list is reloaded.
                                        presenter.deleteAddress(adapter.getData().get(position).getId());
                                    } else {
                                        DataTagPushManager.Companion.getInstance()
                                                .click("btn_personal_address_popup_edit_delete_cancel");
                                    }

                                }).show();
                    }
                })
                .create(this);
    }

    @Override
    protected void setOnClick(View view) {

    }

    @Override
    protected AddressManagePresenter onCreatePresenter() {
        return new AddressManagePresenter(this);
    }

    /**
     * Handles the title bar's back control, which finishes the screen, and the bottom submit
     * button, which opens the editor with no address passed in.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_left_lin:
                finish();
                break;
            case R.id.tv_submit:
                // 地址管理通用埋点
                DataTagPushManager.Companion.getInstance().click("btn_personal_address_add");
                setIntent(AddressAddAndEditActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        // Failures reported by the presenter are shown through the list manager rather than as a
        // toast.
        sm.error(msg);
    }

    @Override
    public void onAddAddressSuccess() {

    }

    @Override
    public void onAddressList(List<AddressListBean.RecordsDTO> records) {
        sm.load(records);
        // The bottom button is shown only when the adapter holds rows. With zero rows it is hidden
        // and the empty view's own add button takes its place. Visibility is read from the adapter
        // after the load, so it reflects what is actually displayed.
        tvSubmit.setVisibility(adapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeleteAddressSuccess() {
        CommonContextUtilsKt.toast(getResources().getString(R.string.string_address_delete_success_hint));
        // Reloading drops the deleted row, and onAddressList updates the button visibility.
        presenter.getAddressList();
    }

    @Override
    public void onSucceed(Object data) {

    }

    @Override
    public void onUpdateAddressSuccess() {

    }
}
