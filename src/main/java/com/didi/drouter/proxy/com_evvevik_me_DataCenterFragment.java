/*
 * Router proxy for DataCenterFragment: newInstance returns a new fragment on every call, ignoring
 * the context, and callMethod gives null for any method.
 */
package com.didi.drouter.proxy;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.evvevik.me.DataCenterFragment;

public class com_evvevik_me_DataCenterFragment implements IRouterProxy {
  @Override
  public Object callMethod(Object unit, String method, Object[] args) {
    return null;
  }

  @Override
  public Object newInstance(Context context) {
    return new DataCenterFragment();
  }
}
