/*
 * Two list modes: EDIT shows row checkboxes and a delete button, NORMAL shows the checkout button.
 */
package com.minonix.huiju.activity.main;

/**
 * 模式类
 */
enum EditState {
	EDIT, NORMAL
}
