/*
 * Exposes one permission name as a string constant for other code.
 */
package com.norvano.xytx.quick;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.szjzwl.xytx.tt.permission.JPUSH_MESSAGE";
  }
}
