package com.welredor.android.metrics
