// Stand-in for the DanmakuFlameMaster renderer: the displayer and its drawing settings.
package master.flame.danmaku.danmaku.model.android;

public class AndroidDisplayer {

    public static class DisplayerConfig {
    }
}
