package com.elnefen.magnumapi.network.model.content

/** Slot for a medium rectangle ad inside a detail page. */
class Mrec : Content()
