/*
 * Wraps a single picture address so the preview library can show it. It reports no thumbnail
 * bounds and no video, and it moves between components through a Parcel that carries only that
 * address.
 */
package uni.UNIE7FC6F0.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One picture of the coach album handed to the image preview: its address only (no thumbnail
 * bounds, no video).
 */
public class UserViewInfo implements IThumbViewInfo {
    private final String url;

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * No bounds are known for these pictures, so the preview gets null instead of a rectangle.
     */
    @Override
    public Rect getBounds() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only url goes into the Parcel, so CREATOR reads back exactly one string. A new field
        // must be written here and read in CREATOR in the same order.
        dest.writeString(url);
    }

    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel in) {
            return new UserViewInfo(in.readString());
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };
}
