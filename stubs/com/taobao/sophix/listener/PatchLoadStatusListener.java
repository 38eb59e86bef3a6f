// Stand-in for the Sophix hotfix service: told how loading a patch went (never, with no patch).
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
