package com.solderex.stocks.event

class RefreshStocksCommand
