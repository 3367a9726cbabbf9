package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.type.UnitType

/** Slot for the sponsored rectangle ad of an event feed. */
class OlympicRecUnit : FeedUnit(UnitType.olympicrec)
