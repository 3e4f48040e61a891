/*
 * Fills the two injected fields of an AnalysisFragment, a Settings and a
 * ViewModelProvider.Factory. Both are read from their providers only when injectMembers is called,
 * and settings are set first.
 */
package com.solderex.stocks.ui.details.fragment.analysis;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AnalysisFragmentMembersInjector implements MembersInjector<AnalysisFragment> {
    private final Provider<Settings> settingsProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public AnalysisFragmentMembersInjector(Provider<Settings> settingsProvider,
                                           Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.settingsProvider = settingsProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(AnalysisFragment instance) {
        injectPrefs(instance, settingsProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static, so the Settings can be set without a Provider. It assigns instance.prefs directly,
     * so that field must stay visible to this package and cannot be made private.
     */
    public static void injectPrefs(AnalysisFragment instance, Settings prefs) {
        instance.prefs = prefs;
    }

    public static void injectViewModelFactory(AnalysisFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
