/*
 * Permission name strings declared for this app package, kept as constants so code can check or
 * request them by field instead of repeating the literal text.
 */
package com.norsanex.mokavideo;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.norsanex.mokavideo.permission.C2D_MESSAGE";

    public static final String MESSAGE = "com.norsanex.mokavideo.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.norsanex.mokavideo.permission.MIPUSH_RECEIVE";

    public static final String RECEIVE_MSG = "com.norsanex.mokavideo.permission.RECEIVE_MSG";

    public static final String mokavideo = "getui.permission.GetuiService.com.norsanex.mokavideo";
  }
}
