/*
 * Closes the interview screen when the bound view is clicked, by finishing the activity it was
 * built with.
 */
package com.bellevik.szkj.company;

import android.view.View;

class CompanyPublicInterviewBackListener implements View.OnClickListener{
final CompanyPublicInterviewActivity activity;

CompanyPublicInterviewBackListener(CompanyPublicInterviewActivity activity){
super();
this.activity = activity;
}
@Override
public void onClick(View v){
activity.finish();
}
}
