/*
 * Starts one StubServer per JVM and writes the address its start() returns into the NetworkModule
 * base-URL system property. lazy makes every later start() call return that same server without
 * restarting it.
 */
package com.solderex.stocks

import com.solderex.stocks.di.providers.NetworkModule
import com.solderex.stocks.server.StubServer

/**
 * One stand-in server for the tests; every API's base URL points at it. Call [start] before the
 * application is created (in a @BeforeClass), since App builds its graph from the setting.
 */
object TestServer {

    val server: StubServer by lazy {
        StubServer().also { System.setProperty(NetworkModule.BASE_URL_PROPERTY, it.start()) }
    }

    fun start(): StubServer = server
}
