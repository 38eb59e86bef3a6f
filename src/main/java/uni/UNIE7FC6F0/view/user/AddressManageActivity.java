/*
 * Shows the user's saved addresses in a pull-to-refresh list driven by SmRecyclerViewManager. The
 * list is fetched on every onResume, so returning from the add or edit screen refreshes it.
 * Tapping a row opens AddressAddAndEditActivity with that record. A long press asks for
 * confirmation and then deletes the record. The submit button and the empty view's button open the
 * same screen with no record, which puts it in add mode. Presenter results feed sm.load or
 * sm.error.
 */
package uni.UNIE7FC6F0.view.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.AddressManageAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.AddressListBean;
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
     * The adapter's data list is what the click positions index into, so it must match what is on
     * screen.
     */
    private AddressManageAdapter adapter;
    private SmRecyclerViewManager sm;

    @Override
    protected int setContentView() {
        return R.layout.activity_address_manage;
    }

    /**
     * Create-time refresh is turned off in initUi, so this call provides both the first load and
     * the reload after returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getAddressList();
    }

    @Override
    protected void initUi(View rootView) {
        showBackArrow(R.string.string_address_manage);
        tvSubmit.setOnClickListener(this);

        adapter = new AddressManageAdapter(new ArrayList<>());
        // Load-more is turned off, so only pull-to-refresh and onResume request the list.
        sm = new SmRecyclerViewManager.Builder()
                .setAdapter(adapter)
                .setOpenCreateRefresh(false)
                .setRecyclerView(recyclerView)
                .setRefreshLayout(refreshLayout)
                .setOpenLoadMore(false)
                .setEmptyView(getEmptyView(R.mipmap.pic_empty_attention,"暂无数据","添加地址",v->setIntent(AddressAddAndEditActivity.class)))
                .setListener(new OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {

                        presenter.getAddressList();
                    }

                    @Override
                    public void onItemClick(View v, int position) {
                        Bundle bundle = new Bundle();
                        // The tapped record travels as a Parcelable under "bean"; its id is what
                        // makes the next screen open in edit mode.
                        bundle.putParcelable("bean",adapter.getData().get(position));
                        setIntent(AddressAddAndEditActivity.class,bundle);
                    }

                    @Override
                    public void onItemLongClick(View v, int position) {
                        // The id is read from the adapter when the user confirms, and only dialog
                        // type 1 sends the delete.
                        new DialogNetWork.Builder().setContent(getString(R.string.string_address_delete_hint))
                                .setReturn(getString(R.string.cancel))
                                .setContinue(getString(R.string.affirm))
                                .Build(AddressManageActivity.this, (dialog, type) -> {
                                    dialog.dismiss();
                                    if (type == 1){
                                        presenter.deleteAddress(adapter.getData().get(position).getId());
                                        // The row stays until the server confirms the delete,
                                        // after which the list is reloaded.
                                    }

                                }).show();
                    }
                })
                .create(this);
    }

    @Override
    protected void setOnClick(View v) {

    }

    @Override
    protected AddressManagePresenter onCreatePresenter() {
        return new AddressManagePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_left_lin:
                finish();
                break;
            case R.id.tv_submit:
                setIntent(AddressAddAndEditActivity.class);
                break;

        }
    }

    /**
     * These callbacks belong to the shared contract; this screen acts only on list loads, failures
     * and deletions.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(String failReason) {
        // Failures are passed to the manager, which handles the refresh and empty state.
        sm.error(failReason);
    }

    @Override
    public void onAddAddressSuccess() {

    }

    @Override
    public void onAddressList(List<AddressListBean.RecordsDTO> result) {
        sm.load(result);
        // The bottom add button is shown only when there is at least one address; with an empty
        // list, the empty view's button is the way to add one.
        tvSubmit.setVisibility(adapter.getData().size()>0?View.VISIBLE:View.GONE);
    }

    @Override
    public void onDeleteAddressSuccess() {
        XToast.normal(App.getContext(),R.string.string_address_delete_success_hint).show();
        // Reloading drops the deleted row, and onAddressList updates the button visibility.
        tvSubmit.setVisibility(adapter.getData().size()>0?View.VISIBLE:View.GONE);
        presenter.getAddressList();
    }

    @Override
    public void onUpdateAddressSuccess() {

    }
}
