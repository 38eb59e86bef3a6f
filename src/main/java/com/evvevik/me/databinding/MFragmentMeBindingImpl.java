/*
 * Binds a screen layout that embeds eleven copies of the options row layout, exposing its views
 * and wiring a MeFragment variable to them. The static tables tell mapBindings which of the 57
 * binding slots hold included layouts and which views are found by id. The constructor casts those
 * slots into the base fields and registers each include as a contained binding. Changes set bits
 * in mDirtyFlags under the object's lock, and setV and invalidateAll request a rebind.
 * executeBindings consumes the bits: when the fragment or the whole binding is dirty it passes the
 * clickable views and V to vbClick, then runs each included binding.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.BR;
import com.evvevik.me.R;
import com.v.base.utils.UiDataBindingComponentKt;

public class MFragmentMeBindingImpl extends MFragmentMeBinding  {

    /**
     * Describes the included layouts: for a parent slot, the include tags, the slot indices their
     * bindings fill, and the layout each one inflates.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 57 is the total number of binding slots, indices 0 to 56, and must match the count
        // passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(57);
        // The views in slots 12, 13 and 14 each hold three option rows and slot 15 holds two, so 3
        // + 3 + 3 + 2 = 11 included bindings fill slots 21 through 31, which the private
        // constructor casts to MFragmentMeOptionsBinding.
        sIncludes.setIncludes(12, 
            new String[] {"m_fragment_me_options", "m_fragment_me_options", "m_fragment_me_options"},
            new int[] {21, 22, 23},
            new int[] {com.evvevik.me.R.layout.m_fragment_me_options,
                com.evvevik.me.R.layout.m_fragment_me_options,
                com.evvevik.me.R.layout.m_fragment_me_options});
        sIncludes.setIncludes(13, 
            new String[] {"m_fragment_me_options", "m_fragment_me_options", "m_fragment_me_options"},
            new int[] {24, 25, 26},
            new int[] {com.evvevik.me.R.layout.m_fragment_me_options,
                com.evvevik.me.R.layout.m_fragment_me_options,
                com.evvevik.me.R.layout.m_fragment_me_options});
        sIncludes.setIncludes(14, 
            new String[] {"m_fragment_me_options", "m_fragment_me_options", "m_fragment_me_options"},
            new int[] {27, 28, 29},
            new int[] {com.evvevik.me.R.layout.m_fragment_me_options,
                com.evvevik.me.R.layout.m_fragment_me_options,
                com.evvevik.me.R.layout.m_fragment_me_options});
        sIncludes.setIncludes(15, 
            new String[] {"m_fragment_me_options", "m_fragment_me_options"},
            new int[] {30, 31},
            new int[] {com.evvevik.me.R.layout.m_fragment_me_options,
                com.evvevik.me.R.layout.m_fragment_me_options});
        // Views reached only by resource id land in slots 32 to 56, after the included bindings;
        // each id maps to one slot, so adding a view here needs a new slot and a larger slot
        // count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 32);
        sViewsWithIds.put(R.id.scrollView, 33);
        sViewsWithIds.put(R.id.ivContentCover, 34);
        sViewsWithIds.put(R.id.ivAvatarMask, 35);
        sViewsWithIds.put(R.id.progressBar, 36);
        sViewsWithIds.put(R.id.ivMyGrowth, 37);
        sViewsWithIds.put(R.id.tvMedalNum, 38);
        sViewsWithIds.put(R.id.tvMedalEmpty, 39);
        sViewsWithIds.put(R.id.ivMedal, 40);
        sViewsWithIds.put(R.id.lottie, 41);
        sViewsWithIds.put(R.id.rl, 42);
        sViewsWithIds.put(R.id.tvVipPrice, 43);
        sViewsWithIds.put(R.id.tvVipDayPrice, 44);
        sViewsWithIds.put(R.id.tvCommonVipTime, 45);
        sViewsWithIds.put(R.id.tvVipTime, 46);
        sViewsWithIds.put(R.id.lottieVip, 47);
        sViewsWithIds.put(R.id.tvDeviceTitle, 48);
        sViewsWithIds.put(R.id.ivDeviceLine, 49);
        sViewsWithIds.put(R.id.ivDevice, 50);
        sViewsWithIds.put(R.id.tvDeviceName, 51);
        sViewsWithIds.put(R.id.tvDeviceInfo, 52);
        sViewsWithIds.put(R.id.ivIcon, 53);
        sViewsWithIds.put(R.id.tvAbilityTitle, 54);
        sViewsWithIds.put(R.id.xBanner, 55);
        sViewsWithIds.put(R.id.clHead, 56);
    }
    /**
     * Root ConstraintLayout from slot 0; it is kept here rather than in the base class, and its
     * only use is clearing its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Public entry point: mapBindings walks the root view and fills a 57-entry array using
     * sIncludes and sViewsWithIds, which the private constructor then unpacks.
     */
    public MFragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private MFragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of local observable fields, one per included binding, matching the
        // localFieldId cases 0 to 10 in onFieldChange; the remaining arguments are matched by
        // position, so their order must follow the base class constructor.
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.evvevik.me.databinding.MFragmentMeOptionsBinding) bindings[25]
            , (com.evvevik.me.databinding.MFragmentMeOptionsBinding) bindings[23]
            , (com.evvevik.me.databinding.MFragmentMeOptionsBinding) bindings[22]
            , (com.evvevik.me.databinding.MFragmentMeOptionsBinding) bindings[29]
            , (com.evvevik.me.databinding.MFragmentMeOptionsBinding) bindings[28]
            , (com.evvevik.me.databinding.MFragmentMeOptionsBinding) bindings[30]
            , (com.evvevik.me.databinding.MFragmentMeOptionsBinding) bindings[27]
            , (com.evvevik.me.databinding.MFragmentMeOptionsBinding) bindings[31]
            , (com.evvevik.me.databinding.MFragmentMeOptionsBinding) bindings[21]
            , (com.evvevik.me.databinding.MFragmentMeOptionsBinding) bindings[24]
            , (com.evvevik.me.databinding.MFragmentMeOptionsBinding) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[41]
            , (com.airbnb.lottie.LottieAnimationView) bindings[47]
            , (android.widget.ProgressBar) bindings[36]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[33]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[46]
            , (com.stx.xhb.androidx.XBanner) bindings[55]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it, once its
        // slot has been filled.
        this.clDevice.setTag(null);
        this.clMedal.setTag(null);
        this.clMyGrowth.setTag(null);
        // Registering each include as contained links it to this binding, so a rebind requested by
        // an include is forwarded here.
        setContainedBinding(this.includedActivity);
        setContainedBinding(this.includedAttention);
        setContainedBinding(this.includedCollect);
        setContainedBinding(this.includedEncyclopedia);
        setContainedBinding(this.includedFamily);
        setContainedBinding(this.includedHelp);
        setContainedBinding(this.includedOtherService);
        setContainedBinding(this.includedRateUs);
        setContainedBinding(this.includedRecently);
        setContainedBinding(this.includedShop);
        setContainedBinding(this.includedSportWear);
        this.ivAvatar.setTag(null);
        this.ivCustomerService.setTag(null);
        this.ivMsg.setTag(null);
        this.ivScan.setTag(null);
        this.ivSetting.setTag(null);
        this.ivVipCover.setTag(null);
        this.llNickName.setTag(null);
        this.llOpOther.setTag(null);
        this.llOpPartOne.setTag(null);
        this.llOpTools.setTag(null);
        this.llOpToolsPartTwo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlAbility.setTag(null);
        this.tvDeviceMore.setTag(null);
        this.tvDeviceSubmit.setTag(null);
        this.tvMsgNum.setTag(null);
        this.tvNickName.setTag(null);
        this.tvTestAbility.setTag(null);
        // setRootTag stores this binding on the root view, which is how DataBindingUtil.getBinding
        // finds it later.
        setRootTag(root);
        // Marks everything dirty as the last step, so the first executeBindings runs the full
        // click wiring after all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: bit 0x1000 alone is enough for executeBindings to run its whole
        // block, so other pending bits can be dropped. Example: dirty 0x21 becomes 0x1000, and
        // 0x1000 & 0x1800 is nonzero.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Each included binding is invalidated too, so a full invalidate reaches all eleven rows
        // before the single requestRebind below.
        includedRecently.invalidateAll();
        includedCollect.invalidateAll();
        includedAttention.invalidateAll();
        includedShop.invalidateAll();
        includedActivity.invalidateAll();
        includedSportWear.invalidateAll();
        includedOtherService.invalidateAll();
        includedFamily.invalidateAll();
        includedEncyclopedia.invalidateAll();
        includedHelp.invalidateAll();
        includedRateUs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the flag read is done under the lock. The included bindings are then polled in
        // order and the first with pending work returns true, so false means this binding and all
        // eleven includes are clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedRecently.hasPendingBindings()) {
            return true;
        }
        if (includedCollect.hasPendingBindings()) {
            return true;
        }
        if (includedAttention.hasPendingBindings()) {
            return true;
        }
        if (includedShop.hasPendingBindings()) {
            return true;
        }
        if (includedActivity.hasPendingBindings()) {
            return true;
        }
        if (includedSportWear.hasPendingBindings()) {
            return true;
        }
        if (includedOtherService.hasPendingBindings()) {
            return true;
        }
        if (includedFamily.hasPendingBindings()) {
            return true;
        }
        if (includedEncyclopedia.hasPendingBindings()) {
            return true;
        }
        if (includedHelp.hasPendingBindings()) {
            return true;
        }
        if (includedRateUs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.v; any other id leaves state untouched and reports false. A
        // value for BR.v that is not a MeFragment fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.me.MeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.me.MeFragment V) {
        // The field is written before the flag, so executeBindings, which reads mV after taking
        // the flags, sees the new fragment. Example: from a clean state the flags become 0x800,
        // which passes the 0x1800 test.
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies observers of the v property, then schedules executeBindings.
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is pushed to all eleven included bindings so they observe with the
        // same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includedRecently.setLifecycleOwner(lifecycleOwner);
        includedCollect.setLifecycleOwner(lifecycleOwner);
        includedAttention.setLifecycleOwner(lifecycleOwner);
        includedShop.setLifecycleOwner(lifecycleOwner);
        includedActivity.setLifecycleOwner(lifecycleOwner);
        includedSportWear.setLifecycleOwner(lifecycleOwner);
        includedOtherService.setLifecycleOwner(lifecycleOwner);
        includedFamily.setLifecycleOwner(lifecycleOwner);
        includedEncyclopedia.setLifecycleOwner(lifecycleOwner);
        includedHelp.setLifecycleOwner(lifecycleOwner);
        includedRateUs.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which include changed and therefore which dirty bit to set, following
        // the flag mapping below; any id outside 0 to 10 returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedRecently((com.evvevik.me.databinding.MFragmentMeOptionsBinding) object, fieldId);
            case 1 :
                return onChangeIncludedFamily((com.evvevik.me.databinding.MFragmentMeOptionsBinding) object, fieldId);
            case 2 :
                return onChangeIncludedHelp((com.evvevik.me.databinding.MFragmentMeOptionsBinding) object, fieldId);
            case 3 :
                return onChangeIncludedShop((com.evvevik.me.databinding.MFragmentMeOptionsBinding) object, fieldId);
            case 4 :
                return onChangeIncludedSportWear((com.evvevik.me.databinding.MFragmentMeOptionsBinding) object, fieldId);
            case 5 :
                return onChangeIncludedAttention((com.evvevik.me.databinding.MFragmentMeOptionsBinding) object, fieldId);
            case 6 :
                return onChangeIncludedActivity((com.evvevik.me.databinding.MFragmentMeOptionsBinding) object, fieldId);
            case 7 :
                return onChangeIncludedRateUs((com.evvevik.me.databinding.MFragmentMeOptionsBinding) object, fieldId);
            case 8 :
                return onChangeIncludedEncyclopedia((com.evvevik.me.databinding.MFragmentMeOptionsBinding) object, fieldId);
            case 9 :
                return onChangeIncludedCollect((com.evvevik.me.databinding.MFragmentMeOptionsBinding) object, fieldId);
            case 10 :
                return onChangeIncludedOtherService((com.evvevik.me.databinding.MFragmentMeOptionsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedRecently(com.evvevik.me.databinding.MFragmentMeOptionsBinding IncludedRecently, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true to request a rebind;
        // a single-field change returns false. The ten handlers below follow the same rule, each
        // with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedFamily(com.evvevik.me.databinding.MFragmentMeOptionsBinding IncludedFamily, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedHelp(com.evvevik.me.databinding.MFragmentMeOptionsBinding IncludedHelp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedShop(com.evvevik.me.databinding.MFragmentMeOptionsBinding IncludedShop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedSportWear(com.evvevik.me.databinding.MFragmentMeOptionsBinding IncludedSportWear, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedAttention(com.evvevik.me.databinding.MFragmentMeOptionsBinding IncludedAttention, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedActivity(com.evvevik.me.databinding.MFragmentMeOptionsBinding IncludedActivity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedRateUs(com.evvevik.me.databinding.MFragmentMeOptionsBinding IncludedRateUs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedEncyclopedia(com.evvevik.me.databinding.MFragmentMeOptionsBinding IncludedEncyclopedia, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedCollect(com.evvevik.me.databinding.MFragmentMeOptionsBinding IncludedCollect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedOtherService(com.evvevik.me.databinding.MFragmentMeOptionsBinding IncludedOtherService, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so changes arriving while binding is in
        // progress set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mV is read once into a local so every vbClick call in this pass receives the same
        // fragment, which may be null.
        com.evvevik.me.MeFragment V = mV;

        // 0x1800 combines bit 0x800 (v set) and bit 0x1000 (full invalidate). Changes in included
        // rows only set bits 0x1 to 0x400, so they skip this block; for example 0x200 & 0x1800 is
        // 0.
        if ((dirtyFlags & 0x1800L) != 0) {
            UiDataBindingComponentKt.vbClick(this.clDevice, V);
            UiDataBindingComponentKt.vbClick(this.clMedal, V);
            UiDataBindingComponentKt.vbClick(this.clMyGrowth, V);
            // For included rows the view handed to vbClick is each row's root view, not a view
            // inside it.
            UiDataBindingComponentKt.vbClick(this.includedActivity.getRoot(), V);
            UiDataBindingComponentKt.vbClick(this.includedAttention.getRoot(), V);
            UiDataBindingComponentKt.vbClick(this.includedCollect.getRoot(), V);
            UiDataBindingComponentKt.vbClick(this.includedEncyclopedia.getRoot(), V);
            UiDataBindingComponentKt.vbClick(this.includedFamily.getRoot(), V);
            UiDataBindingComponentKt.vbClick(this.includedHelp.getRoot(), V);
            UiDataBindingComponentKt.vbClick(this.includedOtherService.getRoot(), V);
            UiDataBindingComponentKt.vbClick(this.includedRateUs.getRoot(), V);
            UiDataBindingComponentKt.vbClick(this.includedRecently.getRoot(), V);
            UiDataBindingComponentKt.vbClick(this.includedShop.getRoot(), V);
            UiDataBindingComponentKt.vbClick(this.includedSportWear.getRoot(), V);
            UiDataBindingComponentKt.vbClick(this.ivAvatar, V);
            UiDataBindingComponentKt.vbClick(this.ivCustomerService, V);
            UiDataBindingComponentKt.vbClick(this.ivMsg, V);
            UiDataBindingComponentKt.vbClick(this.ivScan, V);
            UiDataBindingComponentKt.vbClick(this.ivSetting, V);
            UiDataBindingComponentKt.vbClick(this.ivVipCover, V);
            UiDataBindingComponentKt.vbClick(this.llNickName, V);
            UiDataBindingComponentKt.vbClick(this.rlAbility, V);
            UiDataBindingComponentKt.vbClick(this.tvDeviceMore, V);
            UiDataBindingComponentKt.vbClick(this.tvDeviceSubmit, V);
            UiDataBindingComponentKt.vbClick(this.tvMsgNum, V);
            UiDataBindingComponentKt.vbClick(this.tvNickName, V);
            UiDataBindingComponentKt.vbClick(this.tvTestAbility, V);
        }
        // Each included binding is run on every pass, whatever this binding's flags, because each
        // include tracks its own dirty state.
        executeBindingsOn(includedRecently);
        executeBindingsOn(includedCollect);
        executeBindingsOn(includedAttention);
        executeBindingsOn(includedShop);
        executeBindingsOn(includedActivity);
        executeBindingsOn(includedSportWear);
        executeBindingsOn(includedOtherService);
        executeBindingsOn(includedFamily);
        executeBindingsOn(includedEncyclopedia);
        executeBindingsOn(includedHelp);
        executeBindingsOn(includedRateUs);
    }
    /**
     * Starts with every bit set; the field initializer runs after the super constructor, and
     * invalidateAll at the end of the constructor then replaces the value with 0x1000.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedRecently
        flag 1 (0x2L): includedFamily
        flag 2 (0x4L): includedHelp
        flag 3 (0x8L): includedShop
        flag 4 (0x10L): includedSportWear
        flag 5 (0x20L): includedAttention
        flag 6 (0x40L): includedActivity
        flag 7 (0x80L): includedRateUs
        flag 8 (0x100L): includedEncyclopedia
        flag 9 (0x200L): includedCollect
        flag 10 (0x400L): includedOtherService
        flag 11 (0x800L): v
        flag 12 (0x1000L): null
    flag mapping end*/
}
