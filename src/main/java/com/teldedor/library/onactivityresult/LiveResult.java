/*
 * A string LiveData that remembers its LifecycleOwner, so observe takes only an observer; a value
 * set before observing is still delivered once the owner is active.
 */
package com.teldedor.library.onactivityresult;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

public class LiveResult extends MutableLiveData<String> {
    private LifecycleOwner owner;
    public LiveResult(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void observe(@NonNull Observer<String> observer) {
        super.observe(owner, observer);
    }

}
