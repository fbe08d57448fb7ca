/*
 * Maps a letter label to a list position, or to -1 when the label is absent.
 */
package com.minonix.common.view;

/**
 * 根据字母查找列表中的位置，找不到时返回-1
 */
public interface LetterIndexer {

    public abstract int getPositionForLetter(String letter);
}
