/*
 * Dagger module tied to one ProfileFragment. It supplies that fragment's argument Bundle and
 * exposes the injected ViewModelProviderFactory and ProfileViewModel under their general
 * ViewModelProvider.Factory and ViewModel types.
 */
package com.solderex.stocks.ui.details.fragment.profile.module

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.details.fragment.profile.ProfileFragment
import com.solderex.stocks.ui.details.fragment.profile.ProfileViewModel
import dagger.Module
import dagger.Provides

@Module
class ProfileModule(private val fragment: ProfileFragment) {

    @Provides
    fun provideArguments(): Bundle {
        // Throws NullPointerException if the fragment has no arguments, so arguments must be set
        // before injection runs.
        return fragment.arguments!!
    }

    @Provides
    fun provideViewModelFactory(viewModelProviderFactory: ViewModelProviderFactory):
            ViewModelProvider.Factory {
        return viewModelProviderFactory
    }

    @Provides
    fun provideViewModel(viewModel: ProfileViewModel): ViewModel {
        return viewModel
    }
}
