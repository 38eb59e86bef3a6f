/*
 * Router proxy for HomeFragment: newInstance creates a new fragment per call, ignoring the
 * context, and callMethod gives null for any method.
 */
package com.didi.drouter.proxy;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.evvevik.home.HomeFragment;

public class com_evvevik_home_HomeFragment implements IRouterProxy {
  @Override
  public Object callMethod(Object unit, String method, Object[] args) {
    return null;
  }

  @Override
  public Object newInstance(Context context) {
    return new HomeFragment();
  }
}
