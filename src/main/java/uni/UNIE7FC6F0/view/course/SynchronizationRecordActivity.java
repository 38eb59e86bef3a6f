/*
 * Shows a dark status bar, a titled back arrow and a vertical list of synchronization records
 * filled from a locally built list of six equal strings.
 */
package uni.UNIE7FC6F0.view.course;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.lorlerel.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.SynchronizationRecordAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;

public class SynchronizationRecordActivity extends BaseActivity {
    @BindView(R.id.record_rv)
    RecyclerView record_rv;


    @Override
    protected int setContentView() {
        return R.layout.activity_synchornization_record;
    }


    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initUi(View view) {
        // Tints the status bar with the same color that is passed to the back-arrow bar below, so
        // the two match.
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this,R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        showBackArrow(R.string.synchronization_record, R.color.black_4c, R.mipmap.icon_back_left_white);
        // The adapter receives six identical strings, each to be shown with the item_drill_record
        // layout.
        ArrayList<String> datas = new ArrayList<>();
        datas.add("1");
        datas.add("1");
        datas.add("1");
        datas.add("1");
        datas.add("1");
        datas.add("1");
        SynchronizationRecordAdapter adapter = new SynchronizationRecordAdapter(R.layout.item_drill_record,datas);
        // A LinearLayoutManager stacks the rows vertically.
        record_rv.setLayoutManager(new LinearLayoutManager(this));
        record_rv.setAdapter(adapter);
    }

    @Override
    protected void setOnClick(View view) {

    }


    @Override
    protected void initData() {
        super.initData();
        // Runs the base class's initData before loadResult(true); this class supplies no data to
        // that call.
        loadResult(true);
    }
}
