/*
 * Folds one incoming value into a stored seed as a UnaryOperator, using the combine operation of
 * whichever scope was supplied. Kinds 0 and 1 treat the argument as a raw value compared against
 * the EmptyValue marker. Kind 2 treats it as an Option and always wraps its answer in Some. The
 * scope is stored as a plain Object and cast per branch, so the constructor used must match the
 * kind.
 */
package net.sydalor.android.iorcombine;

import arrow.core.EmptyValue;
import arrow.core.None;
import arrow.core.Option;
import arrow.core.Some;
import arrow.core.continuations.IorEagerEffectScope;
import arrow.core.continuations.IorEffectScope;
import arrow.core.raise.IorRaise;
import arrow.typeclasses.Semigroup;

import net.sydalor.android.dispatch5.PlayerHelpers;

import java.util.function.UnaryOperator;

/**
 * Combines an incoming value with the seed using the scope's combine function;
 * an empty or absent value leaves the seed as the result.
 */
public final class IorCombiner implements UnaryOperator {
    public final int $kind;
    public final Object $scope;
    public final Object $seed;

    /**
     * The Semigroup passed here must really be an IorEagerEffectScope when kind is 0, or an
     * IorEffectScope when kind is 1. Otherwise the cast in apply throws.
     */
    public IorCombiner(Object seed, Semigroup semigroup, int kind) {
        this.$kind = kind;
        this.$seed = seed;
        this.$scope = semigroup;
    }

    /**
     * Fixes kind at 2 and expects apply to receive an Option.
     */
    public IorCombiner(IorRaise scope, Object seed) {
        this.$kind = 2;
        this.$scope = scope;
        this.$seed = seed;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.$kind) {
            case 0:
                {
                    IorEagerEffectScope scope = (IorEagerEffectScope) this.$scope;
                    EmptyValue empty = EmptyValue.INSTANCE;
                    Object seed = this.$seed;
                    // The incoming value goes first and the seed second. If combine is not
                    // commutative, that order decides the result.
                    return obj != empty ? scope.combine(obj == empty ? null : obj, seed) : seed;
                }
            case 1:
                {
                    IorEffectScope scope = (IorEffectScope) this.$scope;
                    EmptyValue empty = EmptyValue.INSTANCE;
                    Object seed = this.$seed;
                    return obj != empty ? scope.combine(obj == empty ? null : obj, seed) : seed;
                }
            default:
                {
                    IorRaise scope = (IorRaise) this.$scope;
                    Option option = (Option) obj;
                    // None skips combining, so result keeps the seed. A Some has its value
                    // combined with the seed through the scope's a function, with the value first.
                    boolean isNone = option instanceof None;
                    Object result = this.$seed;
                    if (!isNone) {
                        if (!(option instanceof Some)) {
                            // Reached only for an Option that is neither None nor Some.
                            PlayerHelpers.throwNoWhenBranch();
                            return null;
                        }
                        Object value = ((Some) option).getValue();
                        Object combined = scope.a.invoke(value, result);
                        option = new Some<>(combined);
                    }
                    // Unwraps the combined Some back into result. After a None, result is still
                    // the seed.
                    if (!(option instanceof None)) {
                        if (!(option instanceof Some)) {
                            PlayerHelpers.throwNoWhenBranch();
                            return null;
                        }
                        result = ((Some) option).getValue();
                    }
                    // Always returns Some. For example, with seed 5, a None input yields Some(5);
                    // if a adds its arguments, Some(3) yields Some(8).
                    return new Some<>(result);
                }
        }
    }
}
