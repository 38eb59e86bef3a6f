// Replacement of AndroidPicker (cn.qqtheme.framework): a county.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
