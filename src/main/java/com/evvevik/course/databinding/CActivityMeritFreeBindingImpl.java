/*
 * Binds a CourseDetailBean and the MeritFreeActivity onto the merit-free screen. setV and setBean,
 * or setVariable by BR id, store a value, set its dirty bit and request a rebind. executeBindings
 * later snapshots and clears the flags, then updates only the view groups whose inputs changed:
 * image URLs and texts from the bean, click handlers from the activity, and a fixed typeface. Bit
 * 2 (_all), set at construction through invalidateAll, forces every group to run once.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.utils.DataBindingXmlExtKt;
import com.evvevik.course.BR;
import com.evvevik.course.MeritFreeActivity;
import com.evvevik.course.R;
import com.v.base.utils.UiDataBindingComponentKt;

public class CActivityMeritFreeBindingImpl extends CActivityMeritFreeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 10 to 19 are views found by id. Slots 1 to 9 are views found by their binding tags
        // instead of this map, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTrainTime, 10);
        sViewsWithIds.put(R.id.rvTrainInfo, 11);
        sViewsWithIds.put(R.id.web_title, 12);
        sViewsWithIds.put(R.id.return_left_fl, 13);
        sViewsWithIds.put(R.id.return_left_iv, 14);
        sViewsWithIds.put(R.id.return_title, 15);
        sViewsWithIds.put(R.id.head_right_fl, 16);
        sViewsWithIds.put(R.id.iv_collect, 17);
        sViewsWithIds.put(R.id.return_right_image, 18);
        sViewsWithIds.put(R.id.return_right_iv, 19);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView7;

    public CActivityMeritFreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 covers slots 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CActivityMeritFreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order, not the slots. For example, tvInfo is slot 3,
        // tvName 4, tvTime 5, tvRange 6, tvMeritNeedKnow 8 and tvStartTrain 9.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[17]
            , (FrameLayout) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[15]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[12]
            );
        // The root and the unexposed bound views (the two images and the grade text) are kept here
        // because the parent class has no fields for them.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Views located by tag have that tag cleared once they have been captured.
        this.tvInfo.setTag(null);
        this.tvMeritNeedKnow.setTag(null);
        this.tvName.setTag(null);
        this.tvRange.setTag(null);
        this.tvStartTrain.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is bit 2 (_all), which makes all three update groups in executeBindings run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches the id against BR.v, then BR.bean. Any other id returns false. The casts throw
        // if the value has the wrong type.
        if (BR.v == variableId) {
            setV((MeritFreeActivity) variable);
        }
        else if (BR.bean == variableId) {
            setBean((CourseDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable MeritFreeActivity V) {
        // The order is store, mark dirty, notify listeners, then schedule a rebind. The view
        // update happens later in executeBindings, not here.
        this.mV = V;
        synchronized(this) {
            // Bit 0 (v), read through the 0x5 mask below.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable CourseDetailBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 1 (bean), read through the 0x6 mask below.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under one lock means a setter racing with this pass lands in the
        // next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String beanGradeDesc = null;
        String beanEquipmentName = null;
        String beanLiveTime = null;
        MeritFreeActivity activity = mV;
        String beanCover = null;
        CourseDetailBean bean = mBean;
        String beanIcon = null;
        String beanName = null;

        // 0x6 covers bits 1 and 2. For example, after only setBean the flags are 0x2: 0x2 & 0x6 is
        // non-zero, so this group runs, while 0x2 & 0x5 and 0x2 & 0x4 are both 0, so the click and
        // typeface groups are skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null bean every string stays null, so the texts and images below are
                // bound with null values.
                if (bean != null) {
                    // read bean.gradeDesc
                    beanGradeDesc = bean.getGradeDesc();
                    // read bean.equipmentName
                    beanEquipmentName = bean.getEquipmentName();
                    // read bean.liveTime
                    beanLiveTime = bean.getLiveTime();
                    // read bean.cover
                    beanCover = bean.getCover();
                    // read bean.icon
                    beanIcon = bean.getIcon();
                    // read bean.name
                    beanName = bean.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The cover goes to the first image and the icon to the second. Both calls pass the
            // same trailing constant arguments.
            UiDataBindingComponentKt.vbImgUrl(this.mboundView1, beanCover, 0, false, 0, 0, 0, 0, 0);
            UiDataBindingComponentKt.vbImgUrl(this.mboundView2, beanIcon, 0, false, 0, 0, 0, 0, 0);
            TextViewBindingAdapter.setText(this.mboundView7, beanGradeDesc);
            TextViewBindingAdapter.setText(this.tvInfo, beanEquipmentName);
            TextViewBindingAdapter.setText(this.tvName, beanName);
            TextViewBindingAdapter.setText(this.tvTime, beanLiveTime);
        }
        // 0x5 covers bits 0 and 2, meaning the activity changed or everything was invalidated.
        // activity may be null here.
        if ((dirtyFlags & 0x5L) != 0) {

            // Both text views get the same activity as their click target.
            UiDataBindingComponentKt.vbClick(this.tvMeritNeedKnow, activity);
            UiDataBindingComponentKt.vbClick(this.tvStartTrain, activity);
        }
        // Runs only when bit 2 is set. Its argument is constant, so applying it on full
        // invalidations, including the first pass after construction, is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            DataBindingXmlExtKt.vbTypeface(this.tvRange, 2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0: v
        1: bean
        2: _all
    flag mapping end*/
}
