/*
 * Another package-private class that declares nothing.
 */
package com.minonix.huiju.view;

class EmptyStub {

}
