/*
 * Delivers each set value to a single observer at most once, so a new subscription doesn't replay
 * a value already consumed.
 */
package com.solderex.stocks.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    @MainThread
    public override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        check(!hasActiveObservers()) { "Only one observer is allowed!" }
        super.observe(owner, Observer<T> {
            // compareAndSet clears the flag on first delivery; later replays of the same value
            // find it false and are dropped.
            if (pending.compareAndSet(true, false))
                observer.onChanged(it)
        })
    }
}
