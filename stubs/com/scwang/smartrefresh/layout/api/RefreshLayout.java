// Replacement of SmartRefreshLayout 1.x: the 1.x layout interface is the 2.x one.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
