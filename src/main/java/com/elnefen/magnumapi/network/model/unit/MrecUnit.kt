package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.type.UnitType

/** Slot for a medium rectangle ad in a feed. */
class MrecUnit : FeedUnit(UnitType.mrec)
