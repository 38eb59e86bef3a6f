package com.lanvoria.appcore.mrknet;

public final class R {
  private R() {
  }
}
