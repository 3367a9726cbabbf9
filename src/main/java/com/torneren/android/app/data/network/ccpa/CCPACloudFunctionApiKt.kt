package com.torneren.android.app.data.network.ccpa
