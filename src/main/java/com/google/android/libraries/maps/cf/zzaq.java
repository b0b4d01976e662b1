/*
 * Empty serializable class with no fields or methods.
 */
package com.google.android.libraries.maps.cf;

import java.io.Serializable;

public final class zzaq implements Serializable {}
