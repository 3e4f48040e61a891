/*
 * Each method assigns one dependency straight into the given UpdateConfigService, so a second call
 * replaces the first value.
 */
package com.solderex.stocks.config;

import com.solderex.stocks.config2.ConfigService;
import com.solderex.stocks.di.storage.Settings;

/**
 * Sets the @Inject fields of UpdateConfigService; the fields must stay non-private.
 */
public final class UpdateConfigService_MembersInjector {
    public static void injectPreferencesRepository(UpdateConfigService instance, Settings preferences) {
        instance.preferences = preferences;
    }

    public static void injectConfigService(UpdateConfigService instance, ConfigService configService) {
        instance.configService = configService;
    }
}
