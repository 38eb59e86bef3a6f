/*
 * Wraps a MainMeritBean with an item type, so a multi-type list adapter can pick a layout for each
 * row by calling getItemType.
 */
package uni.UNIE7FC6F0.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MainMultiEntity implements MultiItemEntity{

    /**
     * The four type constants, 0 to 3, are the values expected in fieldType.
     */
    public static final int type_recommend = 0;
    public static final int type_plan = 1;
    public static final int type_theme = 2;
    public static final int type_video = 3;

    private int fieldType;
    private MainMeritBean mainMeritBean;

    /**
     * The constructor does not check fieldType against the constants, so any int passes through to
     * getItemType unchanged.
     */
    public MainMultiEntity(int fieldType, MainMeritBean mainMeritBean) {
        this.fieldType = fieldType;
        this.mainMeritBean = mainMeritBean;
    }

    public MainMeritBean getMainMeritBean() {
        return mainMeritBean;
    }

    @Override
    public int getItemType() {
        return fieldType;
    }
}
