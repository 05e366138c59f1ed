/*
 * Declares an empty final class with no members or constructors.
 */
package com.obrotia;

public final class AppConstants {
}
