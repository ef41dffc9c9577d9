// Stand-in for com.bigkoo:convenientbanner, which no registry serves (see README): own code, called members only.
package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for com.bigkoo:convenientbanner's click listener (the library is not served by any
 * registry): told the position of the banner page that was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
