package com.elnefen.magnumapi.network.model.content

/** Slot for the ad under a detail page; carries the page's meta. */
class FooterAd : Content()
