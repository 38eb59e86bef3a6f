/*
 * Router proxy for DeviceTrainInterceptor: newInstance creates a new interceptor and ignores the
 * context, while callMethod handles no methods.
 */
package com.didi.drouter.proxy;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.evvevik.devicedatareport.intercepter.DeviceTrainInterceptor;

public class com_evvevik_devicedatareport_intercepter_DeviceTrainInterceptor implements IRouterProxy {
  @Override
  public Object callMethod(Object unit, String method, Object[] args) {
    // Any method name and arguments give null.
    return null;
  }

  @Override
  public Object newInstance(Context context) {
    return new DeviceTrainInterceptor();
  }
}
