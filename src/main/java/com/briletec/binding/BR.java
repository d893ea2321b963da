/*
 * Constant integer ids for binding variable names, numbered from zero.
 */
package com.briletec.binding;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int viewModel = 2;
}
