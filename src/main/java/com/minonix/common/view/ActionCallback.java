/*
 * Callback with one method that a caller invokes when an action fires.
 */
package com.minonix.common.view;

public interface ActionCallback
{
  void onActionTriggered();
}
