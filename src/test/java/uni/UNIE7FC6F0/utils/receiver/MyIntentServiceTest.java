/*
 * Builds MyIntentService through Robolectric's service lifecycle and gives it a GTTransmitMessage
 * that has only a task id and a message id; the test passes if onReceiveMessageData returns
 * without throwing.
 */
package uni.UNIE7FC6F0.utils.receiver;

import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The push receiver takes a pass-through message that carries no payload without stopping.
 */
@RunWith(RobolectricTestRunner.class)
public class MyIntentServiceTest {

    @Test
    public void aPushWithoutPayloadIsTakenWithoutACrash() {
        MyIntentService service = Robolectric.buildService(MyIntentService.class).create().get();
        GTTransmitMessage msg = new GTTransmitMessage();
        msg.setTaskId("t1");
        msg.setMessageId("m1");
        service.onReceiveMessageData(service, msg);
    }
}
