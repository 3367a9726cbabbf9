package com.torneren.android.app.ads_analytics.firebase

/** Parameter names of the Firebase events; the constant's name is the reported key. */
enum class FirebaseAnalyticsDimension {
    Platform,
    AppName,
    MarketName,
    ScreenName,
    MediaType,
    Coid,
    HitTimestamp,
    SourceSite,
    PublishDate,
    PrimaryCollection,
    SectionName,
    SubsectionName,
    AllCollections,
    EventCategory,
    EventAction,
    EventLabel,
    EmbedParentCategory,
    PageTitle,
    PipSec,
    VideoType,
    VideoUUID,
}
