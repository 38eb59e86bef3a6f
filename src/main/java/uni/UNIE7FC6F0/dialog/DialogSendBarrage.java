/*
 * Shows a bottom sheet where a bullet comment can be typed or picked from quick replies, and hands
 * the chosen text to DialogSendBarrageListener.sendBarrage before dismissing. A
 * KeyboardHeightProvider reports the soft keyboard height. The first usable value resizes
 * layoutContent and is passed back through listener.keyboardHeight. A caller can later give that
 * height to setKeyboardHeight, so a new instance is sized before the keyboard opens. Quick replies
 * are shown ten at a time from listAll, and the barrageGroup cursor moves on each time getBarrage
 * is called. The isShow flag is set when shown and cleared in onDestroy.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.evvevik.common.interfaces.DialogSendBarrageListener;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.player.utils.KeyboardHeightObserver;
import com.evvevik.player.utils.KeyboardHeightProvider;
import com.evvevik.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.HotBarrageAdapter;

/**
 * 发送弹幕弹窗
 */
public class DialogSendBarrage extends DialogFragment implements KeyboardHeightObserver {
    private ImageView ivCheck,ivDelete;
    private EditText etInput;
    private TextView tvSend,tv_change;
    private FrameLayout layoutContent;
    private LinearLayout layoutRoot;
    private KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Height taken from a negative keyboard report; it is added to the first positive height.
     */
    private int barHeight;
    private boolean isShowInput =false;
    private HotBarrageAdapter adapter;
    /**
     * Content-area height that matches the keyboard; 0 means it has not been measured yet.
     */
    private int firstHeight;
    private boolean isShow;
    /**
     * Start index of the next page of ten quick replies within listAll.
     */
    private int barrageGroup=0;
    private Activity activity;
    private DialogSendBarrageListener listener;
    /**
     * Shared with the caller by reference; refreshBarrage clears and refills this same list.
     */
    List<String> listAll;

    public DialogSendBarrage(){}
    public DialogSendBarrage(Activity activity, List<String> listAll, DialogSendBarrageListener listener){
        this.activity=activity;
        this.listener=listener;
        this.listAll=listAll;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The window feature has to be requested before the content view is set, which happens
        // when the inflated layout is returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // A dimAmount of 0 leaves the screen behind the bottom sheet undimmed.
        lp.dimAmount=0.0f;
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setAttributes(lp);
        View layout = inflater.inflate(R.layout.dialog_send_barrage, container);
        initUi(layout);
        return layout;
    }

