/*
 * Binds service hall entries into grid cells. BaseListAdapter hands each ArticleItem to bindItem
 * together with a ViewHolder for the item layout. bindItem loads the item's image into the image
 * view and writes its title into the text view.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.adapter.BaseListAdapter;
import com.bellevik.szkj.findjob.adapter.ViewHolder;
import com.bellevik.szkj.findjob.model.ArticleItem;

import java.util.List;

class ServicehallJobAdapter
  extends BaseListAdapter<ArticleItem>
{
  final ServicehallActivity activity;

  public ServicehallJobAdapter(ServicehallActivity activity, Context context, int layoutId, List<ArticleItem> list)
  {
    super(context, layoutId, list);
    this.activity = activity;
  }
  
  @Override
  protected void bindItem(ViewHolder viewHolder, ArticleItem item)
  {
    // item.getImage() holds the "image" string that ServicehallLoadTask read from the response.
    viewHolder.loadImage(R.id.id_service_hall_image, item.getImage());
    viewHolder.setText(R.id.id_service_hall_text, item.getTitle());
  }
}
