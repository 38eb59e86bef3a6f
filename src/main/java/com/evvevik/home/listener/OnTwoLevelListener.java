/*
 * Single-method callback that receives a RefreshLayout and answers with a boolean.
 */
package com.evvevik.home.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnTwoLevelListener {

    boolean onTwoLevel(RefreshLayout refreshLayout);

}
