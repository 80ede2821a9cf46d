/*
 * Fills a posted-job row from a JobRecord. Code, address and city go into the title, detail and
 * type views unchanged, and name and email are joined into the company view.
 */
package com.bellevik.szkj.company.list;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.adapter.BaseListAdapter;
import com.bellevik.szkj.findjob.adapter.ViewHolder;
import com.bellevik.szkj.findjob.model.JobRecord;

import java.util.List;

public class JobAdapter  extends BaseListAdapter<JobRecord>{

    public JobAdapter(Context context,int itemlayoutid,List<JobRecord> datas){
        super(context,itemlayoutid,datas);
    }


    @Override
    protected void bindItem( ViewHolder viewHolder, JobRecord jobRecord) {
        //  设置viewhloder
        viewHolder.setText(R.id.id_job_pulish_msg_title ,jobRecord.getCode());
        viewHolder.setText(R.id.id_job_pulish_msg_detail ,jobRecord.getAddress());
        viewHolder.setText(R.id.id_job_pulish_msg_type ,jobRecord.getCity());
        // The separator is tab, pipe, tab, as in the candidate rows: name "N" and email "E" give
        // "N\t|\tE".
        viewHolder.setText(R.id.ic_job_pulish_msg_company,jobRecord.getName()+"\t|\t"+jobRecord.getEmail());
    }
}
