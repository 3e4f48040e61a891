/*
 * Hands Dagger an ArticleApi by calling NetworkModule.provideArticleApi with the OkHttpClient that
 * the client provider yields. Nothing is cached, so every get builds a new Retrofit-backed
 * instance.
 */
package com.solderex.stocks.di.providers;

import com.solderex.stocks.api.msn.ArticleApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideArticleApiFactory implements Factory<ArticleApi> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> clientProvider;

    public NetworkModule_ProvideArticleApiFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public ArticleApi get() {
        ArticleApi instance = module.provideArticleApi(clientProvider.get());
        // If the module returns null, this fails at once with an exception naming the @Provides
        // rule, instead of injecting null.
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static NetworkModule_ProvideArticleApiFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        return new NetworkModule_ProvideArticleApiFactory(module, clientProvider);
    }
}
