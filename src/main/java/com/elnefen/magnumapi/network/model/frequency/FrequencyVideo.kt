/*
 * Holds one video entry that Gson parses from JSON: its media URL, descriptive metadata, series
 * and episode data, and analytics and ad settings. Gson fills the constructor properties by key.
 * The class adds no logic beyond deprecated snake_case aliases that read those properties. Because
 * it implements Serializable, every property type must stay serializable.
 */
package com.elnefen.magnumapi.network.model.frequency

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FrequencyVideo(
	@SerializedName("video_id")
	val videoId: String?,
	@SerializedName("media_url")
	val mediaUrl: String,
	@SerializedName("title")
	val title: String,
	@SerializedName("description")
	val description: String?,
	@SerializedName("keywords")
	val keywords: String?,
	@SerializedName("media_type")
	val mediaType: String?,
	@SerializedName("image_url")
	val imageUrl: String?,
	@SerializedName("duration")
	val duration: Int?,
	@SerializedName("date_publish")
	val datePublish: String?,
	@SerializedName("analytics_cat")
	val analyticsCat: String?,
	@SerializedName("analytics_screenname")
	val analyticsScreenname: String?,
	@SerializedName("ad_cat")
	val adCat: String?,
	@SerializedName("preroll_tagV2")
	val prerollTagV2: String?,
	@SerializedName("genre")
	val genre: String?,
	@SerializedName("series")
	val series: String?,
	@SerializedName("episode_title")
	val episodeTitle: String?,
	@SerializedName("show_logo")
	val showLogo: String?,
	@SerializedName("caid")
	val caid: String?,
	@SerializedName("ad_cue_points")
	val adCuePoints: List<Long>?,
	@SerializedName("episode_number")
	val episodeNumber: Int?,
	@SerializedName("season_number")
	val seasonNumber: Int?,
	@SerializedName("series_id")
	val seriesId: String?
) : Serializable {
	/**
	 * These getters have no backing field, so Gson neither reads nor writes them, and data class
	 * equals, hashCode and copy ignore them. Each one just returns its camelCase property, and
	 * ReplaceWith lets the IDE rewrite old call sites.
	 */
	@Deprecated("Use videoId instead", ReplaceWith("videoId"))
	@Suppress("FunctionName")
	val video_id: String? get() = videoId

	@Deprecated("Use mediaUrl instead", ReplaceWith("mediaUrl"))
	@Suppress("PropertyName", "unused")
	val media_url: String get() = mediaUrl

	@Deprecated("Use datePublish instead", ReplaceWith("datePublish"))
	@Suppress("FunctionName")
	val date_publish: String? get() = datePublish

	@Deprecated("Use mediaType instead", ReplaceWith("mediaType"))
	@Suppress("FunctionName")
	val media_type: String? get() = mediaType

	@Deprecated("Use imageUrl instead", ReplaceWith("imageUrl"))
	@Suppress("FunctionName")
	val image_url: String? get() = imageUrl

	@Deprecated("Use analyticsCat instead", ReplaceWith("analyticsCat"))
	@Suppress("FunctionName")
	val analytics_cat: String? get() = analyticsCat

	@Deprecated("Use analyticsScreenname instead", ReplaceWith("analyticsScreenname"))
	@Suppress("FunctionName")
	val analytics_screenname: String? get() = analyticsScreenname

	@Deprecated("Use adCat instead", ReplaceWith("adCat"))
	@Suppress("FunctionName")
	val ad_cat: String? get() = adCat

	/**
	 * Returns the same list reference as adCuePoints, so both names always see identical contents.
	 */
	@Deprecated("Use adCuePoints instead", ReplaceWith("adCuePoints"))
	@Suppress("FunctionName")
	val ad_cue_points: List<Long>? get() = adCuePoints

	@Deprecated("Use episodeTitle instead", ReplaceWith("episodeTitle"))
	@Suppress("FunctionName")
	val episode_title: String? get() = episodeTitle

	@Deprecated("Use seriesId instead", ReplaceWith("seriesId"))
	@Suppress("FunctionName")
	val series_id: String? get() = seriesId

	@Deprecated("Use seasonNumber instead", ReplaceWith("seasonNumber"))
	@Suppress("FunctionName")
	val season_number: Int? get() = seasonNumber

	@Deprecated("Use episodeNumber instead", ReplaceWith("episodeNumber"))
	@Suppress("FunctionName")
	val episode_number: Int? get() = episodeNumber

	@Deprecated("Use prerollTagV2 instead", ReplaceWith("prerollTagV2"))
	@Suppress("FunctionName")
	val preroll_tagV2: String? get() = prerollTagV2

	/**
	 * Adding another alias needs only a getter like this one, since the JSON key stays on the
	 * constructor property.
	 */
	@Deprecated("Use showLogo instead", ReplaceWith("showLogo"))
	@Suppress("FunctionName")
	val show_logo: String? get() = showLogo
}
