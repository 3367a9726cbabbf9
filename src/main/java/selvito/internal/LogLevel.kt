package selvito.internal

/**
 * Callers pick the android.util.Log method by ordinal: 0 warning, 1 debug, 2 error.
 */
enum class LogLevel {
    WARNING,
    DEBUG,
    ERROR;

    fun prefix(): String = "[$name]"
}
