package com.torneren.android.app.data.network

/**
 * Resolved by the search-location module before it builds its Retrofit client (base
 * "https://www.google.com", every call with an absolute URL); it holds no state of its own.
 */
class GenericService
