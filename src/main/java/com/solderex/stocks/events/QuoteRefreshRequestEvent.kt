package com.solderex.stocks.events

class QuoteRefreshRequestEvent
