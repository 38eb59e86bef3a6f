// Replacement of SmartRefreshLayout 1.x: views 2.x kernel objects through the 1.x interfaces
// (which add nothing to the 2.x ones), so 1.x headers and listeners run on the 2.x kernel.
package com.scwang.smartrefresh.layout.api;

import java.lang.reflect.Proxy;

public final class Compat {

    private Compat() {
    }

    public static RefreshLayout layout(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return layout instanceof RefreshLayout ? (RefreshLayout) layout : as(RefreshLayout.class, layout);
    }

    public static RefreshKernel kernel(com.scwang.smart.refresh.layout.api.RefreshKernel kernel) {
        return kernel instanceof RefreshKernel ? (RefreshKernel) kernel : as(RefreshKernel.class, kernel);
    }

    private static <T> T as(Class<T> type, Object target) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.invoke(target, args)));
    }
}
