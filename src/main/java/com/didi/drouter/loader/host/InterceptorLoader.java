package com.didi.drouter.loader.host;

import com.didi.drouter.proxy.com_evvevik_devicedatareport_intercepter_DeviceTrainInterceptor;
import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;
import com.evvevik.devicedatareport.intercepter.DeviceTrainInterceptor;

import java.util.Map;

/**
 * Registers this module's interceptors. RouterStore fills its interceptor map through load, right
 * after RouterLoader; routes name an interceptor by its class (RouterLoader's Class arrays), so
 * the key is the class. Each entry holds priority, global flag and cache mode, all defaults here.
 */
public class InterceptorLoader extends MetaLoader {

    @Override
    public void load(Map data) {
        data.put(DeviceTrainInterceptor.class, RouterMeta.build(RouterMeta.INTERCEPTOR).assembleInterceptor(DeviceTrainInterceptor.class, new com_evvevik_devicedatareport_intercepter_DeviceTrainInterceptor(), 0, false, 0));
    }
}
