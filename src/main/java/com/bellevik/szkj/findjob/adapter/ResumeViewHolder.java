/*
 * Caches the views of one resume row, so ResumeListAdapter looks them up once per inflated row.
 * The fields are package-private and that adapter sets them directly.
 */
package com.bellevik.szkj.findjob.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ResumeViewHolder {
	TextView nameView;
	TextView statusView;
	TextView dateView;
	TextView detailView;
	ImageView statusIcon;
	RelativeLayout openButtonArea;
	RelativeLayout secretButtonArea;
	RelativeLayout deleteButtonArea;
	Button actionButton;
}
