package com.solderex.stocks.config.model

/**
 * The remote app configuration held in App.dataModule. App starts with an empty one, and
 * UpdateConfigService replaces it with the downloaded one.
 */
class ConfigData
