// Stand-in for com.zhy:okhttputils, which no registry serves (see README): own code, called members only.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Stand-in for the string callback of com.zhy:okhttputils (not served by any registry). Both
 * methods run on the main thread; id is the request id (0, since no caller sets one).
 */
public abstract class StringCallback {

    /** The request failed, or the server answered with a non-2xx status. */
    public abstract void onError(Call call, Exception e, int id);

    /** The reply body as text. */
    public abstract void onResponse(String response, int id);
}
