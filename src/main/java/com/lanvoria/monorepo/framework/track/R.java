package com.lanvoria.monorepo.framework.track;

public final class R {
  private R() {
  }
}
