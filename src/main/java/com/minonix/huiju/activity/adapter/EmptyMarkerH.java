package com.minonix.huiju.activity.adapter;

/**
 * 占位类.
 */
class EmptyMarkerH {
}
