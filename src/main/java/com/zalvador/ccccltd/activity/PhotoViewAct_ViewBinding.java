/*
 * Finds the pager and the close button in a root view and assigns them to a PhotoViewAct's fields,
 * then sets them back to null on unbind. The one-argument constructor searches the activity
 * window's decor view. unbind may run only once; a second call throws IllegalStateException.
 */
package com.zalvador.ccccltd.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

public class PhotoViewAct_ViewBinding implements Unbinder {
  private PhotoViewAct target;

  public PhotoViewAct_ViewBinding(PhotoViewAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewAct_ViewBinding(PhotoViewAct target, View source) {
    this.target = target;

    // Throws when the id is missing from source or the view is of another type.
    target.photoViewViewPager = Utils.findRequiredViewAsType(source, R.id.photoViewViewPager, "field 'photoViewViewPager'", ViewPager.class);
    target.closePhotoView = Utils.findRequiredViewAsType(source, R.id.closePhotoView, "field 'closePhotoView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoViewAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoViewViewPager = null;
    target.closePhotoView = null;
  }
}
