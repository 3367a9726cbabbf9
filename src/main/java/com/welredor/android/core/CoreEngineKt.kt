package com.welredor.android.core
