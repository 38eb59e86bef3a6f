/*
 * Screen for adding a heart-rate device, opened for a result through startIntent with a
 * bindEquipment flag. When the flag is true, initUi hides the add button and tv3. Tapping the add
 * button opens the equipment search screen. When a result comes back under request code 901, this
 * screen closes itself.
 */
package uni.UNIE7FC6F0.view.equipment.rate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.enums.ActivityFrom;
import uni.UNIE7FC6F0.view.equipment.SearchEquipmentActivity;

public class AddHeartInfoActivity extends BaseActivity {
    /**
     * startIntent passes the literal 901, which equals this constant. If either value changes, the
     * other must change with it, or onActivityResult will stop matching.
     */
    public static final int RESULT_TAKE_TIME = 901;
    @BindView(R.id.tv_add_equipment)
    TextView tv_add_equipment;
    @BindView(R.id.tv3)
    TextView tv3;

    /**
     * The flag travels in a Bundle under the key "bindEquipment", and initUi reads it back under
     * that same key.
     */
    public static void startIntent(Activity activity,boolean bindEquipment){
        Intent intent=new Intent(activity, AddHeartInfoActivity.class);
        Bundle bundle=new Bundle();
        bundle.putBoolean("bindEquipment",bindEquipment);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,901);
    }


    @Override
    protected void initUi(View view) {
        showBackArrow(R.string.heart_equipment_title);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            boolean state = bundle.getBoolean("bindEquipment");
            // Both views follow the flag the same way: visible when it is false and gone when it
            // is true. With no extras at all, both keep the visibility set in the layout.
            tv_add_equipment.setVisibility(!state ? View.VISIBLE : View.GONE);
            tv3.setVisibility(state ? View.GONE : View.VISIBLE);
        }
        tv_add_equipment.setOnClickListener(this);

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_addheart_info;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // The screen makes no requests of its own, so it has no presenter.
        return null;
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()){
            case R.id.tv_add_equipment:
                SearchEquipmentActivity.startActivityForResult(this, ActivityFrom.HeartEquipment,"100","");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so this finishes for any result code, including a
        // cancel, and ignores the returned data.
        if (requestCode==RESULT_TAKE_TIME){
            finish();
        }
    }
}
