/*
 * Finishes the received-resume activity when the view it is attached to is clicked, closing that
 * screen.
 */
package com.bellevik.szkj.company;

import android.view.View;

class CompanyReceiveResumeBackListener implements View.OnClickListener{
final CompanyReceiveResumeActivity activity;

CompanyReceiveResumeBackListener(CompanyReceiveResumeActivity activity){
super();
this.activity = activity;
}
@Override
public void onClick(View v){
activity.finish();
}
}
