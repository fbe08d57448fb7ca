/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.minonix.huiju.config;

class EmptyConfig {
}
