package uni.UNIE7FC6F0.view.equipment.protocol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.lorlerel.bean.TrainRecordsBean;

/**
 * A device's data frame that comes in two notifications is put together and read.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientDataUtilTest {

    @Test
    public void aFrameSplitOverTwoNotificationsIsRead() {
        TrainRecordsBean.DeviceTrainBO data = new TrainRecordsBean.DeviceTrainBO();
        ClientDataUtil util = new ClientDataUtil();
        // 0xAA, length 8, command 1, then id 0 (battery 85), id 2 (mode 1), id 4 and a last byte
        util.mrkProtocol(data, new byte[]{(byte) 0xAA, 8, 1, 0, 85});
        util.mrkProtocol(data, new byte[]{2, 1, 4, 7, 0});

        assertEquals(85, data.getElectric());
        assertEquals(1, data.getSkippingModel());
    }
}
