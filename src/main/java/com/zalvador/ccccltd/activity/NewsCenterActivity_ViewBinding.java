/*
 * Binds NewsCenterActivity's title bar and message list from a root view by resource id, failing
 * at once with the field name if either view is missing or of the wrong type. unbind clears both
 * fields again.
 */
package com.zalvador.ccccltd.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.BaseTitleBar;

public class NewsCenterActivity_ViewBinding implements Unbinder {
  private NewsCenterActivity target;

  public NewsCenterActivity_ViewBinding(NewsCenterActivity target) {
    // The one-argument form searches the window's decor view, so it only finds views after the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public NewsCenterActivity_ViewBinding(NewsCenterActivity target, View source) {
    this.target = target;

    target.newscenterTitle = Utils.findRequiredViewAsType(source, R.id.newscenter_title, "field 'newscenterTitle'", BaseTitleBar.class);
    target.newsList = Utils.findRequiredViewAsType(source, R.id.newsList, "field 'newsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsCenterActivity target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws rather than
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newscenterTitle = null;
    target.newsList = null;
  }
}
