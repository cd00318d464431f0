/*
 * Declares an empty public class with no fields or methods; it has only the implicit default
 * constructor.
 */
package com.dsi.ant.plugins.internal.bundle;

public class EmptyHolder {}
