/*
 * Click listener that closes the political news screen by finishing its activity, whatever view
 * was clicked.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.view.View;

class PoliticalNewsBackListener
  implements View.OnClickListener
{
  final PoliticalNewsActivity activity;

  PoliticalNewsBackListener(PoliticalNewsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
