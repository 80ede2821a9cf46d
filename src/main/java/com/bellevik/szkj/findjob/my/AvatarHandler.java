/*
 * Reports the avatar upload result to the user and, on success, loads the returned image URL into
 * the fragment's avatar view with a placeholder for loading and errors.
 */
package com.bellevik.szkj.findjob.my;

import android.os.Handler;
import android.os.Message;

import com.bellevik.szkj.findjob.R;
import com.squareup.picasso.Picasso;

class AvatarHandler extends Handler {

    final MyFragment fragment;

    AvatarHandler(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 200 is the what value the upload thread sends on success, with the new image URL
            // string in obj; every other value shows the failure toast.
            case 200:
                fragment.helper.showToast("上传成功!");
                Picasso.with(fragment.getActivity())
                        .load(String.valueOf(msg.obj))
                        .placeholder(R.drawable.ic_avatar_placeholder)
                        .error(R.drawable.ic_avatar_placeholder)
                        .into(fragment.avatar);
                break;
            default:
                fragment.helper.showToast("上传失败!");
        }
    }
}
