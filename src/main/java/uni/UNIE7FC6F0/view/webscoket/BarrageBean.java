package uni.UNIE7FC6F0.view.webscoket;

import java.io.Serializable;

/**
 * Barrage (bullet comment) data of a live course; ApiService.getBulletMessage replies with a list
 * of BulletMessage. Members are added together with the screens that read them.
 */
public class BarrageBean implements Serializable {

    public static class BulletMessage implements Serializable {
    }
}
