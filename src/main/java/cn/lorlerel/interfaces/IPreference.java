/*
 * Base preferences contract: exposes the underlying store and removes keys, clears all of them or
 * commits changes.
 */
package cn.lorlerel.interfaces;

/**
 * 对SharePreference的封装
 * 这是最顶层的接口，一些其他的接口必须基于本接口
 */
public interface IPreference {

    /**
     * 获取具体的SharedPreferences
     * @return
     */
    public ISharePreferences getPreferences();

    public void remove(String key);

    /**
     * 清空
     */
    public void clear();

    public void commit();

}
