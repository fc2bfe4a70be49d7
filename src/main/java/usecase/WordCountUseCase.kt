package usecase

/** Counts the words of a review: runs of characters between whitespace. */
class WordCountUseCase {

    fun countWords(text: String): Int = text.split(Regex("\\s+")).count { it.isNotEmpty() }
}
