package com.obrotia;

import android.os.Handler;
import android.os.Message;

import com.obrotia.fragment.library.ToastUtil;

import java.util.List;

/**
 * 相册的Handler，处理不同的绘制
 */
class MyAlbumHandler extends Handler {
        final MyAlbumActivity activity;

		/**
		 * The no-argument Handler constructor binds to the looper of the thread that creates it.
		 */
		MyAlbumHandler(MyAlbumActivity a) {
            activity = a;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 0 and 1 show and hide the loading dialog around an upload; 1 also shows the
                // server's reply and reloads the album with the new photo.
                case 0:
                    activity.showLoadingDialog();
                    break;
                case 1:
                    activity.dismissLoadingDialog();
                    ToastUtil.showToast(activity, (String) msg.obj);
                    activity.queryAlbum("http://203.0.113.10//user/center/queryAttachment.do");
                    break;
                case 3:
                    // Unlike the paged lists, 3 always replaces the whole album list, with no
                    // loadMode check.
                    activity.albums.clear();
                    activity.albums.addAll((List) msg.obj);
                    activity.adapter.notifyDataSetChanged();
                    break;
            }
        }
}
