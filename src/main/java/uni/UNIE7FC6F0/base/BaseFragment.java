/*
 * Base fragment that parallels the activity base. onCreateView inflates the layout from
 * setContentView(), binds ButterKnife and registers EventBus. It then creates the presenter and
 * runs initUi and initData, either right there or, by default, at the first onResume. The
 * presenter's requests are disposed on every onPause, and onDestroyView releases the EventBus
 * registration and the view bindings. The setIntent/setIntentResult helpers start activities with
 * the "data", "param", "param1", "param2" and "list" extras.
 */
package uni.UNIE7FC6F0.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvevik.common.bean.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uni.UNIE7FC6F0.R;

/**
 * @description: BaseFragment
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements View.OnClickListener {
    /**
     * Time of the last click let through by fastClick.
     */
    private long lastClick;
    protected View view;

    protected Context context;
    protected Activity activity;
    /**
     * 是否是第一次进入
     */
    protected boolean isFirstLoad = true;

    protected P presenter;

    protected Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        context = getContext();
        activity = getActivity();
        unbinder = ButterKnife.bind(this, view);
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Subclasses returning false from isLazyLoading are set up here, before the view is
        // returned.
        if (!isLazyLoading()){
            if (onCreatePresenter() != null) {
                presenter = onCreatePresenter();
            }
            initUi();
            initData();
            isFirstLoad = false;
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity ==null){
            activity = getActivity();
        }
        // Lazy setup runs on the first resume only; isFirstLoad then stays false, so later resumes
        // skip it.
        if (isFirstLoad &&isLazyLoading()) {
            if (onCreatePresenter() != null) {
                //presenter绑定视图
                presenter = onCreatePresenter();
            }
            //初始化控件
            initUi();
            //初始化数据
            initData();
            isFirstLoad = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止请求
        if (presenter != null) {
            // Each pause disposes pending requests; BasePresenter.addDisposable makes a fresh
            // container afterwards, so requests added after resuming still work.
            presenter.unSubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        // Debounced at 300 ms, shorter than the activity's 500 ms; two clicks 250 ms apart reach
        // setOnClick once.
        if (fastClick()) {
            setOnClick(v);
        }
    }
    /**
     * The default true defers setup to onResume; returning false sets up in onCreateView.
     */
    protected boolean isLazyLoading(){
        return true;
    }
    private boolean fastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClick <= 300) {
            return false;
        }
        lastClick = time;
        return true;
    }

    protected void setIntent(Class cls) {
        setIntent(cls,"");
    }
    protected void setIntent(Class cls,BaseResponse baseResponse) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("data",baseResponse);
        startActivity(intent);
    }

    protected void setIntent(Class cls, String param) {
        setIntent(cls,param,"");
    }

    /**
     * Unlike the other overloads, the list goes under the "list" key.
     */
    protected void setIntent(Class cls, ArrayList<String> param) {
        Intent intent = new Intent(context, cls);
        intent.putStringArrayListExtra("list", param);
        startActivity(intent);
    }

    protected void setIntent(Class cls, String param, String param1) {
        // Starts nothing while the fragment is detached, since startActivity needs an attached
        // host.
        if (context==null||!isAdded())return;
        Intent intent = new Intent(context, cls);
        intent.putExtra("param", param);
        intent.putExtra("param1", param1);
        startActivity(intent);
    }
    protected void setIntent(Class cls, Bundle bundle) {
        if (context==null||!isAdded())return;
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    protected void setIntent(Class cls, String param, String param1, String param2) {
        if (context==null||!isAdded())return;
        Intent intent = new Intent(context, cls);
        intent.putExtra("param", param);
        intent.putExtra("param1", param1);
        intent.putExtra("param2", param2);
        startActivity(intent);
    }

    protected void setIntent(Class cls, Serializable serializable, String param1) {
        if (context==null||!isAdded())return;
        Intent intent = new Intent(context, cls);
        intent.putExtra("data", serializable);
        intent.putExtra("param1", param1);
        startActivity(intent);
    }

    protected void setIntentResult(Class cls, String param, String param1) {
        if (context==null||!isAdded())return;
        Intent intent = new Intent(context, cls);
        intent.putExtra("param", param);
        intent.putExtra("param1", param1);
        // Results for this overload come back with request code 520; the other result overloads
        // use 510.
        startActivityForResult(intent, 520);
    }

    protected void setIntentResult(Class cls) {
        setIntentResult(cls,0);
    }
    protected void setIntentResult(Class cls, BaseResponse baseResponse) {
        setIntentResult(cls, 0, baseResponse);
    }

    /**
     * is becomes the Intent flags; the 0 passed by the shorter overloads sets none.
     */
    protected void setIntentResult(Class<Activity> cls, int is, BaseResponse baseResponse) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(is);
        intent.putExtra("data", baseResponse);
        startActivityForResult(intent, 510);
    }

    protected void setIntentResult(Class cls, Serializable serializable) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("data", serializable);
        startActivityForResult(intent, 510);
    }

    protected void setIntentResult(Class<Activity> cls, int is) {
        if (context==null||!isAdded())return;
        Intent intent = new Intent(context, cls);
        intent.setFlags(is);
        startActivityForResult(intent, 510);
    }

    /**
     * 空实现EventBus
     */
    @Subscribe
    public void onEvent(boolean b) {

    }

    /**
     * Takes no view; the bound fields and the view field are ready when it runs.
     */
    protected abstract void initUi();
    protected void initData(){

    }

    /**
     * Starts connecting the device the page shows; a page without a device does nothing.
     */
    public void deviceConnect() {
    }

    protected void createGuide() {

    }

    protected abstract int setContentView();

    protected abstract P onCreatePresenter();

    protected abstract void setOnClick(View v);


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the guarded register in onCreateView, so a recreated view registers again.
        EventBus.getDefault().unregister(this);
        //解绑
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Unlike the activity version, the listener is optional and the action TextView stays local.
     */
    public View getEmptyView(int resId, String title, String intent, View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        ImageView iv_res = view.findViewById(R.id.iv_res);
        iv_res.setImageResource(resId);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(title);
        if (!TextUtils.isEmpty(intent)) {
            TextView tv_intent = view.findViewById(R.id.tv_intent);
            tv_intent.setText(intent);
            tv_intent.setVisibility(View.VISIBLE);
            if (onClickListener != null) {
                tv_intent.setOnClickListener(onClickListener);
            }
        }
        return view;
    }
}
