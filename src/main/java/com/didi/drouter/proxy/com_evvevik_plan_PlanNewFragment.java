/*
 * Router proxy for PlanNewFragment: newInstance creates a new fragment per call, ignoring the
 * context, and callMethod gives null for any method.
 */
package com.didi.drouter.proxy;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.evvevik.plan.PlanNewFragment;

public class com_evvevik_plan_PlanNewFragment implements IRouterProxy {
  @Override
  public Object callMethod(Object unit, String method, Object[] args) {
    return null;
  }

  @Override
  public Object newInstance(Context context) {
    return new PlanNewFragment();
  }
}
