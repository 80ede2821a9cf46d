/*
 * Click listener that closes the service hall screen by finishing its activity, for any clicked
 * view.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.view.View;

class ServicehallBackListener
  implements View.OnClickListener
{
  final ServicehallActivity activity;

  ServicehallBackListener(ServicehallActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
