// Stand-in for MultiTypeFilePicker (com.vincent.filepicker) written for this project, not the library's code.
package com.vincent.filepicker.adapter;

/** Told when an item of a picker list is selected or deselected. */
public interface OnSelectStateListener<T> {
    void OnSelectStateChanged(boolean state, T file);
}
