/*
 * Configures Glide so that every GlideUrl load runs through an OkHttp client carrying a
 * logo-rewriting interceptor, and so that SVG data can be decoded from an InputStream and turned
 * into a PictureDrawable. The interceptor checks each request URL for a company-icon path. For a
 * match, it reads the ticker from the URL, looks up a logo name with a blocking quotes call, and
 * fetches a PNG whose URL is built from that name. Every other request passes through unchanged.
 */
package com.solderex.stocks.utils.glide.svg

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import com.solderex.stocks.App
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream

@GlideModule
class AppMainGlideModule : AppGlideModule() {

    /**
     * With manifest parsing off, Glide ignores modules declared in the manifest and uses only this
     * annotated module.
     */
    override fun isManifestParsingEnabled() = false

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val b = OkHttpClient.Builder()
        b.addInterceptor(LogoInterceptor())
        // replace, rather than append, makes the OkHttp loader supersede Glide's default GlideUrl
        // loader instead of competing with it.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java, OkHttpUrlLoader.Factory(
                b.build()
            )
        )
        registry.register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
        // append places the SVG decoder after any InputStream decoders already registered for
        // other resource types.
        registry.append(InputStream::class.java, SVG::class.java, SvgDecoder())
    }

    // Replaces company icon requests with the matching brand logo URL
    private class LogoInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val url = chain.request().url().toString()
            return if (url.contains("stocks-app.example/app-data/company/icon")) {
                // The ticker is the last path segment, so ".../company/icon/ABC" yields "ABC".
                val ticker = url.split("/").last()
                val logoName =
                    App.instance.component.tinkoffQuotesApi.getQuotes(ticker).execute().body()?.payload?.symbol?.logoName?.split(".")?.get(0)
                val _url = String.format(
                    "http://static.tinkoff.ru/brands/traiding/%sx160.png",
                    logoName
                )
                // The new request is built from the URL alone, so headers from the original
                // request are not carried over.
                chain.proceed(Request.Builder().url(_url).build())
            } else chain.proceed(chain.request())
        }
    }
}
