/*
 * Integer ids of binding variables; the app mapper turns item's id back into its name.
 */
package com.bravevan.myapplication;

/** The ids of the data-binding variables, as the data-binding compiler would make them. */
public class BR {
  public static final int _all = 0;

  public static final int item = 4;
}
