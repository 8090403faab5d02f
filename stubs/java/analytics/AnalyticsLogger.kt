/*
 * Stand-in for the app's web-log analytics logger (the analytics service's client, not served by
 * any registry): it only keeps what the app reports, in memory, and sends nothing.
 */
package analytics

object AnalyticsLogger {
    @JvmField
    var initialized = false

    @JvmField
    var logUseState = false

    @JvmStatic
    var userId: String = ""
        private set

    /** Events reported so far, oldest first. */
    @JvmField
    val events = ArrayList<String>()

    @JvmStatic
    fun setUserId(id: String) {
        this.userId = id
    }

    @JvmStatic
    fun logEvent(name: String) {
        events.add(name)
    }

    @JvmStatic
    fun logClick(code: String) {
        events.add(code)
    }

    @JvmStatic
    fun log(code: String) {
        events.add(code)
    }
}
