/*
 * Supplies a Bundle by asking the held ProfileModule for its arguments, refusing to pass a null
 * result on.
 */
package com.solderex.stocks.ui.details.fragment.profile.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModuleBundleFactory implements Factory<Bundle> {
  private final ProfileModule module;

  public ProfileModuleBundleFactory(ProfileModule module) {
    this.module = module;
  }

  public static ProfileModuleBundleFactory create(ProfileModule module) {
    return new ProfileModuleBundleFactory(module);
  }

  /**
   * When provideArguments returns null, checkNotNull throws with the message shown, so consumers
   * never get a null Bundle.
   */
  @Override
  public Bundle get() {
    return Preconditions.checkNotNull(module.provideArguments(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
