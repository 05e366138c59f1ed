/*
 * Shows one image loaded from a URL. newInstance stores the URL in the arguments under "url", and
 * onCreate reads it back, or uses null when there are no arguments. onCreateView wraps the
 * ImageView in a PhotoViewHelper with a tap listener and finds the progress bar. onActivityCreated
 * then asks Universal Image Loader to display the URL with a load listener that holds this
 * fragment.
 */
package com.obrotia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obrotia.R;
import com.obrotia.chat.widget.photoview.PhotoViewHelper;

public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    private ImageView imageView;
    PhotoViewHelper photoViewHelper;
    ProgressBar progressBar;
    
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        // Keeping the URL in the arguments lets it be read again when the fragment is recreated.
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        photoViewHelper = new PhotoViewHelper(imageView);
    	photoViewHelper.setOnViewTapListener(new ImageDetailTapListener(ImageDetailFragment.this));
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //进入界面，直接开始获取图片
        ImageLoader.getInstance().displayImage(imageUrl, imageView,new ImageDetailLoadListener(ImageDetailFragment.this));
    }

}
