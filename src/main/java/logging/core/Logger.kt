/*
 * Passes messages to Timber at debug and error level; nothing is printed unless a Timber tree is
 * planted.
 */
package logging.core

import timber.log.Timber

/**
 * Static debug log; a null throwable is ignored.
 */
object Logger {

    fun log(message: String) {
        Timber.d(message)
    }

    fun error(t: Throwable?) {
        if (t != null) Timber.e(t)
    }
}
