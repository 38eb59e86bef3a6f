/*
 * Shows live training metrics in rows made from configuration entries, each with a label and a
 * value. setDeviceData stores the latest device reading in one shared field, and every later bind
 * reads it through setData. setData maps each entry's string id to one reading and falls back to
 * the entry's default value.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;

import com.cc.control.bean.DeviceTrainBO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.course.LiveCourseConfigBean;

public class LiveDeviceDataAdapter extends BaseQuickAdapter<LiveCourseConfigBean.ConfigsDTO, BaseViewHolder> implements LifecycleObserver {
    public LiveDeviceDataAdapter(List<LiveCourseConfigBean.ConfigsDTO> list) {
        super(R.layout.item_live_bottom_data, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveCourseConfigBean.ConfigsDTO item) {

        helper.setText(R.id.tvData, setData(item))
                .setText(R.id.tvLabel, item.getName());
    }

    /**
     * Latest device snapshot shared by all rows. It stays null until setDeviceData is first
     * called, and until then every row shows its default.
     */
    private DeviceTrainBO deviceData;

    /**
     * Stores the reading on every call. It redraws the whole list only when the RecyclerView's
     * window is visible, and when it is not, the stored value appears on the next bind.
     */
    public void setDeviceData(DeviceTrainBO deviceData) {
        this.deviceData = deviceData;
        if (getRecyclerView().getWindowVisibility() == View.VISIBLE) {
            notifyItemRangeChanged(0,getData().size());
        }
    }

    public String setData( LiveCourseConfigBean.ConfigsDTO item) {
        // Starts from the configured default, so a null snapshot, an unmatched id or a reading of
        // zero or less all show the default.
        String defaultData = item.getDefaultValue();
        if (deviceData != null) {
            switch (item.getId()) {
                case "1":
                    if (deviceData.getDeviceTime() > 0) {
                        // Only a positive device time replaces the default. It is formatted by
                        // DateUtil.secondToMS.
                        defaultData = DateUtil.secondToMS(deviceData.getDeviceTime());
                    }
                    break;
                case "2":
                    if (deviceData.getEnergy() > 0) {
                        defaultData = Utils.getFloat(deviceData.getEnergy());
                    }
                    break;
                case "3":
                    if (deviceData.getDeviceRate() > 0) {
                        defaultData = deviceData.getDeviceRate() + "";
                    }
                    break;
                case "4":
                // Ids "4" and "8" both show the spm reading. For example, an spm of 28 shows "28".
                case "8":
                    if (deviceData.getSpm() > 0) {
                        defaultData = deviceData.getSpm() + "";
                    }
                    break;
                case "5":
                    if (deviceData.getDrag() > 0) {
                        defaultData = deviceData.getDrag() + "";
                    }
                    break;
                case "6":
                    if (deviceData.getGradient() > 0) {
                        defaultData = deviceData.getGradient() + "";
                    }
                    break;
                case "7":
                    if (deviceData.getDistance() > 0) {
                        defaultData = deviceData.getDistance() + "";
                    }
                    break;
                case "10":
                // Ids "9" and "10" both read the same count field.
                case "9":
                    if (deviceData.getCount() > 0) {
                        defaultData = deviceData.getCount() + "";
                    }
                    break;
                case "11":
                    if (deviceData.getGrade() > 0) {
                        defaultData = deviceData.getGrade() + "";
                    }
                    break;
                default:
                    break;

            }
        }
        return defaultData;
    }

}
