/*
 * Proxy that builds DeviceService objects for the router, and rejects every method call whatever
 * its name or arguments.
 */
package com.didi.drouter.proxy;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.evvevik.device.DeviceService;

public class com_evvevik_device_DeviceService implements IRouterProxy {
  @Override
  public Object callMethod(Object unit, String method, Object[] args) {
    // Rethrown unchecked so that no throws clause is needed
    throw sneakyThrow(new RemoteMethodMatchException());
  }

  @Override
  public Object newInstance(Context context) {
    // The context is ignored, and each call returns a new DeviceService.
    return new DeviceService();
  }

  /**
   * The cast to T is erased, so the original throwable propagates unchanged; the RuntimeException
   * return type only lets callers write throw sneakyThrow(...).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
