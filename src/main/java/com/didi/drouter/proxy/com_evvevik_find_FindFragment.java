/*
 * Router proxy for FindFragment: newInstance creates one per call, ignoring the context, and
 * callMethod gives null for any method.
 */
package com.didi.drouter.proxy;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.evvevik.find.FindFragment;

public class com_evvevik_find_FindFragment implements IRouterProxy {
  @Override
  public Object callMethod(Object unit, String method, Object[] args) {
    return null;
  }

  @Override
  public Object newInstance(Context context) {
    return new FindFragment();
  }
}
