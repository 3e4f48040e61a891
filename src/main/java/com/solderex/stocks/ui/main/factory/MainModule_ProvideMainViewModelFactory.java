/*
 * Supplies MainViewModel under the plain ViewModel type. get takes the view model from its
 * provider, passes it to the module's provideViewModel, and after a null check returns the
 * provider's own instance. create stores both arguments without calling either.
 */
package com.solderex.stocks.ui.main.factory;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.main.MainViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainModule_ProvideMainViewModelFactory implements Factory<ViewModel> {
    private final MainModule module;
    private final Provider<MainViewModel> mainViewModelProvider;

    public MainModule_ProvideMainViewModelFactory(MainModule module, Provider<MainViewModel> mainViewModelProvider) {
        this.module = module;
        this.mainViewModelProvider = mainViewModelProvider;
    }

    @Override
    public ViewModel get() {
        MainViewModel mainViewModel = this.mainViewModelProvider.get();
        // The module's result is not used; the provided view model itself is returned.
        this.module.provideViewModel(mainViewModel);
        // A null view model stops here with a NullPointerException carrying this message, but only
        // after the module has already received it.
        Preconditions.checkNotNull(mainViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return mainViewModel;
    }

    public static MainModule_ProvideMainViewModelFactory create(MainModule module, Provider<MainViewModel> mainViewModelProvider) {
        return new MainModule_ProvideMainViewModelFactory(module, mainViewModelProvider);
    }
}
