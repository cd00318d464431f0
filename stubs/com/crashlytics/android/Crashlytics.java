/* Stand-in for Crashlytics: a plain kit that reports nothing. */
package com.crashlytics.android;

public class Crashlytics
{
}
