/*
 * Lists resumes with name, date, details and an open or secret status. Taps on the expand button,
 * the open, secret and delete areas, and the row itself become action codes 0 to 4, sent to the
 * Handler given to the constructor. Rows are recycled through ResumeViewHolder tags, and each bind
 * sets new listeners carrying the row's current position, so a reused row reports the item it now
 * shows.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.ResumeItem;

import java.util.List;

public class ResumeListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ResumeItem> items;
	/**
	 * Holds the holder of the row bound last. getView reassigns it on every call, so it is not
	 * per-row state.
	 */
	private ResumeViewHolder holder;
	Handler handler;

	public ResumeListAdapter(Context context, List<ResumeItem> items,
			Handler handler) {
		this.items = items;
		this.handler = handler;
		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they follow the order of the items list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// View lookups happen once per inflated row; reused rows read the holder back from the
		// tag.
		if (convertView == null) {
			holder = new ResumeViewHolder();
			convertView = inflater.inflate(R.layout.resume_list_item, parent,
					false);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.details);
			holder.openButtonArea = (RelativeLayout) convertView
					.findViewById(R.id.open_layout);
			holder.secretButtonArea = (RelativeLayout) convertView
					.findViewById(R.id.secret_layout);
			holder.deleteButtonArea = (RelativeLayout) convertView
					.findViewById(R.id.delete_layout);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.secret_icon);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.secret_text);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.expand_btn);
			convertView.setTag(holder);
		} else {
			holder = (ResumeViewHolder) convertView.getTag();
		}
		// 处理状态
		int status = items.get(position).getStatus();
		// Status 0 shows the open icon and text, and status 1 shows the secret ones. Any other
		// value changes neither view, so a reused row keeps what it showed before.
		switch (status) {
		case 0:
			holder.statusIcon.setBackgroundResource(R.mipmap.ic_open);
			holder.statusView.setText("开放");
			break;
		case 1:
			holder.statusIcon.setBackgroundResource(R.mipmap.ic_secret);
			holder.statusView.setText("保密");
			break;
		default:
			break;
		}
		// 设置其他值
		holder.nameView.setText(items.get(position).getName().toString());
		holder.dateView.setText(items.get(position).getDate().toString());
		holder.detailView.setText(items.get(position).getDetails());
		// Action codes are 0 for the expand button, 1 for the open area, 2 for the secret area, 3
		// for the delete area and 4 for the whole row. The receiving handler must read these same
		// numbers from msg.what.
		holder.actionButton.setOnClickListener(new ResumeActionListener(this,
				0, position));
		holder.openButtonArea.setOnClickListener(new ResumeActionListener(this,
				1, position));
		holder.secretButtonArea.setOnClickListener(new ResumeActionListener(
				this, 2, position));
		holder.deleteButtonArea.setOnClickListener(new ResumeActionListener(
				this, 3, position));
		convertView.setOnClickListener(new ResumeActionListener(this,
                4, position));
		return convertView;
	}
}