    private void initUi(View layout) {
        ivCheck = layout.findViewById(R.id.ivCheck);
        etInput = layout.findViewById(R.id.etInput);
        ivDelete = layout.findViewById(R.id.ivDelete);
        tvSend = layout.findViewById(R.id.tvSend);
        layoutContent = layout.findViewById(R.id.layoutContent);
        layoutRoot = layout.findViewById(R.id.layoutRoot);
        tv_change=layout.findViewById(R.id.tv_change);
        keyboardHeightProvider =new KeyboardHeightProvider(getActivity());
        // start() is deferred to a posted runnable, which runs once the view hierarchy is
        // attached.
        layout.post(() -> keyboardHeightProvider.start());
        //初始化弹幕快捷回复
        adapter=new HotBarrageAdapter(R.layout.item_hot_barrage,getBarrage());
        // Tapping a quick reply sends its text right away, without going through etInput or the
        // empty check in send().
        adapter.setOnItemClickListener((adapter, view, position) -> {
            String text = (String) adapter.getData().get(position);
            listener.sendBarrage(text);
            dismiss();
        });
        // When a height from an earlier instance was supplied, layoutContent takes it now and does
        // not wait for the keyboard.
        if (firstHeight >0){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) layoutContent.getLayoutParams();
            layoutParams.height= firstHeight;
            layoutParams.setMargins(0,0,0,0);
            layoutContent.setLayoutParams(layoutParams);
        }
        //点击快捷回复
        ivCheck.setOnClickListener(v -> {
            if (isShowInput){ //是否弹出输入法
                Utils.hideInput(etInput);
            }else{
                Utils.showInput(etInput);
            }
            // isShowInput is flipped only by this button, so it follows the taps and not the
            // keyboard's real state.
            isShowInput = !isShowInput;
        });
        //点击输入框完成监听
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
            }
            // Returning false lets the IME also run its default handling for the action.
            return false;
        });
        //设置最大输入字符，并加监听控制输入限制
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int str_length = s.length();
                if (str_length>20){
                    // setText fires afterTextChanged again with the 20-character text, which
                    // passes the check and refreshes the buttons. For example, pasting 25
                    // characters keeps the first 20 and puts the cursor at the end.
                    etInput.setText(s.toString().substring(0,20));
                    etInput.setSelection(20);
                    CommonContextUtilsKt.toast("最多输入40个字符或20个汉字");
                }
                ivDelete.setVisibility(TextUtils.isEmpty(s) ? View.GONE: View.VISIBLE);
                if (TextUtils.isEmpty(s)){
                    tvSend.setTextColor(Color.parseColor("#666666"));
                    tvSend.setBackgroundResource(R.drawable.shape_bg_barrage_send_off);
                }else{
                    tvSend.setTextColor(Color.parseColor("#F8F9F8"));
                    tvSend.setBackgroundResource(R.drawable.shape_bg_barrage_send_on);
                }
            }
        });
        tvSend.setOnClickListener(v -> send());//发送弹幕

        ivDelete.setOnClickListener(v -> etInput.setText(""));//清空

        // Each tap shows the next page of ten; after the last page it wraps back to the start.
        tv_change.setOnClickListener(v -> adapter.setList(getBarrage()));
        //绑定fex布局管理器和recyclerview
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        // Items flow left to right and wrap onto new rows, centered by setJustifyContent.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity, FlexDirection.ROW,FlexWrap.WRAP){
            @Override
            public boolean canScrollVertically() {//让recyclerview不能上下滑动
                // Turning off vertical scrolling makes the list lay out all of its items at once
                // inside the sheet.
                return false;
            }
        };
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        setCancelable(true);
    }
    /**
     * Call this before the view is created; initUi reads the value only once.
     */
    public void setKeyboardHeight(int firstHeight){
        this.firstHeight=firstHeight;
    }
    public Boolean isShow(){
        return isShow;
    }
    public void refreshBarrage(List<String> list){
        listAll.clear();
        listAll.addAll(list);
        // The paging restarts at the first item. If the view is not built yet, adapter is null and
        // initUi later reads the refreshed list.
        barrageGroup=0;
        if (adapter!=null){
            adapter.setList(getBarrage());
        }
    }

    private void send(){
        String text = etInput.getText().toString();
        // Empty input only shows a toast; the dialog stays open and nothing is sent.
        if (TextUtils.isEmpty(text)){
            CommonContextUtilsKt.toast(activity.getResources().getString(R.string.barrage_empty_content));
            return;
        }
        listener.sendBarrage(text);
        etInput.setText("");
        dismiss();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The observer is detached while paused and attached again in onResume, so height
        // callbacks only arrive while the fragment is resumed.
        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // isShow is set only on this two-argument path, not when the three-argument overload is
        // called directly.
        isShow=true;
        show(manager,tag,null);
    }

    public void show(@NonNull FragmentManager manager, String tag, Bundle data) {
        FragmentTransaction transaction=manager.beginTransaction();
        // Any fragment already under this tag is removed in the same transaction, so only one of
        // them is added under that tag.
        if (manager.findFragmentByTag(tag)!=null){
            transaction.remove(manager.findFragmentByTag(tag));
        }
        if (data!=null){
            setArguments(data);
        }
        transaction.add(this,tag);
        // commitAllowingStateLoss does not throw when the host's state is already saved; the
        // change can be lost on restore instead.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.close();
        }
        isShow=false;
        // The measurements are cleared so the next instance starts unmeasured unless
        // setKeyboardHeight is called.
        firstHeight=0;
        barHeight=0;
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Only the first usable height is applied. Once firstHeight is positive, all later reports
        // are ignored.
        if (firstHeight<=0){
            //获取顶部导航栏高度
            if (height<0 && firstHeight==0){
                barHeight= Math.abs(height);
            }
            // Only heights between 1 and 999 are accepted. For example, a report of -60 followed
            // by 800 gives barHeight 60 and firstHeight 860.
            if (height>0 && height<1000){
                firstHeight=height+barHeight;
                LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) layoutContent.getLayoutParams();
                layoutParams.height=firstHeight;
                layoutParams.setMargins(0,0,0,0);
                layoutContent.setLayoutParams(layoutParams);
                listener.keyboardHeight(firstHeight);
            }
        }
    }

    @Override
    public void onKeyboardStatus(boolean isOpen) {

    }

    private ArrayList<String> getBarrage(){
        // INVISIBLE rather than GONE keeps the space for the switch button when there are ten
        // items or fewer.
        if (listAll!=null && listAll.size()>10) tv_change.setVisibility(View.VISIBLE);
        else tv_change.setVisibility(View.INVISIBLE);
        ArrayList<String> tempList=new ArrayList<>();

        if (listAll!=null && listAll.size()>0){
            int start=barrageGroup;
            int end=barrageGroup+10;
            if (end>listAll.size()) end=listAll.size();
            // subList is only a view of listAll, so it is copied into tempList. The adapter's data
            // then stays valid after refreshBarrage clears listAll.
            List<String> temp=listAll.subList(start,end);
            tempList.addAll(temp);

            barrageGroup=barrageGroup+10;
            // With 23 items, successive calls return items 0–9, 10–19 and 20–22; barrageGroup then
            // reaches 30, which is at least 23, so it resets to 0.
            if (barrageGroup>=listAll.size()){
                barrageGroup=0;
            }
        }

        return tempList;
    }
}
