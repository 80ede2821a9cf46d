/*
 * Fills a received-resume row from a JobRecord. Code goes to the name view, status to the
 * matching-degree view, remark to the id view and level to the level view. Each value is set as
 * plain text, with no label or formatting added.
 */
package com.bellevik.szkj.company.list;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.adapter.BaseListAdapter;
import com.bellevik.szkj.findjob.adapter.ViewHolder;
import com.bellevik.szkj.findjob.model.JobRecord;

import java.util.List;

public class ResumeAdapter extends BaseListAdapter<JobRecord> {

    public ResumeAdapter(Context context,int itemlayoutid, List<JobRecord> datas){
        super(context,itemlayoutid,datas);

    }
    @Override
    protected void bindItem(ViewHolder viewHolder, JobRecord jobRecord) {
        viewHolder.setText(R.id.id_company_resume_name,jobRecord.getCode());
        viewHolder.setText(R.id.id_company_resume_matching_degree,jobRecord.getStatus());
        viewHolder.setText(R.id.id_company_resume_id,jobRecord.getRemark());
        viewHolder.setText(R.id.id_company_resume_level,jobRecord.getLevel());
    }

}
