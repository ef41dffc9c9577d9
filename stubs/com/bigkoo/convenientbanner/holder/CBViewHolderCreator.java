// Stand-in for com.bigkoo:convenientbanner, which no registry serves (see README): own code, called members only.
package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for com.bigkoo:convenientbanner's holder factory (the library is not served by any
 * registry): createHolder() returns a new Holder for each banner page.
 */
public interface CBViewHolderCreator {

    /**
     * Returns Object here; the library's interface is generic in the holder type.
     */
    Object createHolder();
}
