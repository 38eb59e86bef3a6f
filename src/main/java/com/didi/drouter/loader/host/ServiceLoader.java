package com.didi.drouter.loader.host;

import com.didi.drouter.proxy.com_evvevik_device_DeviceService;
import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;
import com.evvevik.common.interfaces.IOrderService;
import com.evvevik.device.DeviceService;

import java.util.Map;

/**
 * Registers this module's services. Each entry is put under the service's function interface
 * through MetaLoader.put, which keeps a set of implementations per interface; a lookup such as
 * DRouter.build(IOrderService.class).setAlias("DeviceService") picks the one with that alias.
 */
public class ServiceLoader extends MetaLoader {

    @Override
    public void load(Map data) {
        put(IOrderService.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(DeviceService.class, new com_evvevik_device_DeviceService(), "DeviceService", null, 0, 0), data);
    }
}
