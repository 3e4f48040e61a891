package com.solderex.stocks.event

class PrefsCalendarImportance
