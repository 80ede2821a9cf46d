/*
 * Click listener that finishes the special service list screen only when the clicked view has the
 * backView id. Clicks on a view with any other id do nothing.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.view.View;

import com.bellevik.szkj.findjob.R;

class SpecialServiceBackListener
  implements View.OnClickListener
{
  final SpecialServiceListActivity activity;

  SpecialServiceBackListener(SpecialServiceListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.backView:
      this.activity.finish();
      break;
    default: 
      break;
    }
  }
}
