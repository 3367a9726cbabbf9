package com.elnefen.magnumapi.network.model.content

/** Slot for the web video player of a detail page; carries the page's meta. */
class SelvitoPlayer : Content()
