/*
 * Holds one comment row's avatar, name, date and content views for reuse.
 */
package com.obrotia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CourseCommentViewHolder {
    public ImageView avatarView;
    public TextView userNameView;
    public TextView dateView;
    public TextView contentView;
}
