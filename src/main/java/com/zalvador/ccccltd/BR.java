/*
 * Integer ids for bindable properties, matched by name in DataBinderMapperImpl's lookup table.
 */
package com.zalvador.ccccltd;

public class BR {
  public static final int _all = 0;

  public static final int userId = 1;

  public static final int userName = 2;
}
