// Stand-in for the Sophix hotfix service: a plain Application; there is no patch to load.
package com.taobao.sophix;

import android.app.Application;

public class SophixApplication extends Application {
}
