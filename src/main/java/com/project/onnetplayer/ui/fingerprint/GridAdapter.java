/*
 * Feeds an AdapterView from a list of GridItem, drawing each cell from R.layout.item_grid and
 * marking highlighted items with a circle drawable. covert_type chooses how they are marked: when
 * it is 1, highlighted cells also blink. The adapter reads the list it was given on every call.
 */
package com.project.onnetplayer.ui.fingerprint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.project.onnetplayer.R;
import com.project.onnetplayer.ui.fingerprint.model.GridItem;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {

  private Context context;
  private ArrayList<GridItem> items;
  /**
   * Only the value 1 changes behaviour, by adding the blink animation; any other value shows a
   * static circle.
   */
  private int covert_type = 0;

  public GridAdapter(Context context, ArrayList<GridItem> items, int covert_type) {
    this.context = context;
    this.items = items;
    this.covert_type = covert_type;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  /**
   * Returns the position itself, so an item's id changes if the list is reordered.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Recycled cells are reused, so both branches below set the background again; otherwise a
    // recycled cell would keep the previous item's circle.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
    }
    View view = convertView.findViewById(R.id.view);
    if (items.get(position).isHighlighted()) {
      view.setBackground(context.getDrawable(R.drawable.ic_circle));
      if(covert_type ==1){
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.blink);
        view.startAnimation(animation);
      }
    } else {
      view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
    }
    return convertView;
  }
}
