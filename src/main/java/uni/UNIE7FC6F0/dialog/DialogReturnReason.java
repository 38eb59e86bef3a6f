/*
 * Shows a list of reasons for leaving a course; tapping a row passes that reason's text to the
 * AffirmParamOnclickListener. It also holds a train id and a food mapping, which callers set and
 * read back. The layout and list are built in onCreate, so they exist only once the dialog is
 * first shown.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.common.bean.DeviceTrainEndNewBean;
import com.evvevik.common.interfaces.AffirmParamOnclickListener;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.FeedbackReasonAdapter;

/**
 * @describe 课程跳出的弹窗
 */

public class DialogReturnReason extends Dialog implements View.OnClickListener{
    private DeviceTrainEndNewBean.FoodCalorieMappingDTO food;
    private String trainId ;
    private AffirmParamOnclickListener onClickListener ;
    private final List<String> reasons;

    /**
     * The reasons list is kept by reference. The adapter displays it, and the click handler uses
     * it to look up the tapped position.
     */
    public DialogReturnReason(Context context, List<String> reasons) {
        super(context, R.style.DialogTheme);
        this.reasons = reasons;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sport_return_hint);
        initUi();
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public void setFood(DeviceTrainEndNewBean.FoodCalorieMappingDTO food) {
        this.food = food;
    }

    public DeviceTrainEndNewBean.FoodCalorieMappingDTO getFood() {
        return food;
    }

    public String getTrainId() {
        return trainId;
    }

    public void initUi() {
        RecyclerView recyclerView = findViewById(R.id.rv_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        FeedbackReasonAdapter rvAdapter = new FeedbackReasonAdapter(R.layout.item_feedback_reason, reasons);
        recyclerView.setAdapter(rvAdapter);
        // The listener field is read at tap time. setOnClickListener can therefore come before or
        // after show, but it must happen before any row is tapped.
        rvAdapter.setOnItemClickListener((adapter, view, position) -> onClickListener.Affirm(reasons.get(position)));


        setCanceledOnTouchOutside(false);

    }

    public void setOnClickListener(AffirmParamOnclickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Reads the clicked view's text as the reason, so the view must be a TextView.
     */
    @Override
    public void onClick(View view) {
        TextView view1 = (TextView) view ;
        this.onClickListener.Affirm(view1.getText().toString());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.dismiss();
    }


}
