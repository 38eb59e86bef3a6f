// Replacement of ZoomPreviewPicture (com.previewlibrary): one image to preview.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    /** Bounds of the thumbnail on screen, may be null. */
    Rect getBounds();

    String getVideoUrl();
}
