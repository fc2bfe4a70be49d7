/*
 * Holds the filter state of one genre's ranking as an immutable value. Each change returns a new
 * copy, and outside code can build one only through createDefault, which checks POPULAR and no
 * tags.
 */
package io.book.marketplace.domain.feature.discover.model

import io.book.marketplace.domain.common.model.BookSort
import io.book.marketplace.domain.common.model.CheckedItem
import io.book.marketplace.domain.feature.booktag.model.BookTag

data class RankFilter private constructor(
    private val genre: RankGenre,
    val sort: List<CheckedItem<BookSort>>,
    val tags: List<CheckedItem<BookTag>>,
) {
    val genreId: String get() = genre.id
    /**
     * Throws if no sort item is checked, as after changeSort with a sort outside the three
     * options.
     */
    val selectedSort: BookSort get() = sort.first { it.checked }.value
    val selectedTags: List<BookTag> get() = tags.filter { it.checked }.map { it.value }
    val isDefault: Boolean
        get() = selectedSort == DEFAULT_SORT &&
            selectedTags.isEmpty()

    fun reset(): RankFilter = createDefault(genre)

    fun changeSort(newSort: BookSort): RankFilter =
        copy(sort = sort.map { CheckedItem(it.value, it.value == newSort) })

    fun changeTagSelection(tag: BookTag): RankFilter {
        // Matches by tag id rather than equality, and throws if the tag is not in this genre.
        val target = tags.first { it.value.id == tag.id }
        val updated = target.copy(checked = !target.checked)
        return copy(tags = tags.toMutableList().apply { set(indexOf(target), updated) })
    }

    companion object {
        fun createDefault(genre: RankGenre) = RankFilter(
            genre = genre,
            sort = listOf(
                CheckedItem(BookSort.POPULAR, true),
                CheckedItem(BookSort.NEWEST, false),
                CheckedItem(BookSort.VIEWS, false),
            ),
            tags = genre.tags.map { CheckedItem(it, false) },
        )
    }
}
