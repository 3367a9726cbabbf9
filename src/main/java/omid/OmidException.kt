/*
 * An Exception that carries only a message, with no cause.
 */
package omid

class OmidException(message: String) : Exception(message)
