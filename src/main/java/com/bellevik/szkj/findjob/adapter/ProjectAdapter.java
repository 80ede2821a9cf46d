/*
 * Fills a row from a ProfileDetail: nickname, position, mobile number, company and summary go into
 * the name, job title, date, company name and content views, in that order.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.ProfileDetail;

import java.util.List;

public class ProjectAdapter extends BaseListAdapter<ProfileDetail> {
    public ProjectAdapter(Context context, int resourceId, List<ProfileDetail> items) {
        super(context, resourceId, items);
    }

    @Override
    protected void bindItem(ViewHolder holder, ProfileDetail project) {
        holder
                .setText(R.id.name_view, project.getNickname())
                .setText(R.id.job_title_view, project.getPosition())
                .setText(R.id.date_view, project.getMobile())
                .setText(R.id.company_name_view, project.getCompany())
                .setText(R.id.content_view, project.getSummary());
    }
}
