package com.solderex.stocks.event

class RequestLastStocksCommand
