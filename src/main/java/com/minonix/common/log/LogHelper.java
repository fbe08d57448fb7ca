/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.minonix.common.log;

class LogHelper {

}
