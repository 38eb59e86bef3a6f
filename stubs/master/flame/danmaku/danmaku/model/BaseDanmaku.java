// Stand-in for the DanmakuFlameMaster renderer: one danmaku item with its data tag and size.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public Object tag;
    public float paintWidth;
    public float paintHeight;
}
