/*
 * Screen for heart equipment info that callers open for a result with request code 901, passing
 * whether equipment is already bound. When it is bound, the add button and tv3 are hidden. Tapping
 * the add button opens SearchEquipmentActivity with the same code, and any result for that code
 * closes this screen so control returns to the caller.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;

public class AddHeartInfoActivity extends BaseActivity {
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_add_equipment)
    TextView tv_add_equipment;

    @Override
    protected int setContentView() {
        return R.layout.activity_addheart_info;
    }

    /**
     * The flag is stored under the key bindEquipment, which initUi reads back.
     */
    public static void startIntent(Activity activity, boolean bindEquipment) {
        Intent intent = new Intent(activity, AddHeartInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bindEquipment", bindEquipment);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 901);
    }

    @Override
    protected void initUi(View view) {
        showBackArrow(R.string.heart_equipment_title);
        Bundle bundle = getIntent().getExtras();
        // Without extras both views keep their layout visibility; getBoolean also returns false
        // when the key is absent, which likewise leaves them visible.
        if (bundle != null) {
            boolean bindEquipment = bundle.getBoolean("bindEquipment");
            tv_add_equipment.setVisibility(bindEquipment ? View.GONE : View.VISIBLE);
            tv3.setVisibility(bindEquipment ? View.GONE : View.VISIBLE);
        }
        tv_add_equipment.setOnClickListener(this);
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()){
            case R.id.tv_add_equipment:
                // Reuses request code 901, which onActivityResult below treats as the signal to
                // finish.
                setIntentResult(SearchEquipmentActivity.class, "100", "HeartEquipmentActivity", 901);
                break;
                default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only the request code, not resultCode or data, so a cancelled search also closes
        // this screen.
        if (requestCode == 901){
            finish();
        }
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

}
