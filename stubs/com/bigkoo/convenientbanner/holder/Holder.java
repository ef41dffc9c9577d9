// Stand-in for com.bigkoo:convenientbanner, which no registry serves (see README): own code, called members only.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for com.bigkoo:convenientbanner's page holder (the library is not served by any
 * registry): makes the view of one banner page and fills it with that page's data.
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
