package com.solderex.stocks.events

class StockSearchRequestEvent
