/*
 * Binds a JobRecord to one candidate row. The summary is loaded as an image into the logo view, or
 * the fixed resume icon is used when the summary is an empty string. The title and link are joined
 * into the name line, and the date and source fill the birth date and current city lines.
 */
package com.bellevik.szkj.company.list;

import android.content.Context;
import android.widget.ImageView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.adapter.BaseListAdapter;
import com.bellevik.szkj.findjob.adapter.ViewHolder;
import com.bellevik.szkj.findjob.model.JobRecord;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CandidateAdapter extends BaseListAdapter<JobRecord>{

    /**
     * Kept because Picasso.with needs a Context inside bindItem, which only receives the holder
     * and the record.
     */
    private Context context;

    public CandidateAdapter(Context context,int itemlayoutid,List<JobRecord> datas){
        super(context,itemlayoutid,datas);
        this.context = context;
    }


    @Override
    protected void bindItem( ViewHolder viewHolder, JobRecord jobRecord) {
        //  设置viewhloder
        if (!"".equals(jobRecord.getSummary()))
        {
            ImageView photoView = viewHolder.findView(R.id.id_job_message_recyclerview_item_logoimg);
             // The same resume_info icon serves as both placeholder and error image, so a slow or
             // failed load shows what an empty summary shows.
             Picasso.with(context).load(jobRecord.getSummary()).placeholder(R.mipmap.resume_info).error(R.mipmap.resume_info).into(photoView);

        }
        else
        {
            // A reused row must not keep the previous candidate's photo.
            ((ImageView) viewHolder.findView(R.id.id_job_message_recyclerview_item_logoimg)).setImageResource(R.mipmap.resume_info);
        }
        // The two fields are joined with a tab, a pipe and a tab: title "A" and link "B" become
        // "A\t|\tB".
        viewHolder.setText(R.id.id_job_message_recyclerview_item_name ,jobRecord.getTitle()+"\t|\t"+jobRecord.getLink());
        viewHolder.setText(R.id.id_job_message_recyclerview_item_location ,"出生日期:"+jobRecord.getDate());
        viewHolder.setText(R.id.id_job_message_recyclerview_item_time,"现居城市:"+jobRecord.getSource());
    }
}
