// Stand-in for MultiTypeFilePicker (com.vincent.filepicker) written for this project, not the library's code.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A picked file: its path and whether it is selected. Parcelable, to travel in intents. */
public abstract class BaseFile implements Parcelable {
    private String mPath;
    private boolean mSelected;

    protected BaseFile() {
    }

    protected BaseFile(Parcel in) {
        mPath = in.readString();
        mSelected = in.readByte() != 0;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        dest.writeByte((byte) (mSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
