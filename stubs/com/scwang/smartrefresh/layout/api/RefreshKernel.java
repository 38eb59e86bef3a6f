// Replacement of SmartRefreshLayout 1.x: the 1.x kernel interface is the 2.x one.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel extends com.scwang.smart.refresh.layout.api.RefreshKernel {
}
