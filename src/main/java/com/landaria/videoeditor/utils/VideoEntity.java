/*
 * One video's fields as immutable strings plus a mutable selection flag, sent across Android
 * parcels. writeToParcel and CREATOR must agree on field order. Because checked is not written, an
 * entity rebuilt from a parcel always starts unchecked.
 */
package com.landaria.videoeditor.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video file. Size is in bytes, duration in milliseconds and date in epoch milliseconds, all
 * as decimal strings. The name is the file name without its extension. checked is the row's
 * selection state and is not parcelled.
 */
public final class VideoEntity implements Parcelable {
    private final String path;
    private final String name;
    private final String size;
    private final String duration;
    private final String date;
    /**
     * Not final, so rows can be toggled in place. It defaults to false, and no constructor sets
     * it.
     */
    private boolean checked;

    public VideoEntity(String path, String name, String size, String duration, String date) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.date = date;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getDuration() {
        return duration;
    }

    public String getDate() {
        return date;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is path, name, size, duration, date, and createFromParcel reads back in
        // exactly this order; changing one without the other swaps fields silently.
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(size);
        dest.writeString(duration);
        dest.writeString(date);
    }

    public static final Creator<VideoEntity> CREATOR = new Creator<VideoEntity>() {
        @Override
        public VideoEntity createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the five readString calls fill path,
            // name, size, duration and date in the order they were written.
            return new VideoEntity(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public VideoEntity[] newArray(int size) {
            // The array holds only nulls; the framework fills it.
            return new VideoEntity[size];
        }
    };
}
