/*
 * Maps each barrage kind to the integer code getType returns: entering 1, others 2, own 3.
 */
package uni.UNIE7FC6F0.view.video;

public enum BarrageType {
    EnterBarrage(1),//进入弹幕
    OtherBarrage(2),//其他人弹幕
    MyselfBarrage(3);//自己弹幕

    private int desc;

    BarrageType(int desc) {
        this.desc = desc;
    }

    public int getType() {
        return desc;
    }
}
