/*
 * Holds the payload of a CRDT value: either a Tuple of per-slot values or a group keyed by String
 * or Num. Group payloads never change in place. clean, collect and map each transform the inner
 * CRDTGroup and rebuild the payload through withValue.
 */
package com.welredor.queryengine.state

sealed interface StatePayload{

    /**
     * Tuple has no group to tidy up, so clean returns it unchanged.
     */
    data class Tuple(val value: List<ExtendedAlgebra<Num>>) : StatePayload{
        override fun clean(): Tuple = this
        override fun isEmpty(): kotlin.Boolean = value.isEmpty()

        companion object{
            // Wraps each plain Num as a Value, so the resulting tuple holds no Null or Error
            // slots.
            fun values(ls: List<Num>) = Tuple(ls.map{ ExtendedAlgebra.Value(it) })
        }
    }

    interface StateGroupPayload<K> : StatePayload{
        val value : CRDTGroup<K>
        /**
         * Each implementation must wrap newValue in its own payload type, because clean, collect
         * and map depend on this to keep the String or Num key type.
         */
        fun withValue(newValue: CRDTGroup<K>): StateGroupPayload<K>
        override fun clean(): StateGroupPayload<K> = withValue(value.clean())
        fun collect(f: (CRDTState) -> CRDTState): StatePayload = withValue(value.collect(f))

        fun map(f: (CRDTState) -> CRDTState) = withValue(value.map(f))
    }

    data class StringGroup(override val value: CRDTGroup<String>) : StateGroupPayload<String>
    {
        /**
         * A plain map is treated as an Unbounded group.
         */
        constructor(value: Map<String,CRDTState>) : this(CRDTGroup.Unbounded(value))

        override fun withValue(newValue: CRDTGroup<String>) = StringGroup(newValue)
        override fun isEmpty(): kotlin.Boolean = value.isEmpty()
    }

    data class NumberGroup(override val value: CRDTGroup<Num>): StateGroupPayload<Num>
    {
        constructor(value: Map<Num,CRDTState>) : this(CRDTGroup.Unbounded(value))

        override fun withValue(newValue: CRDTGroup<Num>) = NumberGroup(newValue)
        override fun isEmpty(): kotlin.Boolean = value.isEmpty()
    }

    fun clean(): StatePayload
    fun isEmpty(): kotlin.Boolean

}
