/*
 * Integer ids for data-binding variables; _all (0) stands for every bound variable.
 */
package com.dordatec.gulfstream;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int viewModel = 2;

}
