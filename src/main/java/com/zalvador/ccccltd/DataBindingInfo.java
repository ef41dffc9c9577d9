/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalvador.ccccltd;

public class DataBindingInfo {}
