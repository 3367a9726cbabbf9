package com.elnefen.magnumapi.network.model.content

/** Slot for the outstream video player of a detail page; carries the page's meta. */
class ExcoPlayer : Content()
