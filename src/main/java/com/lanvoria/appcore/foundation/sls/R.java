package com.lanvoria.appcore.foundation.sls;

public final class R {
  private R() {
  }
}
