/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.minonix.common.util;

class DownloadStub {
}
