/* Stand-in for Google Analytics' Tracker: records nothing. */
package com.google.android.gms.analytics;

public class Tracker extends o
{
}
