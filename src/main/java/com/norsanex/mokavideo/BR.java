/*
 * Integer ids for binding variable names, mapped back to strings by DataBinderMapperImpl.
 */
package com.norsanex.mokavideo;

public class BR {
  public static final int _all = 0;

  public static final int main = 1;
}
