/*
 * Exposes a ProfileViewModel under the general ViewModel type. get first pulls a concrete view
 * model from its provider, then hands it to the ProfileModule, whose provideViewModel decides what
 * is returned.
 */
package com.solderex.stocks.ui.details.fragment.profile.module;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.details.fragment.profile.ProfileViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileModuleViewModelFactory implements Factory<ViewModel> {
  private final ProfileModule module;
  private final Provider<ProfileViewModel> viewModelProvider;

  public ProfileModuleViewModelFactory(ProfileModule module,
      Provider<ProfileViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static ProfileModuleViewModelFactory create(ProfileModule module,
      Provider<ProfileViewModel> viewModelProvider) {
    return new ProfileModuleViewModelFactory(module, viewModelProvider);
  }

  /**
   * The provider is resolved before the module call. A null from provideViewModel becomes an
   * exception with the message rather than a null ViewModel.
   */
  @Override
  public ViewModel get() {
    return Preconditions.checkNotNull(module.provideViewModel(viewModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
