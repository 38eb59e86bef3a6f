/*
 * Groups one week number with a list of plan entries and an open flag. The constructor fixes the
 * week and starts an empty list, which callers fill through the reference that getBeans returns.
 */
package uni.UNIE7FC6F0.bean;

import java.util.ArrayList;
import java.util.List;

public class CoursePlanItemWeekBean {
    /**
     * Starts true, so every new week group is open until setOpen(false) is called.
     */
    private boolean isOpen = true;
    private int byWeek;
    private List<CoursePlanDetailBean.CoursePlanAssociatedListBean> beans;

    public CoursePlanItemWeekBean(int byWeek) {
        this.byWeek = byWeek;
        // Each instance gets its own empty list, so getBeans returns non-null unless
        // setBeans(null) is called.
        beans = new ArrayList<>();
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getByWeek() {
        return byWeek;
    }

    public void setByWeek(int byWeek) {
        this.byWeek = byWeek;
    }

    public List<CoursePlanDetailBean.CoursePlanAssociatedListBean> getBeans() {
        return beans;
    }

    public void setBeans(List<CoursePlanDetailBean.CoursePlanAssociatedListBean> beans) {
        this.beans = beans;
    }
}
