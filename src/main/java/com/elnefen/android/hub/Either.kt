/*
 * Represents a two-sided result in which Left holds an error and Right holds a value. map, flatMap
 * and mapCatching act only on a Right and pass a Left through unchanged. The getters either cast,
 * which throws on the wrong side, or return null.
 */
package com.elnefen.android.hub

sealed class Either<out L, out R> {
    data class Left<out L>(val left: L) : Either<L, Nothing>()
    data class Right<out R>(val right: R) : Either<Nothing, R>()
}

val <R> Either.Right<R>.value: R get() = right

val <L> Either.Left<L>.error: L get() = left

/**
 * Throws ClassCastException on a Left; check the side first, or use rightOrNull.
 */
fun <L, R> Either<L, R>.getValue(): R = (this as Either.Right<R>).right

/**
 * Throws ClassCastException on a Right.
 */
fun <L, R> Either<L, R>.getError(): L = (this as Either.Left<L>).left

fun <L, R> Either<L, R>.rightOrNull(): R? = (this as? Either.Right<R>)?.right

fun <L, R> Either<L, R>.getOrNull(): R? = rightOrNull()

/**
 * The Left's Throwable is rethrown as it is, without wrapping.
 */
fun <R> Either<Throwable, R>.getOrThrow(): R = when (this) {
    is Either.Right -> right
    is Either.Left -> throw left
}

/**
 * Returning a Left unchanged type-checks because a Left's value type is Nothing.
 */
inline fun <L, R, T> Either<L, R>.map(transform: (R) -> T): Either<L, T> = when (this) {
    is Either.Right -> Either.Right(transform(right))
    is Either.Left -> this
}

inline fun <L, R, T> Either<L, R>.flatMap(transform: (R) -> Either<L, T>): Either<L, T> = when (this) {
    is Either.Right -> transform(right)
    is Either.Left -> this
}

/**
 * Like [map], but an exception thrown by [transform] becomes a [Either.Left].
 */
inline fun <R, T> Either<Throwable, R>.mapCatching(transform: (R) -> T): Either<Throwable, T> = when (this) {
    is Either.Right -> try {
        Either.Right(transform(right))
    } catch (e: Exception) {
        // Only Exception is caught, so an Error thrown by transform still propagates.
        Either.Left(e)
    }
    is Either.Left -> this
}

inline fun <L, R> Either<L, R>.onSuccess(action: (R) -> Unit): Either<L, R> {
    if (this is Either.Right) action(right)
    // Returns the receiver, so r.onSuccess { }.onFailure { } runs exactly one of the two actions.
    return this
}

inline fun <L, R> Either<L, R>.onFailure(action: (L) -> Unit): Either<L, R> {
    if (this is Either.Left) action(left)
    return this
}
