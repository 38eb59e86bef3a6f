/*
 * Builds data binding objects for this module's layouts and answers the reverse lookups that the
 * Android data binding library asks of a mapper. A layout resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 26. The root view's tag is then checked
 * against the expected "layout/<name>_0" string before the matching binding class is constructed.
 * getLayoutId goes the other way, from tag to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns binding variable ids into names through InnerBrLookup.
 * collectDependencies hands back the mappers of other libraries and modules, so that layouts not
 * listed here can be looked up there.
 */
package com.evvevik.vip;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.databinding.VActivityFamilyMemberBindingImpl;
import com.evvevik.vip.databinding.VActivityVipBindingImpl;
import com.evvevik.vip.databinding.VActivityVipContentItemBindingImpl;
import com.evvevik.vip.databinding.VActivityVipNewBindingImpl;
import com.evvevik.vip.databinding.VActivityVipRecordBindingImpl;
import com.evvevik.vip.databinding.VDialogExpireItemBindingImpl;
import com.evvevik.vip.databinding.VDialogExpireItemOneBindingImpl;
import com.evvevik.vip.databinding.VDialogJvipLayoutBindingImpl;
import com.evvevik.vip.databinding.VDialogPayAutoBindingImpl;
import com.evvevik.vip.databinding.VDialogPaymentMethodBindingImpl;
import com.evvevik.vip.databinding.VDialogVipDiscountBindingImpl;
import com.evvevik.vip.databinding.VDialogVipDiscountSuccessBindingImpl;
import com.evvevik.vip.databinding.VDialogVipExpireBindingImpl;
import com.evvevik.vip.databinding.VDialogVipHintBindingImpl;
import com.evvevik.vip.databinding.VDialogVipOptionsBindingImpl;
import com.evvevik.vip.databinding.VFamilyVipPayBtnBindingImpl;
import com.evvevik.vip.databinding.VFragmentFamilyMemberBindingImpl;
import com.evvevik.vip.databinding.VFragmentFamilyVipBindingImpl;
import com.evvevik.vip.databinding.VFragmentVipContentBindingImpl;
import com.evvevik.vip.databinding.VFragmentVipRecordAutoBindingImpl;
import com.evvevik.vip.databinding.VFragmentVipRecordBindingImpl;
import com.evvevik.vip.databinding.VFragmentVipRecordItemBindingImpl;
import com.evvevik.vip.databinding.VItemFamilyMemberBindingImpl;
import com.evvevik.vip.databinding.VItemFamilyVipPackageBindingImpl;
import com.evvevik.vip.databinding.VItemPayBindingImpl;
import com.evvevik.vip.databinding.VVipPriceItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for an absent key.
   * getDataBinder relies on that: a result of 0 means the layout is not one of this module's.
   */
  private static final int LAYOUT_VACTIVITYFAMILYMEMBER = 1;

  private static final int LAYOUT_VACTIVITYVIP = 2;

  private static final int LAYOUT_VACTIVITYVIPCONTENTITEM = 3;

  private static final int LAYOUT_VACTIVITYVIPNEW = 4;

  private static final int LAYOUT_VACTIVITYVIPRECORD = 5;

  private static final int LAYOUT_VDIALOGEXPIREITEM = 6;

  private static final int LAYOUT_VDIALOGEXPIREITEMONE = 7;

  private static final int LAYOUT_VDIALOGJVIPLAYOUT = 8;

  private static final int LAYOUT_VDIALOGPAYAUTO = 9;

  private static final int LAYOUT_VDIALOGPAYMENTMETHOD = 10;

  private static final int LAYOUT_VDIALOGVIPDISCOUNT = 11;

  private static final int LAYOUT_VDIALOGVIPDISCOUNTSUCCESS = 12;

  private static final int LAYOUT_VDIALOGVIPEXPIRE = 13;

  private static final int LAYOUT_VDIALOGVIPHINT = 14;

  private static final int LAYOUT_VDIALOGVIPOPTIONS = 15;

  private static final int LAYOUT_VFAMILYVIPPAYBTN = 16;

  private static final int LAYOUT_VFRAGMENTFAMILYMEMBER = 17;

  private static final int LAYOUT_VFRAGMENTFAMILYVIP = 18;

  private static final int LAYOUT_VFRAGMENTVIPCONTENT = 19;

  private static final int LAYOUT_VFRAGMENTVIPRECORD = 20;

  private static final int LAYOUT_VFRAGMENTVIPRECORDAUTO = 21;

  private static final int LAYOUT_VFRAGMENTVIPRECORDITEM = 22;

  private static final int LAYOUT_VITEMFAMILYMEMBER = 23;

  private static final int LAYOUT_VITEMFAMILYVIPPACKAGE = 24;

  private static final int LAYOUT_VITEMPAY = 25;

  /**
   * This is the highest local id. Adding a layout means adding a new constant, a put in the static
   * block below, a case in getDataBinder and a tag entry in InnerLayoutIdLookup. All four must use
   * the same layout name, or the lookups disagree.
   */
  private static final int LAYOUT_VVIPPRICEITEM = 26;

  /**
   * Keys are R.layout resource ids and values are the local constants above. The capacity of 26
   * equals the number of layouts registered, so the array is sized once.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Filled once when the class is loaded and only read afterwards. Each R.layout id appears once
    // here, so there is no overwriting.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_activity_family_member, LAYOUT_VACTIVITYFAMILYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_activity_vip, LAYOUT_VACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_activity_vip_content_item, LAYOUT_VACTIVITYVIPCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_activity_vip_new, LAYOUT_VACTIVITYVIPNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_activity_vip_record, LAYOUT_VACTIVITYVIPRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_dialog_expire_item, LAYOUT_VDIALOGEXPIREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_dialog_expire_item_one, LAYOUT_VDIALOGEXPIREITEMONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_dialog_jvip_layout, LAYOUT_VDIALOGJVIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_dialog_pay_auto, LAYOUT_VDIALOGPAYAUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_dialog_payment_method, LAYOUT_VDIALOGPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_dialog_vip_discount, LAYOUT_VDIALOGVIPDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_dialog_vip_discount_success, LAYOUT_VDIALOGVIPDISCOUNTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_dialog_vip_expire, LAYOUT_VDIALOGVIPEXPIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_dialog_vip_hint, LAYOUT_VDIALOGVIPHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_dialog_vip_options, LAYOUT_VDIALOGVIPOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_family_vip_pay_btn, LAYOUT_VFAMILYVIPPAYBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_fragment_family_member, LAYOUT_VFRAGMENTFAMILYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_fragment_family_vip, LAYOUT_VFRAGMENTFAMILYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_fragment_vip_content, LAYOUT_VFRAGMENTVIPCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_fragment_vip_record, LAYOUT_VFRAGMENTVIPRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_fragment_vip_record_auto, LAYOUT_VFRAGMENTVIPRECORDAUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_fragment_vip_record_item, LAYOUT_VFRAGMENTVIPRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_item_family_member, LAYOUT_VITEMFAMILYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_item_family_vip_package, LAYOUT_VITEMFAMILYVIPPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_item_pay, LAYOUT_VITEMPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_vip_price_item, LAYOUT_VVIPPRICEITEM);
  }

  /**
   * Turns an inflated root view into its binding, or returns null when layoutId does not belong to
   * this module. For example, R.layout.v_item_pay maps to 25 and selects LAYOUT_VITEMPAY. If the
   * view's tag is then "layout/v_item_pay_0", a VItemPayBindingImpl is returned; any other tag
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which skips the whole tag check and falls through to the
    // null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A view from one of these layouts that has lost its
      // tag fails loudly instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below follows the same rule: the tag must equal the exact string for that
      // layout. Otherwise an IllegalArgumentException is thrown, so a view inflated from a
      // different layout is never wrapped in the wrong binding class.
      switch(localizedLayoutId) {
        case  LAYOUT_VACTIVITYFAMILYMEMBER: {
          // The literal is the receiver of equals, so the comparison works on any Object tag. A
          // tag that is not a String never matches and goes on to the exception.
          if ("layout/v_activity_family_member_0".equals(tag)) {
            return new VActivityFamilyMemberBindingImpl(component, view);
          }
          // The message names the expected layout and includes the tag actually received, which
          // tells the two layouts apart when the view was inflated from the wrong file.
          throw new IllegalArgumentException("The tag for v_activity_family_member is invalid. Received: " + tag);
        }
        case  LAYOUT_VACTIVITYVIP: {
          if ("layout/v_activity_vip_0".equals(tag)) {
            return new VActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_VACTIVITYVIPCONTENTITEM: {
          if ("layout/v_activity_vip_content_item_0".equals(tag)) {
            return new VActivityVipContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_activity_vip_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VACTIVITYVIPNEW: {
          if ("layout/v_activity_vip_new_0".equals(tag)) {
            return new VActivityVipNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_activity_vip_new is invalid. Received: " + tag);
        }
        case  LAYOUT_VACTIVITYVIPRECORD: {
          if ("layout/v_activity_vip_record_0".equals(tag)) {
            return new VActivityVipRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_activity_vip_record is invalid. Received: " + tag);
        }
        case  LAYOUT_VDIALOGEXPIREITEM: {
          if ("layout/v_dialog_expire_item_0".equals(tag)) {
            return new VDialogExpireItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_dialog_expire_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VDIALOGEXPIREITEMONE: {
          if ("layout/v_dialog_expire_item_one_0".equals(tag)) {
            return new VDialogExpireItemOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_dialog_expire_item_one is invalid. Received: " + tag);
        }
        case  LAYOUT_VDIALOGJVIPLAYOUT: {
          if ("layout/v_dialog_jvip_layout_0".equals(tag)) {
            return new VDialogJvipLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_dialog_jvip_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VDIALOGPAYAUTO: {
          if ("layout/v_dialog_pay_auto_0".equals(tag)) {
            return new VDialogPayAutoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_dialog_pay_auto is invalid. Received: " + tag);
        }
        case  LAYOUT_VDIALOGPAYMENTMETHOD: {
          if ("layout/v_dialog_payment_method_0".equals(tag)) {
            return new VDialogPaymentMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_dialog_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_VDIALOGVIPDISCOUNT: {
          if ("layout/v_dialog_vip_discount_0".equals(tag)) {
            return new VDialogVipDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_dialog_vip_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_VDIALOGVIPDISCOUNTSUCCESS: {
          if ("layout/v_dialog_vip_discount_success_0".equals(tag)) {
            return new VDialogVipDiscountSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_dialog_vip_discount_success is invalid. Received: " + tag);
        }
        case  LAYOUT_VDIALOGVIPEXPIRE: {
          if ("layout/v_dialog_vip_expire_0".equals(tag)) {
            return new VDialogVipExpireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_dialog_vip_expire is invalid. Received: " + tag);
        }
        case  LAYOUT_VDIALOGVIPHINT: {
          if ("layout/v_dialog_vip_hint_0".equals(tag)) {
            return new VDialogVipHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_dialog_vip_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_VDIALOGVIPOPTIONS: {
          if ("layout/v_dialog_vip_options_0".equals(tag)) {
            return new VDialogVipOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_dialog_vip_options is invalid. Received: " + tag);
        }
        // This layout's name starts with v_family rather than v_activity, v_dialog, v_fragment or
        // v_item. Its tag string and binding class follow that name exactly.
        case  LAYOUT_VFAMILYVIPPAYBTN: {
          if ("layout/v_family_vip_pay_btn_0".equals(tag)) {
            return new VFamilyVipPayBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_family_vip_pay_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_VFRAGMENTFAMILYMEMBER: {
          if ("layout/v_fragment_family_member_0".equals(tag)) {
            return new VFragmentFamilyMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_fragment_family_member is invalid. Received: " + tag);
        }
        case  LAYOUT_VFRAGMENTFAMILYVIP: {
          if ("layout/v_fragment_family_vip_0".equals(tag)) {
            return new VFragmentFamilyVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_fragment_family_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_VFRAGMENTVIPCONTENT: {
          if ("layout/v_fragment_vip_content_0".equals(tag)) {
            return new VFragmentVipContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_fragment_vip_content is invalid. Received: " + tag);
        }
        case  LAYOUT_VFRAGMENTVIPRECORD: {
          if ("layout/v_fragment_vip_record_0".equals(tag)) {
            return new VFragmentVipRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_fragment_vip_record is invalid. Received: " + tag);
        }
        case  LAYOUT_VFRAGMENTVIPRECORDAUTO: {
          if ("layout/v_fragment_vip_record_auto_0".equals(tag)) {
            return new VFragmentVipRecordAutoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_fragment_vip_record_auto is invalid. Received: " + tag);
        }
        case  LAYOUT_VFRAGMENTVIPRECORDITEM: {
          if ("layout/v_fragment_vip_record_item_0".equals(tag)) {
            return new VFragmentVipRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_fragment_vip_record_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VITEMFAMILYMEMBER: {
          if ("layout/v_item_family_member_0".equals(tag)) {
            return new VItemFamilyMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_item_family_member is invalid. Received: " + tag);
        }
        case  LAYOUT_VITEMFAMILYVIPPACKAGE: {
          if ("layout/v_item_family_vip_package_0".equals(tag)) {
            return new VItemFamilyVipPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_item_family_vip_package is invalid. Received: " + tag);
        }
        case  LAYOUT_VITEMPAY: {
          if ("layout/v_item_pay_0".equals(tag)) {
            return new VItemPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_item_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_VVIPPRICEITEM: {
          if ("layout/v_vip_price_item_0".equals(tag)) {
            return new VVipPriceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_vip_price_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Each known local id has a
    // case that either returns or throws.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views. A null or empty array returns null
   * at once. For a known layout, only the first view's tag is checked, and an untagged view
   * throws. After that check the method returns null for every input, so no binding is built from
   * a view array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] is safe to read because the empty and null cases have already returned.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag back to its R.layout id. Both a null tag and an unknown tag give 0, the same
   * value used elsewhere for "not this module". For example, "layout/v_vip_price_item_0" returns
   * R.layout.v_vip_price_item.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map gives a boxed Integer or null. Checking for null before returning avoids a
    // NullPointerException from unboxing on a miss.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding id, or null when the id is not one of the four entries
   * in InnerBrLookup, since SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, with 14 mappers added in a fixed order and the capacity set to
   * exactly that count. Each entry is a freshly constructed mapper of another package, and none of
   * them is cached by this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    // The list begins with the library's own base-adapters mapper. The third-party and
    // sibling-module mappers follow it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.qqtheme.framework.wheelpicker.DataBinderMapperImpl());
    result.add(new com.bigkoo.pickerview.DataBinderMapperImpl());
    result.add(new com.binioter.guideview.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new com.github.mikephil.charting.DataBinderMapperImpl());
    result.add(new com.github.penfeizhou.animation.apng.DataBinderMapperImpl());
    result.add(new com.evvevik.common.DataBinderMapperImpl());
    result.add(new com.evvevik.resourcesdk.DataBinderMapperImpl());
    result.add(new com.evvevik.track.DataBinderMapperImpl());
    result.add(new com.v.base.DataBinderMapperImpl());
    result.add(new com.telnelor.ratingbar.DataBinderMapperImpl());
    result.add(new com.calderel.scalruerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class for the variable-name table. Its static block runs the first time sKeys is
   * touched, which is on the first call to convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 4 matches the four entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is registered as "_all", separately from the named variables taken from BR.
      sKeys.put(0, "_all");
      // The keys come from the generated BR constants, so the names stay matched to the ids
      // whatever values BR assigns.
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.v, "v");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key here must be the same string that the
   * matching case compares against. A mismatch would make getLayoutId and getDataBinder disagree
   * about the same view. Like InnerBrLookup, it is filled only when first used.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 26 entries, one per local layout constant, keyed by tag string and holding the R.layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each key is "layout/", then the layout's resource name, then "_0", which is the pattern
      // getDataBinder expects on the root view. For example, "layout/v_activity_family_member_0"
      // leads back to R.layout.v_activity_family_member.
      sKeys.put("layout/v_activity_family_member_0", com.evvevik.vip.R.layout.v_activity_family_member);
      sKeys.put("layout/v_activity_vip_0", com.evvevik.vip.R.layout.v_activity_vip);
      sKeys.put("layout/v_activity_vip_content_item_0", com.evvevik.vip.R.layout.v_activity_vip_content_item);
      sKeys.put("layout/v_activity_vip_new_0", com.evvevik.vip.R.layout.v_activity_vip_new);
      sKeys.put("layout/v_activity_vip_record_0", com.evvevik.vip.R.layout.v_activity_vip_record);
      sKeys.put("layout/v_dialog_expire_item_0", com.evvevik.vip.R.layout.v_dialog_expire_item);
      sKeys.put("layout/v_dialog_expire_item_one_0", com.evvevik.vip.R.layout.v_dialog_expire_item_one);
      sKeys.put("layout/v_dialog_jvip_layout_0", com.evvevik.vip.R.layout.v_dialog_jvip_layout);
      sKeys.put("layout/v_dialog_pay_auto_0", com.evvevik.vip.R.layout.v_dialog_pay_auto);
      sKeys.put("layout/v_dialog_payment_method_0", com.evvevik.vip.R.layout.v_dialog_payment_method);
      sKeys.put("layout/v_dialog_vip_discount_0", com.evvevik.vip.R.layout.v_dialog_vip_discount);
      sKeys.put("layout/v_dialog_vip_discount_success_0", com.evvevik.vip.R.layout.v_dialog_vip_discount_success);
      sKeys.put("layout/v_dialog_vip_expire_0", com.evvevik.vip.R.layout.v_dialog_vip_expire);
      sKeys.put("layout/v_dialog_vip_hint_0", com.evvevik.vip.R.layout.v_dialog_vip_hint);
      sKeys.put("layout/v_dialog_vip_options_0", com.evvevik.vip.R.layout.v_dialog_vip_options);
      sKeys.put("layout/v_family_vip_pay_btn_0", com.evvevik.vip.R.layout.v_family_vip_pay_btn);
      sKeys.put("layout/v_fragment_family_member_0", com.evvevik.vip.R.layout.v_fragment_family_member);
      sKeys.put("layout/v_fragment_family_vip_0", com.evvevik.vip.R.layout.v_fragment_family_vip);
      sKeys.put("layout/v_fragment_vip_content_0", com.evvevik.vip.R.layout.v_fragment_vip_content);
      sKeys.put("layout/v_fragment_vip_record_0", com.evvevik.vip.R.layout.v_fragment_vip_record);
      sKeys.put("layout/v_fragment_vip_record_auto_0", com.evvevik.vip.R.layout.v_fragment_vip_record_auto);
      sKeys.put("layout/v_fragment_vip_record_item_0", com.evvevik.vip.R.layout.v_fragment_vip_record_item);
      sKeys.put("layout/v_item_family_member_0", com.evvevik.vip.R.layout.v_item_family_member);
      sKeys.put("layout/v_item_family_vip_package_0", com.evvevik.vip.R.layout.v_item_family_vip_package);
      sKeys.put("layout/v_item_pay_0", com.evvevik.vip.R.layout.v_item_pay);
      // The last entry matches the highest local id, LAYOUT_VVIPPRICEITEM. This keeps the table
      // the same size as INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/v_vip_price_item_0", com.evvevik.vip.R.layout.v_vip_price_item);
    }
  }
}
