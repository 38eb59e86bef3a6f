// Replacement of ZoomPreviewPicture (com.previewlibrary): one preview page showing an image
// through the app's loader; a tap closes the preview.
package com.previewlibrary.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class BasePhotoFragment extends Fragment {

    private static final String KEY_URL = "url";

    public static BasePhotoFragment newInstance(String url) {
        BasePhotoFragment fragment = new BasePhotoFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page is a plain ImageView, so it has no pinch zoom and no drag-to-close, unlike the
        // library's page, which shows the image in its zoomable SmoothImageView.
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> {
            if (getActivity() instanceof GPreviewActivity) {
                ((GPreviewActivity) getActivity()).transformOut();
            }
        });
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        MySimpleTarget target = new MySimpleTarget() {
            @Override
            public void onResourceReady() {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (errorDrawable != null) {
                    image.setImageDrawable(errorDrawable);
                }
            }
        };
        if (url != null && url.toLowerCase().endsWith(".gif")) {
            ZoomMediaLoader.getInstance().getLoader().displayGifImage(this, url, image, target);
        } else {
            ZoomMediaLoader.getInstance().getLoader().displayImage(this, url, image, target);
        }
        return image;
    }

    @Override
    public void onStop() {
        super.onStop();
        ZoomMediaLoader.getInstance().getLoader().onStop(this);
    }
}
