/*
 * Builds a state reducer that sets the edited date of birth from a timestamp, rewriting its UTC
 * date and time as the same fields in the default time zone.
 */
package io.book.marketplace.ui.feature.editprofile

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Действие обновления даты рождения пользователя.
 */
internal class BirthDateUpdater(
  private val viewModel: EditProfileViewModel,
  private val timestamp: Long
) : (EditProfileState) -> EditProfileState {

  override operator fun invoke(state: EditProfileState): EditProfileState {
    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    val utcDateString = dateFormat.format(Date(timestamp))
    // This parser keeps the default zone, so timestamp 0 becomes 1970-01-01 00:00:00 local time.
    val utcDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(utcDateString)
    return state.copy(
      editedInfo = state.editedInfo.copy(
        dateOfBirth = utcDate ?: Date(timestamp)
      )
    )
  }

}
