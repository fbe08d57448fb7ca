/*
 * Declares an empty final class that holds no constants.
 */
package com.minonix.common;

public final class BlankConstants {
}
