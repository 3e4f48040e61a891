/*
 * Declares an empty class with no fields, constructor or methods.
 */
package com.solderex.stocks.placeholder

class PlaceholderA
