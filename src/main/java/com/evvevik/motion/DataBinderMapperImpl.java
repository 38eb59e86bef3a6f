/*
 * Maps this module's layout resources to concrete binding classes at run time. A layout id is
 * first narrowed through INTERNAL_LAYOUT_ID_LOOKUP to a small local number, and then the root
 * view's tag picks the exact class, so one layout can yield different bindings per resource
 * folder. The reverse lookups translate tag strings to layout ids and variable ids to names.
 * collectDependencies hands the library the mappers of other modules so that it can consult them
 * for layouts this one does not know.
 */
package com.evvevik.motion;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.motion.databinding.MActivityMotionPlayerFullBindingImpl;
import com.evvevik.motion.databinding.MDialogMotionExplanationBindingImpl;
import com.evvevik.motion.databinding.MMotionPlayerActivityBindingImpl;
import com.evvevik.motion.databinding.MMotionPlayerActivityBindingLandImpl;
import com.evvevik.motion.databinding.MMotionPlayerFragmentBindingImpl;
import com.evvevik.motion.databinding.MRestDialogBindingImpl;
import com.evvevik.motion.databinding.MRestLandDialogBindingImpl;
import com.evvevik.motion.databinding.MVideoControllerDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_MACTIVITYMOTIONPLAYERFULL = 1;

  private static final int LAYOUT_MDIALOGMOTIONEXPLANATION = 2;

  private static final int LAYOUT_MMOTIONPLAYERACTIVITY = 3;

  private static final int LAYOUT_MMOTIONPLAYERFRAGMENT = 4;

  private static final int LAYOUT_MRESTDIALOG = 5;

  private static final int LAYOUT_MRESTLANDDIALOG = 6;

  private static final int LAYOUT_MVIDEOCONTROLLERDIALOG = 7;

  /**
   * Keys are R.layout ids and values are the local constants 1 to 7; the capacity of 7 matches the
   * seven entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_motion_player_full, LAYOUT_MACTIVITYMOTIONPLAYERFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_dialog_motion_explanation, LAYOUT_MDIALOGMOTIONEXPLANATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_motion_player_activity, LAYOUT_MMOTIONPLAYERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_motion_player_fragment, LAYOUT_MMOTIONPLAYERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_rest_dialog, LAYOUT_MRESTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_rest_land_dialog, LAYOUT_MRESTLANDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_video_controller_dialog, LAYOUT_MVIDEOCONTROLLERDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, and no local constant is 0, so the check
    // below rejects layouts from other modules and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag encodes folder, layout name and index, for example layout/m_rest_dialog_0; a view
      // inflated without it cannot be matched, so a missing tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag strings listed in InnerLayoutIdLookup for that layout; any
      // other tag, such as one from a different layout, ends in an IllegalArgumentException that
      // names the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_MACTIVITYMOTIONPLAYERFULL: {
          if ("layout/m_activity_motion_player_full_0".equals(tag)) {
            return new MActivityMotionPlayerFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for m_activity_motion_player_full is invalid. Received: " + tag);
        }
        case  LAYOUT_MDIALOGMOTIONEXPLANATION: {
          if ("layout/m_dialog_motion_explanation_0".equals(tag)) {
            return new MDialogMotionExplanationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for m_dialog_motion_explanation is invalid. Received: " + tag);
        }
        case  LAYOUT_MMOTIONPLAYERACTIVITY: {
          // This is the only layout with two variants: the portrait tag gives
          // MMotionPlayerActivityBindingImpl and the layout-land tag gives
          // MMotionPlayerActivityBindingLandImpl, and both share one layout id.
          if ("layout/m_motion_player_activity_0".equals(tag)) {
            return new MMotionPlayerActivityBindingImpl(component, view);
          }
          if ("layout-land/m_motion_player_activity_0".equals(tag)) {
            return new MMotionPlayerActivityBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for m_motion_player_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MMOTIONPLAYERFRAGMENT: {
          if ("layout/m_motion_player_fragment_0".equals(tag)) {
            return new MMotionPlayerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for m_motion_player_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MRESTDIALOG: {
          if ("layout/m_rest_dialog_0".equals(tag)) {
            return new MRestDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for m_rest_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MRESTLANDDIALOG: {
          if ("layout/m_rest_land_dialog_0".equals(tag)) {
            return new MRestLandDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for m_rest_land_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MVIDEOCONTROLLERDIALOG: {
          if ("layout/m_video_controller_dialog_0".equals(tag)) {
            return new MVideoControllerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for m_video_controller_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside this module's table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every path returns null; for a known layout it only checks that the first view carries a tag
    // and throws otherwise, and a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0, 2 and 23 (_all, bean, v) have names here; SparseArray.get gives null for any
    // other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on every call holding the fourteen mappers of linked modules and
    // libraries; the initial capacity equals that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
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

  private static class InnerLayoutIdLookup {
    /**
     * Eight tag strings cover seven layouts, because m_motion_player_activity has two tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/m_activity_motion_player_full_0", R.layout.m_activity_motion_player_full);
      sKeys.put("layout/m_dialog_motion_explanation_0", R.layout.m_dialog_motion_explanation);
      sKeys.put("layout/m_motion_player_activity_0", R.layout.m_motion_player_activity);
      sKeys.put("layout-land/m_motion_player_activity_0", R.layout.m_motion_player_activity);
      sKeys.put("layout/m_motion_player_fragment_0", R.layout.m_motion_player_fragment);
      sKeys.put("layout/m_rest_dialog_0", R.layout.m_rest_dialog);
      sKeys.put("layout/m_rest_land_dialog_0", R.layout.m_rest_land_dialog);
      sKeys.put("layout/m_video_controller_dialog_0", R.layout.m_video_controller_dialog);
    }
  }

  private static class InnerBrLookup {
    /**
     * Holds only three of the 27 BR ids, so convertBrIdToString cannot name the rest.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.v, "v");
    }
  }
}
