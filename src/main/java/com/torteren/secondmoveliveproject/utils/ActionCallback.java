/*
 * Callback interface with two outcomes for an implementer to handle: onConfirm and onCancel.
 */
package com.torteren.secondmoveliveproject.utils;

public interface ActionCallback {

    void onConfirm();

    void onCancel();
}
