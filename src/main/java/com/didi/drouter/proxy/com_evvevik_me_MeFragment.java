/*
 * Router proxy for MeFragment: newInstance creates one per call, ignoring the context, and
 * callMethod gives null whatever method is named.
 */
package com.didi.drouter.proxy;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.evvevik.me.MeFragment;

public class com_evvevik_me_MeFragment implements IRouterProxy {
  @Override
  public Object callMethod(Object unit, String method, Object[] args) {
    return null;
  }

  @Override
  public Object newInstance(Context context) {
    return new MeFragment();
  }
}
