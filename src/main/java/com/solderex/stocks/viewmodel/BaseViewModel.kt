/*
 * Lets data binding register property-change callbacks on a ViewModel by keeping them in a
 * PropertyChangeRegistry that subclasses inherit.
 */
package com.solderex.stocks.viewmodel

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel(), Observable {
    /**
     * Marked transient so Java serialization of the model skips it.
     */
    @Transient
    private val registry = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        registry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        registry.remove(callback)
    }
}
