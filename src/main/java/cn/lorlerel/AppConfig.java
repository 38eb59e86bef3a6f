package cn.lorlerel;

/**
 * 该类主要功能和作用为：
 * 全局配置类：比如在这里设置全局调试模式
 *
 */
public class AppConfig {

    //是否开启调试模式
    public static final boolean DEBUG_ENABLE = false;

    //调试统一tag标志；为了清晰识别，尽量把每个模块根据功能区别
    public static final String DEBUG_TAG = "devtag";
}
