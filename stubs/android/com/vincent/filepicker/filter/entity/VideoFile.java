// Stand-in for MultiTypeFilePicker (com.vincent.filepicker) written for this project, not the library's code.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A picked video with its duration in milliseconds. */
public class VideoFile extends BaseFile {
    public static final Parcelable.Creator<VideoFile> CREATOR = new Parcelable.Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel in) {
            return new VideoFile(in);
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };

    private long mDuration;

    public VideoFile() {
    }

    protected VideoFile(Parcel in) {
        super(in);
        mDuration = in.readLong();
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(mDuration);
    }
}
