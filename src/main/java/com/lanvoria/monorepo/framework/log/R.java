package com.lanvoria.monorepo.framework.log;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int view_tree_lifecycle_owner=2131365209;

    private id() {
    }
  }

  public static final class string {
    public static final int androidx_startup=2131951730;

    private string() {
    }
  }
}
