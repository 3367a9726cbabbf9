/*
 * Reports device facts by delegating to a DeviceSystemInfoProvider,
 * AndroidDeviceSystemInfoProvider by default, and builds a display name from the manufacturer and
 * model.
 */
package com.torneren.android.app.utils

class AndroidDeviceInfoProvider(
  private val deviceSystemInfoProvider: DeviceSystemInfoProvider = AndroidDeviceSystemInfoProvider(),
) : DeviceInfoProvider {

  override val apiLevel: Int
    get() = deviceSystemInfoProvider.apiLevel

  override val deviceName: String
    get() {
      val manufacturer = deviceSystemInfoProvider.manufacturer
      val model = deviceSystemInfoProvider.model
      // The startsWith check is case-sensitive. For example, manufacturer "samsung" and model
      // "SM-G991B" fall to the last branch and give "Samsung SM-G991B".
      return when {
        model.startsWith(manufacturer) -> capitalizeWords(model)
        manufacturer.uppercase() == "HTC" -> "HTC $model"
        else -> "${capitalizeWords(manufacturer)} $model"
      }
    }

  override val manufacturer: String
    get() = deviceSystemInfoProvider.manufacturer

  override val model: String
    get() = deviceSystemInfoProvider.model

  override val osVersion: String
    get() = deviceSystemInfoProvider.osVersion

  private companion object {
    fun capitalizeWords(sourceString: String): String {
      // Empty strings can be ignored
      if (sourceString.isEmpty()) {
        return sourceString
      }

      val chars = sourceString.toCharArray()
      val capitalized = StringBuilder()
      // Only the first letter at the start or after whitespace is uppercased; a non-letter keeps
      // the flag set, so "x 1a" becomes "X 1A".
      var capitalizeNext = true
      for (car in chars) {
        when {
          capitalizeNext && car.isLetter() -> {
            capitalized.append(car.uppercaseChar())
            capitalizeNext = false
          }
          car.isWhitespace() -> {
            capitalizeNext = true
            capitalized.append(car)
          }
          else -> capitalized.append(car)
        }
      }

      return capitalized.toString()
    }
  }
}
