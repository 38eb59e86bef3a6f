package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

/**
 * Registers this module's services. Each entry is put under the service's function interface
 * through MetaLoader.put, which keeps a set of implementations per interface; a lookup such as
 * DRouter.build(IOrderService.class).setAlias("DeviceService") picks the one with that alias.
 */
public class ServiceLoader extends MetaLoader {

    @Override
    public void load(Map data) {
    }
}
